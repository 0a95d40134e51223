/*
 * Shows one boost leaderboard for an activity and lets the board be settled manually.
 * handleArguments reads scene, token, effect, activityId, activityStatus and startTime from the
 * Bundle and has to run before any request, because every URL and query uses them.
 * getInviteUserDetails fetches all boards, keeps the one whose effect matches, stores it in
 * inviteDetails and hands the view its assist list. getDeadLineTips and canSettle read that stored
 * model. loadBoardDetails shows a confirmation dialog, and settleManually then settles the board
 * and reloads the details.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.net.bean.AppBean4Invite;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.LiveEntity;

import app.live.api.LiveApiService;
import app.live.mode.BusinessModeParser;
import app.service.ServiceLocator;
import callback.ConfirmCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import util.CollectionUtils;

public class LiveBoostListBoardDetailsPresenter extends BSBasePresenterImpl<IBoostListBoardDetailsContract.View>
        implements IBoostListBoardDetailsContract.BoostListBoardDetailsActions {
    public String token;
    public int effect;
    public LiveApiService api;
    public String scene;
    public String activityId;
    public long startTime;
    public InviteUserDetailsModel inviteDetails;
    public int activityStatus;
    /**
     * Formats the deadline for getDeadLineTips to minute precision, using the device's default
     * locale and time zone.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

    public LiveBoostListBoardDetailsPresenter() {
         this.api = ServiceLocator.getService(LiveApiService.class);
    }

    @Override
    public void loadBoardDetails() {
        // Nothing is loaded here: the method only shows a confirmation dialog, only onConfirm
        // triggers settleManually, and cancelling does nothing.
        ConfirmCallback awardRecordCallback = new ConfirmCallback() {
            @Override
            public void onConfirm() {
                settleManually();
            }

            @Override
            public void onCancel() {

            }
        };
        getView().showErrorDialog(BaseConfirmDialog.newInstance("提示","确定提前截止榜单么？",false,awardRecordCallback));
    }

    public void settleManually() {
        String url = BusinessModeParser.parse(scene).URL_BOOST_MANUAL_SETTLE;
        // Precondition: inviteDetails and its invite_info must already be loaded, because the
        // board's uuid is read from them. On success the server message is shown and the details
        // are fetched again, so the status and tips refresh.
        api.getItemDetail(url,activityId,inviteDetails.getInvite_info().getUuid())
                .compose(this.<LiveEntity>handleEverythingResult(true))
                .subscribe(new Consumer<LiveEntity>() {
                    @Override
                    public void accept(LiveEntity response) throws Exception {
                        if (!isViewAttached()) return;
                        getView().showToast(response.getMessage());
                        getInviteUserDetails();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) return;
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
    @Override
    public String getDeadLineTips() {
        // Order matters: status 4 on the loaded board wins over the effect check, so that board
        // gets the first text even when effect is 1. For effect 1 the deadline is startTime in
        // seconds, multiplied by 1000 for Date. Any other case returns an empty string.
        if (inviteDetails != null && inviteDetails.getInvite_info() != null
                && inviteDetails.getInvite_info().getStatus() == 4){
            return "已截止";
        }else if (this.effect == 1) {
            return String.format("当前榜单将于%s截止", dateFormat.format(new Date(startTime * 1000)));
        }
        return "";
    }

    @Override
    @SuppressLint("CheckResult")
    public void getInviteUserDetails() {
        String url = BusinessModeParser.parse(scene).URL_BOOST_LIST_DETAILS;
        api.getInviteUserList(url,activityId)
                .compose(this.<AppBean4Invite<List<InviteUserDetailsModel>>>handleEverythingResult(true))
                .map(new Function<AppBean4Invite<List<InviteUserDetailsModel>>, InviteUserDetailsModel>() {
                    @Override
                    public InviteUserDetailsModel apply(AppBean4Invite<List<InviteUserDetailsModel>> listAppInvite) throws Exception {
                        // Picks the first board whose effect equals this presenter's effect and
                        // flags it enabled. If none matches, an empty disabled model is returned
                        // so the subscriber shows the empty state. A null data list throws in the
                        // loop and reaches the error consumer.
                        for (InviteUserDetailsModel model : listAppInvite.getData()) {
                            if (model.getEffect() == effect) {
                                model.setEnable(true);
                                return model;
                            }
                        }
                        InviteUserDetailsModel model = new InviteUserDetailsModel();
                        model.setEnable(false);
                        return model;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<InviteUserDetailsModel, InviteUserDetailsModel>() {
                    @Override
                    public InviteUserDetailsModel apply(InviteUserDetailsModel o) throws Exception {
                        // inviteDetails is replaced only while the view is attached, and this runs
                        // on the main thread, so the fields read by getDeadLineTips and canSettle
                        // change on the UI thread.
                        if (!isViewAttached()) return o;
                        inviteDetails = o;
                        return o;
                    }
                })
                .subscribe(new Consumer<InviteUserDetailsModel>() {
                    @Override
                    public void accept(InviteUserDetailsModel revp) throws Exception {
                        if (!isViewAttached()) return;
                        // The empty-state text is set before the list: effect 2 with status 3 gets
                        // its own message, and every other case gets the general one.
                        if (effect == 2 && revp.getInvite_info() != null && revp.getInvite_info().getStatus() == 3){
                            getView().setNoDataContent("直播未开始，暂无实时榜单数据哦～");
                        }else {
                            getView().setNoDataContent("暂无实时榜单数据哦～");
                        }
                        List<InviteUserDetailsModel.ViewTypeProvider> result = new ArrayList<>();
                        // The assist list is shown only if it is non-empty and the board matched;
                        // otherwise getMyListFailed is called with an empty message.
                        if (revp.getAssist() != null && !CollectionUtils.isEmpty(revp.getAssist().getList()) && revp.isEnable()) {
                            result.add(revp.getAssist());
                            getView().getMyListSuccess(result);
                        } else {
                            getView().getMyListFailed("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isViewAttached()) return;
                        getView().getMyListFailed(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void handleArguments(Bundle bundle) {
        // A null Bundle leaves every field at its default and sets no title.
        if (bundle != null) {
            scene = bundle.getString("scene");
            token = bundle.getString("token");
            // getInt returns 0 when "effect" is absent, so neither title is set and only a board
            // with effect 0 can match.
            effect = bundle.getInt("effect");
            if (effect == 1) {
                getView().setTitle("预告助力榜");
            }
            if (effect == 2) {
                getView().setTitle("直播助力榜");
            }
            activityId = bundle.getString("activityId");
            activityStatus = bundle.getInt("activityStatus", 11);
            startTime = bundle.getLong("startTime", 0);
        }
    }

    public boolean canSettle() {

        // Only the live board can be settled, and only before status 4. This returns false until
        // inviteDetails with invite_info is loaded.
        return effect == 2 && inviteDetails != null && inviteDetails.getInvite_info() != null
                && inviteDetails.getInvite_info().getStatus() != 4;
    }

    public int getActivityStatus() {
        return activityStatus;
    }


}
