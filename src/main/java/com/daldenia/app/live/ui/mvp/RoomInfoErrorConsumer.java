package com.daldenia.app.live.ui.mvp;

import io.reactivex.functions.Consumer;

/**
 * Error handler for loadRoomData. It clears the goods list and offers a dialog whose retry reloads
 * the same chatId.
 */
public class RoomInfoErrorConsumer implements Consumer<Throwable> {
    public final LiveShoppingBagManagePresenter presenter;
    public final String chatId;

    public RoomInfoErrorConsumer(LiveShoppingBagManagePresenter presenter, String chatId) {
        this.presenter = presenter;
        this.chatId = chatId;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().setLiveRoomGoodsList(null);
        presenter.getView().showSimpleDialog("获取直播间信息失败：" + throwable.getMessage(), new RetryDialogCallback(this), true);
    }
}
