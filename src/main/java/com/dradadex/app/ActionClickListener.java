/*
 * Handles two click actions chosen by mode. Mode 0 reads an entry from FirstActivity's shared
 * config, turns it into a Uri and starts an implicit intent with it from the owner's host. Any
 * other mode cancels the host's timer and opens MainActivity.
 */
package com.dradadex.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final BindingCallback owner;

    public ActionClickListener(BindingCallback owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0 :
                // Any exception from building or starting the intent is printed, and the click
                // then does nothing.
                BindingCallback bindingCallback = this.owner;
                try {
                    Uri parse = Uri.parse(String.valueOf(FirstActivity.config.get(BindingCallback.decodeHexXorE("911a5025004d2e277b32306b343a7e"))));
                    Intent intent = new Intent();
                    intent.setAction(BindingCallback.decodeHexXorE("15606579726962252868757e647535206d7872696e2f1770637d"));
                    intent.setData(parse);
                    ((FirstActivity) bindingCallback.host).startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                // The owner's host must be a FirstActivity; any other host throws
                // ClassCastException here.
                FirstActivity activity = (FirstActivity) this.owner.host;
                FirstActivity.getTimer(activity).cancel();
                activity.startActivity(new Intent(activity.context, MainActivity.class));
                return;
        }
    }
}
