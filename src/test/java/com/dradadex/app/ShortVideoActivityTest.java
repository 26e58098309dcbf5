package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.download.utils.UiUtils;
import com.google.gson.JsonSyntaxException;

import com.dradadex.Idle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {

    @After
    public void clearConfig() {
        StartActivity.shortvideo_api.clear();
    }

    @Test
    public void aPastedLinkIsSentToTheChosenApiAndStopsAtItsHiddenFields() {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        // the config's API: its address, data source, headers and parameters are read under hidden keys,
        // so all of them are the one value kept under ""
        HashMap<String, Object> api = new HashMap<>();
        api.put("", "http://api.test/parse?url=");
        StartActivity.shortvideo_api.clear();
        StartActivity.shortvideo_api.add(api);
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();

        // the chooser lists the APIs; choosing one confirms with a toast
        activity.onOptionsItemSelected(new RoboMenuItem(0));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("http://api.test/parse?url=", chooser.getListView().getAdapter().getItem(0));
        chooser.getListView().setItemChecked(0, true);
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());

        // an empty field is marked, and typing clears the mark
        activity.binding.fab.performClick();
        assertTrue(activity.binding.textInputLayout.isErrorEnabled());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://v.test/share/1"));
        activity.binding.textInputLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals("https://v.test/share/1", activity.binding.textInputEditText.getText().toString());
        assertFalse(activity.binding.textInputLayout.isErrorEnabled());

        // the headers are parsed from that value as JSON: an address is no JSON object
        assertThrows(JsonSyntaxException.class, () -> activity.binding.fab.performClick());
        assertTrue(UiUtils.loadingDialog == null || !UiUtils.loadingDialog.isShowing());
    }

    @Test
    public void aLinkWithNoApiInTheConfigAsksNothing() {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        StartActivity.shortvideo_api.clear();
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        activity.binding.textInputEditText.setText("https://v.test/share/1");
        activity.binding.fab.performClick();
        assertNull(UiUtils.loadingDialog);
    }

    @Test
    public void anApiAnswerPlaysItsVideoLinkAndAnAnswerWithoutLinksHidesThePlayer() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        ShortVideoActivity activity = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setHeader("Content-Type", "video/mp4").setBody("data"));
            server.start();
            String link = server.url("/v.mp4").toString();
            // the answer of the second kind of API, its slashes escaped as JSON gives them: each link
            // is asked for its type, and a video plays
            UiUtils.showLoadingDialog(activity);
            new ShortVideoResultCallback(activity, 1).onSuccess("{\"url\":\"" + link.replace("/", "\\/") + "\"}");
            assertFalse(UiUtils.loadingDialog.isShowing());
            Idle.whileTrue(() -> activity.binding.linear.getVisibility() != View.VISIBLE);
            assertEquals(View.VISIBLE, activity.binding.linear.getVisibility());
            assertEquals("/v.mp4%22%7D", server.takeRequest().getPath());
            assertEquals(VideoView.STATE_PREPARING, activity.binding.videoview.getCurrentPlayState());
        }

        UiUtils.showLoadingDialog(activity);
        new ShortVideoResultCallback(activity, 1).onSuccess("{}");
        assertEquals(View.INVISIBLE, activity.binding.linear.getVisibility());
        assertFalse(UiUtils.loadingDialog.isShowing());
    }
}
