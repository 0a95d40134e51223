/*
 * Declares the contract for choosing a suit's specifications: a list View with no extra methods,
 * an empty presenter interface, and a callback that reports suit load and clear, SKU binding, spec
 * selection and final submit.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryGoodsResponse;

public interface PosProductSuitVariousSpecificationContract {

    interface View extends BaseRecyclerRefreshContact.View {
    }

    /**
     * Declares no methods and serves only as a type.
     */
    interface SuitVariousSpecificationPresenter {

    }

    interface SuitVariousSpecificationCallback {

        /**
         * 自动选中套件
         */
        void onSuitLoaded();

        /**
         * 绑定sku
         */
        void querySpuDetail(QueryGoodsResponse.ResultBean.RecordsBean.SkuBindRefBean skuBindRef);

        /**
         * 选择不同规格: 版本、颜色、型号等
         */
        void initParams(QueryGoodsResponse.ResultBean.RecordsBean result, String title, String ruleTitle, int position, boolean isCheck, boolean isSkuBindRef);

        /**
         * 取消套件
         */
        void onSuitCleared();

        /**
         * 确认选择套件
         */
        void submit();
    }

}
