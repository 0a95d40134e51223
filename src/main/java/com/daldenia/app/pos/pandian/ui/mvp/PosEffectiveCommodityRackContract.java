/*
 * Contract for looking up display racks by goods code: the presenter receives the query and the
 * view is told, with no data passed, when the result is handled.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBaseView;

/**************************************************
 * Description : 处理有效陈列商品架
 **************************************************
 */
public interface PosEffectiveCommodityRackContract {

    interface Presenter {

        void queryCommodityRack(String goodsCode);

    }

    interface View extends BSBaseView {

        void handleRequestResult();
    }

}
