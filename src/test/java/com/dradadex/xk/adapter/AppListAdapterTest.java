/*
 * Checks that AppListAdapter resets a recycled row completely. One holder is bound first to an app
 * that takes the special branch and then to an ordinary app, and nothing the first bind set may
 * show after the second. The same is checked in grid mode after setLinear(false) switches the view
 * type.
 */
package com.dradadex.xk.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemAppListBinding;
import com.dradadex.xk.databinding.ItemAppListGridBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AppListAdapterTest {

    @Test
    public void aRowRecycledForAnOrdinaryAppShowsTheLayoutsFreeLabelButtonAndNoOldDescription() {
        // every hidden key is "": an app whose value is not "" takes the branch that hides "free" and sets the button's text
        HashMap<String, Object> special = new HashMap<>();
        special.put("", "Notes");
        HashMap<String, Object> ordinary = new HashMap<>();
        ordinary.put("", "");
        // true selects the linear row layout, as the cast to ItemAppListBinding below relies on.
        AppListAdapter adapter = new AppListAdapter(new ArrayList<>(Arrays.asList(special, ordinary)), true);
        Application app = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(app, R.style.AppTheme));
        // createViewHolder and bindViewHolder are RecyclerView.Adapter's public entry points, so
        // no RecyclerView or layout pass is needed.
        BaseAdapter.BindingHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // Binding the same holder again works like recycling: position 1 must undo what position 0
        // set.
        adapter.bindViewHolder(row, 1);
        ItemAppListBinding b = (ItemAppListBinding) row.binding;
        // The row must now look like an ordinary app's: free label shown, button text app_get and
        // an empty description.
        assertEquals(View.VISIBLE, b.free.getVisibility());
        assertEquals(app.getString(R.string.app_get), b.materialbutton1.getText().toString());
        assertEquals("", b.content.getText().toString());
        // the grid's cell keeps no description of the app before either
        adapter.setLinear(false);
        // getItemViewType(0) is read again after setLinear(false), so it now gives the grid
        // layout's type.
        BaseAdapter.BindingHolder cell = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(cell, 0);
        adapter.bindViewHolder(cell, 1);
        assertEquals("", ((ItemAppListGridBinding) cell.binding).content.getText().toString());
    }
}
