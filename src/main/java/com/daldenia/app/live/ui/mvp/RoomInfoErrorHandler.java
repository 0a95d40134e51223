package com.daldenia.app.live.ui.mvp;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for the room-info request. It keeps the presenter and roomId so the dialog can
 * retry the same room.
 * For the pre-heat screen (the presenter and token of LivePreHeatPresenter): only when the view is
 * attached, it shows a tip with a retry or finish action, then clears the room info.
 */
class RoomInfoErrorHandler implements Consumer<Throwable> {
    final LiveChatRoomPresenter presenter;
    final String roomId;
    public final LivePreHeatPresenter preHeatPresenter;
    public final String token;

    public RoomInfoErrorHandler(LiveChatRoomPresenter presenter, String roomId) {
        this.presenter = presenter;
        this.roomId = roomId;
        this.preHeatPresenter = null;
        this.token = null;
    }

    public RoomInfoErrorHandler(LivePreHeatPresenter presenter, String token) {
        this.presenter = null;
        this.roomId = null;
        this.preHeatPresenter = presenter;
        this.token = token;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (preHeatPresenter != null) {
            if (!preHeatPresenter.isViewAttached()) return;
            preHeatPresenter.getView().showPreHeatTip("获取直播间信息失败：" + throwable.getMessage(), new RoomInfoErrorAction(this));
            preHeatPresenter.getView().setRoomInfo(null);
            return;
        }
        // No dialog is shown once the view has detached.
        if (!presenter.isViewAttached()) return;
        presenter.getView().showSimpleDialog("获取直播间信息失败：" + throwable.getMessage(), new ErrorDialogCallback(this), true);
    }
}
