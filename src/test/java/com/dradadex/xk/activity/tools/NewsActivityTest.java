/*
 * Checks the daily news screen. Its start-up request fails and closes the loading dialog, and the
 * b1 and b2 toggle swaps which of two panes is shown. The download menu item opens DownActivity.
 * Finally ResultCallback, built with 4, fills the news lines, date and quote from an answer made
 * with the callback's own decoded keys.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.dradadex.app.DownActivity;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    private static NewsActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class);
        return Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
    }

    @Test
    public void theHiddenUrlFailsThePanesToggleAndTheMenuOpensTheDownloads() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        NewsActivity activity = start();
        // Kept in a local so the loop watches the dialog this start opened, whatever the static
        // field holds later.
        Dialog loading = UiUtils.loadingDialog;
        Idle.whileTrue(() -> loading.isShowing());
        assertFalse(loading.isShowing());

        // Checking b2 hides linear1 and shows linear2; b1 reverses it, so in these steps only one
        // pane shows at a time.
        activity.binding.toggle.check(R.id.b2);
        assertEquals(View.GONE, activity.binding.linear1.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.linear2.getVisibility());
        activity.binding.toggle.check(R.id.b1);
        assertEquals(View.VISIBLE, activity.binding.linear1.getVisibility());
        assertEquals(View.GONE, activity.binding.linear2.getVisibility());

        // the menu item's title and the compared text are both hidden (""): the downloads open (the picture's address,
        // read from no answer, is "null", which Aria does not take)
        activity.binding.toolbar.getMenu().performIdentifierAction(R.id.download, 0);
        // Only the started activity's class is checked, not its extras.
        assertEquals(DownActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDaysNewsShowsItsLinesDateAndQuote() {
        NewsActivity activity = start();
        // The separator the callback puts after each line, taken from its own decoder so the
        // expected text matches it.
        String sep = ResultCallback.decodeHexXorB("5a5b");
        // The answer nests a two-item list of lines, the date and the quote inside one object,
        // each key decoded by the callback's own decoder.
        new ResultCallback(4, activity).onResult("{\"" + ResultCallback.decodeHexXorB("345e4e4e") + "\":{\""
                + ResultCallback.decodeHexXorB("3e50495f") + "\":[\"one\",\"two\"],\""
                + ResultCallback.decodeHexXorB("345e4e4a") + "\":\"2026-12-16\",\""
                + ResultCallback.decodeHexXorB("2749574b57") + "\":\"quote\"}}");
        // Every line, the last included, is followed by the separator: "one" + sep + "two" + sep.
        assertEquals("one" + sep + "two" + sep, activity.binding.news.getText().toString());
        assertEquals("2026-12-16", activity.binding.date.getText().toString());
        assertEquals("quote", activity.binding.weiyu.getText().toString());
        // a day without the news leaves them shown
        new ResultCallback(4, activity).onResult("{}");
        assertEquals("one" + sep + "two" + sep, activity.binding.news.getText().toString());
    }
}
