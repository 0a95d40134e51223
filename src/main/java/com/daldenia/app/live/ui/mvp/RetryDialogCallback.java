package com.daldenia.app.live.ui.mvp;

import dialog.ActionListener;

/**
 * Cancel closes the activity if the view is still attached. Confirm reruns loadRoomData with the
 * stored chatId and does not check attachment.
 */
public class RetryDialogCallback extends ActionListener {
    public final RoomInfoErrorConsumer consumer;

    public RetryDialogCallback(RoomInfoErrorConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onCancel() {
        if (!consumer.presenter.isViewAttached()) {
            return;
        }
        consumer.presenter.getView().finishActivity();
    }

    @Override
    public void onConfirm() {
        //重新请求
        consumer.presenter.loadRoomData(consumer.chatId);
    }
}
