/*
 * Acts on one parsed video entry's URL when a view is clicked. Action 0 copies the URL to the
 * clipboard and shows a toast. Any other action starts an intent carrying the URL as its data.
 * Both branches reach the UI through host.activity, which is cast to VideoParseActivity. Any
 * exception is printed and swallowed, so a failed click simply does nothing visible.
 */
package com.dradadex.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import callback.ParseCallback;

public final class CopyOrShareClickListener implements View.OnClickListener {
    public final int action;
    public final ParseCallback host;
    public final VideoParseData.Entry item;

    public CopyOrShareClickListener(ParseCallback host, VideoParseData.Entry item, int action) {
        this.action = action;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ParseCallback host = this.host;
                VideoParseData.Entry item = this.item;
                try {
                    ((ClipboardManager) view.getContext().getSystemService(ParseCallback.stringDecrypt(""))).setPrimaryClip(ClipData.newPlainText(ParseCallback.stringDecrypt(""), item.getUrl()));
                    // The clip is already set by this point, so if host.activity is not a
                    // VideoParseActivity, the copy still succeeds but the cast failure suppresses
                    // the toast.
                    Toast.makeText(((VideoParseActivity) host.activity).context, ParseCallback.stringDecrypt(""), Toast.LENGTH_SHORT).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                ParseCallback host2 = this.host;
                VideoParseData.Entry item2 = this.item;
                try {
                    Intent intent = new Intent();
                    intent.setAction(ParseCallback.stringDecrypt(""));
                    // Uri.parse does not validate the URL. startActivity throws if no installed
                    // activity can handle the intent, and the catch below absorbs that.
                    intent.setData(Uri.parse(item2.getUrl()));
                    ((VideoParseActivity) host2.activity).startActivity(intent);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
