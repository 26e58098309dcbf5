/*
 * Handles clicks on the short-video web screen, with the mode field choosing the action. Mode 0
 * copies the activity's current URL to the clipboard and shows a toast. Any other mode builds a
 * timestamped file path under the storage root and app folder, starts an Aria download of that
 * URL, and opens DownActivity. Both branches cast owner.activity to ShortVideoWebActivity, so they
 * need that activity type.
 */
package com.dradadex.xk.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.FileHelpers;
import com.dradadex.rjk.R;
import com.dradadex.app.DownActivity;
import com.dradadex.xk.music.notification.MediaControllerHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import toast.ToastHelper;

public final class ShortVideoClickListener implements View.OnClickListener {
    public final MediaControllerHolder owner;

    public ShortVideoClickListener(MediaControllerHolder owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final int mode;

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                MediaControllerHolder owner = this.owner;
                try {
                    // The same decoded string serves as the system service name and, below, as the
                    // clip label.
                    ClipboardManager clipboard = (ClipboardManager) 
                        view.getContext().getSystemService(MediaControllerHolder.decodeString("1b151f03081714090c"));
                    ClipData clip = ClipData.newPlainText(MediaControllerHolder.decodeString("1b151f03081714090c"), 
                        ShortVideoWebActivity.getUrl((ShortVideoWebActivity) owner.activity));
                    clipboard.setPrimaryClip(clip);
                    ToastHelper.makeText(view.getContext(), MediaControllerHolder.decodeString("9d5b337277244a74026f750f")).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default: {
                // The date pattern is decoded, then the current time is formatted to make the file
                // name unique for each press.
                String date = new SimpleDateFormat(MediaControllerHolder.decodeString("301a7f5a1a5a441a"))
                        .format(new Date());
                String oName = MediaControllerHolder.decodeString("2e25171b1058") + date + MediaControllerHolder.decodeString("5659075e");
                String path = FileHelpers.getStorageRoot() + MediaControllerHolder.decodeString("57") +
                        ((ShortVideoWebActivity) owner.activity).getString(R.string.app_name) + 
                        MediaControllerHolder.decodeString("57d36b2d5c4c1e4b722742553b755129a4") + oName;
                // The URL is loaded as the download source and stored in the extend field.
                Aria.download(((ShortVideoWebActivity) owner.activity).context)
                        .load(ShortVideoWebActivity.getUrl((ShortVideoWebActivity) owner.activity))
                        .ignoreCheckPermissions()
                        .ignoreFilePathOccupy()
                        .setExtendField(ShortVideoWebActivity.getUrl((ShortVideoWebActivity) owner.activity))
                        .setFilePath(path)
                        .create();

                ((ShortVideoWebActivity) owner.activity).startActivity(
                        new Intent(((ShortVideoWebActivity) owner.activity).context, DownActivity.class));
                break;
            }
        }
    }
}
