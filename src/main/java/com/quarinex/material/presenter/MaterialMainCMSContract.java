/*
 * Contract for the materials home screen: the presenter loads the user's privileges and the CMS
 * home data, and the view receives privileges, a mixed list of home items, or the error that
 * stopped loading.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.material.model.privilege.Privilege;

import java.util.List;

public interface MaterialMainCMSContract {

    interface View extends BSBaseView {
        void setPrivilegeList(List<Privilege> privilegeList);

        void updateView(List<? extends Object> list);
        void error(Throwable throwable);
    }

    interface Presenter extends BSBasePresenter<View> {

        void loadPrivileges(boolean showLoading, android.view.View.OnClickListener onClickListener);

        void loadHomeData(boolean showLoading);
    }
}
