/*
 * Runs each request Observable on the IO scheduler and delivers its result on the Android main
 * thread through a CallbackObserver. The mode number picks how that observer decodes the response
 * payload. Transport errors are turned into HttpBean failures by reportError.
 */
package api;

import com.torroro.save.model.bean.HttpBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

/**
 * The app's HTTP manager (kind 0): requests are subscribed here and reported to an HttpCallback.
 * delegate holds the LoginExpiredListener (the application) that CallbackObserver calls on code 4000.
 * The library kinds of this class stand in src/unused/api/ApiClient.java, outside the build.
 */
public class ApiClient {
    /**
     * Being volatile, together with the locked second null check, keeps another thread from seeing
     * a half-built instance.
     */
    public static volatile ApiClient instance;
    public int kind;
    public Object delegate;

    public ApiClient(int kind) {
        this.kind = kind;
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient(0);
                }
            }
        }
        return instance;
    }

    /**
     * Only the throwable's type is checked. An IOException, such as a dropped connection, yields
     * code 1004. Anything else raised in the stream yields code 1005.
     */
    public static void reportError(ApiClient apiClient, Throwable error, HttpCallback httpCallback) {
        HttpBean httpBean = new HttpBean();
        String msg;
        if (error instanceof IOException) {
            httpBean.setCode("1004");
            msg = "\u7f51\u7edc\u5f02\u5e38";
        } else {
            httpBean.setCode("1005");
            msg = "\u670d\u52a1\u5f02\u5e38";
        }
        httpBean.setMessage(msg);
        httpCallback.onFailure(httpBean);
    }

    /**
     * The three subscribeMode methods differ only in the kind passed to CallbackObserver, so every
     * HttpCallback method runs on the main thread.
     */
    public final void subscribeMode1(Observable observable, HttpCallback httpCallback) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(this, httpCallback, 1));
    }

    public final void subscribeMode0(Observable observable, HttpCallback httpCallback) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(this, httpCallback, 0));
    }

    public final void subscribeMode2(Observable observable, HttpCallback httpCallback) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackObserver(this, httpCallback, 2));
    }
}
