/*
 * Handles the two actions for a parsed short video. Action 0 copies a link built from the URL to
 * the clipboard and shows a toast. Any other action queues an Aria download of a link built from
 * the URL, then shows a long Snackbar whose button is wired through the owning RefreshListener.
 * The screen is reached through owner.target, which must be a ShortVideoResultCallback.
 */
package com.dradadex.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import codec.UrlEncoder;
import com.arialyy.aria.core.Aria;
import com.dradadex.rjk.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class ShortVideoActionListenerA implements View.OnClickListener {

    public final int action;

    public final RefreshListener owner;

    public final String url;

    public ShortVideoActionListenerA(RefreshListener resultCallback2, String videoUrl, int action) {
        this.action = action;
        this.owner = resultCallback2;
        this.url = videoUrl;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // One decoded string serves as both the system service name and the clip label.
                // The clip text is a decoded prefix joined to the URL and passed through
                // UrlEncoder; any exception here is logged and swallowed.
                try {
                    ((ClipboardManager) view.getContext().getSystemService(RefreshListener.decodeXorHex3("5f474d515a45465b5e"))).setPrimaryClip(ClipData.newPlainText(RefreshListener.decodeXorHex3("5f474d515a45465b5e"), UrlEncoder.encode(RefreshListener.decodeXorHex3("5454484c") + this.url)));
                    // The toast appears only if the clipboard call did not throw.
                    Toast.makeText(((ShortVideoResultCallback) this.owner.target).activity.context, RefreshListener.decodeXorHex3("d909612025761826503d275d"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                RefreshListener callback = this.owner;
                ShortVideoActivity activity = ((ShortVideoResultCallback) callback.target).activity;
                // Here one decoded substring is first removed from the URL. The file path joins
                // the storage root, the app name and the current time formatted by
                // SimpleDateFormat, so two downloads in the same formatted time unit share a path.
                // The chain also tells Aria to skip its permission and path-occupancy checks.
                Aria.download(activity.context).load(UrlEncoder.encode(RefreshListener.decodeXorHex3("5454484c") + this.url.replace(RefreshListener.decodeXorHex3("60"), ""))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(RefreshListener.decodeXorHex3("d4076927037b")).setFilePath(com.bumptech.glide.FileHelpers.getStorageRoot() + RefreshListener.decodeXorHex3("13") + activity.getString(R.string.app_name) + RefreshListener.decodeXorHex3("138f076927037bf631774549420a") + new SimpleDateFormat(RefreshListener.decodeXorHex3("74482d0848081648")).format(new Date()) + RefreshListener.decodeXorHex3("120b550c")).create();
                Snackbar create = Snackbar.make(activity.binding.getRoot(), RefreshListener.decodeXorHex3("d91a4d1c19441627620d25701c147b2b1d48102557370141"), Snackbar.LENGTH_LONG);
                // The Snackbar action object receives 10 and the callback, while
                // ShortVideoActionListenerB passes 9.
                create.setAction(RefreshListener.decodeXorHex3("d9244c201376"), new com.google.android.material.sidesheet.u62bu64au63au647(10, callback));
                create.show();
                return;
        }
    }
}
