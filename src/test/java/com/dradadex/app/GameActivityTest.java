package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dradadex.xk.activity.tools.GameSearchActivity;
import com.dradadex.rjk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void sixTabsLoadTheirHiddenPagesInVainAndTheSearchOpens() {
        // frames run as the clock moves, so that the shown page's refresh can be watched
        ShadowChoreographer.setPaused(true);
        // as the tool tab opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // the shown page refreshes from its address, which is hidden (""): the request fails and the refresh ends as failed
        String failed = activity.getString(R.string.srl_header_failed), shown = null;
        for (int i = 0; i < 300 && !failed.equals(shown); i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            TextView header = activity.findViewById(R.id.srl_classics_title);
            shown = header == null ? null : header.getText().toString();
        }
        assertEquals(failed, shown);
        assertEquals(6, activity.binding.viewpager.getAdapter().getItemCount());
        assertEquals(6, activity.binding.tab.getTabCount());

        shadowOf(activity).clickMenuItem(0);
        assertEquals(GameSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
