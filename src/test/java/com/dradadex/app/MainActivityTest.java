package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import com.dradadex.rjk.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void clearConfig() {
        StartActivity.config.clear();
        StartActivity.lanzou.clear();
    }

    @Test
    public void configOrderOpensItsTabTheNavigationSwitchesAndTheToolListStopsAtItsHiddenKeys() {
        // every hidden config key is "": the one value serves as the tab order too
        StartActivity.config.put("", "1");
        // one app-list tab (TwoFragment); its hidden keys all hold the tab's action list
        HashMap<String, Object> tab = new HashMap<>();
        tab.put("", new ArrayList<>());
        StartActivity.lanzou.add(tab);
        // the storage permission's name is hidden too: granted, the screen makes its folders
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity activity = controller.get();
        assertEquals(1, activity.binding.viewpager.getCurrentItem());
        activity.binding.navigation.setSelectedItemId(R.id.find);
        assertEquals(2, activity.binding.viewpager.getCurrentItem());
        activity.binding.navigation.setSelectedItemId(R.id.home);
        assertEquals(0, activity.binding.viewpager.getCurrentItem());

        // the tool tab's items put name, colours and icon under the one hidden key "", so the
        // colour read back is the icon and does not parse
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> controller.start().resume().visible());
        assertEquals("Unknown color", e.getMessage());
    }
}
