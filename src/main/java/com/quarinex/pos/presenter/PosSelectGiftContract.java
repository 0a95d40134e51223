/*
 * Declares the view, row click callbacks and presenter for a gift-selection list whose rows are
 * SkuListBean items of a gift-sale rule. The view shows a price string and navigates by tag with a
 * Bundle and request code. The presenter loads, searches and pages gifts, adds goods by sku code,
 * changes a sku count, applies a rule with a selection count and activity data, and clears
 * selections.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.StageModel;

import app.callback2.ResultCallback;

public interface PosSelectGiftContract {

    public interface View extends BaseRecyclerRefreshContact.View {
        void setPrice(String price);

        void navigationAction(String tag, Bundle bundle, int requestCode);
    }

    /**
     * Row-level callbacks: each passes the tapped sku together with an int count, so one listener
     * can receive all four kinds of row action.
     */
    public interface SkuClickListener {
        public void addClickListener(PosGiftSaleResponse.RuleListBean.SkuListBean sku, int num);
        public void subtractClickListener(PosGiftSaleResponse.RuleListBean.SkuListBean sku, int num);
        public void setValueOnClickListener(PosGiftSaleResponse.RuleListBean.SkuListBean sku, int num);
        public void setKeepValueOnClickListener(PosGiftSaleResponse.RuleListBean.SkuListBean sku, int num);
    }

    public interface Presenter extends BaseRecyclerRefreshContact.Presenter<PosGiftSaleResponse.RuleListBean.SkuListBean> {

        void loadGifts();

        void searchGift(String skuCode);

        void addGoods(QueryGoodsResponse.ResultBean.RecordsBean goods, String skuCode);

        void updateSkuCount(PosGiftSaleResponse.RuleListBean.SkuListBean model, int number);

        /**
         * Takes the rule, how many items are selected, the activity number and type, and a stage
         * model in one call.
         */
        void applyRule(PosGiftSaleResponse.RuleListBean ruleListBean, int selectnum, String activityNumber, String activityType, StageModel stage);

        void clearSelections();

        void loadGiftPage(ResultCallback<PosGiftSaleResponse.RuleListBean.SkuListBean> dataCallback);
    }
}
