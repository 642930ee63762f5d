/*
 * Receives the single outcome of one request as an HttpBean.
 */
package api;

import com.torroro.save.model.bean.HttpBean;

public interface HttpCallback {
    void onSuccess(HttpBean bean);

    void onFailure(HttpBean bean);
}
