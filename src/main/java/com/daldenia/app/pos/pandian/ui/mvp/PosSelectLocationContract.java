/*
 * Contract for the location-selection screen: the presenter queries locations for a department,
 * platform and plan bill, and the view receives the list and the location finally chosen.
 */
package com.daldenia.app.pos.pandian.ui.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.pos.pandian.model.LocationResponse;

import java.util.List;

public interface PosSelectLocationContract {
    interface View extends BSBaseView {
        void queryLocationSuccess(List<LocationResponse.LocationInfo> locations);

        void selectFinishClickListener(LocationResponse.LocationInfo selectLocation);
    }

    interface Presenter {
        void queryLocations(String deptCode, String platformNum, String planBillNum);
    }

}
