package com.lxj.easyadapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dradadex.app.VideoParseBrowserActivity;
import com.dradadex.app.VideoParseData;
import com.dradadex.xk.music.notification.MediaControllerHolder;

/**
 * Merged click listener; kind 3, the one the app constructs, is the negative button of the
 * parse-result dialog (DialogShowListener kind 3): it opens the parsed address in another app.
 */
public final class OpenUrlClickListener implements View.OnClickListener {
    public final int kind;
    public final MediaControllerHolder holder;
    public final VideoParseData.Entry item;

    public OpenUrlClickListener(int kind, MediaControllerHolder holder, VideoParseData.Entry item) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        try {
            ((VideoParseBrowserActivity) holder.host).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
