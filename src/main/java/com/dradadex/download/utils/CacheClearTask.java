/*
 * Clears caches in two steps for the screen held by AppUtils.CacheTask. Mode 0 deletes the app's
 * internal cache directory, and also the external one when external storage reports the expected
 * state. It then hands a new instance in mode 1 to the activity's runOnUiThread. Mode 1 dismisses
 * the shared loading dialog and shows a toast built from a prefix text and the fragment's
 * recomputed cache size.
 */
package com.dradadex.download.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.fragment.FourFragment;

import common.FileUtils;

public final class CacheClearTask implements Runnable {
    /**
     * 0 selects the deletion step, and any other value selects the UI step.
     */
    public final int mode;
    /**
     * Supplies the fragment, cast to FourFragment for its context, and the activity used to post
     * the second step.
     */
    public final AppUtils.CacheTask owner;

    public CacheClearTask(AppUtils.CacheTask task, int mode) {
        this.mode = mode;
        this.owner = task;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                AppUtils.CacheTask task = this.owner;
                Context context = ((FourFragment) task.fragment).context;
                FileUtils.deleteDir(context.getCacheDir());
                if (Environment.getExternalStorageState().equals(FileUtils.decode("6d425a5b5a5141"))) {
                    FileUtils.deleteDir(context.getExternalCacheDir());
                }
                Activity activity = (Activity) task.activity;
                // The follow-up reuses the same owner, so both steps act on the same fragment and
                // activity.
                activity.runOnUiThread(new CacheClearTask(task, 1));
                return;
            }
            default: {
                // Relies on UiUtils.loadingDialog having been set before this task ran, and closes
                // it before the message appears.
                UiUtils.loadingDialog.dismiss();
                FourFragment fourFragment = (FourFragment) this.owner.fragment;
                FragmentActivity fragmentActivity = fourFragment.context;
                StringBuilder sb = new StringBuilder();
                String decryptString = "";
                // Decodes the toast prefix inline with the same hex and chained-XOR scheme as the
                // decryptString helpers, but with its own key bytes. On failure the prefix stays
                // empty and the toast shows only the size.
                try {
                    String str = "ea6236555c3f607514";
                    int len = str.length() / 2;
                    char[] chars = str.toCharArray();
                    byte[] out = new byte[len];
                    for (int i1 = 0; i1 < len; i1++) {
                        int pos = i1 * 2;
                        int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                        int low = "0123456789abcdef".indexOf(chars[pos + 1]);
                        out[i1] = (byte) (high | low);
                    }
                    byte xorKey = (byte) 2;
                    out[0] = (byte) (out[0] ^ 15);
                    for (int i2 = 1; i2 < len; i2++) {
                        out[i2] = (byte) (out[i2 - 1] ^ out[i2] ^ xorKey);
                    }
                    decryptString = new String(out, "UTF-8");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The size is read after deletion, so it reflects what is left.
                Toast.makeText(fragmentActivity, sb.append(decryptString).append(FourFragment.getCacheSize(fourFragment)).toString(), Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
