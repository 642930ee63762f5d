// DialogConfigurer case 3: a library lambda (not the app's; player.TaskState and AppConstants.checkState are a
// library's own state and Assertions.checkState), moved here unchanged out of src/main/java/app/ui/handler/DialogConfigurer.java.
package app.ui.handler;

import common.AppConstants;
import player.TaskState;

final class DialogConfigurerCase3 {
    /**
     * Only action 3 changes anything, and any other action leaves o untouched.
     */
    void accept(Object o, int action) {
        switch (action) {
            case 3: {
                // Locking on taskState keeps the prepared check and the released update atomic
                // with other code that locks on the same object.
                TaskState taskState = (TaskState) o;
                synchronized (taskState) {
                    // checkState on prepared runs before released is set. If the check fails,
                    // released stays unchanged.
                    AppConstants.checkState(taskState.prepared);
                    taskState.released = true;
                    // notifyUpdate runs while the lock is still held, after released is set.
                    taskState.notifyUpdate(false);
                    // This break sits inside the synchronized block, so the lock is released as
                    // control leaves the switch.
                    break;
                }
            }
        }
    }
}
