/*
 * Declares the order return contract: a refreshable presenter over AfterSaleProductInfo that
 * searches an order, loads return reasons and the order's items, and records selected products. It
 * then submits the return with a remark, a date, a list of CreatAfterSaleRequestList entries and
 * the order number. Its view adds separate callbacks for tips, success, failure and general
 * messages, plus the returnable list, the order number, deal info and hiding a loading state.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.AfterSaleDealInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.CanAfterSaleListResponse;
import com.quarinex.pos.model.CreatAfterSaleRequestList;

import java.util.ArrayList;
import java.util.List;

public interface PosOrderReturnContract {

    interface OrderReturnPresenter extends BaseRecyclerRefreshContact.Presenter<AfterSaleProductInfo> {

        void searchOrder(String tag, String orderNo);

        void loadReturnReason(String orderno);

        void loadOrderList(String orderno,String reasonId);

        void selectProducts(List<AfterSaleProductInfo> selectedProducts);

        void submitReturn(String remark, String date,ArrayList<CreatAfterSaleRequestList> dealInfos ,String orderno);
    }

    interface View extends BaseRecyclerRefreshContact.View{

        void showTip(String msg);

        void showSuccess(String msg);

        void showFailure(String msg);

        void showMessage(String error);

        void showCanAfterSaleList(CanAfterSaleListResponse response);

        void showOrderNo(String orderNo);

        void showDealInfo(ArrayList<AfterSaleDealInfo> result);

        void hideLoading();
    }
}
