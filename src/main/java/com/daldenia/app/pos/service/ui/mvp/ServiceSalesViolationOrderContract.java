/*
 * Declares the violation-order screen contract: a callback type with no methods, a refresh-list
 * view, and presenter actions for reset, reading launch extras, search by deal code, uid override
 * and opening the cashier.
 */
package com.daldenia.app.pos.service.ui.mvp;

import android.content.Intent;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.daldenia.app.pos.service.model.ServiceSaleViolationOrderResp;

public interface ServiceSalesViolationOrderContract {
    interface ViolationOrderCallback {

    }

    interface View extends BaseRecyclerRefreshContact.View {

    }

    interface ViolationOrderPresenterActions extends BaseRecyclerRefreshContact.Presenter<ServiceSaleViolationOrderResp.ViolationOrder> {
        void reset();

        void readIntent(Intent intent);
        void searchOrder(String dealCode);

        void setOverrideUid(String uid);

        void openCashier();
    }

}
