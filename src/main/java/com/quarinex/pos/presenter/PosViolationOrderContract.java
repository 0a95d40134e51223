/*
 * Declares the contract for a list of violation-order rows. The presenter queries all orders or
 * filters by member and sale number, stores POS, company and refund-flag context, and opens the
 * selected order. Listener declares no methods.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.ViolationOrderListResponse;

public interface PosViolationOrderContract {

    public interface View extends BaseRecyclerRefreshContact.View {
    }

    public interface Presenter extends BaseRecyclerRefreshContact.Presenter<ViolationOrderListResponse.OrderListBean> {

        void queryAllOrders();

        void queryViolationOrders(MemberLoginInfo member, String saleNumber);

        void setPosInfo(String posid, String companyid, String saleRefundFlag);

        void openSelectedOrder();
    }

    public interface Listener {

    }
}
