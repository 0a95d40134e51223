/*
 * Presenter bound to PosSelectSpecificationStorageContract views through BSBasePresenterImpl,
 * implementing that contract's loadData entry point.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;

public class PosSelectSpecificationStoragePresenter
        extends BSBasePresenterImpl<PosSelectSpecificationStorageContract.View>
        implements PosSelectSpecificationStorageContract.Presenter{
    @Override
    public void loadData(String str) {

    }
}
