/*
 * Declares the contract between a SecKill screen and the code that drives it. SecKillActions lists
 * the requests, such as loading the shop list, goods info, category tree and config, adding or
 * editing a SecKill and committing. View receives each outcome through matching success or failure
 * callbacks and dialog controls, and it exposes the current mode, request and response.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.marketing.model.SecKillEditRequest;
import com.quarinex.decoration.marketing.model.SecKillRequest;
import com.quarinex.decoration.marketing.model.SecKillResponse;
import com.quarinex.decoration.model.BBSSharePicEntry;

import app.marketing.MarketingDetailListener;

import java.util.ArrayList;
import java.util.List;

public interface SecKillContract {

    /**
     * Requests whose results come back through the View callbacks below, for example
     * getSecKillInfo answered by getSecKillInfoSuccess or getSecKillInfoFailed.
     */
    public interface SecKillActions {
        void loadGoodsCategoryTree();

        void getShopList();

        void getActivityInfo();

        void queryGoodsInfo(String goodsId);

        void queryCheckInventory(String queryParam);

        void queryLastBuyNumber(String goodsId);

        void queryGoldCard(String goodsId);

        void addSecKill(SecKillRequest request);

        void getSecKillInfo(String activityId);

        void editSecKill(SecKillEditRequest request);

        void getConfigInfo();

        void selectSalableItem(SalableMarketingListItem item);

        void selectGoodsCategory(GoodsCategoryTreeModel.ResultBean item);

        void commit();
    }

    /**
     * Through MarketingDetailListener, it also takes the callbacks that interface declares.
     */
    public interface View extends BSBaseView, MarketingDetailListener {

        void getShopListFailed(String msg);

        void getShopListSuccess(ArrayList<ShopInfo> result);

        void getActivityInfoSuccess(SecKillResponse response);

        /**
         * Overloaded: this form takes a goods details result, and the next one takes a
         * SalableMarketingDetail.
         */
        void getGoodsInfoSuccess(GoodsDetails.ResultBean resultBean);

        void getGoodsInfoSuccess(SalableMarketingDetail detail);

        void getGoodsInfoFailed(String msg);

        void getSecKillInfoSuccess(SecKillResponse secKillResponse);

        void getSecKillInfoFailed(String msg);

        void queryParamIsCheckInventory(String result);

        void isShowLastBuyNumber(String result);

        void isShowGoldCard(String result);

        void showErrorDialog2();

        void commitFailed(String msg);

        void commitSuccess();

        void getSecDurationTime(String goodsId, long value);

        void getConfigInfoSuccess(ConfigInfoResponse response);

        void getConfigInfoFailed(String msg);

        void showSelectDialog();

        void hideSelectDialog();

        void update();

        void addImage(BBSSharePicEntry result);

        void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> item);

        /**
         * These three getters let the caller read the screen's current mode, request being built
         * and loaded response.
         */
        int getMode();

        SecKillRequest getRequest();

        SecKillResponse getResponse();
    }
}
