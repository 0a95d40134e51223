package com.daldenia.app.live.ui.mvp;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for the room-info request. It keeps the presenter and roomId so the dialog can
 * retry the same room.
 */
class RoomInfoErrorHandler implements Consumer<Throwable> {
    final LiveChatRoomPresenter presenter;
    final String roomId;

    public RoomInfoErrorHandler(LiveChatRoomPresenter presenter, String roomId) {
        this.presenter = presenter;
        this.roomId = roomId;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        // No dialog is shown once the view has detached.
        if (!presenter.isViewAttached()) return;
        presenter.getView().showSimpleDialog("获取直播间信息失败：" + throwable.getMessage(), new ErrorDialogCallback(this), true);
    }
}
