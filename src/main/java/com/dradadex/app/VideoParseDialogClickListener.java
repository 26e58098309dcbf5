/*
 * Handles the two buttons of a dialog that shows one parsed video entry. Both branches dismiss the
 * dialog first and reach the screen through owner.host cast to VideoParseBrowserActivity. Kind 0
 * starts PlayerActivity with the entry URL, the toolbar title and a false flag under decoded extra
 * keys. Any other kind copies the URL to the clipboard and shows a short toast.
 */
package com.dradadex.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.xk.activity.tools.PlayerActivity;
import com.dradadex.xk.music.notification.MediaControllerHolder;

public final class VideoParseDialogClickListener implements View.OnClickListener {

    public final int kind;
    public final MediaControllerHolder owner;
    public final AlertDialog dialog;
    public final VideoParseData.Entry parseResult;

    public VideoParseDialogClickListener(MediaControllerHolder owner,
                                         AlertDialog dialog, VideoParseData.Entry parseResult, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
        this.parseResult = parseResult;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                dialog.dismiss();
                Intent intent = new Intent();
                // The extra keys are decoded at call time by MediaControllerHolder.decodeHex.
                intent.putExtra(MediaControllerHolder.decodeHex("794e57"), parseResult.getUrl());
                intent.putExtra(MediaControllerHolder.decodeHex("7854545140"),
                        ((VideoParseBrowserActivity)owner.host)
                        .binding.toolbar.getTitle());
                // The boolean extra is always false from this dialog.
                intent.putExtra(MediaControllerHolder.decodeHex("6553564c565a"), false);
                intent.setClass(((VideoParseBrowserActivity)owner.host).context, PlayerActivity.class);
                ((VideoParseBrowserActivity)owner.host).startActivity(intent);
                return;
            }
            default: {
                // The same decoded string serves as both the system service name and the clip
                // label.
                dialog.dismiss();
                ((ClipboardManager) ((VideoParseBrowserActivity)owner.host).context
                        .getSystemService(
                        MediaControllerHolder.decodeHex("6f464c505b44475a5f")))
                        .setPrimaryClip(
                                ClipData.newPlainText(
                                        MediaControllerHolder.decodeHex("6f464c505b44475a5f"),
                                        parseResult.getUrl()));
                Toast.makeText(((VideoParseBrowserActivity)owner.host).context, MediaControllerHolder.decodeHex("e908602124771927513c265c"), Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
