/*
 * Handles the two start-screen buttons through the owning BindingCallback's host, which must be a
 * StartActivity. Action 0 opens a link read from the static StartActivity.config map with an
 * implicit Intent. Any other action cancels the screen's timer and opens MainActivity.
 */
package com.dradadex.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class StartClickListener implements View.OnClickListener {

    public final int action;

    public final BindingCallback owner;

    public StartClickListener(BindingCallback bindingCallback, int action) {
        this.action = action;
        this.owner = bindingCallback;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BindingCallback callback = this.owner;
                try {
                    // String.valueOf turns a missing config entry into the text "null", so this
                    // line does not throw on it. If starting the Intent fails, the exception is
                    // logged and the click does nothing.
                    Uri link = Uri.parse(String.valueOf(StartActivity.config.get(BindingCallback.decodeHexXorD("cc2d6712377a19104c05075c030d49"))));
                    Intent intent = new Intent();
                    intent.setAction(BindingCallback.decodeHexXorD("4857524e455e55121f5f4249534202175a4f455e59182047544a"));
                    intent.setData(link);
                    ((StartActivity) callback.host).startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                StartActivity host = (StartActivity) this.owner.host;
                // Cancelling before navigating stops the Timer from running its scheduled tasks
                // again; the start screen itself is not finished here.
                StartActivity.getTimer(host).cancel();
                host.startActivity(new Intent(host.context, MainActivity.class));
                return;
        }
    }
}
