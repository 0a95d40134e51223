package com.daldenia.app.live.ui.mvp;

import dialog.ActionListener;

/**
 * Cancel closes the activity if the view is still attached. Confirm reruns loadRoomData with the
 * stored chatId and does not check attachment.
 * 直播间信息加载失败对话框（工作台）：取消时关闭页面，确认时重新加载
 */
public class RetryDialogCallback extends ActionListener {
    public final RoomInfoErrorConsumer consumer;

    public RetryDialogCallback(RoomInfoErrorConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onCancel() {
        if (consumer.workbenchPresenter != null) {
            if (consumer.workbenchPresenter.isViewAttached()) {
                consumer.workbenchPresenter.getView().finishActivity();
            }
            return;
        }
        if (!consumer.presenter.isViewAttached()) {
            return;
        }
        consumer.presenter.getView().finishActivity();
    }

    /**
     * On the workbench, confirm reruns all of loadWorkbenchInfo, including goods, statistics and
     * coupon config, not just room info.
     */
    @Override
    public void onConfirm() {
        if (consumer.workbenchPresenter != null) {
            consumer.workbenchPresenter.loadWorkbenchInfo(consumer.chatId);
            return;
        }
        //重新请求
        consumer.presenter.loadRoomData(consumer.chatId);
    }
}
