package com.daldenia.app.live.ui.mvp;

import io.reactivex.functions.Consumer;

/**
 * Room-info failure: ends the loading state, then offers a retry. chatId is kept so the retry
 * reloads the same room.
 */
public class RoomInfoErrorConsumer implements Consumer<Throwable> {
    public final LiveWorkbenchPresenter presenter;
    public final String chatId;

    public RoomInfoErrorConsumer(LiveWorkbenchPresenter presenter, String chatId) {
        this.presenter = presenter;
        this.chatId = chatId;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().requestFinished();
        presenter.getView().showRetryDialog("获取直播间信息失败：" + throwable.getMessage(), new RetryDialogCallback(this), true);
    }
}
