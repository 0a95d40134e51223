/*
 * Declares the two sides of the advance-sale screen. View receives results as paired success and
 * failure callbacks and exposes the form's current request and response. Presenter takes actions
 * such as loading goods, config, shops and existing sales, checking inventory, and submitting or
 * editing a sale. View also extends BSBaseView and MarketingDetailListener, so an implementer must
 * supply their methods as well.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.AdvanceSaleEditRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;
import com.quarinex.decoration.marketing.model.ConfigInfoResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.SalableMarketingDetail;
import com.quarinex.decoration.marketing.model.SalableMarketingListItem;
import com.quarinex.decoration.model.BBSSharePicEntry;

import app.marketing.MarketingDetailListener;

import java.util.ArrayList;
import java.util.List;

/** 预售 Presenter Contract
 */
public interface AdvanceSaleContract {

    interface View extends BSBaseView, MarketingDetailListener {

        void showSelectDialog();

        void getGoodsInfoSuccess(SalableMarketingDetail advances);

        /**
         * Overloads the callback above, and the argument type picks which one runs. One receives a
         * SalableMarketingDetail, the other a GoodsDetails.ResultBean.
         */
        void getGoodsInfoSuccess(GoodsDetails.ResultBean goods);

        void getGoodsInfoFailed(String msg);

        void getConfigInfoFailed(String msg);

        void getConfigInfoSuccess(ConfigInfoResponse response);

        void getAdvanceSaleInfoSuccess(AdvanceSaleResponse response);

        void getActivityInfoSuccess(AdvanceSaleResponse response);

        void getAdvanceSaleInfoFailed(String msg);

        void addImage(BBSSharePicEntry entry);

        /**
         * Lets the holder of the view read the request and response the form currently holds.
         */
        AdvanceSaleRequest getRequest();

        AdvanceSaleResponse getResponse();

        void queryParamIsCheckInventory(String param);

        void getShopListSuccess(ArrayList<ShopInfo> list);

        void getShopListFailed(String msg);

        void showErrorDialog2();

        void hideSelectDialog();

        void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> list);
    }

    interface Presenter {

        void selectMarketingItem(SalableMarketingListItem item);

        void getGoodsInfo(String goodsId);

        /**
         * Both this and getAdvanceSaleInfo identify the sale by a String id. Their results arrive
         * through separate View callbacks, getActivityInfoSuccess and getAdvanceSaleInfoSuccess.
         */
        void getActivityInfo(String requestId);

        void initData();

        void getAdvanceSaleInfo(String requestId);

        /**
         * Editing takes an AdvanceSaleEditRequest, while submitAdvanceSale takes an
         * AdvanceSaleRequest, so the two paths build different request types.
         */
        void editAdvanceSale(AdvanceSaleEditRequest request);

        void submitAdvanceSale(AdvanceSaleRequest request);

        void getConfigInfo();

        void resetForm();

        void getShopList();

        void checkInventory(String goodsId);

        /**
         * Takes a node of the goods category tree, the same ResultBean type that
         * showSelectGoodsCategoryDialog lists on the View.
         */
        void selectGoodsCategory(GoodsCategoryTreeModel.ResultBean goodsCategory);
    }
}
