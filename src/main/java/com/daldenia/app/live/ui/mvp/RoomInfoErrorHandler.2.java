package com.daldenia.app.live.ui.mvp;

import io.reactivex.functions.Consumer;

/**
 * Error consumer for room info. Only when the view is attached, it shows a tip with a retry or
 * finish action, then clears the room info.
 */
public class RoomInfoErrorHandler implements Consumer<Throwable> {
    public final LivePreHeatPresenter presenter;
    public final String token;

    @Override
    public void accept(Throwable e) throws Exception {
        if (!presenter.isViewAttached()) return;
        presenter.getView().showPreHeatTip("获取直播间信息失败：" + e.getMessage(), new RoomInfoErrorAction(this));
        presenter.getView().setRoomInfo(null);
    }

    public RoomInfoErrorHandler(LivePreHeatPresenter presenter, String token) {
        this.presenter = presenter;
        this.token = token;
    }
}
