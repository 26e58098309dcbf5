/*
 * Drives the piano screen under Robolectric. The arrow buttons move the seek bar by one visible
 * width of keys, and the music button starts an automatic tune. Its key presses are caught through
 * a replaced piano listener, and its start and end are each counted as one toast. The activity is
 * then closed through its controller to show that closing it ends the tune.
 */
package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.chengtao.pianoview.entity.Piano;
import com.chengtao.pianoview.listener.OnPianoListener;
import com.dradadex.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PianoActivityTest {

    @Test
    public void arrowsScrollTheKeyboardAndTheMusicButtonPlaysItself() throws InterruptedException {
        // setup() runs through resume; the controller is kept so the test can later pause, stop
        // and destroy the activity.
        ActivityController<PianoActivity> controller = Robolectric.buildActivity(PianoActivity.class).setup();
        PianoActivity activity = controller.get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // one step is the shown part of the keyboard, as a percentage of the whole
        activity.binding.ivRightArrow.performClick();
        // One step is layout width × 100 / piano width in integer division; for example a 480 wide
        // view over a 2000 wide keyboard gives 24.
        int step = activity.binding.pv.getLayoutWidth() * 100 / activity.binding.pv.getPianoWidth();
        assertTrue(step > 0 && step < 100);
        assertEquals(step, activity.binding.sb.getProgress());
        activity.binding.ivLeftArrow.performClick();
        // The left arrow moves back by the same step, so one click each way returns the bar to 0.
        assertEquals(0, activity.binding.sb.getProgress());

        // auto-play reports its start with a toast and plays the tune from middle C, one key a beat
        List<Piano.PianoVoice> played = new ArrayList<>();
        // The replacement listener records each voice the auto-play presses, in order.
        activity.binding.pv.setPianoListener(new OnPianoListener() {
            @Override
            public void onPianoInitFinish() {
            }

            @Override
            public void onPianoClick(Piano.PianoKeyType type, Piano.PianoVoice voice, int group, int positionOfGroup) {
                played.add(voice);
            }
        });
        // The toast count is taken as a baseline because earlier toasts may exist; the tune's
        // start and end each add one to it.
        int toasts = ShadowToast.shownToastCount();
        activity.binding.ivMusic.performClick();
        // The tune plays in real time, so the test polls until three keys have sounded.
        Idle.whileTrue(() -> played.size() < 3);
        assertEquals(List.of(Piano.PianoVoice.DO, Piano.PianoVoice.DO, Piano.PianoVoice.SO), played.subList(0, 3));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // closing the screen stops the tune, which reports its end
        controller.pause().stop().destroy();
        // Destroying the activity ends the tune, whose end toast is the second one after the
        // baseline; the test polls until it appears.
        Idle.whileTrue(() -> ShadowToast.shownToastCount() < toasts + 2);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }
}
