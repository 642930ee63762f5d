package account.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.model.bean.HttpBeanUserInfo;

/**
 * The settings screen's view model (one for both versions' settings classes): the user, and the
 * code-button labels and button states of the unbind WeChat, change password and cancel account
 * forms.
 */
public class AccountViewModel extends ViewModel {
    /**
     * Every field starts with no value, so an observer hears nothing until the first setValue.
     */
    public final MutableLiveData<HttpBeanUserInfo> userInfoLiveData = new MutableLiveData<>();
    /**
     * CountdownConsumer kind 0 writes these two; the enabled flag is set true only when the label
     * returns to READY.
     */
    public final MutableLiveData<String> unbindCodeText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> unbindCodeEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> unbindEnabled = new MutableLiveData<>();
    /**
     * CountdownConsumer kind 1 drives these; ChangePasswordInputHandler turns the code state off
     * while a request is out.
     */
    public final MutableLiveData<String> changePasswordCodeText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> changePasswordCodeEnabled = new MutableLiveData<>();
    /**
     * Off while a change-password request is out; its reply turns it on again.
     */
    public final MutableLiveData<Boolean> changePasswordEnabled = new MutableLiveData<>();
    /** Cancel account: the code button's countdown label, and the replies of its two requests. */
    public final MutableLiveData<String> countDownStatusLiveData = new MutableLiveData<>();
    public final MutableLiveData<HttpBean> unbindAccountLiveData = new MutableLiveData<>();
    public final MutableLiveData<HttpBean> cancelAccountGetAuthCodeLiveData = new MutableLiveData<>();
    public final MutableLiveData<HttpBean> cancelAccountSubmitLiveData = new MutableLiveData<>();
    /** The settings fragments' forms: input checks, the unbind reply (state), the change-password replies. */
    public final MutableLiveData<Boolean> phoneNumberValidation = new MutableLiveData<>();
    public final MutableLiveData<Boolean> smsCodeValidation = new MutableLiveData<>();
    public final MutableLiveData<HttpBean> state = new MutableLiveData<>();
    public final MutableLiveData<HttpBean> changePasswordGetSmsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> changePasswordLiveData = new MutableLiveData<>();
    public final MutableLiveData<HttpBean> changePasswordSubmitLiveData = new MutableLiveData<>();
}
