/*
 * Declares the mission screen contract: the view reports a failure message or successful loading,
 * and the presenter handles selection by index.
 */
package com.quarinex.home.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * LS 任务中心契约
 */
public interface MissionContract {
    interface View extends BSBaseView {
        void showMissionFailed(String message);

        void getMissionsSuccess();
    }

    interface Presenter {
        void onMissionSelected(int index);
    }
}
