package avatar;

import java.util.ArrayList;

/** Told the outcome of a permission request (permission.PermissionBuilder). */
public interface AvatarRefreshListener {
    void handlePermissionResult(ArrayList permissions, boolean allGranted);
}
