package account;

import com.torroro.save.model.bean.HttpBeanAccountInfo;
import com.torroro.save.model.bean.HttpBeanUserInfo;

/**
 * Receives the user's info and account once both have been loaded, or the message of a failure.
 */
public interface UserInfoCallback {
    /**
     * Gets the two beans together; a failed load reaches showToast instead.
     */
    void onUserInfo(HttpBeanUserInfo userInfo, HttpBeanAccountInfo accountInfo);

    void showToast(String message);
}
