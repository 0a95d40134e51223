/*
 * Dialog listener for a failed room-info load: cancelling finishes the chat room screen if its
 * view is still attached, and confirming asks the same presenter to load the stored room again.
 */
package com.daldenia.app.live.ui.mvp;

import dialog.ActionListener;

class ErrorDialogCallback extends ActionListener {
    private final RoomInfoErrorHandler handler;

    public ErrorDialogCallback(RoomInfoErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancel() {
        if (handler.presenter.isViewAttached()) {
            handler.presenter.getView().finishActivity();
        }
    }

    @Override
    public void onConfirm() {
        handler.presenter.replyMessage(handler.roomId);
    }
}
