/*
 * Dispatches settings-screen click events by an action code fixed at construction. Action 0 closes
 * the screen, 1 opens the about page, and 2, 3 and 4 show the unbind-WeChat, change-password and
 * cancel-account dialogs. Any other value logs out and then closes the activity.
 */
package account.settings;

import android.content.Intent;

import com.torroro.save.ui.mine.set.AboutUsActivity;
import com.torroro.save.ui.mine.set.SetUpActivity;

import util.AppUtils2;

import io.reactivex.rxjava3.functions.Consumer;

public final class SetUpClickConsumer implements Consumer {
    public final int action;
    public final SetUpActivity activity;

    public SetUpClickConsumer(SetUpActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        if (action == 0) {
            activity.finish();
        } else if (action == 1) {
            activity.startActivity(new Intent(activity, AboutUsActivity.class));
        } else if (action == 2) {
            // Each click creates a new dialog instance; the tag names it in the activity's
            // fragment manager.
            new UnbindWechatDialog().show(activity.getSupportFragmentManager(), "UnbindWechatDialog");
        } else if (action == 3) {
            new ChangePasswordDialog().show(activity.getSupportFragmentManager(), "ChangePasswordDialog");
        } else if (action == 4) {
            new CancelAccountDialog().show(activity.getSupportFragmentManager(), "CancelAccountDialog");
        } else {
            // Every action outside 0 to 4 reaches this branch, not only 5.
            AppUtils2.logout();
            activity.finish();
        }
    }
}
