/*
 * Contract for a refreshable poster list: the view adds its category type and the activity's event
 * provider to the shared recycler-refresh view, and the presenter is the generic refresh presenter
 * for materials.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.material.model.Material;

import provider.ActivityEventProvider;

public interface MaterialPosterListContract {

    interface View extends BaseRecyclerRefreshContact.View {
        String getMaterialCategoryType();

        ActivityEventProvider getActivityIEventProvider();
    }

    interface PosterListPresenter extends BaseRecyclerRefreshContact.Presenter<Material> {

    }
}
