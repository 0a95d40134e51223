package com.quarinex.common.base;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base presenter of the business screens: holds the attached view, follows the view's lifecycle
 * (the host adds it as a lifecycle observer), keeps the subscriptions it starts until it is
 * detached, and wraps requests (threads, loading, expired login, unsuccessful results).
 */
public class BSBasePresenterImpl<V extends BSBaseView> implements BSBasePresenter<V> {

    private V view;
    private CompositeDisposable compositeDisposable;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        unDisposable();
        view = null;
    }

    @Override
    public V getView() {
        return view;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    // The host's lifecycle events, passed on to the no-argument callbacks that presenters override.

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        onCreate();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        onStart();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        onStop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        onDestroy();
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        unDisposable();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    public void unDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult() {
        return handleEverythingResult(true);
    }

    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(boolean showLoading) {
        return handleResult(showLoading, null, false);
    }

    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleEverythingResult(String loadingMessage) {
        return handleResult(true, loadingMessage, false);
    }

    /**
     * Like handleEverythingResult, but an unsuccessful result reaches the subscriber as it is.
     */
    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult() {
        return handleOnlyNetworkResult(true);
    }

    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(boolean showLoading) {
        return handleResult(showLoading, null, true);
    }

    public <T extends ExBaseEntity> ObservableTransformer<T, T> handleOnlyNetworkResult(String loadingMessage) {
        return handleResult(true, loadingMessage, true);
    }

    private <T extends ExBaseEntity> ObservableTransformer<T, T> handleResult(final boolean showLoading, final String loadingMessage, final boolean onlyNetwork) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) {
                                addDisposable(disposable);
                                if (showLoading && isViewAttached()) {
                                    if (TextUtils.isEmpty(loadingMessage)) {
                                        getView().showLoadingProgress();
                                    } else {
                                        getView().showLoadingProgress(loadingMessage);
                                    }
                                }
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<T>() {
                            @Override
                            public void accept(T t) throws Exception {
                                if (showLoading && isViewAttached()) {
                                    getView().hideLoadingProgress();
                                }
                                if (t.isExpireLogin() && isViewAttached()) {
                                    getView().reLogin();
                                }
                                if (!onlyNetwork && !t.isSuccessful()) {
                                    throw new KResultException(t.getCode(), t.getMessage());
                                }
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                throwable.printStackTrace();
                                if (showLoading && isViewAttached()) {
                                    getView().hideLoadingProgress();
                                }
                            }
                        });
            }
        };
    }

    /**
     * An error consumer that hides the loading and shows the error's message, or defaultErrorInfo
     * when the error has none.
     */
    public Consumer<Throwable> handleThrowableConsumer(final String defaultErrorInfo) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                handleThrowableMessage(throwable, defaultErrorInfo);
            }
        };
    }

    public void handleThrowableMessage(Throwable throwable, String defaultErrorInfo) {
        if (!isViewAttached()) {
            return;
        }
        getView().hideLoadingProgress();
        String message = TextUtils.isEmpty(throwable.getMessage()) ? defaultErrorInfo : throwable.getMessage();
        if (!TextUtils.isEmpty(message)) {
            getView().showToast(message);
        }
    }
}
