package task;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

/**
 * Asks for the storage permission, then calls back onGranted or onDenied.
 */
public final class StoragePermission {

    /**
     * The answer comes later through callback, not as a return value.
     */
    public static void request(PermissionUtils.SimpleCallback callback) {
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(callback).request();
    }
}
