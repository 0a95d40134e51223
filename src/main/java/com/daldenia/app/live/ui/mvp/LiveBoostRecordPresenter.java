/*
 * Pages through the boost records for the scene and delivers each page to a ResultCallback.
 * onRefresh resets the current page to 1 and onLoadMore keeps it; both go through loadRecords,
 * which requests the page with the path from BusinessModeParser and switches to the main thread
 * before calling back.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.daldenia.app.live.ui.module.LiveBoostRecord;
import com.daldenia.app.live.ui.module.LiveBoostRecordList;

import app.live.api.LiveApiService;
import app.callback2.ResultCallback;
import app.live.mode.BusinessModeParser;
import app.service.ServiceLocator;
import app.rx.RetryWithDelay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class LiveBoostRecordPresenter extends
        BaseRecyclerRefreshPresenter<LiveBoostRecordContract.View, LiveBoostRecord> {
    public String scene;
    public LiveApiService api;

    public LiveBoostRecordPresenter(String scene) {
        this.scene = scene;
        api = ServiceLocator.getService(LiveApiService.class);
    }

    public final void loadMockRecords(ResultCallback<LiveBoostRecord> resultCallback) {
        for (int i = 0; i < 10; i++) {
            LiveBoostRecord boostRecord = new LiveBoostRecord();
            boostRecord.setAct_title("张晓华带货专场直播名称最长…" + i);
            boostRecord.setWinner_count(5 + i);
            boostRecord.setStart_time(21321937L);
        }
    }

    @Override
    public void onRefresh(ResultCallback<LiveBoostRecord> resultCallback) {
        // The page is reset before loading, so a refresh always starts from the first page.
        setCurrentPage(1);
        loadRecords(resultCallback);
    }

    @SuppressLint("CheckResult")
    public void loadRecords(ResultCallback<LiveBoostRecord> resultCallback) {
        String job = BusinessModeParser.parse(scene).URL_BOOST_RECORD;
        api.getBoostRecordList(job, 13, getCurrentPage(), 20)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1000))
                .map(result -> {
                    // A null payload becomes an empty LiveBoostRecordList, and a null list inside
                    // it becomes an empty ArrayList, so onSuccess never receives null.
                    if (result.getData() == null) {
                        return new LiveBoostRecordList();
                    }
                    return result.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    resultCallback.onSuccess(data == null || data.getList() == null ? new ArrayList<>() : data.getList());
                }, e -> {
                    // A failure reaches onFail with its message, but when the view has detached,
                    // the callback is not called at all.
                    if (!isViewAttached()) return;
                    resultCallback.onFail(e.getMessage());
                });
    }

    @Override
    public boolean isEnableLoadMore() {
        // Load-more is always enabled; this class does no end-of-list check.
        return true;
    }

    @Override
    public void onLoadMore(ResultCallback<LiveBoostRecord> resultCallback) {
        // Reuses the current page without resetting it.
        loadRecords(resultCallback);
    }
}
