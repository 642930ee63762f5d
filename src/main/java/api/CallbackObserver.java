/*
 * Turns each Retrofit Response into exactly one HttpCallback call, or, for the download kind,
 * turns each interval tick into a POST. The kind field picks the branch in onSubscribe, onNext and
 * onError, and target and arg are cast to the types that kind expects, so the constructor
 * arguments must match the kind. For kinds 0 to 2, onNext passes the Response to handleResponse
 * and onError passes the throwable to ApiClient.reportError.
 */
package api;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.model.bean.HttpBeanDownloadRealData;
import com.torroro.save.ui.download.DownloadService;
import com.blankj.utilcode.util.EncryptUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

import com.google.gson.Gson;

// kind 0: payload decrypted with a dynamic key, 1: payload serialized to JSON,
// 2: payload decrypted with a fixed key; other kinds: the download keep-alive of an item with
// api_url/api_data (target DownloadService, arg the item, fed by an interval).
public final class CallbackObserver implements Observer {
    public final int kind;
    public final Object target;
    public final Object arg;

    public CallbackObserver(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Every branch follows the same ladder. A non-2xx status gives code 1003 with the status in
     * the message, so a 404 yields "Exception：404". A null body gives 1002. Server code "0" is
     * decoded and sent to onSuccess. Any other server code reaches onFailure with the bean
     * unchanged, and 4000 first triggers the login-expired listener.
     */
    public final void handleResponse(Response response) {
        // This default text is only used when decryption returns null; the other failure paths
        // overwrite msg or set their own message.
        String msg = "Exception：decryption failure";
        // The value starts at 1 and is cleared when there is nothing to decrypt, which routes the
        // response to success with an empty dataJson.
        int hasData = 1;
        String json = "";
        switch (kind) {
            case 0:
                ApiClient apiClient = (ApiClient) target;
                HttpCallback httpCallback = (HttpCallback) arg;
                HttpBean message1;
                if (response.isSuccessful()) {
                    message1 = (HttpBean) response.body();
                    if (message1 != null) {
                        if ("0".equals(message1.getCode())) {
                            // Decryption is attempted only when both data and dynamicKey are
                            // present. A code "0" bean without either still succeeds, with
                            // dataJson set to "".
                            if (message1.getData() == null || "".equals(message1.getData()) || message1.getDynamicKey() == null) {
                                hasData = 0;
                            }
                            if (hasData != 0) {
                                // The AES key is a fixed prefix followed by the server's
                                // dynamicKey. The Base64 data is decrypted in CBC mode with PKCS5
                                // padding, and key and IV bytes come from the platform default
                                // charset.
                                String keyStr = "<key-prefix>" + message1.getDynamicKey();
                                byte[] decrypted = EncryptUtils.decryptBase64AES(message1.getData().toString().getBytes(), keyStr.getBytes(), "AES/CBC/PKCS5Padding", "<aes-iv>".getBytes());
                                // A null result from EncryptUtils counts as failure. The bean is
                                // recoded to 1006 with the decryption message and falls through to
                                // onFailure.
                                if (decrypted != null) {
                                    json = new String(decrypted);
                                    message1.setDataJson(json);
                                    httpCallback.onSuccess(message1);
                                    return;
                                } else {
                                    message1.setCode("1006");
                                    message1.setMessage(msg);
                                }
                            } else {
                                message1.setDataJson(json);
                                httpCallback.onSuccess(message1);
                                return;
                            }
                        } else if ("4000".equals(message1.getCode())) {
                            // The listener is optional. Whether or not it is set, the bean still
                            // reaches onFailure below with code 4000, so the caller is told too.
                            LoginExpiredListener expiredListener = (LoginExpiredListener) apiClient.delegate;
                            if (expiredListener != null) {
                                expiredListener.startLoginExpiredActivity();
                            }
                        }
                    } else {
                        message1 = new HttpBean();
                        message1.setCode("1002");
                        msg = "Exception：message body is empty";
                        message1.setMessage(msg);
                    }
                } else {
                    message1 = new HttpBean();
                    message1.setCode("1003");
                    msg = "Exception：" + response.code();
                    message1.setMessage(msg);
                }
                httpCallback.onFailure(message1);
                return;
            case 1:
                ApiClient apiClient2 = (ApiClient) target;
                HttpCallback httpCallback2 = (HttpCallback) arg;
                HttpBean httpBean;
                if (response.isSuccessful()) {
                    httpBean = (HttpBean) response.body();
                    if (httpBean != null) {
                        if ("0".equals(httpBean.getCode())) {
                            // No decryption happens in this kind. Gson writes the already-parsed
                            // data back to JSON text; a map holding a=1 becomes {"a":1}, and a
                            // null data becomes "null".
                            httpBean.setDataJson(new Gson().toJson(httpBean.getData()));
                            httpCallback2.onSuccess(httpBean);
                            return;
                        } else if ("4000".equals(httpBean.getCode())) {
                            LoginExpiredListener expiredListener = (LoginExpiredListener) apiClient2.delegate;
                            if (expiredListener != null) {
                                expiredListener.startLoginExpiredActivity();
                            }
                        }
                    } else {
                        httpBean = new HttpBean();
                        httpBean.setCode("1002");
                        httpBean.setMessage("Exception：message body is empty");
                    }
                } else {
                    httpBean = new HttpBean();
                    httpBean.setCode("1003");
                    httpBean.setMessage("Exception：" + response.code());
                }
                httpCallback2.onFailure(httpBean);
                return;
            default:
                ApiClient apiClient3 = (ApiClient) target;
                HttpCallback httpCallback3 = (HttpCallback) arg;
                HttpBean message2;
                if (response.isSuccessful()) {
                    message2 = (HttpBean) response.body();
                    if (message2 != null) {
                        if ("0".equals(message2.getCode())) {
                            // This branch decrypts with a fixed key. A downloadCode of "500" is
                            // treated like empty data, so that response succeeds with an empty
                            // dataJson instead of being decrypted.
                            if (message2.getData() != null && !"".equals(message2.getData()) && !"500".equals(message2.getDownloadCode())) {
                                byte[] decrypted2 = EncryptUtils.decryptBase64AES(message2.getData().toString().getBytes(), "<aes-key>".getBytes(), "AES/CBC/PKCS5Padding", "<aes-iv>".getBytes());
                                if (decrypted2 != null) {
                                    String data = new String(decrypted2);
                                    message2.setDataJson(data);
                                    httpCallback3.onSuccess(message2);
                                    return;
                                } else {
                                    // hasData stays 1 here, so the success block below is skipped
                                    // and the 1006 bean falls through to onFailure.
                                    message2.setCode("1006");
                                    message2.setMessage(msg);
                                }
                            } else {
                                hasData = 0;
                            }
                            if (hasData == 0) {
                                message2.setDataJson(json);
                                httpCallback3.onSuccess(message2);
                                return;
                            }
                        } else if ("4000".equals(message2.getCode())) {
                            LoginExpiredListener expiredListener = (LoginExpiredListener) apiClient3.delegate;
                            if (expiredListener != null) {
                                expiredListener.startLoginExpiredActivity();
                            }
                        }
                    } else {
                        message2 = new HttpBean();
                        message2.setCode("1002");
                        msg = "Exception：message body is empty";
                        message2.setMessage(msg);
                    }
                } else {
                    message2 = new HttpBean();
                    message2.setCode("1003");
                    msg = "Exception：" + response.code();
                    message2.setMessage(msg);
                }
                httpCallback3.onFailure(message2);
                return;
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable error) {
        switch (kind) {
            case 0:
                ApiClient.reportError((ApiClient) target, error, (HttpCallback) arg);
                return;
            case 1:
                ApiClient.reportError((ApiClient) target, error, (HttpCallback) arg);
                return;
            case 2:
                ApiClient.reportError((ApiClient) target, error, (HttpCallback) arg);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onNext(Object value) {
        switch (kind) {
            case 0:
                handleResponse((Response) value);
                return;
            case 1:
                handleResponse((Response) value);
                return;
            case 2:
                handleResponse((Response) value);
                return;
            default:
                // Each tick resends the same api_data body to the same api_url; the tick value is
                // cast but not otherwise read.
                Long tick = (Long) value;
                DownloadService downloadService = (DownloadService) target;
                HttpBeanDownloadRealData httpBeanDownloadRealData = (HttpBeanDownloadRealData) this.arg;
                String url = httpBeanDownloadRealData.getApi_url();
                String apiData = httpBeanDownloadRealData.getApi_data();
                MediaType mediaType = null;
                // If the catch is taken, mediaType stays null and the body is created without a
                // content type.
                try {
                    mediaType = MediaType.parse("application/json");
                } catch (IllegalArgumentException ignored) {
                }
                RequestBody requestBody = RequestBody.create(apiData, mediaType);
                // Every tick starts an independent request on the IO scheduler, with its result
                // handled on the main thread by ResponseObserver, so requests can overlap if the
                // server answers more slowly than the interval.
                ApiService.nico.postVideoRequest(url, requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new com.torroro.save.ui.main.ResponseObserver());
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only the download kind keeps its Disposable.
        switch (kind) {
            case 0:
            case 1:
            case 2:
                return;
            // Each new subscription of the download kind replaces whatever Disposable the service
            // held before.
            default:
                ((DownloadService) target).disposable = disposable;
                return;
        }
    }
}
