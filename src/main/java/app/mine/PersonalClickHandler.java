/*
 * Reacts to input and clicks on the personal center page. Kind 0 records each edited nickname text
 * on the activity, kind 1 closes the page, and any other kind saves the recorded nickname through
 * the changeMemberInfo request.
 */
package app.mine;

import api.ApiClient;
import api.ApiService;

import com.torroro.save.ui.mine.PersonalCenterActivity;
import com.blankj.utilcode.util.KeyboardUtils;

import request.RequestParams;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * 个人中心页面的输入与点击处理，按 kind 区分用途
 *
 */
public final class PersonalClickHandler implements Consumer {
    public final int kind;
    public final PersonalCenterActivity activity;

    public PersonalClickHandler(PersonalCenterActivity personalCenterActivity, int kind) {
        this.kind = kind;
        this.activity = personalCenterActivity;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CharSequence name = (CharSequence) obj;
                this.activity.nickname = name.toString();
                return;
            case 1:
                this.activity.finish();
                return;
            default:
                PersonalCenterActivity personalCenterActivity = this.activity;
                KeyboardUtils.hideSoftInput(personalCenterActivity);
                // Loading is shown and save is disabled before the request is sent;
                // PersonalRequestCallback of kind 1 restores both states on success and on
                // failure.
                this.activity.viewModel.loading.setValue(Boolean.TRUE);
                this.activity.viewModel.saveEnabled.setValue(Boolean.FALSE);
                // The nickname sent is the last value stored by kind 0, not a fresh read of the
                // input.
                String nickname = this.activity.nickname;
                RequestParams builder = RequestParams.create();
                builder.put(nickname, "nickname");
                RequestParams params = builder.build();
                ApiClient.getInstance().subscribeMode1(ApiService.service.changeMemberInfo(params), new PersonalRequestCallback(this.activity, 1));
                return;
        }
    }
}
