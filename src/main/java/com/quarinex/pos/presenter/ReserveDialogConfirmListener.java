/*
 * Confirm-dialog callback. On confirmation it resends the handler's SKU through submitSkuWithKeep
 * with keepNum 1; cancelling does nothing.
 */
package com.quarinex.pos.presenter;

import callback.ConfirmCallback;

/**
 * 确认是否寄存回调接口类
 */
public class ReserveDialogConfirmListener implements ConfirmCallback {

    public final ReserveErrorHandler handler;

    public ReserveDialogConfirmListener(ReserveErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        //发送确认请求
        handler.presenter.submitSkuWithKeep(handler.skuId, 1);
    }

    @Override
    public void onCancel() {

    }
}
