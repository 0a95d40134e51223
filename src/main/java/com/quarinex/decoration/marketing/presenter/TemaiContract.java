/*
 * Declares the contract for a screen that creates, edits and loads an activity tied to a good,
 * plus its goods info, price range, config, shop list and category selection. The Presenter side
 * exposes those requests together with lifecycle-style calls such as cancel, reset and refresh.
 * The View side receives results through success or failure callbacks and also extends
 * MarketingDetailListener.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.TemaiEditRequest;
import com.quarinex.decoration.marketing.model.TemaiRequest;
import com.quarinex.decoration.marketing.model.TemaiResponse;
import com.quarinex.decoration.model.BBSSharePicEntry;

import app.marketing.MarketingDetailListener;

import java.util.ArrayList;
import java.util.List;

public interface TemaiContract {
    interface Presenter {

        void getTemaiInfo(String id);

        void getGoodsInfo(String goodsId);

        void getMinMaxInfo(String goodsId);

        void getConfigInfo();

        void createTemai(TemaiRequest request);

        void getShopList();

        void cancel();

        void getActivityInfo(String id);

        void reset();

        void refresh();

        void checkGoldCard(String phone);

        void selectCategory(GoodsCategoryTreeModel.ResultBean resultBean);

        void chooseMarketingItem(SalableMarketingListItem item);

        void editTemai(TemaiEditRequest request);
    }

    /**
     * The view also supplies state back: getRequest and getResponse let a presenter read the
     * current request and loaded response from the view instead of holding its own copies.
     */
    interface View extends BSBaseView,MarketingDetailListener {
        void getTemaiInfoSuccess(TemaiResponse response);

        void getTemaiInfoFailed(String msg);

        void getConfigInfoSuccess(ConfigInfoResponse response);

        void getConfigInfoFailed(String msg);

        TemaiRequest getRequest();

        void getShopListSuccess(ArrayList<ShopInfo> shopInfos);

        void getShopListFailed(String msg);

        TemaiResponse getResponse();

        void showErrorDialog2();

        void showSelectDialog();

        /**
         * Several callbacks take only a phone number, so the view decides what to show from that
         * value alone.
         */
        void isShowGoldCard(String phone);

        void getActivityInfoSuccess(TemaiResponse data);

        void isShowLastBuyNumber(String phone);

        void queryParamIsCheckInventory(String phone);

        void addImage(BBSSharePicEntry bean);

        /**
         * getGoodsInfoSuccess is overloaded: one form takes a GoodsDetails.ResultBean, the other a
         * SalableMarketingDetail. Which one runs depends on the argument's static type.
         */
        void getGoodsInfoSuccess(GoodsDetails.ResultBean result);

        void getGoodsInfoFailed(String message);

        void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> result);
        void hideSelectDialog();
        /**
         * Shares GoodsDetails.ResultBean with getGoodsInfoSuccess but is a separate callback, so
         * price-range results arrive apart from full goods info.
         */
        void getMinMaxSuccess(GoodsDetails.ResultBean result);

        void getGoodsInfoSuccess(SalableMarketingDetail data);

    }
}
