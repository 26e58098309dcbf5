/*
 * Covers the film section: the main screen's tabs and pager, its search button with and without a
 * word, the search screen started with a word, and the film list adapter's label. The search
 * screen throws partway through create. The test therefore checks, through the controller, the
 * state that was set before the throw.
 */
package com.dradadex.xk.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.dradadex.Idle;
import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMovieOneBinding;
import com.dradadex.xk.movie.adapter.MovieItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    @Test
    public void tabsLoadAndTheSearchButtonOpensTheSearchWithTheWord() throws Exception {
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        // The pager's adapter is set once the tab data has loaded, so its presence is the wait
        // condition.
        Idle.whileTrue(() -> activity.binding.viewPager.getAdapter() == null);
        // The pager's pages and the tab bar's tabs match in number: six of each.
        assertEquals(6, activity.binding.viewPager.getAdapter().getItemCount());
        assertEquals(6, activity.binding.tab.getTabCount());

        // With the field empty, the click gives a toast and starts nothing, as the next two lines
        // check.
        activity.binding.fab.performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.binding.textInputEditText.setText("film");
        activity.binding.fab.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieSearchActivity.class.getName(), started.getComponent().getClassName());
        // The word travels as a string extra, read here under the same key the screen writes it
        // with.
        assertEquals("film", started.getStringExtra(""));
    }

    @Test
    public void theSearchScreenTakesTheWordAndStopsAtTheHiddenInputService() {
        Intent intent = new Intent().putExtra("", "film");
        // The intent names its target by package and class name.
        ActivityController<MovieSearchActivity> controller = Robolectric.buildActivity(MovieSearchActivity.class,
                intent.setClassName("com.dradadex.rjk", MovieSearchActivity.class.getName()));
        // the search it runs at once hides the keyboard first: getSystemService("") gives null
        assertThrows(NullPointerException.class, controller::create);
        // The word is already in the search field before the failing step.
        assertEquals("film", controller.get().binding.searchEdit.getText().toString());
        // flRv holds 13 items, filled during create before the throw.
        assertEquals(13, controller.get().binding.flRv.getAdapter().getItemCount());
    }

    @Test
    public void aFilmWithoutItsLabelShowsNoLabel() {
        // the film's label and its fallback are both read under the hidden key (""): the item has neither
        ArrayList<HashMap<String, Object>> films = new ArrayList<>();
        // An empty map: the film has no value under any key.
        films.add(new HashMap<>());
        MovieItemAdapter adapter = new MovieItemAdapter(films);
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        BaseAdapter.BindingHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // position is the label view, and with no label value the adapter hides it instead of
        // leaving it empty.
        assertEquals(View.GONE, ((ItemMovieOneBinding) row.binding).position.getVisibility());
    }
}
