package permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

/** Asks for the permissions added to it: the ones not granted yet are requested, and the callback is told whether all are. */
public class PermissionBuilder {
    private final Context context;
    private final ArrayList<String> permissions = new ArrayList<>();

    public PermissionBuilder(Context context) {
        this.context = context;
    }

    public PermissionBuilder addText(String permission) {
        permissions.add(permission);
        return this;
    }

    public void setOnConfirm(avatar.PermissionResultListener callback) {
        boolean granted = PermissionChecks.hasPermissions(context, permissions);
        if (!granted && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, permissions.toArray(new String[0]), 0);
        }
        callback.handlePermissionResult(permissions, granted);
    }
}
