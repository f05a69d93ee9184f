package app.network;

import app.helper.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's request observers: onNext hands the answer to onSuccess, whose default hands
 * it on to onResult; subclasses override the one they use. Errors are logged.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    public BaseObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
        onResult(t);
    }

    public void onResult(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.log("BaseObserver", "request failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
