/*
 * Error consumer for the signature request. While the presenter's view is attached, it shows the
 * error message in a dialog whose SignatureRetryAction retries with the stored appId and chatId.
 */
package com.daldenia.app.live.ui.mvp;

import io.reactivex.functions.Consumer;

public class SignatureErrorHandler implements Consumer<Throwable> {
    public final LiveIMPresenter presenter;
    public final int appId;
    public final String chatId;

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (!this.presenter.isViewAttached()) {
            return;
        }

        ((ILiveIMContract.View)this.presenter.getView()).showSimpleDialog("获取用户签名失败：" + throwable.getMessage(), new SignatureRetryAction(this), true);
    }

    public SignatureErrorHandler(LiveIMPresenter presenter, int appId, String chatId) {
        this.presenter = presenter;
        this.appId = appId;
        this.chatId = chatId;
    }
}
