/*
 * Drives the boost-list settings screen for one activity, where effect selects the preview (1) or
 * live variant. handleArguments must run first: it fills scene, effect, activityId and gotoDetails
 * from the launch Bundle, sets the title and calls loadConfigByKey. loadConfigByKey keeps the
 * entry matching effect in inviteUser. submitConfig posts the settings and, on success, goes
 * through navigateToDetails. close asks for confirmation, after which closeBoostList uses
 * inviteUser's uuid to close the list. Every request path comes from BusinessModeParser for the
 * current scene.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.router.Router;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

import app.live.api.LiveApiService;
import callback.ConfirmCallback;
import app.live.mode.BusinessModeParser;
import app.service.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class LiveBoostListPresenter extends BSBasePresenterImpl<IBoostListContract.View>
        implements IBoostListContract.BoostListActions {
    /**
     * When true, a successful submit also opens the invite details page before this screen
     * finishes.
     */
    public boolean gotoDetails = false;
    public String token;
    public int effect;//1预告；否则直播
    public long startTime;
    public int activityStatus;
    public String activityId;
    /**
     * The launch Bundle is kept so that navigateToDetails can forward it to the details page.
     */
    public Bundle bundle;
    public String scene;

    public LiveRoomInfo roomInfo;
    /**
     * Stays null until loadConfigByKey succeeds or fails; while it is null, closeBoostList returns
     * without sending anything.
     */
    public InviteUserDetailsModel inviteUser;

    /**
     * Returns the stored launch Bundle; submitConfig's success path uses it.
     */
    public static Bundle getBundle(LiveBoostListPresenter presenter) {
        return presenter.bundle;
    }

    public LiveApiService api;
    public LiveBoostListPresenter() {
        api = ServiceLocator.getService(LiveApiService.class);
    }


    @Override
    public void submitConfig(Map<String, Object> params) {
        // The caller's map is changed in place, and any "effect" key it already had is
        // overwritten.
        params.put("effect", effect);
        String url = BusinessModeParser.parse(scene).URL_OPEN_BOOST_LIST_OPEN;
        api.submitLiveData(url, params)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    // Only a successful response leaves the screen; any other response does
                    // nothing here.
                    if (data.isSuccessful()) {
                        navigateToDetails(getBundle(this));
                    }
                }, e -> {
                    if (!isViewAttached()) return;
                    getView().showToast(e.getMessage());
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadConfigByKey(String key) {
        String job = BusinessModeParser.parse(scene).URL_BOOST_LIST_DETAILS;
        api.getInviteUserList(job, key)
                .compose(handleEverythingResult(false))
                .map(result -> {
                    // The first entry whose effect equals this presenter's effect is marked
                    // enabled and returned. For example, with effect 1 the preview entry is picked
                    // even if a live entry comes before it.
                    for (InviteUserDetailsModel inviteUserModel : result.getData()) {
                        if (inviteUserModel.getEffect() == effect) {
                            inviteUserModel.setEnable(true);
                            return inviteUserModel;
                        }
                    }
                    // If no entry matches, a new model with enable false is returned, so the view
                    // shows the list as off.
                    InviteUserDetailsModel inviteUserDetailsModel = new InviteUserDetailsModel();
                    inviteUserDetailsModel.setEnable(false);
                    return inviteUserDetailsModel;
                }).doOnNext(inviteUserModel -> inviteUser = inviteUserModel)
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    getView().setRoomInfo(data);
                }, e -> {
                    if (!isViewAttached()) return;
                    // A failed load also leaves a disabled empty model, so a later close still
                    // proceeds instead of stopping at the null check.
                    inviteUser = new InviteUserDetailsModel();
                    inviteUser.setEnable(false);
                    getView().setRoomInfo(inviteUser);
                });
    }

    public void closeBoostList() {
        if (inviteUser == null) return;
        // The id stays empty when the entry has no invite info, as with the disabled model built
        // after a failed load; the close request then carries "" as the id.
        String id = "";
        if (inviteUser != null && inviteUser.getInvite_info() != null) {
            id += inviteUser.getInvite_info().getUuid();
        }
        String job = BusinessModeParser.parse(scene).URL_CLOSE_BOOST_LIST;
        api.closeBoostList(job, activityId, id)
                .compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    if (data.isSuccessful()) {
                        getView().onCloseInviteUser();
                    }
                }, e -> {
                    if (!isViewAttached()) return;
                    getView().showToast(e.getMessage());
                });
    }


    public void navigateToDetails(Bundle bundle) {
        if (gotoDetails) {
            // Removing "cmd" also changes the stored bundle, because the caller passes that same
            // object.
            bundle.remove("cmd");
            Router.getInstance()
                    .build("live_invite_details")
                    .with(bundle)
                    .navigation(getView().provideContext());
        }
        // The screen finishes with RESULT_OK whether or not the details page was opened.
        getView().finishActivityForResult(Activity.RESULT_OK, null);
    }

    private void onConfigError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().getConfigInfoFailed(throwable.getMessage());
    }

    public void loadRewardSettingTips() {
        api.getBoostListConfig(
                BusinessModeParser.parse(scene).URL_BOOST_LIST_CMS_CONFIG
        )
                .compose(handleEverythingResult(false))
                .subscribe(data -> {
                    // A successful response that carries no data is reported as a failure with a
                    // fixed message.
                    if (data.isSuccessful() && data.getData() != null) {
                        getView().getRewardSettingTipsSuccess(data.getData());
                    } else {
                        getView().getConfigInfoFailed("未获取到配置信息");
                    }
                }, this::onRewardConfigError);
    }

    public void loadConfigInfo() {
        api.getBoostListConfig(
                BusinessModeParser.parse(scene).URL_BOOST_LIST_CMS_CONFIG
        )
                .compose(handleEverythingResult(false))
                .subscribe(data -> {
                    if (data.isSuccessful() && data.getData() != null) {
                        getView().getConfigInfoSuccess(data.getData());
                    } else {
                        getView().getConfigInfoFailed("未获取到配置信息");
                    }
                }, this::onConfigError);
    }

    private void onRewardConfigError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;
        getView().getConfigInfoFailed(throwable.getMessage());
    }

    /**
     * Only shows the confirm dialog; closeBoostList runs on confirm, and cancel does nothing.
     */
    @Override
    public void close() {
        ConfirmCallback confirmCallback = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                closeBoostList();
            }

            @Override
            public void onCancel() {

            }
        };

        getView().showErrorDialog(
                BaseConfirmDialog.m1(
                        "关闭助力榜",
                        "关闭后，用户将无法在直播间看到助力榜，是否确认关闭",
                        false,
                        confirmCallback
                ));
    }

    @SuppressLint("CheckResult")
    @Override
    public void handleArguments(Bundle bundle) {
        this.bundle = bundle;
        gotoDetails = bundle.getBoolean("gotoDetails", false);
        scene = bundle.getString("scene");
        token = bundle.getString("token");
        // A missing key gives effect 0, which getTitle treats as live.
        effect = bundle.getInt("effect");
        // The title is set only after effect is read, because getTitle depends on it.
        getView().setTitle(getTitle());
        activityId = bundle.getString("activityId");
        activityStatus = bundle.getInt("activityStatus", 11);
        startTime = bundle.getLong("startTime", 0);
        // activityId serves as the key for the invite-user lookup.
        loadConfigByKey(activityId);
    }

    public int getEffect() {
        return effect;
    }

    public String getTitle() {
        // effect 1 gives the preview title; any other value, such as 0 or 2, gives the live title.
        return effect == 1 ? "预告助力榜" : "直播助力榜";
    }
}
