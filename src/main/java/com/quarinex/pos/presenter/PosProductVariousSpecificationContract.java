/*
 * Declares the contract between a single-product specification screen and its presenter:
 * SpecificationCallback lists the presenter actions, namely setting cart and product context,
 * submitting a SKU or gift and confirming or finishing with a SKU, while View adds showing a SKU
 * list.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuDetailBean;

import java.util.List;

public interface PosProductVariousSpecificationContract {

    public interface SpecificationCallback {

        public void submitSku(String skuId);

        public void submitGift(String erpCode);

        public void confirmSku(String skuId, String goodsCode);

        public void setData(QueryGoodsResponse.ResultBean.RecordsBean records, final String posId, final String uid, int index, boolean clearSuit, boolean initShopCar, boolean isSingleSpec);

        public void finishWithSku(String skuId, String goodsCode);

    }

    public interface Ping {

    }

    public interface View extends BSBaseView {
        public void addSkuList(List<SpuDetailBean.ResultBean.SkuListBean> skuListBeanList);
    }
}
