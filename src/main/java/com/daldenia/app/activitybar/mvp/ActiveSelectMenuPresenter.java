/*
 * Fetches the activity menu in one request and passes its content list straight to the view.
 * Errors go to the base class's throwable handler, created with an empty string argument.
 */
package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity3;
import com.daldenia.app.activitybar.model.ActiveMenuBean;

import app.service.ServiceLocator;
import activitybar.api.ActivityBarApi;
import activitybar.api.ActivityBarUrls;

import io.reactivex.functions.Consumer;

public class ActiveSelectMenuPresenter
        extends BSBasePresenterImpl<ActiveSelectMenuContract.View> implements ActiveSelectMenuContract.MenuPresenter{

    /**
     * Looked up from the service locator when the presenter is constructed.
     */
    public ActivityBarApi api = ServiceLocator.getService(ActivityBarApi.class);

    @Override
    public void getMenuList() {
        api.getActivityMenus(ActivityBarUrls.ACTIVITY_JSON_URL).compose(handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3<ActiveMenuBean>>() {
                    @Override
                    public void accept(BaseDataEntity3<ActiveMenuBean> activeMenuBeanBaseDataEntity3) throws Exception {
                        getView().showMenuList(activeMenuBeanBaseDataEntity3.getData().getContent());
                    }
                },handleThrowableConsumer(""));
    }


}
