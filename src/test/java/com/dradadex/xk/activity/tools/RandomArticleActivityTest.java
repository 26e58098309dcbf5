/*
 * Drives RandomArticleActivity under Robolectric: one test waits for the startup request to fail
 * and then checks that the refresh menu item reopens the shared loading dialog. The other test
 * feeds a page with none of the expected nodes straight into ResultCallback and checks the default
 * title, subtitle and body text. Both tests start the screen through start(). The first test
 * relies on the static UiUtils.loadingDialog, which is shared across tests, being reset before the
 * screen starts.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;

import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RandomArticleActivityTest {

    /**
     * Builds the screen with an explicit Intent and runs it through setup(), taking it from create
     * to resume so its views and its startup request exist before any check.
     */
    private static RandomArticleActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RandomArticleActivity.class);
        return Robolectric.buildActivity(RandomArticleActivity.class, intent).setup().get();
    }

    /**
     * Blocks through Idle.whileTrue until the dialog closes, then asserts that it did, so a wait
     * that stops for any other reason still fails the test.
     */
    private static void waitClosed(Dialog loading) throws InterruptedException {
        Idle.whileTrue(() -> loading.isShowing());
        assertFalse(loading.isShowing());
    }

    @Test
    public void theArticleRequestFailsAndTheMenuAsksAgain() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        // URL and header name are hidden (""): the request fails and closes the loading dialog
        RandomArticleActivity activity = start();
        waitClosed(UiUtils.loadingDialog);

        // the menu item's title and the compared text are both hidden (""), so it reloads
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.refresh, 0);
        assertTrue(UiUtils.loadingDialog.isShowing());
        waitClosed(UiUtils.loadingDialog);
    }

    @Test
    public void aPageWithoutTheArticlesNodesShowsTheDefaults() {
        RandomArticleActivity activity = start();
        // Calls the result handler directly with mode 7 and skips the network, so the parser sees
        // only one paragraph and none of the nodes it looks for.
        new ResultCallback(7, activity).onResult("<html><body><p>nothing here</p></body></html>");
        assertEquals(ResultCallback.decodeHexXorE("ae3958113445010549331048241247").trim(), activity.binding.ctl.getTitle().toString());
        assertEquals(ResultCallback.decodeHexXorE("ac265e0b177a152c59") + ResultCallback.decodeHexXorE("ac265e0b177a1c0549331048241247").trim(),
                activity.binding.toolbar.getSubtitle().toString());
        // The body is compared after Html.fromHtml, because the screen shows the default as
        // rendered HTML rather than as raw markup.
        assertEquals(Html.fromHtml(ResultCallback.decodeHexXorE("ad1c7c1f3468200549331048241247")).toString(),
                activity.binding.text.getText().toString());
    }
}
