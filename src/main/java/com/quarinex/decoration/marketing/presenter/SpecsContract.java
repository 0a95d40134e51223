/*
 * Declares the contract between the goods-spec screen and its presenter. Each Presenter call
 * starts a request, and the View receives its outcome through the matching success or failure
 * callback, or through the category dialog.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.QueryGoodsResponse;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;
import com.quarinex.decoration.marketing.model.GoodsDetails;
import com.quarinex.decoration.marketing.model.ImportGoodsResponse;
import com.quarinex.decoration.marketing.model.SpecsProductInfo;

import java.util.ArrayList;
import java.util.List;

public interface SpecsContract {
    interface Presenter {
        void getGoodsInfo(String goodsId);

        void queryGoods(String keyword);

        /**
         * prepareImport and importGoods take the same list. prepareImport only resolves a
         * category, and then either ends in importGoods' callbacks or in
         * showSelectGoodsCategoryDialog.
         */
        void prepareImport(ArrayList<SpecsProductInfo> skuids);

        void importGoods(ArrayList<SpecsProductInfo> skuids, String categoryId);

        void getMinMaxPrice(String goodsId);

        void getSpecs(String goodsId);
    }

    /**
     * Failure callbacks take a message string. In SpecsPresenter this is the throwable's message
     * for request errors and an empty string when too few SKUs come back.
     */
    interface View extends BSBaseView {
        void getGoodsInfoSuccess(GoodsDetails.ResultBean result);

        void getGoodsInfoFailed(String msg);

        void queryGoodsSuccess(QueryGoodsResponse.QueryGoodsResult result);

        void queryGoodsFailed(String msg);

        void importGoodsSuccess(ArrayList<ImportGoodsResponse.ImportGoodsInfo> list);

        void importGoodsFailed(String msg);

        void showSelectGoodsCategoryDialog(List<GoodsCategoryTreeModel.ResultBean> result);

        void getMinMaxPriceSuccess(ArrayList<SpecsProductInfo> list);

        void getMinMaxPriceFailed(String msg);

        void getSpecsSuccess(ArrayList<SpecsProductInfo> list);

        void getSpecsFailed(String msg);
    }
}
