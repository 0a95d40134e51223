/*
 * Builds the request chain behind RxLifeDialogFragment.handleEverythingResult: upstream work is
 * subscribed on the IO scheduler and items are delivered on the main thread. Four helper consumers
 * each hold this transformer and read fragment and showLoading from it. They drive the loading
 * indicator, the relogin step and the result check.
 */
package com.quarinex.common.dialog;

import rxutil.RxErrorFunctions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class LoadingTransformer implements ObservableTransformer {
    final RxLifeDialogFragment fragment;
    final boolean showLoading;

    LoadingTransformer(final RxLifeDialogFragment fragment, final boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public ObservableSource apply(Observable upstream) {
        // Order matters. A KResultException thrown by ResultChecker arises below
        // onErrorResumeNext, so that fallback never sees it and it reaches ErrorHandler and the
        // subscriber. ExpireLoginHandler runs before the success check.
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new RxErrorFunctions.ResumeNext())
                .doOnSubscribe(new LoadingStarter(this))
                .doOnNext(new ExpireLoginHandler(this))
                .doOnNext(new ResultChecker(this))
                .doOnError(new ErrorHandler(this));
    }
}
