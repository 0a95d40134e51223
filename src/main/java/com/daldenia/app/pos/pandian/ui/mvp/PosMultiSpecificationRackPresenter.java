/*
 * Presenter bound to PosMultiSpecificationRackContract views through BSBasePresenterImpl,
 * implementing that contract's loadData entry point.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;

public class PosMultiSpecificationRackPresenter extends BSBasePresenterImpl<PosMultiSpecificationRackContract.View>
        implements PosMultiSpecificationRackContract.Presenter{
    @Override
    public void loadData(String str) {

    }
}
