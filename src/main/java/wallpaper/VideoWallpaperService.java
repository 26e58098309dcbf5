/*
 * Live wallpaper that loops a saved video file, with one MediaPlayer per surface and its volume
 * taken from WallpaperBroadcast's shared on/off state. When an engine is created, it seeds that
 * state from whether the file exists and registers a receiver that applies the volume again on
 * each broadcast. The player is created when the surface appears, paused and resumed with
 * visibility, and released with the surface. The receiver is unregistered when the engine is
 * destroyed.
 */
package wallpaper;

import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.FileHelpers;
import com.dradadex.xk.activity.tools.VideoWallpaperActivity;

import java.io.File;
import java.io.IOException;

/**
 * The video live wallpaper: loops the video that VideoWallpaperActivity saved, its sound on or off
 * as the activity's flag file and broadcasts say.
 */
public class VideoWallpaperService extends WallpaperService {

    /** The file that VideoWallpaperActivity saves the video to and keeps its flag in (name hidden). */
    static String savedFile() {
        return FileHelpers.getStorageRoot() + VideoWallpaperActivity.stringDecrypt("", 23);
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer player;
        /**
         * The method reference to applyState lets a broadcast change the volume of this engine's
         * player at once.
         */
        private final WallpaperBroadcast receiver = new WallpaperBroadcast(this::applyState);

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // The state is seeded before any broadcast arrives: 1 when the file exists, 0 when it
            // does not.
            WallpaperBroadcast.state = new File(savedFile()).exists() ? 1 : 0;
            ContextCompat.registerReceiver(VideoWallpaperService.this, receiver,
                    new IntentFilter(WallpaperBroadcast.getAction("")), ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            player = new MediaPlayer();
            try {
                player.setSurface(holder.getSurface());
                player.setDataSource(savedFile());
                player.setLooping(true);
                // The volume is set before prepare, so the first frames already play at the
                // current state's level.
                applyState();
                player.prepare();
                player.start();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // A missing file or an unplayable video leaves player null, and the other
                // callbacks check for that before using it.
                player.release();
                player = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Visibility can change while no player exists, for example after the surface failed
            // to play.
            if (player == null) return;
            if (visible) player.start();
            else player.pause();
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                player.release();
                player = null;
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            unregisterReceiver(receiver);
        }

        private void applyState() {
            // state is 0 or 1, so the player is either muted or at full volume on both channels.
            if (player != null) player.setVolume(WallpaperBroadcast.state, WallpaperBroadcast.state);
        }
    }
}
