package com.dradadex.app;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.arialyy.aria.core.Aria;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {

    @Test
    public void listsTheRecordsAndTheMenuClearsThem() throws Exception {
        // a download made as the app's screens make one, to a page on loopback
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("data"));
            server.start();
            Aria.download(RuntimeEnvironment.getApplication()).load(server.url("/file.bin").toString())
                    .ignoreCheckPermissions().ignoreFilePathOccupy()
                    .setFilePath(RuntimeEnvironment.getApplication().getCacheDir() + "/file.bin").create();
            DownActivity activity = Robolectric.buildActivity(DownActivity.class).setup().get();
            assertEquals(1, activity.binding.rv.getAdapter().getItemCount());

            activity.binding.iconCard.performClick();
            assertEquals(View.VISIBLE, activity.binding.switchLayout.getVisibility());
            assertEquals(2, activity.binding.switchRv.getAdapter().getItemCount());
            activity.binding.switchRv.getLayoutManager().findViewByPosition(0).performClick();
            assertEquals(View.INVISIBLE, activity.binding.switchLayout.getVisibility());
            assertEquals(0, activity.binding.rv.getAdapter().getItemCount());
        }
    }
}
