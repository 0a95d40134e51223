/*
 * Returns a list of gift SKUs using the SkuListBean nested in PosGiftSaleResponse.RuleListBean, so
 * each item has the same fields as a rule's SkuList there. The list stays null until setSkuList
 * stores it by reference.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import params.JsParam;

public class PosGiftListResponse implements Serializable, JsParam {


    private List<PosGiftSaleResponse.RuleListBean.SkuListBean> SkuList;

    public List<PosGiftSaleResponse.RuleListBean.SkuListBean> getSkuList() {
        return SkuList;
    }

    public void setSkuList(List<PosGiftSaleResponse.RuleListBean.SkuListBean> skuList) {
        SkuList = skuList;
    }


}
