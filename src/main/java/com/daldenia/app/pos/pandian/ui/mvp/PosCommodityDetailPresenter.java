/*
 * Presenter for the commodity detail screen; its only method accepts input text changes and takes
 * no action on them.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;

public class PosCommodityDetailPresenter extends BSBasePresenterImpl<PosCommodityDetailContract.View> implements PosCommodityDetailContract.Presenter {

    @Override
    public void onInputChanged(String text) {
    }

}
