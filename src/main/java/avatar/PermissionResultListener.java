package avatar;

import java.util.ArrayList;

/** Told the outcome of a permission request (permission.PermissionBuilder). */
public interface PermissionResultListener {
    void handlePermissionResult(ArrayList permissions, boolean allGranted);
}
