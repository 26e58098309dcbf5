package com.dradadex.xk.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.dradadex.Pick;
import com.dradadex.download.utils.UiUtils;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ExtractAudioActivityTest {

    @Test
    public void aPickedFileShowsItsPathAndSavingStopsAtTheHiddenFileName() throws Exception {
        UiUtils.loadingDialog = null; // not one that an earlier test left
        ExtractAudioActivity activity = Robolectric.buildActivity(ExtractAudioActivity.class).setup().get();
        activity.binding.button2.performClick();
        assertNotNull(ShadowToast.getLatestToast());

        File picked = new File(activity.getCacheDir(), "clip.mp4");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        assertEquals(Intent.ACTION_GET_CONTENT, Pick.file(activity, activity.binding.button1, picked).getAction());
        assertEquals(View.VISIBLE, activity.binding.card.getVisibility());
        assertEquals(picked.getPath(), activity.binding.path.getText().toString());

        activity.binding.button2.performClick();
        // the folder is the storage root, the app's name and hidden parts (""); the file's name is all
        // hidden, so the copy is aimed at the folder itself, fails, and the loading dialog closes
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "rjk");
        for (int i = 0; i < 300 && UiUtils.loadingDialog.isShowing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(folder.isDirectory());
        assertEquals(0, folder.list().length);
        assertFalse(UiUtils.loadingDialog.isShowing());
    }
}
