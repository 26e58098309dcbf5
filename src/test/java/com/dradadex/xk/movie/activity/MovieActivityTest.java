package com.dradadex.xk.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    @Test
    public void tabsLoadAndTheSearchButtonOpensTheSearchWithTheWord() throws Exception {
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        Idle.whileTrue(() -> activity.binding.viewPager.getAdapter() == null);
        assertEquals(6, activity.binding.viewPager.getAdapter().getItemCount());
        assertEquals(6, activity.binding.tab.getTabCount());

        activity.binding.fab.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.binding.textInputEditText.setText("film");
        activity.binding.fab.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieSearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("film", started.getStringExtra(""));
    }

    @Test
    public void theSearchScreenTakesTheWordAndStopsAtTheHiddenInputService() {
        Intent intent = new Intent().putExtra("", "film");
        ActivityController<MovieSearchActivity> controller = Robolectric.buildActivity(MovieSearchActivity.class,
                intent.setClassName("com.dradadex.rjk", MovieSearchActivity.class.getName()));
        // the search it runs at once hides the keyboard first: getSystemService("") gives null
        assertThrows(NullPointerException.class, controller::create);
        assertEquals("film", controller.get().binding.searchEdit.getText().toString());
        assertEquals(13, controller.get().binding.flRv.getAdapter().getItemCount());
    }
}
