/*
 * Handles the two buttons of the refund recheck dialog: confirming tags the stored log event
 * "returnQuery", sends it, and re-queries the refund through the presenter, while cancelling swaps
 * in a second dialog that offers to suspend the refund. The fields hold what that second dialog
 * needs to return here.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.pos.model.OldPaidListBean;
import com.quarinex.pos.model.PayTypeInfo;

import app.net.KidInternal;

import callback.ConfirmCallback;

public class RefundQueryCallback implements ConfirmCallback {

    public final PosProductBaseCashierPresenter presenter;
    public final KWKibanaException event;
    /**
     * Holds the refund amount that showRefundRecheckDialog received, in hundredths; it is passed
     * back to that method unchanged.
     */
    public final int index;
    public final OldPaidListBean bean;
    public final PayTypeInfo info;

    public RefundQueryCallback(PosProductBaseCashierPresenter presenter, KWKibanaException event, int index, OldPaidListBean bean, PayTypeInfo info) {
        this.presenter = presenter;
        this.event = event;
        this.index = index;
        this.bean = bean;
        this.info = info;
    }

    @Override
    public void onCancel() {
        // The current dialog is hidden first so only one error dialog shows at a time.
        presenter.view.hideErrorDialog();
        BaseConfirmDialog dialog = BaseConfirmDialog.newInstance("退款状态未知，请先将货品收回，后续可通过功能模块“调违规单”功能，继续本单退款流程",
                false, true,
                "取消", "暂时挂起", new ReturnCloseCallback(this));
        presenter.view.showErrorDialog(dialog);
    }

    @Override
    public void onConfirm() {
        event.put("saleTag", "returnQuery");
        KidInternal.getInstance().getKibanaer().e(event);
        presenter.queryRefund(bean, info);
        presenter.view.hideErrorDialog();
    }
}
