/*
 * Presenter for the rack lookup screen; queryCommodityRack accepts a goods code but sends no
 * request and makes no view call.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;

public class PosEffectiveCommodityRackPresenter extends BSBasePresenterImpl<PosEffectiveCommodityRackContract.View> implements PosEffectiveCommodityRackContract.Presenter {

    @Override
    public void queryCommodityRack(String goodsCode) {
    }

}
