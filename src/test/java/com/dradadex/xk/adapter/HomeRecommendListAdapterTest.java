/*
 * Binds a one-app list through HomeRecommendListAdapter in grid mode and checks that the grid row
 * layout is inflated and shows the app's name.
 */
package com.dradadex.xk.adapter;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.dradadex.rjk.R;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemAppListGridBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HomeRecommendListAdapterTest {

    @Test
    public void inGridModeTheRowIsTheGridRowWithTheAppsName() {
        HashMap<String, Object> app = new HashMap<>();
        app.put("", "Notes"); // every hidden key is ""
        ArrayList<HashMap<String, Object>> apps = new ArrayList<>();
        apps.add(app);
        HomeRecommendListAdapter adapter = new HomeRecommendListAdapter(apps);
        // setLinear(false) must come before getItemViewType, because that value decides which
        // layout the holder inflates.
        adapter.setLinear(false);
        // The parent's context carries the app theme, so the item layout inflates with it.
        FrameLayout parent = new FrameLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        BaseAdapter.BindingHolder row = adapter.createViewHolder(parent, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        // The cast throws if the linear layout was chosen, so this line checks the mode as well as
        // the name.
        assertEquals("Notes", ((ItemAppListGridBinding) row.binding).name.getText().toString());
    }
}
