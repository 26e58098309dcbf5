/*
 * Checks whether a list of runtime permissions is held, which PermissionBuilder uses to decide
 * whether to ask the user.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.List;

/** Permission checks. */
public final class PermissionChecks {
    private PermissionChecks() {
    }

    /** Whether every one of {@code permissions} is granted. */
    public static boolean hasPermissions(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // Stops at the first permission not granted, so later entries are not checked.
                return false;
            }
        }
        // An empty list reaches here and counts as all granted.
        return true;
    }
}
