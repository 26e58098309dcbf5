/*
 * Does the same job as ShortVideoActionListenerA but with its own decoder, decodeXorHex5. Action 0
 * puts a link built from the URL on the clipboard and then shows a toast. Any other action starts
 * an Aria download into a path built from the storage root, the app name and the current time, and
 * then offers a Snackbar action. Both branches reach ShortVideoActivity through owner.target,
 * which must be a ShortVideoResultCallback, or the cast throws.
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

public final class ShortVideoActionListenerB implements View.OnClickListener {

    public final int action;

    public final RefreshListener owner;

    public final String url;

    public ShortVideoActionListenerB(RefreshListener resultCallback2, String videoUrl, int action) {
        this.action = action;
        this.owner = resultCallback2;
        this.url = videoUrl;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The clip text and the clipboard service name come from decoded strings; the same
                // string also labels the clip. The URL is prefixed and passed through UrlEncoder
                // before copying.
                try {
                    ((ClipboardManager) view.getContext().getSystemService(RefreshListener.decodeXorHex5("49212b373c23203d38"))).setPrimaryClip(ClipData.newPlainText(RefreshListener.decodeXorHex5("49212b373c23203d38"), UrlEncoder.encode(RefreshListener.decodeXorHex5("42322e2a") + this.url)));
                    // A clipboard failure is only logged, and no toast appears.
                    Toast.makeText(((ShortVideoResultCallback) this.owner.target).activity.context, RefreshListener.decodeXorHex5("cf6f074643107e40365b413b"), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                RefreshListener callback = this.owner;
                ShortVideoActivity activity = ((ShortVideoResultCallback) callback.target).activity;
                // The URL loses one decoded substring before it is prefixed and encoded. The
                // timestamp makes the file name differ only between formatted time units, and this
                // branch has no try, so a failure in the cast, Aria or path building reaches the
                // caller.
                Aria.download(activity.context).load(UrlEncoder.encode(RefreshListener.decodeXorHex5("42322e2a") + this.url.replace(RefreshListener.decodeXorHex5("76"), ""))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(RefreshListener.decodeXorHex5("c2610f41651d")).setFilePath(com.bumptech.glide.FileHelpers.getStorageRoot() + RefreshListener.decodeXorHex5("05") + activity.getString(R.string.app_name) + RefreshListener.decodeXorHex5("05e9610f41651d905711232f246c") + new SimpleDateFormat(RefreshListener.decodeXorHex5("622e4b6e2e6e702e")).format(new Date()) + RefreshListener.decodeXorHex5("046d336a")).create();
                Snackbar create = Snackbar.make(activity.binding.getRoot(), RefreshListener.decodeXorHex5("cf7c2b7a7f227041046b43167a721d4d7b2e764331516727"), Snackbar.LENGTH_LONG);
                // The action object is built with 9 and the callback, where listener A uses 10.
                create.setAction(RefreshListener.decodeXorHex5("cf422a467510"), new com.google.android.material.sidesheet.u62bu64au63au647(9, callback));
                create.show();
                return;
        }
    }
}
