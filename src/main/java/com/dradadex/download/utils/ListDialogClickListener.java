/*
 * Handles a click in a single-choice list dialog. It reads the checked row and builds a request
 * URL from fixed decoded segments, the chosen title and one value from params. It then starts an
 * HttpRequest whose result goes to a DownloadCallback. context also shows the loading dialog, and
 * params, extras and view are handed on to that callback.
 */
package com.dradadex.download.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.dradadex.app.ActivityCallback;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import network.HttpRequest;

public final class ListDialogClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final ArrayList items;
    public final HashMap params;
    public final HashMap extras;
    public final View view;

    public ListDialogClickListener(DialogResultCallback dialogResultCallback, Context context, ArrayList items, HashMap params, HashMap extras, View view) {
        this.context = context;
        this.items = items;
        this.params = params;
        this.extras = extras;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The row comes from the list view's checked position, and the which argument is ignored.
        // A position of -1 means no row is checked, and the click then does nothing.
        ListView listView = ((AlertDialog) dialog).getListView();
        int selected = listView.getCheckedItemPosition();
        if (selected != -1) {
            // The loading dialog is shown before the request is built and sent.
            UiUtils.showLoadingDialog(context);
            String urlPrefix = DialogResultCallback.decode("111c00044a150042020d0b47451e0218414d0d4142020d0b475d4c595b561e021849574c");
            String head = DialogResultCallback.decode("0c0616174f0d16470f0a161d060d3b360d590d1656021d0b59561c071c0d181c171a0c3b3e132d6b1a1d1d1e1e161e450c1d024d561e021849501f190613174f091a1d1d1e1e161e551c1a07110658561c071c0d181c171a0c3b3e132d6b1a1d1d1e1e16672b1d080f0c030e300b65701e2e181b071c474f111b4d5642424d0c1748011b06130206580d16520d0915585e0c01181317062b2a071e5e1444104f");
            // Each entry of items must be a String, since the checked row is cast directly.
            String itemTitle = (String) items.get(selected);
            String middle = DialogResultCallback.decode("5f40091d1f0c15495b0a0d021f111d434f1d000245541b0d59");
            String paramKey = DialogResultCallback.decode("100d");
            // Only the part after urlPrefix goes through URLEncoder.encode, and the prefix is
            // prepended unchanged. A missing param is appended as "null".
            String encoded = URLEncoder.encode(new StringBuilder().append(head).append(itemTitle).append(middle).append(params.get(paramKey)).append(DialogResultCallback.decode("5f56021b061d1b1d0d445f0b1d06131511434a03080e073b3c0d590d16480b1103181d19566a1e0f0f6f4a03080e073d3a0d590d164b020b0158590b1819")).toString(), StandardCharsets.UTF_8);
            HttpRequest request = ActivityCallback.createRequest(urlPrefix + encoded, null, null);
            // The callback receives the same params, context, extras and view this listener was
            // built with.
            request.execute(new DownloadCallback(params, context, extras, view));
        }
    }
}
