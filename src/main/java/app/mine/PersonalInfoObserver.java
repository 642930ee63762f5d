/*
 * Binds the personal center page to its LiveData values by kind. Kind 0 fills the phone text and
 * nickname input from user info, and kind 1 turns the save button's enabled and clickable state on
 * or off together. Any other kind shows or hides a waiting dialog.
 */
package app.mine;

import androidx.lifecycle.Observer;

import com.torroro.save.model.bean.HttpBeanUserInfo;
import com.torroro.save.ui.mine.PersonalCenterActivity;

import dialog.WaitingDialog;

/**
 * 个人中心页面的 LiveData 观察者，按 kind 区分用途
 *
 */
public final class PersonalInfoObserver implements Observer {
    public final int kind;
    public final PersonalCenterActivity activity;

    public PersonalInfoObserver(PersonalCenterActivity personalCenterActivity, int kind) {
        this.kind = kind;
        this.activity = personalCenterActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                HttpBeanUserInfo userInfo = (HttpBeanUserInfo) obj;
                PersonalCenterActivity personalCenterActivity = this.activity;
                personalCenterActivity.binding.phoneText.setText(userInfo.getMobilePhone());
                this.activity.binding.nicknameInput.setText(userInfo.getNickname());
                return;
            case 1:
                Boolean enabled = (Boolean) obj;
                this.activity.binding.saveButton.setEnabled(enabled.booleanValue());
                this.activity.binding.saveButton.setClickable(enabled.booleanValue());
                return;
            default:
                Boolean show = (Boolean) obj;
                PersonalCenterActivity hostActivity = this.activity;
                // The dialog is found by its fragment tag, so repeated true values add no second
                // dialog and false does nothing when none is showing.
                WaitingDialog waitingDialog = (WaitingDialog) hostActivity.getSupportFragmentManager().findFragmentByTag("WaitingDialog");
                if (show.booleanValue()) {
                    if (waitingDialog == null) {
                        // The same tag is used for showing, which is what lets the lookup above
                        // find it later.
                        new WaitingDialog().show(this.activity.getSupportFragmentManager(), "WaitingDialog");
                        return;
                    }
                    return;
                } else if (waitingDialog != null) {
                    waitingDialog.dismiss();
                    return;
                } else {
                    return;
                }
        }
    }
}
