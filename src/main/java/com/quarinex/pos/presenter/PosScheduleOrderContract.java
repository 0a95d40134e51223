/*
 * Declares contracts for a list of DiaoDanResponse.SuspendListBean rows: the presenter loads them
 * between a start and end time and cancels one by code, and the view starts an activity or returns
 * a result from a type and URL.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.DiaoDanResponse;

public interface PosScheduleOrderContract {

    interface View extends BaseRecyclerRefreshContact.View {
        void executeActivityStart(String activityType, String activityUrl);

        void executeActivityResult(String activityType, String activityUrl);
    }

    interface Presenter extends BaseRecyclerRefreshContact.Presenter<DiaoDanResponse.SuspendListBean> {
        void loadSchedule(String startTime, String endTime, DiaoDanResponse rightListBean);

        void cancelOrder(String code);
    }

    interface Model {

    }
}
