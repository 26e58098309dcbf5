package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.download.utils.UiUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class RandomBeautiesActivityTest {

    @After
    public void clearConfig() {
        StartActivity.random_beauties_api.clear();
    }

    @Test
    public void theRequestStopsAtItsHiddenHeaderNameAndTheMenuChoosesAnApiOrOpensTheDownloads() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // the config's APIs, each address under the hidden key ""
            for (String path : new String[] {"/a", "/b"}) {
                HashMap<String, Object> api = new HashMap<>();
                api.put("", server.url(path).toString());
                StartActivity.random_beauties_api.add(api);
            }
            // as the tool tab opens it: the video is asked for at once, with a header whose name is hidden ("");
            // OkHttp refuses the empty name, the request never leaves and the error path closes the loading dialog
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RandomBeautiesActivity.class);
            UiUtils.loadingDialog = null; // not one that an earlier test left
            RandomBeautiesActivity activity = Robolectric.buildActivity(RandomBeautiesActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            assertFalse(UiUtils.loadingDialog.isShowing());
            assertEquals(0, server.getRequestCount());

            // the API chooser takes the checked entry and asks again
            shadowOf(activity).clickMenuItem(0);
            AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
            chooser.getListView().setItemChecked(1, true);
            chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertNotNull(ShadowToast.getLatestToast());
            assertEquals(server.url("/b").toString(), RandomBeautiesActivity.getApi(activity));

            shadowOf(activity).clickMenuItem(1);
            assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
