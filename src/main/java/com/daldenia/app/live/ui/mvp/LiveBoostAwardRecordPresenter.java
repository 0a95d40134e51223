/*
 * Loads the award records for one boost activity, groups them by reward level for a refreshable
 * list, and lets the user verify or reissue a single award. A refresh calls loadAwardRecords,
 * which fetches the result from a scene-specific URL, runs groupByLevel on an io thread and hands
 * the grouped items to the list callback on the main thread. Verification waits for a confirmation
 * dialog built in onAwardDetails, while a reissue is sent straight from onAwardClick. Both actions
 * write status 5 or 6 into the clicked record and ask the view to redraw, so the list shows the
 * outcome without a new fetch.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.net.bean.AppBean4Invite;
import com.daldenia.app.live.ui.module.LiveBoostAwardResult;
import com.daldenia.app.live.ui.module.LiveEntity;

import app.callback2.ResultCallback;
import app.config4.AppConfig;
import app.live.api.LiveApiService;
import app.live.mode.BusinessModeParser;
import app.service.ServiceLocator;
import app.upload2.AwardRecordItem;
import callback.ConfirmCallback;
import app.rx.RetryWithDelay;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class LiveBoostAwardRecordPresenter extends BaseRecyclerRefreshPresenter<LiveBoostRecordContract.View, AwardRecordItem>  implements LiveBoostRecordContract.Actions{
    /**
     * activityId and scene come from the constructor; scene selects the URL set for every request
     * through BusinessModeParser, and activityId is sent when the records are loaded.
     */
    public String token;
    public LiveApiService api;
    public String activityId;
    public String scene;
    public LiveBoostAwardRecordPresenter(String token, String activityId, String scene) {
        this.token = token;
        this.activityId = activityId;
        this.scene=scene;
        // The API service is looked up once here and shared by all requests of this presenter.
        this.api= ServiceLocator.getService(LiveApiService.class);

    }

    @Override
    public boolean isEnableLoadMore() {
        // loadAwardRecords takes no page argument, so a refresh fetches the full list, and
        // onLoadMore is left empty to match.
        return false;
    }

    @Override
    public void onRefresh(ResultCallback<AwardRecordItem> callback) {
        loadAwardRecords(callback);
    }

    @Override
    public void onLoadMore(ResultCallback<AwardRecordItem> callback) {

    }

    /**
     * Groups the records by reward level: each distinct level becomes one AwardRecordItem whose
     * reward is taken from the first record of that level and whose list holds all records of that
     * level in server order. For example, records with levels 2, 1, 2 give two items, level 1
     * holding one record and level 2 holding two. The groups come out in HashMap iteration order,
     * not in the order in which the levels first appeared.
     */
    public final List<AwardRecordItem> groupByLevel(@NotNull LiveBoostAwardResult data) {

        List<AwardRecordItem> result = new ArrayList<>();

        Map<Integer, List<LiveBoostAwardResult.ListBean>> levelMap = new HashMap<>();


        // forEach on this Observable runs synchronously on the calling thread with no scheduler,
        // so levelMap is complete before the loop below reads it.
        Observable.fromIterable(data.getList()).forEach(new Consumer<LiveBoostAwardResult.ListBean>() {
            @Override
            public void accept(LiveBoostAwardResult.ListBean posterBean) throws Exception {
                int level = posterBean.getReward().getLevel();
                if (levelMap.containsKey(level)) {
                    levelMap.get(level).add(posterBean);
                } else {
                    List<LiveBoostAwardResult.ListBean> list = new ArrayList<>();
                    list.add(posterBean);
                    levelMap.put(level, list);
                }
            }
        });


        for (Integer key : levelMap.keySet()) {
            AwardRecordItem items = new AwardRecordItem();
            List<LiveBoostAwardResult.ListBean> i = levelMap.get(key);
            if (!i.isEmpty()) {
                // The group's shared reward is copied from its first record; every record in the
                // group has the same level.
                items.setReward(i.get(0).getReward());
            }
            // The cast holds because every list in levelMap is created as an ArrayList above.
            items.setList((ArrayList<LiveBoostAwardResult.ListBean>) levelMap.get(key));
            result.add(items);
        }
        return result;
    }

    /**
     * 奖品核销，提交参数 record_id、code、tenant_id、type
     */
    public void verifyAward(LiveBoostAwardResult.ListBean award){
        // type is 2 for the first two apps checked, 1 for the third, and stays -1 otherwise; in
        // that last case the type field is left out of the request.
        String url = BusinessModeParser.parse(scene).URL_BOOST_AWARD_VERIFY;
        Map<String, Object> params = new HashMap<>();
        params.put("code", award.getRecord().getPlatform_code());
        params.put("record_id", award.getRecord().getId());
        params.put("tenant_id", award.getRecord().getTenant_id());
        int type = -1;
        if (AppConfig.isLkerApp() || AppConfig.isTlrApp()){
            type = 2;
        } else if (AppConfig.isThbApp()) {
            type = 1;
        }
        if (type > 0){
            params.put("type", type);
        }
        // The request runs on an io thread, and only the last observeOn decides where the
        // callbacks run, here the main thread, so they may touch the view.
        api.postLiveParams(url,params).compose(this.<LiveEntity>handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveEntity>() {
                    @Override
                    public void accept(LiveEntity response) throws Exception {
                        // If the view was detached while the request ran, the record keeps its old
                        // status.
                        if (!isViewAttached()) return;
                        // The status is changed in place on the shared record, and update only
                        // redraws, so the list shows it without reloading.
                        award.getRecord().setStatus(5);
                        getView().update();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) return;
                        getView().showToast(throwable.getMessage());
                        // On failure the message is shown and the record gets status 6, so a
                        // failed attempt is also visible in the list.
                        award.getRecord().setStatus(6);
                        getView().update();
                    }
                });
    }


    /**
     * 重新发放奖品
     */
    @Override
    public void onAwardClick(LiveBoostAwardResult.ListBean award) {
        // Reissues the prize for this record, sending its id and tenant id through
        // getEntityByTenant; the result handling mirrors verifyAward, with status 5 on success, 6
        // on failure and the same detach check.
        String url = BusinessModeParser.parse(scene).URL_RETRY_AWARD_PRIZE;
        api.getEntityByTenant(url,award.getRecord().getId(),award.getRecord().getTenant_id())
                .compose(this.<LiveEntity>handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LiveEntity>() {
                    @Override
                    public void accept(LiveEntity response) throws Exception {
                        if (!isViewAttached()) return;
                        award.getRecord().setStatus(5);
                        getView().update();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) return;
                        getView().showToast(throwable.getMessage());
                        award.getRecord().setStatus(6);
                        getView().update();
                    }
                });
    }

    @Override
    public void onAwardDetails(LiveBoostAwardResult.ListBean award) {

        // Verification is not sent at once: only onConfirm of this dialog calls verifyAward, and
        // cancelling does nothing.
        ConfirmCallback awardRecordCallback = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                verifyAward(award);
            }

            @Override
            public void onCancel() {

            }
        };
        BaseConfirmDialog.Builder builder = new BaseConfirmDialog.Builder()
                .setTitle("奖品核销")
                .setContent("为避免投诉，奖品发放后再进行核销，是否确认核销？")
                .setConfirmText("确定")
                .setConfirmCallback(awardRecordCallback);

        // Precondition: the view must be attached, because getView is used here without the
        // isViewAttached check.
        getView().showErrorDialog(builder.build());
    }

    @SuppressLint("CheckResult")
    public void loadAwardRecords(final ResultCallback<AwardRecordItem> callback) {
        String url = BusinessModeParser.parse(scene).URL_BOOST_AWARD_RESULT;
        // retryWhen sits above the maps, so a retry subscribes again to the API call itself and
        // the whole request is repeated.
        api.getBoostAwardResult(url,activityId)
                .compose(this.<AppBean4Invite<LiveBoostAwardResult>>handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(1, 1000))
                .map(new Function<AppBean4Invite<LiveBoostAwardResult>, LiveBoostAwardResult>() {
                    @Override
                    public LiveBoostAwardResult apply(AppBean4Invite<LiveBoostAwardResult> appInvite) throws Exception {
                        // If getData returns null, the RxJava 2 map rejects the null value and the
                        // error reaches onFail.
                        return appInvite.getData();
                    }
                })
                .map(new Function<LiveBoostAwardResult, List<AwardRecordItem>>() {
                    @Override
                    public List<AwardRecordItem> apply(@NotNull LiveBoostAwardResult result) throws Exception {
                        // Grouping runs here on the io thread, before the switch to the main
                        // thread.
                        return groupByLevel(result);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AwardRecordItem>>() {
                    @Override
                    public void accept(List<AwardRecordItem> response) throws Exception {
                        // When the view is gone neither onSuccess nor onFail is called, so the
                        // list callback gets no answer for this refresh.
                        if (!isViewAttached()) return;
                        callback.onSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) return;
                        callback.onFail(throwable.getMessage());
                    }
                });
    }
}
