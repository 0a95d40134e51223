/*
 * Loads the list of invite-user entries for one boost-list activity and passes it to the view.
 * handleArguments must run first: it reads the activity id and other launch values from the Bundle
 * and then calls loadEntryToken. loadEntryToken builds the request path from the scene's business
 * mode, keeps the result in inviteUsers, and then calls requestFinished followed by setRoomInfo on
 * the view.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.LiveRoomInfo;

import app.live.api.LiveApiService;
import app.live.mode.BusinessModeParser;
import app.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

public class LiveBoostListEntryPresenter extends BSBasePresenterImpl<IBoostLisEntryContract.View>
        implements IBoostLisEntryContract.BoostLisEntryActions {

    public String token;
    public long startTime;
    public int activityStatus;
    public String activityId;
    public Bundle bundle;
    public String scene;

    public LiveRoomInfo roomInfo;
    public List<InviteUserDetailsModel> inviteUsers;
    public LiveApiService api;

    public LiveBoostListEntryPresenter(String scene) {
        this.scene = scene;
        api = ServiceLocator.getService(LiveApiService.class);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadEntryToken(String activityId) {
        String job = BusinessModeParser.parse(scene).URL_BOOST_LIST_DETAILS;
        api.getInviteUserList(job, activityId)
                .compose(handleEverythingResult(false))
                .map(dataEntity -> {
                    // A null payload becomes an empty list, so neither inviteUsers nor the view
                    // ever receives null.
                    if (dataEntity.getData() == null) {
                        return new ArrayList<InviteUserDetailsModel>();
                    }
                    return dataEntity.getData();
                }).doOnNext(uptoken -> {
            // inviteUsers is set before the subscriber checks the view, so it holds the latest
            // list even after the view detaches.
            inviteUsers = uptoken;
        }).subscribe(data -> {
            if (!isViewAttached()) return;
            getView().requestFinished();
            getView().setRoomInfo(data);
        }, e -> {
            if (!isViewAttached()) return;
            getView().requestFinished();
            getView().setRoomInfo(new ArrayList<InviteUserDetailsModel>());
        })
        ;
    }

    @SuppressLint("CheckResult")
    @Override
    public void handleArguments(Bundle bundle) {
        this.bundle = bundle;
        token = bundle.getString("token");
        activityId = bundle.getString("activityId");
        // A missing key gives activityStatus 11 and startTime 0.
        activityStatus = bundle.getInt("activityStatus", 11);
        startTime = bundle.getLong("startTime", 0);
        loadEntryToken(activityId);
    }
}
