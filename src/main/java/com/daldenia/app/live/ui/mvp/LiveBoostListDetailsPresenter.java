/*
 * Shows the details of one boost board, its reward list and invitation info, and opens the
 * settings screen for it. handleArguments keeps the Bundle and reads scene, token, effect,
 * activityId, activityStatus and startTime from it. It has to run before getInviteUserDetails and
 * loadSettings, which use those fields and the kept Bundle. getInviteUserDetails picks the board
 * whose effect matches, stores it in inviteDetails and gives the view a two-entry list: a wrapper
 * around the reward list, then the invitation info.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.net.bean.AppBean4Invite;
import com.quarinex.router.Router;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.RewardListWrapper;

import app.live.api.LiveApiService;
import app.live.mode.BusinessModeParser;
import app.log.Logger;
import app.service.ServiceLocator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LiveBoostListDetailsPresenter extends BSBasePresenterImpl<IBoostListDetailsContract.View>
        implements IBoostListDetailsContract.BoostListDetailsActions {
    public String token;
    public int effect;
    public LiveApiService api;
    public String scene;
    public String activityId;
    public long startTime;
    public InviteUserDetailsModel inviteDetails;
    /**
     * The Bundle is kept so loadSettings can forward the same arguments to the settings route.
     */
    public Bundle bundle;
    public int activityStatus;

    public LiveBoostListDetailsPresenter() {
        this.api = ServiceLocator.getService(LiveApiService.class);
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
                        InviteUserDetailsModel model = new InviteUserDetailsModel();
                        // A null data list yields a disabled empty model instead of an error, the
                        // same result as a list with no board of this effect.
                        if (listAppInvite.getData() == null){
                            model.setEnable(false);
                            return model;
                        }
                        for (InviteUserDetailsModel model1 : listAppInvite.getData()) {
                            if (model1.getEffect() == effect) {
                                model1.setEnable(true);
                                return model1;
                            }
                        }
                        model.setEnable(false);
                        return model;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<InviteUserDetailsModel, InviteUserDetailsModel>() {
                    @Override
                    public InviteUserDetailsModel apply(InviteUserDetailsModel o) throws Exception {
                        if (!isViewAttached()) return o;
                        inviteDetails = o;
                        return o;
                    }
                })
                .subscribe(new Consumer<InviteUserDetailsModel>() {
            @Override
            public void accept(InviteUserDetailsModel revp) throws Exception {
                if (!isViewAttached()) return;
                // The view gets the model first, matched or not. The list always has two entries
                // in this order, reward wrapper first, even for an unmatched model built fresh
                // above.
                getView().setRoomInfo(revp);
                List<InviteUserDetailsModel.ViewTypeProvider> list = new ArrayList<>();
                RewardListWrapper wrapper = new RewardListWrapper();
                wrapper.setList(revp.getReward_list());
                list.add(wrapper);
                list.add(revp.getInvite_info());
                getView().getMyListSuccess(list);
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
        this.bundle = bundle;
        // Precondition: bundle must not be null, since it is read here without a check.
        scene = bundle.getString("scene");
        token = bundle.getString("token");
        effect = bundle.getInt("effect");
        // Effect 1 and 2 each set their own title; any other value leaves the title unchanged.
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

    @Override
    public void loadSettings() {
        // Settings are refused once activityStatus is 23 or more; with the default 11 set in
        // handleArguments they stay open.
        if (activityStatus >= 23){
            getView().showToast("直播已结束，无法修改");
            return;
        }
        Logger.debug("goSetting="+getView().getSettingCmd());
        // "cmd" is removed from the kept Bundle before it is forwarded, so the settings screen
        // gets every other argument, and the kept Bundle stays without it for later calls. This
        // screen then finishes after navigating.
        bundle.remove("cmd");
        Router.getInstance().build(getView().getSettingCmd()).with(bundle).navigation(getView().provideContext());
        getView().finishActivity();
    }

    public int getActivityStatus() {
        return activityStatus;
    }
}
