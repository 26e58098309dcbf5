/*
 * Runs real Aria downloads against a local MockWebServer and checks DownActivity's list and its
 * clear action. Three tasks are created directly through Aria, as the app's screens create them,
 * and one of them points at a path that answers 404. The screen then lists Aria's records through
 * DownAdapter. The test waits until every entry has completed or failed before it checks states
 * and file contents. Finally, the switch panel's first entry clears the records, leaving the
 * adapter empty.
 */
package com.dradadex.app;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.inf.IEntity;
import com.dradadex.Idle;
import com.dradadex.xk.adapter.DownAdapter;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class DownActivityTest {

    @Test
    public void downloadsListsAndClearsTheRecords() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // the host's part: Robolectric's StatFs reports no free space, which Aria checks before it downloads
        ShadowStatFs.registerStats(dir, 1000, 1000, 1000);
        try (MockWebServer server = new MockWebServer()) {
            // a file server that answers ranges, as Aria asks for them
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Only /missing fails; every other path gets a body naming that path, so each
                    // file's content shows which request filled it.
                    if (request.getPath().equals("/missing")) return new MockResponse().setResponseCode(404);
                    String body = "data of " + request.getPath();
                    // Every request is expected to carry a Range header such as bytes=0-. For /one
                    // the body "data of /one" has 12 characters, so from 0 the reply is the whole
                    // body with Content-Range bytes 0-11/12.
                    int from = Integer.parseInt(request.getHeader("Range").replaceAll("bytes=(\\d+)-.*", "$1"));
                    return new MockResponse().setResponseCode(206).setBody(body.substring(from)).setHeader("Content-Range",
                            "bytes " + from + "-" + (body.length() - 1) + "/" + body.length());
                }
            });
            server.start();
            // downloads queued as the app's screens queue one, then the screen they open
            for (String name : new String[]{"one", "two", "missing"}) {
                // ignoreCheckPermissions lets the task start without storage permission checks,
                // and ignoreFilePathOccupy lets it reuse a path another record already claims.
                Aria.download(RuntimeEnvironment.getApplication()).load(server.url("/" + name).toString())
                        .ignoreCheckPermissions().ignoreFilePathOccupy().setFilePath(dir + "/" + name).create();
            }
            DownActivity activity = Robolectric.buildActivity(DownActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DownActivity.class)).setup().get();
            DownAdapter adapter = (DownAdapter) activity.binding.rv.getAdapter();
            // The wait ends only when each entry is complete or failed, so no in-progress state is
            // ever asserted.
            Idle.whileTrue(() -> adapter.data.stream().anyMatch(e -> e.getState() != IEntity.STATE_COMPLETE
                    && e.getState() != IEntity.STATE_FAIL));
            // the newest first: the 404 failed, both files complete with what was served
            assertEquals(IEntity.STATE_FAIL, adapter.data.get(0).getState());
            assertEquals(IEntity.STATE_COMPLETE, adapter.data.get(1).getState());
            assertEquals(IEntity.STATE_COMPLETE, adapter.data.get(2).getState());
            assertEquals("data of /one", new String(Files.readAllBytes(new File(dir, "one").toPath())));
            assertEquals("data of /two", new String(Files.readAllBytes(new File(dir, "two").toPath())));

            activity.binding.iconCard.performClick();
            assertEquals(View.VISIBLE, activity.binding.switchLayout.getVisibility());
            // The downloads screen's panel has two entries, one fewer than the browser's; its
            // first entry removes every record, as the empty adapter below shows.
            assertEquals(2, activity.binding.switchRv.getAdapter().getItemCount());
            activity.binding.switchRv.getLayoutManager().findViewByPosition(0).performClick();
            assertEquals(View.INVISIBLE, activity.binding.switchLayout.getVisibility());
            assertEquals(0, adapter.getItemCount());
        }
    }
}
