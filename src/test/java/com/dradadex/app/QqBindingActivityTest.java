/*
 * Drives the number lookup screen against a local MockWebServer, using the API addresses in
 * StartActivity.qq_query_binding_api. Each test fills that shared static list, opens the activity,
 * types a number and clicks the button, then reads the request path the server recorded. The first
 * test also waits for the reply to reach the text view; the second first picks another API from
 * the menu's chooser. The @After hook empties the list so entries from one test never reach the
 * next.
 */
package com.dradadex.app;

import static com.dradadex.app.BindingCallback.decodeHexXorA;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.download.utils.UiUtils;

import com.dradadex.Idle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class QqBindingActivityTest {

    @After
    public void clearConfig() {
        StartActivity.qq_query_binding_api.clear();
    }

    @Test
    public void theNumberIsLookedUpAndTheNamesAndNumbersShow() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        try (MockWebServer server = new MockWebServer()) {
            // the reply as the screen's callback reads it: the data's two lists, shown one after the other
            String sep = decodeHexXorA("2d");
            server.enqueue(new MockResponse().setBody("{\"" + decodeHexXorA("43372727") + "\":{\""
                    + decodeHexXorA("572a3533390803292a3d352533") + "\":[\"ann\"],\""
                    + decodeHexXorA("50270f03292a3d352533") + "\":[\"123\",\"456\"]}}"));
            server.start();
            // the config's API list: its address is read under the hidden key ""
            HashMap<String, Object> api = new HashMap<>();
            // The address ends in "n=", so the typed number is appended to it: "/q?n=" plus
            // "10001" gives the path checked below.
            api.put("", server.url("/q?n=").toString());
            StartActivity.qq_query_binding_api.add(api);

            // as the tool tab opens it
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QqBindingActivity.class);
            QqBindingActivity activity = Robolectric.buildActivity(QqBindingActivity.class, intent).setup().get();
            activity.binding.textInputEditText.setText("10001");
            activity.binding.button1.performClick();
            // takeRequest returns null after five seconds without a request, so a query that never
            // went out fails at getPath instead of hanging the test.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/q?n=10001", request.getPath());
            // The text view stays empty until the reply has been shown, so its length is the
            // condition for Idle.whileTrue before the exact text is compared.
            Idle.whileTrue(() -> activity.binding.textview.getText().length() == 0);
            // First list's "ann", then the second list's "123" and "456", each followed by the
            // separator, so names come before numbers.
            assertEquals("ann" + sep + "123" + sep + "456" + sep, activity.binding.textview.getText().toString());
            // The loading dialog must exist and be closed once the result is shown; a null dialog
            // would fail here with a NullPointerException.
            assertEquals(false, UiUtils.loadingDialog.isShowing());
        }
    }

    @Test
    public void theChosenApiTakesTheNextQuery() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // One reply is enough because only one query is sent; its empty JSON object is never
            // checked.
            server.enqueue(new MockResponse().setBody("{}"));
            // Entries are added in order, so list position 1 is the "/b" address.
            for (String path : new String[] {"/a?n=", "/b?n="}) {
                HashMap<String, Object> api = new HashMap<>();
                api.put("", server.url(path).toString());
                StartActivity.qq_query_binding_api.add(api);
            }
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QqBindingActivity.class);
            QqBindingActivity activity = Robolectric.buildActivity(QqBindingActivity.class, intent).setup().get();
            // Menu item 0 opens the API chooser as a single-choice AlertDialog.
            shadowOf(activity).clickMenuItem(0);
            AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
            // Checking position 1 and then pressing the positive button selects the second API;
            // idling the main looper runs what the click posted before the next query.
            chooser.getListView().setItemChecked(1, true);
            chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            activity.binding.textInputEditText.setText("7");
            activity.binding.button1.performClick();
            // The path shows that the query went to the chosen "/b" entry and not the first one,
            // with "7" appended.
            assertEquals("/b?n=7", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        }
    }
}
