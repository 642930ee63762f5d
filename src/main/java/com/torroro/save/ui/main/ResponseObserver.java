/*
 * Receives items from an RxJava stream and casts each one to a Retrofit Response. Its callbacks
 * keep no state and change nothing outside themselves.
 */
package com.torroro.save.ui.main;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.Response;

public final class ResponseObserver implements Observer {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object object) {
        // An item that is not a Response makes this cast throw ClassCastException.
        Response response = (Response) object;
        response.code();
    }

    @Override
    public void onError(Throwable e) {
        String errorMessage = e.getMessage();
    }

    @Override
    public void onComplete() {

    }
}
