/*
 * Error hook of LoadingTransformer's chain: it prints the stack trace, then hides the loading
 * indicator if the activity is still live and this chain asked to show it.
 */
package com.quarinex.common.dialog;

import io.reactivex.functions.Consumer;

class ErrorHandler implements Consumer<Throwable> {
    private final LoadingTransformer transformer;

    ErrorHandler(final LoadingTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (transformer.fragment.isViewAttached() && transformer.showLoading) {
            transformer.fragment.hideLoadingProgress();
        }
    }
}
