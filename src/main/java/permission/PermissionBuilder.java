package permission;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;

/** Asks for the permissions added to it: the ones not granted yet are requested, and the callback is told whether all are once the user has answered. */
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
        if (!granted && context instanceof ComponentActivity) {
            ((ComponentActivity) context).getActivityResultRegistry().register(PermissionBuilder.class.getName(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> callback.handlePermissionResult(permissions, PermissionChecks.hasPermissions(context, permissions)))
                    .launch(permissions.toArray(new String[0]));
        } else {
            callback.handlePermissionResult(permissions, granted);
        }
    }
}
