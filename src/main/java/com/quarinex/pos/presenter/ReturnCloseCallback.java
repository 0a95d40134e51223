/*
 * Handles the second refund dialog: cancelling tags the log event "returnCancel" and reopens the
 * recheck dialog with the same bill data, while confirming tags it "returnClose", posts a re-init
 * event and closes the screen with the refund left unresolved.
 */
package com.quarinex.pos.presenter;

import app.event.EventBusHelper;

import com.quarinex.pos.event.ReInitEvent;

import app.net.KidInternal;

import callback.ConfirmCallback;

public class ReturnCloseCallback implements ConfirmCallback {

    public final RefundQueryCallback refundQuery;

    public ReturnCloseCallback(RefundQueryCallback refundQuery) {
        this.refundQuery = refundQuery;
    }

    @Override
    public void onCancel() {
        refundQuery.presenter.view.hideErrorDialog();
        refundQuery.event.put("saleTag", "returnCancel");
        KidInternal.getInstance().getKibanaer().e(refundQuery.event);
        refundQuery.presenter.showRefundRecheckDialog(refundQuery.index, refundQuery.bean, refundQuery.info);
    }

    @Override
    public void onConfirm() {
        refundQuery.event.put("saleTag", "returnClose");
        KidInternal.getInstance().getKibanaer().e(refundQuery.event);
        EventBusHelper.post(new ReInitEvent());
        refundQuery.presenter.view.hideErrorDialog();
        refundQuery.presenter.view.finishActivity();
    }
}
