/*
 * Declares the contracts for a cart list screen. These are an item presenter that extends the
 * refreshable-list presenter for QueryShopCarResponse.SkuListBean rows, a navigation presenter,
 * the view those presenters drive, and a per-row listener. The interfaces fix only method
 * signatures; which implementation calls which is not set here.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.view.DelView;

import java.util.List;

public interface PosBaseCarListContract {
    interface CarListItemPresenter extends BaseRecyclerRefreshContact.Presenter<QueryShopCarResponse.SkuListBean> {
        // 刷新
        void onCartRefresh();

        void loadCartData();

        void applyDiscount(String skuCode, String codeType, String codeValue, String codeName, boolean isTimes);

        void updateUid(String operatorCode);

        void onPriceInput(String sellPrice);

        /**
         * updateQuantity and updatePrice share one shape: an int type, an isEditText flag and the
         * row bean. The contract defines no values for type.
         */
        void updateQuantity(int type, boolean isEditText, QueryShopCarResponse.SkuListBean item);

        void onAddClicked(QueryShopCarResponse.SkuListBean item);

        void onSubtractClicked(QueryShopCarResponse.SkuListBean item);

        void onItemDeleted(QueryShopCarResponse.SkuListBean item);

        void recallOrder(String id);

        void clearSelection();

        void setSelectAll(boolean selected);

        void loadMemberCoupon(String cardCode);

        void setMemberChecked(String mobile, boolean fromHandInput);

        void refreshSkuList(List<QueryShopCarResponse.SkuListBean> skuList, String source);

        void updatePrice(int type, boolean isEditText, QueryShopCarResponse.SkuListBean item);

        /**
         * applyBatchValidity and applySingleValidity take identical parameter lists, so a call
         * compiles under either name and only the chosen method decides which handling runs.
         */
        void applyBatchValidity(String goodsSkuCode, String orderBatchId, QueryGoodsResponse.ResultBean.RecordsBean skuBean, int batchType);

        void querySpu(String skuCodeChanged);

        void applySingleValidity(String goodsSkuCode, String orderBatchId, QueryGoodsResponse.ResultBean.RecordsBean skuBean, int batchType);

        void onValueChanged(QueryShopCarResponse.SkuListBean item);
    }

    interface CarListPresenter {
        void navigationReturn();

        // 去支付
        void navigationCashier(String id);

        void showSaleManDialog(String item, boolean flag);

        void setNoMember(String id);

        void getMemberInfo(String id);

        void showMemberLoginDialog(boolean id);
    }

    interface View extends BaseRecyclerRefreshContact.View {
        // 单品批次获取命令
        String getSingleValidityCmd();

        // 获取命令
        String getSelectGoodsCmd();

        // 组合品批次获取命令
        String getCombinationValidityCmd();

        /**
         * Builds a Bundle from the sku record, an id, a command string, a batch number and two
         * flags; getCombinationValidityBundle below takes the same parameter types.
         */
        Bundle getSingleValidityBundle(QueryGoodsResponse.ResultBean.RecordsBean skuBean, String id, String singleValidityCmd, int batchNo, boolean isOrder, boolean isStoreBag);

        void showEmptyCart();

        Bundle getCombinationValidityBundle(QueryGoodsResponse.ResultBean.RecordsBean skuBean, String orderBatchId, String combinationValidityCmd, int batchNo, boolean isOrder, boolean isStoreBag);

        // 跳支付界面
        void navigationCashier(String id);

        void navigationReturn();

        void showSkuList(List<QueryShopCarResponse.SkuListBean> skuList, String source);

        void showToast2(String msg);

        void setMemberState(String id, boolean state);

        void refreshList();

        String getSource();

        void hideCashierMenu();

        void showErrorMessage(String errorMessage);

        // 清空购物车
        void clearCart();

        void loadMemberCart(String id);

    }

    interface CarItemListener {
        /**
         * Each row callback takes the row's bean; setDelClickListener also receives a DelView.
         */
        void setDelClickListener(DelView delView, QueryShopCarResponse.SkuListBean skuListBean);

        void setPriceClickListener(QueryShopCarResponse.SkuListBean skuListBean);

        void setDpzkClickListener(QueryShopCarResponse.SkuListBean bean);

        void setSubtractClickListener(QueryShopCarResponse.SkuListBean skuListBean);

        void setAddClickListener(QueryShopCarResponse.SkuListBean skuListBean);

        void setSaleManClickListener(QueryShopCarResponse.SkuListBean skuListBean);

        /**
         * Uses android.view.View by its full name because, inside this contract, the simple name
         * View refers to the nested View interface.
         */
        void showTagList(android.view.View view, List<String> orderCodeList);

        void setJcOnClickListener(QueryShopCarResponse.SkuListBean skuListBean);

        void setValueOnClickListener(QueryShopCarResponse.SkuListBean skuListBean);
    }
}
