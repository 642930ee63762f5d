package task;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;

<<<<<<< HEAD
/** Runs callback after asking for the storage permission (granted -> onGranted, else onDenied). */
public final class TaskRunner {
=======
/**
 * Asks for the storage permission, then calls back onGranted or onDenied.
 */
public final class TaskRunner {

>>>>>>> clip
    public static void run(PermissionUtils.SimpleCallback callback) {
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(callback).request();
    }
}
