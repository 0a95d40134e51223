/*
 * Describes product sharing: the presenter loads share material from a product id, an SPU id and a
 * type. The view receives the product, a failure notice, or the material bound to it.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.Product;

public interface MaterialProductShareContract {

    public interface View extends BSBaseView {

        /**
         * 设置商品信息
         */
        public void setProduct(Product product);

        public void setProductFail();

        /**
         * 设置商品绑定的素材数据
         */
        public void setMaterial(Material material);

    }

    public interface Presenter extends BSBasePresenter<View> {

        void loadShareMaterial(String productId, String spuId, String type);

    }

}
