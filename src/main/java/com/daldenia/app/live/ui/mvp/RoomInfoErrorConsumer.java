package com.daldenia.app.live.ui.mvp;

import io.reactivex.functions.Consumer;

/**
 * Error handler for loadRoomData. It clears the goods list and offers a dialog whose retry reloads
 * the same chatId.
 * For the workbench (LiveWorkbenchPresenter): ends the loading state, then offers a retry; chatId is
 * kept so the retry reloads the same room.
 */
public class RoomInfoErrorConsumer implements Consumer<Throwable> {
    public final LiveShoppingBagManagePresenter presenter;
    public final LiveWorkbenchPresenter workbenchPresenter;
    public final String chatId;

    public RoomInfoErrorConsumer(LiveShoppingBagManagePresenter presenter, String chatId) {
        this.presenter = presenter;
        this.workbenchPresenter = null;
        this.chatId = chatId;
    }

    public RoomInfoErrorConsumer(LiveWorkbenchPresenter presenter, String chatId) {
        this.presenter = null;
        this.workbenchPresenter = presenter;
        this.chatId = chatId;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (workbenchPresenter != null) {
            if (!workbenchPresenter.isViewAttached()) {
                return;
            }
            workbenchPresenter.getView().requestFinished();
            workbenchPresenter.getView().showSimpleDialog("获取直播间信息失败：" + throwable.getMessage(), new RetryDialogCallback(this), true);
            return;
        }
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().setLiveRoomGoodsList(null);
        presenter.getView().showSimpleDialog("获取直播间信息失败：" + throwable.getMessage(), new RetryDialogCallback(this), true);
    }
}
