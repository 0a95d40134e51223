package com.quarinex.basic.base.mvp;

import presenter.PresenterStateHandler;
import presenter.PresenterLifecycleObserver;

/**
 * 增强型的BasePresenter。<br>
 *
 */
public interface ExBasePresenter<V extends ExBaseView> extends PresenterStateHandler, PresenterLifecycleObserver {
    /**
     * Set or attach the view to this presenter
     */
    void attachView(V view);

    /**
     * Will be called if the view has been destroyed.
     */
    void detachView();

    /**
     * Get the attached view. You should always call {@link #isViewAttached()} to avoid
     * NullPointerExceptions.
     *
     * @return the attached view
     */
    V getView();

    /**
     * Checks if a view is attached to this presenter. You should always call this method before
     * {@link #getView()} to get the view instance.
     */
    boolean isViewAttached();
}
