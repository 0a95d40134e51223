/*
 * Dialog action that restarts the login-and-join flow through invokeLoginAndJoin, using the
 * presenter, appId and chatId held by its SignatureErrorHandler.
 */
package com.daldenia.app.live.ui.mvp;

import dialog.ActionListener;

public class SignatureRetryAction extends ActionListener {
    public final SignatureErrorHandler errorHandler;

    public SignatureRetryAction(SignatureErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void onAction() {
        LiveIMPresenter.invokeLoginAndJoin(this.errorHandler.presenter, this.errorHandler.appId, this.errorHandler.chatId);
    }
}
