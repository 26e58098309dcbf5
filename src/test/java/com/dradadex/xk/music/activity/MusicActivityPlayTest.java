package com.dradadex.xk.music.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat.MediaItem;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.media.MediaBrowserServiceCompat;
import org.robolectric.RuntimeEnvironment;

import com.dradadex.xk.music.notification.MediaControllerHolder;
import com.dradadex.xk.music.notification.MediaItemHolder;
import com.dradadex.xk.music.notification.MediaService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityPlayTest {

    @Test
    public void playStartsTheMediaService() {
        Application app = RuntimeEnvironment.getApplication();
        // Android creates the service that the screen binds; Robolectric needs its binder handed in
        Intent bind = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE);
        MediaService service = Robolectric.buildService(MediaService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class), service.onBind(bind));

        MusicActivity activity = Robolectric.buildActivity(MusicActivity.class, new Intent(app, MusicActivity.class)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(MediaControllerHolder.getInstance().mediaController);

        MediaItemHolder.getInstance().mediaItems.add(new MediaItem(
                new MediaDescriptionCompat.Builder().setMediaId("1").build(), MediaItem.FLAG_PLAYABLE));
        activity.binding.playFab.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MediaService.class.getName(), started.getComponent().getClassName());
    }
}
