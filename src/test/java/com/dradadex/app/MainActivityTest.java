package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dradadex.app.fragment.FourFragment;
import com.dradadex.app.fragment.OneFragment;
import com.dradadex.app.fragment.ThreeFragment;
import com.dradadex.app.fragment.TwoFragment;
import com.dradadex.Idle;
import com.dradadex.download.utils.UiUtils;
import com.dradadex.rjk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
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
        StartActivity.webList.clear();
    }

    private static MainActivity openWithConfig(Intent intent) {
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
        return activity;
    }

    @Test
    public void theConfigGivesFourTabsWithTheirPages() {
        // as StartActivity's countdown opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // the config comes from a hidden URL: with none loaded, the start tab read from it is "null"
        assertThrows(NumberFormatException.class, () -> Robolectric.buildActivity(MainActivity.class, intent).setup());
        ShadowDialog.reset();

        MainActivity activity = openWithConfig(intent);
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

    @Test
    public void theTabsOpenTheSearchTheDownloadsAndShareTheConfig() {
        MainActivity activity = openWithConfig(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ShadowActivity shadow = shadowOf(activity);
        View home = page(activity, OneFragment.class), lists = page(activity, TwoFragment.class);
        home.findViewById(R.id.search_card).performClick();
        assertEquals(SearchAppActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.icon_card).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
        lists.findViewById(R.id.icon_card).performClick();
        assertEquals(DownActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        lists.findViewById(R.id.search_card).performClick();
        assertEquals(SearchAppActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        page(activity, ThreeFragment.class).findViewById(R.id.icon_card).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());
    }

    @Test
    public void theAboutTabShowsTheCacheSizeAndClearsIt() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "pages/page.bin"), external = new File(app.getExternalCacheDir(), "kept.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048 * 1024]); // in MB: the image cache's journal adds a few bytes
        Files.write(external.toPath(), new byte[1536 * 1024]);
        // a web list that the find tab can't read leaves its tool list unbuilt: its items' hidden colours would stop
        // the frames that the switch of tabs needs
        HashMap<String, Object> web = new HashMap<>();
        web.put("", "0");
        StartActivity.webList.add(web);
        MainActivity activity = openWithConfig(new Intent(app, MainActivity.class));
        activity.binding.navigation.findViewById(R.id.about).performClick();
        // the pager scrolls frame by frame; the tab is resumed, and shows the size, once it settles
        for (int i = 0; i < 60; i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        View about = page(activity, FourFragment.class);
        assertEquals("3.50MB", ((TextView) about.findViewById(R.id.cache_size)).getText().toString());

        about.findViewById(R.id.clear_cache).performClick();
        assertTrue(UiUtils.loadingDialog.isShowing());
        Idle.whileTrue(() -> {
            // the windows wait for their next frame, and the worker's post to the main thread with them
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return UiUtils.loadingDialog.isShowing();
        });
        assertFalse(cached.exists());
        // the external cache is cleared only when the storage state equals a hidden string: it stays, and the toast shows its size
        assertTrue(external.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("1.50MB"));
    }

    private static View page(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(page)) return page.requireView();
        throw new AssertionError(type);
    }
}
