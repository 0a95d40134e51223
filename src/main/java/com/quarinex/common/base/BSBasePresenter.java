package com.quarinex.common.base;

import com.quarinex.basic.base.mvp.ExBasePresenter;

/**
 * The presenter side of the business screens.
 */
public interface BSBasePresenter<V extends BSBaseView> extends ExBasePresenter<V> {
}
