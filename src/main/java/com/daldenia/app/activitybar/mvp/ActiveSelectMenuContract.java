/*
 * Pairs the menu tab's view, which receives the menu entries, with a presenter that fetches them,
 * and adds a callback type that reports an error message.
 */
package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.BSBaseView;
import com.daldenia.app.activitybar.model.ActiveMenuBean;

import java.util.List;

public interface ActiveSelectMenuContract {

    interface View extends BSBaseView{
        void showMenuList(List<ActiveMenuBean.ContentBean> contentBeans);
    }

    interface MenuPresenter {
        void getMenuList();
    }

    interface MenuCallback {
        void onError(String message);
    }
}
