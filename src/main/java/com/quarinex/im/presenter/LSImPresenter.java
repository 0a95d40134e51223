/*
 * Adds no behavior of its own; it only ties LSImContract's view and actions to the base presenter.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;

public class LSImPresenter extends BSBasePresenterImpl<LSImContract.View> implements LSImContract.ImActions {
}
