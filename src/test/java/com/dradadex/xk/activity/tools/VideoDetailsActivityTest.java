package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {

    @Test
    public void theEpisodesPageMakesTheFirstTabAndItsListStopsAtTheHiddenSelector() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailsActivity.class);
        VideoDetailsActivity activity = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        // the page of a video's sources, handed in: the screen's own request has no address (its key is hidden)
        String entry = "<clearfix><h3 class=\"title\"> Line %d </h3></clearfix>";
        String page = "<stui-pannel__head>" + String.format(entry, 1) + String.format(entry, 2) + String.format(entry, 3) + "</stui-pannel__head>";
        // the first entry makes its tab, then its list selects with a hidden query (""), which jsoup refuses
        assertThrows(IllegalArgumentException.class, () -> new ResultCallback(9, activity).onSuccess(page));
        assertEquals(1, activity.binding.tabs.getTabCount());
        assertEquals("Line 1", activity.binding.tabs.getTabAt(0).getText().toString());
    }
}
