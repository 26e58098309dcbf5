package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dradadex.app.fragment.GameFragment;
import com.dradadex.xk.activity.tools.GameSearchActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void sixTabsLoadTheirHiddenPagesInVainAndTheSearchOpens() {
        // as the tool tab opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(6, activity.binding.viewpager.getAdapter().getItemCount());
        assertEquals(6, activity.binding.tab.getTabCount());

        // the shown page refreshes from its address, which is hidden (""): the request fails and the refresh ends
        GameFragment page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof GameFragment && page == null) page = (GameFragment) f;
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(RefreshState.None, page.binding.srl.getState());
        assertNull(page.binding.rv.getAdapter());

        shadowOf(activity).clickMenuItem(0);
        assertEquals(GameSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
