package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;

/**
 * This presenter holds no state and makes no requests.
 */
public class PosSelectSpecificationPresenter extends BSBasePresenterImpl<PosSelectSpecificationContract.View> implements PosSelectSpecificationContract.Presenter {
}
