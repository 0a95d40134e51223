/*
 * Runs for each result in LoadingTransformer's chain. It first hides the loading indicator when
 * the chain showed one. Then, if the result reports an expired login and the activity is live, it
 * asks the host activity to log in again, provided that activity implements ReLoginable.
 */
package com.quarinex.common.dialog;

import com.quarinex.basic.network.bean.ExBaseEntity;

import io.reactivex.functions.Consumer;

import login.ReLoginable;

class ExpireLoginHandler implements Consumer<ExBaseEntity> {

    private final LoadingTransformer transformer;


    ExpireLoginHandler(final LoadingTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void accept(ExBaseEntity t) throws Exception {
        if (transformer.fragment.isViewAttached() && transformer.showLoading) {
            transformer.fragment.hideLoadingProgress();
        }
        if (t.isExpireLogin() && transformer.fragment.isViewAttached()) {
            if (transformer.fragment.getActivity() instanceof ReLoginable) {
                ((ReLoginable) transformer.fragment.getActivity())
                        .reLogin();
            }
        }
    }
}
