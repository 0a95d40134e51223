package com.daldenia.app.live.ui.mvp;

import dialog.ActionListener;

/**
 * 直播间信息加载失败对话框：取消时关闭页面，确认时重新加载
 */
public class RetryDialogCallback extends ActionListener {
    public final RoomInfoErrorConsumer consumer;

    public RetryDialogCallback(RoomInfoErrorConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onCancel() {
        if (consumer.presenter.isViewAttached()) {
            consumer.presenter.getView().finishActivity();
        }
    }

    /**
     * Confirm reruns all of loadWorkbenchInfo, including goods, statistics and coupon config, not
     * just room info.
     */
    @Override
    public void onConfirm() {
        consumer.presenter.loadWorkbenchInfo(consumer.chatId);
    }
}
