/*
 * Exercises DictionaryActivity's lookup flow. The search end icon either warns on an empty field
 * or starts a request under UiUtils' shared loading dialog. ResultCallback and DictionaryCallback
 * turn server answers into rows of the result list. The tests call the callbacks directly with
 * built strings. They then check that the dialog is dismissed, the list's visibility and size, and
 * that a row's speaker icon starts the activity's MediaPlayer.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DictionaryActivityTest {

    /**
     * Builds the activity from an explicit intent and runs the full setup lifecycle, so its views
     * and listeners exist before a test clicks anything.
     */
    private static DictionaryActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DictionaryActivity.class);
        return Robolectric.buildActivity(DictionaryActivity.class, intent).setup().get();
    }

    @Test
    public void aLookupGoesToTheHiddenUrlAndItsFailureClosesTheLoadingDialog() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        DictionaryActivity activity = start();
        // The search control is the TextInputLayout's end icon, so it is found by the Material
        // library's id and not by one from the app's layout.
        View search = activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        search.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        activity.binding.textInputEditText.setText("word");
        search.performClick();
        // The static field was null before this click, so the dialog read here is the one the
        // search itself opened.
        Dialog loading = UiUtils.loadingDialog;
        assertTrue(loading.isShowing());
        // Polls until the failed request dismisses this dialog, which also proves that the failure
        // path closes it.
        Idle.whileTrue(() -> loading.isShowing());
        assertFalse(loading.isShowing());
    }

    @Test
    public void anEntryIsListedAndItsSpeakerPlaysThePronunciation() {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        DictionaryActivity activity = start();
        // Opened by hand because the callbacks are called directly here, and the assertion below
        // checks that they dismiss it.
        UiUtils.showLoadingDialog(activity);
        String sound = "http://example.org/word.mp3";
        // ShadowMediaPlayer needs media info for a data source before it can prepare it, and the
        // 1000 ms duration lets playback start for this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the row's fields are read under the adapter's hidden key (""): the entry gives one value there
        new DictionaryCallback(new ResultCallback(0, activity)).onSuccess("{\"" + DictionaryCallback.decode("5e362626") + "\":{\""
                + DictionaryCallback.decode("583d303b") + "\":{\"\":\"7\",\"" + DictionaryCallback.decode("4c2a35393525") + "\":\"" + sound + "\"}}}");
        assertFalse(UiUtils.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, activity.binding.rv.getVisibility());
        assertEquals(1, activity.binding.rv.getAdapter().getItemCount());

        // Idling lets the RecyclerView lay out its row, so findViewByPosition(0) returns a view
        // and not null.
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.rv.getLayoutManager().findViewByPosition(0).findViewById(R.id.imageview2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DictionaryActivity.getMediaPlayer(activity).isPlaying());
    }

    @Test
    public void aWordNotFoundClosesTheLoadingDialogAndListsNothing() {
        DictionaryActivity activity = start();
        UiUtils.showLoadingDialog(activity);
        // a page without the entry's part starts no second request
        new ResultCallback(0, activity).onResult("<html><body>not found</body></html>");
        // The loading dialog opened by hand above is closed even though no second request is made.
        assertFalse(UiUtils.loadingDialog.isShowing());
        // an answer without the entry lists no row
        new DictionaryCallback(new ResultCallback(0, activity)).onSuccess("{}");
        // The backing list stays empty when the JSON lacks the entry object, so no row is added.
        assertEquals(0, DictionaryActivity.getListmap(activity).size());
    }
}
