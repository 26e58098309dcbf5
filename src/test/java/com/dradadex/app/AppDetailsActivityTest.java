package com.dradadex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dradadex.download.utils.UiUtils;
import com.dradadex.xk.adapter.AppListAdapter;
import com.dradadex.rjk.R;
import com.dradadex.xk.application.Application;

import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppDetailsActivityTest {

    @Test
    public void theAddressFailsAndTheFavouriteToggles() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        // OneFragment puts address, name, picture ... and last the recommended list under hidden
        // keys: all under "", so the list's JSON is what the screen reads as each of them
        String extra = "[{\"\":\"x\"}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class).putExtra("", extra);
        AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
        assertEquals(extra, activity.binding.name.getText().toString());
        Idle.whileTrue(() -> UiUtils.loadingDialog.isShowing());
        // the address does not parse: the request fails and the loading dialog closes
        assertFalse(UiUtils.loadingDialog.isShowing());

        activity.binding.loveCard.performClick();
        assertEquals(R.drawable.icon_love2, shadowOf(activity.binding.loveIcon.getDrawable()).getCreatedFromResId());
        // the record is stored under the store's key as this screen names it (hidden: "")
        assertEquals(1, new com.google.gson.Gson().fromJson(
                Application.sharedPreferences.getString("", "[]"), java.util.List.class).size());
        activity.binding.loveCard.performClick();
        assertNotEquals(R.drawable.icon_love2, shadowOf(activity.binding.loveIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theRecommendedAppsAreDistinct() throws Exception {
        String extra = "[{\"\":\"a\"},{\"\":\"b\"},{\"\":\"c\"},{\"\":\"d\"},{\"\":\"e\"}]";
        // the picks are random: three screens, each of which must show all five apps once
        for (int run = 0; run < 3; run++) {
            UiUtils.loadingDialog = null;
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppDetailsActivity.class).putExtra("", extra);
            AppDetailsActivity activity = Robolectric.buildActivity(AppDetailsActivity.class, intent).setup().get();
            Set<Object> shown = new HashSet<>();
            for (HashMap<String, Object> row : ((AppListAdapter) activity.binding.rv.getAdapter()).data) {
                shown.add(row.get(""));
            }
            assertEquals(5, shown.size());
        }
    }
}
