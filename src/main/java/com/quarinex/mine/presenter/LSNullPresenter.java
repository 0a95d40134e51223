package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;

/**
 * The empty screen's presenter: it loads nothing.
 */
public class LSNullPresenter extends BSBasePresenterImpl<LSNullContract.View> {
}
