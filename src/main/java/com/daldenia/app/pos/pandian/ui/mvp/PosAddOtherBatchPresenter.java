package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;

/**
 * This presenter holds no state and makes no requests.
 */
public class PosAddOtherBatchPresenter extends BSBasePresenterImpl<PosAddOtherBatchContract.View> implements PosAddOtherBatchContract.Presenter {
}
