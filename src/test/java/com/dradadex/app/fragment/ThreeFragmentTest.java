package com.dradadex.app.fragment;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.Idle;
import com.dradadex.app.StartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ThreeFragmentTest {

    @After
    public void clearConfig() {
        StartActivity.config.clear();
        StartActivity.lanzou.clear();
        StartActivity.webList.clear();
    }

    @Test
    public void theListTabsKeepOneTabASourceWhenTheirViewsAreMadeAgain() throws Exception {
        // every hidden key is "": one list serves as each source's name and its items
        StartActivity.config.put("", "0");
        HashMap<String, Object> source = new HashMap<>();
        source.put("", new ArrayList<>());
        StartActivity.lanzou.add(source);
        StartActivity.webList.add(source);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // added as MainActivity's pager adds its pages, without a container: their own pages are not laid out
        ThreeFragment find = new ThreeFragment();
        TwoFragment lists = new TwoFragment();
        activity.getSupportFragmentManager().beginTransaction().add(find, "find").add(lists, "lists").commitNow();
        Idle.whileTrue(() -> find.binding.tabs.getTabCount() == 0 || lists.binding.tabs.getTabCount() == 0);

        activity.getSupportFragmentManager().beginTransaction().detach(find).detach(lists).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(find).attach(lists).commitNow();
        Idle.whileTrue(() -> find.binding.tabs.getTabCount() == 0 || lists.binding.tabs.getTabCount() == 0);
        // the tool page and one page a web source; one page a download source
        assertEquals(2, find.binding.tabs.getTabCount());
        assertEquals(1, lists.binding.tabs.getTabCount());
    }
}
