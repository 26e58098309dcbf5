package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class LedShowActivityTest {

    @Test
    public void showsTheExtrasUnderTheirHiddenKey() {
        // the banner steps on every frame: frames come only when the clock moves
        ShadowChoreographer.setPaused(true);
        // built as LedActivity.onShowClick builds it: text, back colour, text colour, the two seek bars
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LedShowActivity.class);
        intent.putExtra("", "HELLO");
        intent.putExtra("", Color.BLUE);
        intent.putExtra("", Color.RED);
        intent.putExtra("", 20);
        intent.putExtra("", 90);
        LedShowActivity activity = Robolectric.buildActivity(LedShowActivity.class, intent).setup().get();
        // all five share the key "": the last one, the size seek bar, is what every read finds
        assertEquals(90, ((ColorDrawable) activity.binding.mv.getBackground()).getColor());
    }
}
