/*
 * Drives the icon search screen under Robolectric. Each test starts the activity through start(),
 * then either clicks its search and refresh controls, whose requests fail, or hands its callbacks
 * an answer of its own and follows the list through to the export dialog. exportDialog lists one
 * icon through IconSearchCallback2 and clicks the first row, so the export tests depend on the
 * main looper being idled before that row exists. UiUtils.loadingDialog is a static field shared
 * by every test in the run, which is why the tests that read it set it to null first.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;
import com.google.gson.Gson;
import com.jaredrummler.android.colorpicker.ColorPickerView;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IconSearchActivityTest {

    /**
     * Builds the activity with an explicit Intent and runs setup(), which takes it through create,
     * start and resume, so its views and listeners exist when it is returned.
     */
    private static IconSearchActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IconSearchActivity.class);
        return Robolectric.buildActivity(IconSearchActivity.class, intent).setup().get();
    }

    /**
     * Polls through the project's Idle helper until the dialog closes; if Idle.whileTrue returns
     * while it is still showing, the assert after it fails the test instead of letting it pass.
     */
    private static void waitClosed(Dialog loading) throws InterruptedException {
        Idle.whileTrue(() -> loading.isShowing());
        assertFalse(loading.isShowing());
    }

    @Test
    public void aSearchStopsAtTheHiddenHeaderNameAndClosesTheLoadingDialog() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        IconSearchActivity activity = start();
        View search = activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon);
        // With the field still empty the click only shows a toast, checked next, and opens no
        // loading dialog.
        search.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        activity.binding.textInputEditText.setText("home");
        search.performClick();
        // A filled field opens the shared loading dialog before the request goes out; the test
        // then waits for the failure path to close it.
        assertTrue(UiUtils.loadingDialog.isShowing());
        waitClosed(UiUtils.loadingDialog);
        // No answer was ever parsed, so no adapter was set on the list.
        assertNull(activity.binding.rv.getAdapter());
    }

    @Test
    public void pullingRefreshesAndLoadsMoreFromTheHiddenUrlAndBothEndFailed() {
        IconSearchActivity activity = start();
        List<String> finished = new ArrayList<>();
        // Records each end's finish as text with its success flag, so the order and outcome of
        // both pulls can be compared as one list.
        activity.binding.srl.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                finished.add("refresh " + success);
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                finished.add("more " + success);
            }
        });
        activity.binding.srl.autoRefresh();
        // Advances the paused main looper by a second so the refresh can finish before the
        // load-more starts; without it the second pull would overlap the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.binding.srl.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of("refresh false", "more false"), finished);
        // the refresh asked for page 1, as a search does, and the load-more for page 2
        assertEquals(3, (int) ReflectionHelpers.getField(activity, "ye"));
        // a first page without the icons lists nothing and does not crash
        new IconSearchCallback(activity).onSuccess("{}");
        assertNull(activity.binding.rv.getAdapter());
    }

    /**
     * A minimal 24 by 24 SVG with one square path; export rescales it, so the saved bitmap's width
     * shows the size used rather than this one.
     */
    private static final String SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"24\" height=\"24\"><path d=\"M0 0h24v24H0z\"/></svg>";

    /** Lists the icon as found and clicks it: gives its export dialog. */
    private static AlertDialog exportDialog(IconSearchActivity activity, Map<String, String> icon) {
        // Opens the loading dialog as a search would before its answer arrives, so the callback
        // finds the same state it meets in use.
        UiUtils.showLoadingDialog(activity);
        // Wraps the one icon in the two-level map the callback reads, each key made with the
        // callback's own decode so the test keeps in step with what the callback looks up.
        new IconSearchCallback2(activity).onSuccess(new Gson().toJson(Map.of(IconSearchCallback2.decode("09554545"),
                Map.of(IconSearchCallback2.decode("045a5c514d"), List.of(icon)))));
        // Idling lets the RecyclerView lay out its rows; without it findViewByPosition(0) gives
        // null and the click fails.
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.rv.getLayoutManager().findViewByPosition(0).performClick();
        // The row click opens the export dialog, taken as the latest dialog Robolectric has seen.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aFoundIconRecolouredIsExportedAsAPictureUnderItsName() throws Exception {
        IconSearchActivity activity = start();
        // The picture goes under one decoded key and the name "home" under another, both decoded
        // by IconColorSelectListener, the class whose dialog reads them.
        AlertDialog dialog = exportDialog(activity, Map.of(IconColorSelectListener.decode("014f534c7c785145"), SVG, IconColorSelectListener.decode("1c5b585c"), "home"));

        // with the box ticked, a picked colour is written into the picture and the name is read under the icon's key
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        dialog.findViewById(R.id.selectColor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The colour picker is a DialogFragment added under the tag "", so it is looked up by that
        // tag once the looper has run the fragment transaction.
        AlertDialog picker = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("")).getDialog();
        ((ColorPickerView) picker.findViewById(R.id.cpv_color_picker_view)).setColor(Color.RED, true);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The swatch's background holding red shows that the picker's positive button reached the
        // dialog's colour listener.
        assertEquals(Color.RED, ((ColorDrawable) dialog.findViewById(R.id.color).getBackground()).getColor());
        assertEquals("home", ((TextView) dialog.findViewById(R.id.name)).getText().toString());

        // exported at the size given (512), into the app's folder under that name
        dialog.findViewById(R.id.button2).performClick();
        // The export finishes asynchronously; the loop waits up to 300 tries of 10 ms, about three
        // seconds, for a path to be handed to the media scanner.
        for (int i = 0; i < 300 && ShadowMediaScannerConnection.getSavedPaths().isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Takes the first path given to the media scanner, which is the saved picture.
        File saved = new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next());
        assertEquals("home", saved.getName());
        // 512 is what the dialog's size field held, since the test never changed it; the decoded
        // bitmap's width confirms the 24 wide SVG was scaled to it.
        assertEquals(512, BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    @Test
    public void exportingWithoutASizeClosesTheDialogAndSavesNothing() {
        // the picture under the dialog's hidden key ("") is exported as found, at the size given: none, or 0
        IconSearchActivity activity = start();
        // An empty size and a zero size are tried in turn, each with a fresh export dialog on the
        // same activity.
        for (String size : new String[] {"", "0"}) {
            AlertDialog dialog = exportDialog(activity, Map.of("", SVG));
            ((TextView) dialog.findViewById(R.id.size)).setText(size);
            // Cleared just before the click so the assert below shows that the export opened no
            // loading dialog.
            UiUtils.loadingDialog = null;
            dialog.findViewById(R.id.button2).performClick();
            assertFalse(dialog.isShowing());
            assertNull(UiUtils.loadingDialog);
        }
    }
}
