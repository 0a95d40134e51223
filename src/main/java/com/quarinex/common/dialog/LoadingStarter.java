/*
 * Subscribe-time hook of LoadingTransformer. It shows the loading indicator when asked to and the
 * activity is live, then always hands the disposable to the fragment so that onDestroy can dispose
 * it.
 */
package com.quarinex.common.dialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class LoadingStarter implements Consumer<Disposable> {
    private final LoadingTransformer transformer;

    LoadingStarter(final LoadingTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        if (transformer.fragment.isViewAttached() && transformer.showLoading) {
            transformer.fragment.showLoadingProgress();
        }
        transformer.fragment.addDisposable(disposable);
    }
}
