/*
 * Presenter for the mission screen that obtains HomeService from ServiceLocator at construction.
 * Its mission-selection callback has an empty body and takes no action.
 */
package com.quarinex.home.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;

import app.service.ServiceLocator;

import home.api.HomeService;

/**
 * LS 任务中心 Presenter
 */
public class MissionPresenter extends BSBasePresenterImpl<MissionContract.View> implements MissionContract.Presenter {

    public HomeService apiService;

    public MissionPresenter() {
        this.apiService = ServiceLocator.getService(HomeService.class);
    }

    @Override
    public void onMissionSelected(int index) {

    }
}
