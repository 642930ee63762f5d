package task;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

/** Runs callback after asking for the storage permission (granted -> onGranted, else onDenied). */
public final class TaskRunner {
    public static void run(PermissionUtils.SimpleCallback callback) {
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(callback).request();
    }
}
