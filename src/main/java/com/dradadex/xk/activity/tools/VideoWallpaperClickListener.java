/*
 * Handles taps on video wallpaper items in one of two modes fixed by type. Type 0 opens
 * VideoWallpaperPlayerActivity with values from the tapped item's map. Any other type queues the
 * item's video for download with Aria and opens the download screen. Both modes start activities
 * from the callback's activity, and every key and fixed string is a hex string turned into text by
 * VideoWallpaperTwoCallback.decode.
 */
package com.dradadex.xk.activity.tools;

import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.dradadex.rjk.R;
import com.dradadex.app.DownActivity;
import com.dradadex.xk.base.BackgroundLoadTask;
import com.dradadex.xk.base.AdapterItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class VideoWallpaperClickListener implements AdapterItemClickListener ,BackgroundLoadTask {
    public final int type;
    public final VideoWallpaperTwoCallback callback;

    public VideoWallpaperClickListener(final VideoWallpaperTwoCallback callback, final int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onItemClick(final View view, final int position, final Object item) {
        // Only 0 is checked, so 1 and every other type go to the download branch.
        switch (type){
            case 0:
                // Open the selected video in the player
                HashMap<String, Object> videoData = (HashMap<String, Object>) item;

                Intent intent = new Intent();
                // Map values pass through String.valueOf, so a missing key gives the text "null"
                // rather than a null extra.
                intent.putExtra(VideoWallpaperTwoCallback.decode("3a2f36"), String.valueOf(videoData.get(VideoWallpaperTwoCallback.decode("3937252922"))));
                intent.putExtra(VideoWallpaperTwoCallback.decode("3b35353021"), String.valueOf(videoData.get(VideoWallpaperTwoCallback.decode("21272420"))));
                // The third extra is always false from this listener.
                intent.putExtra(VideoWallpaperTwoCallback.decode("2632372d373b"), false);
                intent.setClass(callback.activity.context, VideoWallpaperPlayerActivity.class);
                callback.activity.startActivity(intent);
                break;
            default:
                // Queue the video for download and show the download list
                String fileName = VideoWallpaperTwoCallback.decode("19172529226a")+new SimpleDateFormat(VideoWallpaperTwoCallback.decode("07284d6828687628")).format(new Date())+VideoWallpaperTwoCallback.decode("616b356c");
                HashMap<String, Object> downloadData = (HashMap<String, Object>) item;
                // ignoreCheckPermissions and ignoreFilePathOccupy make Aria skip its permission
                // check and accept a path already in use. The extend field stores another value
                // from the item with the task.
                Aria.download(callback.activity.context)
                        .load(String.valueOf(downloadData.get(VideoWallpaperTwoCallback.decode("3937252922"))))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(String.valueOf(downloadData.get(VideoWallpaperTwoCallback.decode("262c22"))))
                        .setFilePath(com.bumptech.glide.FileHelpers.getStorageRoot()+VideoWallpaperTwoCallback.decode("60")+callback.activity.getString(R.string.app_name)+VideoWallpaperTwoCallback.decode("60ef670947631b96")+fileName)
                        .create();
                // The download list opens right after the task is created, without waiting for it
                // to start.
                callback.activity.startActivity(new Intent(callback.activity.context, DownActivity.class));
                break;
        }
    }
}
