/*
 * Builds a permission request from an Activity. setPermission stores the name, and setOnConfirm
 * registers a launcher with the activity's result registry and launches it at once. The result
 * callback reports the permission and whether it is granted. WRITE_SETTINGS takes its own path
 * because the runtime dialog does not grant it: the app's write-settings page opens and the answer
 * is read back with Settings.System.canWrite. hasPermission checks either kind without asking.
 */
package com.dradadex.xk.activity.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

/**
 * Asks the user for one permission: a runtime permission through the system's request, the write-settings
 * permission through its settings page. The answer goes to the confirm listener.
 */
public class PermissionDialog {

    public interface OnConfirmListener {
        void onConfirm(String permission, boolean granted);
    }

    public static class Builder {
        private final Activity activity;
        private String permission;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public static boolean hasPermission(Context context, String permission) {
            if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
                return Settings.System.canWrite(context);
            }
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }

        public Builder setPermission(String permission) {
            this.permission = permission;
            return this;
        }

        /** Sends the request; the listener hears whether the permission is held afterwards. */
        public void setOnConfirm(OnConfirmListener listener) {
            // The cast requires the activity to be a ComponentActivity. Registering on the
            // registry with an explicit key, rather than through registerForActivityResult, allows
            // this call at any point in the lifecycle.
            ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
            // The key is the class name joined with the permission, so requests for different
            // permissions use separate registry entries.
            String key = PermissionDialog.class.getName() + permission;
            if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
                ActivityResultLauncher<Intent> launcher = registry.register(key,
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> listener.onConfirm(permission, hasPermission(activity, permission)));
                launcher.launch(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName())));
            } else {
                ActivityResultLauncher<String> launcher = registry.register(key,
                        new ActivityResultContracts.RequestPermission(),
                        granted -> listener.onConfirm(permission, granted));
                launcher.launch(permission);
            }
        }
    }
}
