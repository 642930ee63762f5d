package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.rxjava3.subjects.PublishSubject;
import kotlin.Unit;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.model.bean.HttpBeanBanner;
import com.torroro.save.model.bean.HttpBeanBulletin;
import com.torroro.save.model.bean.HttpBeanAccountInfo;
import com.torroro.save.model.bean.HttpBeanPopup;
import com.torroro.save.model.bean.HttpBeanUserInfo;

/**
 * The main screen's view model, shared by MainActivity, its tabs and its dialogs.
 */
public class AuthViewModel extends ViewModel {
    /** Shows or hides the waiting dialog. */
    public final MutableLiveData<Boolean> loadingVisible = new MutableLiveData<>();
    /**
     * Write these with setValue on the main thread, or postValue from other threads. Each keeps
     * only its latest value and stays null until first set.
     */
    public final MutableLiveData<HttpBeanUserInfo> userInfo = new MutableLiveData<>();
    public final MutableLiveData<HttpBeanAccountInfo> accountInfo = new MutableLiveData<>();
    public final MutableLiveData<HttpBeanPopup> popup = new MutableLiveData<>();
    /** Dialog requests: login, code login, register, forgot password. */
    public final MutableLiveData<Boolean> showLogin = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showVerifyCodeLogin = new MutableLiveData<>();
    public final MutableLiveData<Boolean> showRegister = new MutableLiveData<>();
    public final MutableLiveData<Boolean> forgotPasswordRequested = new MutableLiveData<>();
    /**
     * loginResult holds the whole reply bean, so observers read its code and message themselves.
     */
    public final MutableLiveData<HttpBean> loginResult = new MutableLiveData<>();
    /** The Mine tab's pull-to-refresh spinner. */
    public final MutableLiveData<Boolean> refreshing = new MutableLiveData<>();
    /** Login forms: button states, code countdown texts, WeChat login reply. */
    public final MutableLiveData<Boolean> loginEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loginCodeEnabled = new MutableLiveData<>();
    public final MutableLiveData<String> loginCountdownText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> registerEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> registerCodeEnabled = new MutableLiveData<>();
    public final MutableLiveData<String> registerCountdownText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resetEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resetSucceeded = new MutableLiveData<>();
    public final MutableLiveData<Boolean> verifyCodeEnabled = new MutableLiveData<>();
    public final MutableLiveData<String> countdownText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> bindCodeEnabled = new MutableLiveData<>();
    public final MutableLiveData<String> bindCountdownText = new MutableLiveData<>();
    public final MutableLiveData<HttpBean> wechatLoginResult = new MutableLiveData<>();
    /** The Save tab: the link being saved, its button, the server's parse results, the login gate. */
    public String downloadUrl;
    /**
     * Starts true, so the save button is enabled before anything is posted. Observers of the other
     * flags are not called until a value is set.
     */
    public final MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>(Boolean.TRUE);
    /**
     * linkResult and ossResult hold reply beans; each new reply replaces the last one.
     */
    public final MutableLiveData<HttpBean> linkResult = new MutableLiveData<>();
    public final MutableLiveData<HttpBean> ossResult = new MutableLiveData<>();
    /** The bulletin shown by the ticker, and the Save tab's banners. */
    public final MutableLiveData<HttpBeanBulletin> bulletin = new MutableLiveData<>();
    /**
     * The banner list is replaced whole on each post, never changed in place.
     */
    public final MutableLiveData<java.util.List<HttpBeanBanner>> banners = new MutableLiveData<>();
    /** Download progress (percent and text), the indeterminate bar's visibility, saving after the download. */
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
    public final MutableLiveData<String> progressText = new MutableLiveData<>();
    /**
     * Starts INVISIBLE rather than GONE, so the hidden bar keeps its layout space.
     */
    public final MutableLiveData<Integer> progressVisibility = new MutableLiveData<>(android.view.View.INVISIBLE);
    public final MutableLiveData<Boolean> saving = new MutableLiveData<>();
    /** A download request's reply (MainAdListener 1 -> MainEventHandler 1), pending while it runs. */
    public final MutableLiveData<Boolean> requestPending = new MutableLiveData<>();
    /**
     * requestResult holds the reply bean. requestPending is the flag for while that request runs.
     */
    public final MutableLiveData<HttpBean> requestResult = new MutableLiveData<>();
    /** 3: the last download could not start, 4: it failed. */
    public int errorType;
    /** Emits when the view model is cleared: the bulletin ticker's timer (MainAdListener) ends there. */
    public final PublishSubject<Unit> cleared = PublishSubject.create();

    @Override
    protected void onCleared() {
        // A PublishSubject reaches only current subscribers, so the ticker must subscribe before
        // this runs. It emits once and never completes.
        cleared.onNext(Unit.INSTANCE);
    }
}
