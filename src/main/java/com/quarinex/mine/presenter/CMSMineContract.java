/*
 * Declares the view and presenter pair for a CMS-driven mine page. The presenter loads or
 * refreshes the page, switches roles and takes tab info; the view shows page data, messages,
 * errors and user info.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.model.RoleInfo;
import com.quarinex.mine.model.LSUserInfoModel;
import com.quarinex.template.CmsData;

public interface CMSMineContract {
    interface View extends BSBaseView {

        CmsData getCmsData();

        void showCmsData(CmsData cmsData);

        void onRoleChanged();

        void showMessage(String msg);

        void error(Throwable throwable);

        void setUserInfo(LSUserInfoModel response);
    }

    interface Presenter extends BSBasePresenter<View> {


        /**
         * Passing true shows the cached or default layout first in CMSMinePresenter.refresh.
         */
        void refresh(boolean b);

        void changeRole(RoleInfo roleInfo);

        void loadCmsData();

        void setTabInfo(String tabInfo);
    }

}
