package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;

/**
 * This presenter holds no state and makes no requests.
 */
public class PosCommonProductPresenter extends BSBasePresenterImpl<PosCommonProductContract.View> implements PosCommonProductContract.Presenter {
}
