package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dradadex.rjk.R;
import com.lzf.easyfloat.EasyFloat;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SimulateLiuHaiPingActivityTest {

    @Test
    public void showsThePillWhoseBarsLookItUpUnderTheirOwnTagAndHidesItOnClose() {
        // the tool menu opens the screen with AppUtils.openActivity
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimulateLiuHaiPingActivity.class);
        ActivityController<SimulateLiuHaiPingActivity> controller = Robolectric.buildActivity(SimulateLiuHaiPingActivity.class, intent).setup();
        SimulateLiuHaiPingActivity activity = controller.get();

        // the pill floats in a window of its own, under the screen's tag, which is hidden ("")
        View pill = EasyFloat.getFloatView("");
        assertTrue(pill.isAttachedToWindow());
        assertNotSame(activity.getWindow().getDecorView(), pill.getRootView());
        View card = pill.findViewById(R.id.cardview);
        assertTrue(card.getParent() instanceof LinearLayoutCompat);
        ViewGroup.MarginLayoutParams before = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) card.getLayoutParams());

        // each bar tells its listener, which looks the pill up under its own decoded tag: none is
        // shown under it, so the pill keeps its width, height and margins
        for (DiscreteSeekBar bar : new DiscreteSeekBar[]{activity.binding.seekbar1, activity.binding.seekbar2, activity.binding.seekbar3}) {
            assertNotNull(shadowOf(bar).getOnSeekBarChangeListener());
            bar.setProgress(bar.getMax());
            assertEquals(bar.getMax(), bar.getProgress());
        }
        ViewGroup.MarginLayoutParams after = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
        assertEquals(before.width, after.width);
        assertEquals(before.height, after.height);
        assertEquals(before.topMargin, after.topMargin);

        controller.pause().stop().destroy();
        assertNull(EasyFloat.getFloatView(""));
        assertFalse(pill.isAttachedToWindow());
    }
}
