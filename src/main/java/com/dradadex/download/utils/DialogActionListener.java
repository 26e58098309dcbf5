/*
 * Acts on the URL held in a CacheTask when a dialog button is clicked, and the mode fixed at
 * construction picks the action. The action is to copy the URL, to send it in a request, or to
 * open it in another app. Each branch casts the task's activity to AppDetailsActivity and
 * dismisses the dialog at the end, so the dialog closes whichever action runs.
 */
package com.dradadex.download.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.app.AppDetailsActivity;
import com.dradadex.app.ApiRequest;
import com.dradadex.app.BindingCallback;

public final class DialogActionListener implements View.OnClickListener {
    public final AppUtils.CacheTask holder;
    public final AlertDialog dialog;
    /**
     * Set by the caller for each button; only 0 and 1 are special cases, and every other value
     * opens the URL.
     */
    public final int mode;

    public DialogActionListener(AppUtils.CacheTask holder, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.dialog = dialog;
    }

    // 0: copy to the clipboard, 1: send a request, otherwise: open with an intent
    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                AppUtils.CacheTask appsHolder0 = this.holder;
                AppDetailsActivity detailsHolder0 = (AppDetailsActivity) appsHolder0.activity;
                // The task's activity and its url are both cast without checks, so a task built
                // for another activity or holding a non-String url fails here with a
                // ClassCastException.
                ClipboardManager clipboard = (ClipboardManager) detailsHolder0.context.getSystemService(AppUtils.CacheTask.decode("044d475b504f4c5154"));
                ClipData clip = ClipData.newPlainText(AppUtils.CacheTask.decode("03495a5b40414c477968455c"), (String) appsHolder0.url);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(detailsHolder0.context, AppUtils.CacheTask.decode("82036b2a2f7c122c5a372d57"), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                break;
            case 1:
                AppUtils.CacheTask appsHolder1 = this.holder;
                AppDetailsActivity detailsHolder1 = (AppDetailsActivity) appsHolder1.activity;
                UiUtils.showLoadingDialog(detailsHolder1);
                ApiRequest.RequestBuilder request = new ApiRequest.RequestBuilder();
                // The target is a fixed address with the task's url appended as it stands, without
                // encoding.
                request.url = AppUtils.CacheTask.decode("0f5e4246410b57420c535b05154e5b4047070f4f030c535b04014f4d5657580808455c13") + (String) appsHolder1.url;
                // The header value is the device WebView's default user agent, read through the
                // activity.
                request.addHeader(AppUtils.CacheTask.decode("326454551d2e64404958"), WebSettings.getDefaultUserAgent(detailsHolder1));
                ApiRequest apiRequest = request.build();
                // The reply goes to a BindingCallback built with kind 0 and the same task, so that
                // callback receives whatever the request returns.
                apiRequest.enqueue(new BindingCallback(0, appsHolder1));
                dialog.dismiss();
                break;
            default:
                AppUtils.CacheTask appsHolder2 = this.holder;
                AppDetailsActivity detailsHolder2 = (AppDetailsActivity) appsHolder2.activity;
                // Any failure while parsing the URI or starting the activity is swallowed and
                // shown only as a short toast, for example when no installed app handles the
                // intent.
                try {
                    Uri uri = Uri.parse((String) appsHolder2.url);
                    Intent intent = new Intent(AppUtils.CacheTask.decode("064d48545f444f08054558534958180d40555f4443023a5d4e50"), uri);
                    detailsHolder2.startActivity(intent);
                } catch (Exception ignored) {
                    Toast.makeText(detailsHolder2.context, AppUtils.CacheTask.decode("812d58341b7e241178250d6d2f3e730f03571b1e53"), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
        }
    }
}
