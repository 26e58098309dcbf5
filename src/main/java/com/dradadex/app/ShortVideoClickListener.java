/*
 * Click listener that serves three actions chosen by the action field, each reaching the
 * ShortVideoActivity through host.activityRef.activity. Action 0 copies the video URL to the
 * clipboard and shows a toast. Action 1 queues an Aria download of that URL to a time-stamped file
 * and shows a snackbar; the snackbar's button creates a new listener with action 2. Any other
 * value opens DownActivity with a shared-element transition from the clicked view.
 */
package com.dradadex.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.arialyy.aria.core.Aria;
import com.dradadex.rjk.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.android.material.snackbar.Snackbar;

public final class ShortVideoClickListener implements View.OnClickListener {
    @Override public final void onClick(View view) {
        switch (action) {
            case 0:
                ShortVideoActivity _activity = host.activityRef.activity;

                try {
                    // Only this branch is wrapped in try; a failure while copying is printed, so
                    // the click does not crash.
                    ClipboardManager clipboardManager = (ClipboardManager) view.getContext().getSystemService(StringArrayCallback.decode(""));
                    ClipData clipData = ClipData.newPlainText(StringArrayCallback.decode(""), ShortVideoActivity.getVideoUrl2(_activity));
                    clipboardManager.setPrimaryClip(clipData);

                    Toast.makeText(_activity.context, StringArrayCallback.decode(""), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                StringArrayCallback _host = host;
                ShortVideoActivity activity = _host.activityRef.activity;

                // This branch has no try, so any exception from building the task or the snackbar
                // propagates out of onClick.
                Aria.download(activity.context)
                  .load(ShortVideoActivity.getVideoUrl2(activity))
                  .ignoreCheckPermissions()
                  .ignoreFilePathOccupy()
                  .setExtendField(StringArrayCallback.decode(""))
                  .setFilePath(com.bumptech.glide.FileHelpers.getStorageRoot() + StringArrayCallback.decode("") + activity.getString(R.string.app_name) + StringArrayCallback.decode("") + new SimpleDateFormat(StringArrayCallback.decode("")).format(new Date()) + StringArrayCallback.decode(""))
                  .create();

                Snackbar dialog = Snackbar.make(activity.binding.getRoot(), StringArrayCallback.decode(""), Snackbar.LENGTH_LONG);
                // The action reuses the same host with action 2, so tapping it runs the default
                // branch and opens the download screen.
                dialog.setAction(StringArrayCallback.decode(""), new ShortVideoClickListener(_host, 2));
                dialog.show();
                break;

            default:
                ShortVideoActivity act = host.activityRef.activity;

                // The context is cast to Activity, which throws if it is not one; the clicked view
                // becomes the shared element under the decoded transition name.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) act.context, view, StringArrayCallback.decode(""));
                act.startActivity(new Intent(act.context, DownActivity.class), options.toBundle());
                break;
        }
    }

    public ShortVideoClickListener(StringArrayCallback host, int action) {  this.action = action;this.host = host; }

    public final int action;
    public final StringArrayCallback host;

}
