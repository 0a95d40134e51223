/*
 * Handles failures of the add-goods request from PosProductVariousSpecificationPresenter. A
 * KResultException with code 13568, while config ISKEEPDEPOSIT is "1", opens a confirm dialog.
 * Confirming it retries the same SKU with keepNum 1 through ReserveDialogConfirmListener. Any
 * other error increments the presenter's index and shows the message. It then either resets the
 * cart state for code 12311 or finishes with RESULT_OK.
 */
package com.quarinex.pos.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.event.EventBusHelper;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.pos.event.InitShopCarEvent;

import config.ConfigStore;

import state.SourceState;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

public class ReserveErrorHandler implements Consumer<Throwable> {
    public final PosProductVariousSpecificationPresenter presenter;
    public final String skuId;

    public ReserveErrorHandler(PosProductVariousSpecificationPresenter presenter, String skuId) {
        this.presenter = presenter;
        this.skuId = skuId;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        //寄存
        if (throwable instanceof KResultException && TextUtils.equals("13568", ((KResultException) throwable).getCode()) &&
                TextUtils.equals(ConfigStore.get("ISKEEPDEPOSIT"), "1")) {
            //弹窗询问是否走寄存流程
            presenter.getView().showErrorDialog(new BaseConfirmDialog
                    .Builder()
                    .setTitle("提示")
                    .message(throwable.getMessage() + "是否寄存商品数量<font color='#FF5747'>1</font>", true)
                    .setConfirmCallback(new ReserveDialogConfirmListener(this))
                    .build());
        } else {
            // On the dialog path nothing is incremented or finished, so the screen stays open
            // until the user answers.
            presenter.index++;
            Intent intent = new Intent();
            intent.putExtra("index", presenter.index);
            presenter.getView().showToast(throwable.getMessage());
            // The instanceof check guards the cast, so errors of other types always take the
            // finishActivityForResult branch.
            if (throwable instanceof KResultException && TextUtils.equals("12311", ((KResultException) throwable).getCode())) {
                SourceState.state = -1;
                EventBusHelper.post(new InitShopCarEvent(presenter.clearCart ? "0" : "1"));
                presenter.getView().finishActivity();
            } else {
                presenter.getView().finishActivityForResult(Activity.RESULT_OK, intent);
            }

        }

    }
}
