package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;
import com.google.android.material.textfield.TextInputLayout;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Exercises the three music search screens through the editor action of the field inside
 * textInputLayout1. A shared helper shows that an empty word opens no loading dialog, and that a
 * word's search opens one which the request's failure then closes. The MusicNeteaseActivity test
 * goes further and feeds its search and song callbacks answers of its own. UiUtils.loadingDialog
 * is static and Robolectric keeps a list of the dialogs it has seen, so each run clears the field
 * first and calls ShadowDialog.reset() at its end.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicSearchActivitiesTest {

    /** An empty word asks for nothing; a word's search goes to its hidden address and fails. */
    private static void searchFailsAtTheHiddenAddress(Class<? extends Activity> screen) throws Exception {
        // Cleared so that an empty search can be shown to leave it null, rather than finding a
        // dialog left by an earlier screen.
        UiUtils.loadingDialog = null;
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // The field is reached through its layout by id, since the helper takes any Activity class
        // and has no typed binding.
        EditText field = ((TextInputLayout) activity.findViewById(R.id.textInputLayout1)).getEditText();
        // IME_ACTION_SEARCH is what the keyboard's search key sends; with no text the screen
        // starts no search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(UiUtils.loadingDialog);

        field.setText("song");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(UiUtils.loadingDialog.isShowing());
        // The lambda reads the static field on each check, so it follows the dialog this search
        // opened.
        Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
        // the failure closes the loading dialog and leaves the list empty
        assertFalse(UiUtils.loadingDialog.isShowing());
        // Forgets the dialogs seen so far, so the next screen's run starts with none.
        ShadowDialog.reset();
    }

    @Test
    public void theThreeSourcesSearchUpToTheirHiddenAddresses() throws Exception {
        // Each screen gets a fresh activity and loading dialog, one after another.
        searchFailsAtTheHiddenAddress(MusicKgActivity.class);
        searchFailsAtTheHiddenAddress(MusicQqActivity.class);
        searchFailsAtTheHiddenAddress(MusicNeteaseActivity.class);
    }

    @Test
    public void aNeteaseAnswerOfTwoSongsLaysOutTwoRows() throws Exception {
        UiUtils.loadingDialog = null;
        MusicNeteaseActivity activity = Robolectric.buildActivity(MusicNeteaseActivity.class).setup().get();
        activity.binding.textInputLayout1.getEditText().setText("song");
        activity.binding.textInputLayout1.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The screen's own search fails first, leaving the loading dialog closed before the test's
        // answer is handed in.
        Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
        // the search's address is hidden: its callback gets an answer of the test's own, whose keys are hidden ("")
        new NeteaseSearchCallback(activity).onSuccess("{\"\":[{\"\":\"First\"},{\"\":\"Second\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        // getChildCount counts only rows already laid out, which is why the looper is idled just
        // before.
        assertEquals(2, activity.binding.rv.getChildCount());
        assertEquals("Second", ((TextView) activity.binding.rv.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // a tapped song's answer without its data leaves the player bar's loading state
        activity.binding.rv.getChildAt(0).performClick();
        // Tapping a song starts its own request; the test waits for that one to fail as well
        // before giving the song callback an empty answer.
        Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
        new MusicNeteaseCallback(activity).onSuccess("{}");
        assertEquals(View.VISIBLE, activity.binding.multipleStatusView.getChildAt(0).getVisibility());
        ShadowDialog.reset();
    }
}
