package com.daldenia.app.live.ui.mvp;

/**
 * Action shown with the room-info error tip. Finish closes the screen if still attached, and retry
 * reruns updatePreHeatStatus with the same token.
 */
public class RoomInfoErrorAction extends LivePreHeatPresenter.RoomInfoCallback {

    public final RoomInfoErrorHandler handler;

    @Override
    public void onFinish() {
        if (handler.preHeatPresenter.isViewAttached())
            handler.preHeatPresenter.getView().finishActivity();
    }

    @Override
    public void onRetry() {
        handler.preHeatPresenter.updatePreHeatStatus(handler.token);
    }

    public RoomInfoErrorAction(RoomInfoErrorHandler handler) {
        // RoomInfoCallback is an inner class of the presenter, so it needs the presenter as enclosing instance
        handler.preHeatPresenter.super();
        this.handler = handler;
    }
}
