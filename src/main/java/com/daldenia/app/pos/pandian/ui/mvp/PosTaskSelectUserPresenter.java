/*
 * Presenter bound to PosTaskSelectUserContract views through BSBasePresenterImpl, implementing
 * that contract's loadData entry point.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;

public class PosTaskSelectUserPresenter extends BSBasePresenterImpl<PosTaskSelectUserContract.View>
        implements PosTaskSelectUserContract.Presenter{

    @Override
    public void loadData(String task) {

    }
}
