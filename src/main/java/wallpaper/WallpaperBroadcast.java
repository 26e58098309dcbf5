package wallpaper;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The video live wallpaper's on/off switch (its sound). VideoWallpaperActivity broadcasts the
 * action named by getAction with a boolean extra under the same name; the running wallpaper
 * registers this receiver, which keeps the last value in state (1 on, 0 off) and tells it.
 */
public class WallpaperBroadcast extends BroadcastReceiver {
    public static int state = 1;
    private final Runnable onChange;

    public WallpaperBroadcast(Runnable onChange) {
        this.onChange = onChange;
    }

    /** The name of the action, and of its extra, given by the caller. */
    public static String getAction(String name) {
        return name;
    }

    /** Opens the system's live-wallpaper preview for VideoWallpaperService. */
    public static void applyWallpaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaperService.class));
        context.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        state = intent.getBooleanExtra(getAction(""), true) ? 1 : 0;
        onChange.run();
    }
}
