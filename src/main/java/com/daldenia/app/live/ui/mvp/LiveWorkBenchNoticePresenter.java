/*
 * Sends a text notice for a live room and loads earlier notices page by page, reporting to the
 * attached notice view. Both requests build a parameter map keyed by the token with msg_type 1,
 * subscribe on the io scheduler and deliver on the main thread. Results that arrive after the view
 * detaches are dropped. Failures show the throwable's message as a toast only when that message is
 * non-empty.
 */
package com.daldenia.app.live.ui.mvp;

import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveNoticeList;

import app.live.api.LiveApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import app.live.mode.BusinessModeParser;
import app.service.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>描述：直播工作台-发送消息</p>
 */
public class LiveWorkBenchNoticePresenter extends BSBasePresenterImpl<ILiveWorkbenchNoticeContract.View> implements ILiveWorkbenchNoticeContract.Presenter {

    /**
     * Resolved once in the constructor from the service locator and shared by both requests.
     */
    public LiveApiService noticeApi;

    public LiveWorkBenchNoticePresenter() {
        noticeApi = ServiceLocator.getService(LiveApiService.class);
    }

    @Override
    public void sendNotice(final String content, String token) {
        Map<String, Object> body = new HashMap<>();
        body.put("token", token);
        body.put("msg_type", 1);
        body.put("msg_content", content);
        // Passes null to BusinessModeParser.parse, where the workbench presenter passes its
        // bizType. Although subscribeOn comes after observeOn, it still puts the upstream call on
        // io, and observeOn moves the consumers to the main thread.
        noticeApi.postLiveRequest(BusinessModeParser.parse(null).URL_SEND_NOTICE, body).
                compose(this.<LiveEntity>handleEverythingResult(true)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers
                        .io()).
                subscribe(new Consumer<LiveEntity>() {
                              @Override
                              public void accept(LiveEntity liveEntity) throws Exception {
                                  if (!isViewAttached()) {
                                      return;
                                  }
                                  // The view gets back the captured content argument, not anything
                                  // read from the response entity.
                                  getView().setSendNoticeContentSuccess(content);
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                  if (!isViewAttached()) {
                                      return;
                                  }
                                  String message = throwable.getMessage();
                                  // An exception whose message is null or "" produces no toast, so
                                  // such a failure is silent to the user.
                                  if (!TextUtils.isEmpty(message)) {
                                      getView().showToast(message);
                                  }
                              }
                          }
                );
    }

    /**
     * 获取通知列表
     */
    @Override
    public void loadNoticeList(final boolean refresh, int page, String token) {
        // refresh is never sent to the server; it only travels to setNoticeList on both the
        // success and failure paths. Each page asks for at most 10 items (limit_num).
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("msg_type", 1);
        params.put("page", page);
        params.put("limit_num", 10);
        noticeApi.getNoticeList(BusinessModeParser.parse(null).URL_NOTICE_LIST, params).
                compose(this.<LiveEntity<LiveNoticeList>>handleEverythingResult(false)).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers
                        .io()).
                subscribe(new Consumer<LiveEntity<LiveNoticeList>>() {
                              @Override
                              public void accept(LiveEntity<LiveNoticeList> o) throws Exception {
                                  if (!isViewAttached()) {
                                      return;
                                  }
                                  // A null entity or null data counts as failure: the exception
                                  // thrown below leaves this consumer, RxJava disposes the
                                  // subscription and passes it to the error consumer, which toasts
                                  // and calls setNoticeList(null, refresh).
                                  if (o != null && o.getData() != null) {
                                      getView().setNoticeList(o.getData().list, refresh);
                                  } else {
                                      String msg = null;
                                      if (o != null) {
                                          msg = o.getMessage();
                                      }
                                      // When o itself is null, msg stays null, so the error path
                                      // skips the toast but still reports a null list.
                                      throw new RuntimeException(msg);
                                  }
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                  if (!isViewAttached()) {
                                      return;
                                  }
                                  String message = throwable.getMessage();
                                  if (!TextUtils.isEmpty(message)) {
                                      getView().showToast(message);
                                  }
                                  // Runs even when the toast is skipped, so the view always learns
                                  // that the load ended, with null marking the failure.
                                  getView().setNoticeList(null, refresh);
                              }
                          }
                );
    }
}
