package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dradadex.app.fragment.FourFragment;
import com.dradadex.app.fragment.OneFragment;
import com.dradadex.app.fragment.ThreeFragment;
import com.dradadex.app.fragment.TwoFragment;
import com.dradadex.rjk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void clearConfig() {
        StartActivity.config.clear();
        StartActivity.lanzou.clear();
    }

    @Test
    public void theConfigGivesFourTabsWithTheirPages() {
        // as StartActivity's countdown opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // the config comes from a hidden URL: with none loaded, the start tab read from it is "null"
        assertThrows(NumberFormatException.class, () -> Robolectric.buildActivity(MainActivity.class, intent).setup());
        ShadowDialog.reset();

        // every hidden key is "": one value answers every read (the app-list tab reads its name and its list under one key)
        StartActivity.config.put("", "0");
        HashMap<String, Object> list = new HashMap<>();
        list.put("", new ArrayList<>());
        StartActivity.lanzou.add(list);
        // frames run as the clock moves: the pages are laid out, not yet the find tab's inner tool list, whose
        // items keep only their icon under the one hidden key (its colour parse throws)
        ShadowChoreographer.setPaused(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(R.id.home, activity.binding.navigation.getSelectedItemId());
        List<Class<?>> pages = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) pages.add(page.getClass());
        assertTrue(pages.containsAll(Arrays.asList(OneFragment.class, TwoFragment.class, ThreeFragment.class, FourFragment.class)));
        // the storage permission dialog (its animation asset loads), the notice sheet and the update sheet
        assertEquals(3, ShadowDialog.getShownDialogs().size());

        activity.binding.navigation.findViewById(R.id.tools).performClick();
        assertEquals(1, activity.binding.viewpager.getCurrentItem());

        // back on the find tab (it holds no web page): the first press warns, a second within two seconds leaves the app
        activity.binding.navigation.findViewById(R.id.find).performClick();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
