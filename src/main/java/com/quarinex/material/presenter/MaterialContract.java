/*
 * Contract for a refreshable material list: the view extends the shared recycler-refresh view with
 * its category type and the activity's event provider, and the presenter is the generic refresh
 * presenter for materials.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.material.model.Material;

import provider.ActivityEventProvider;

public interface MaterialContract {

    interface View extends BaseRecyclerRefreshContact.View {
        String getMaterialCategoryType();
        ActivityEventProvider getActivityIEventProvider();
    }

    interface MaterialListPresenter extends BaseRecyclerRefreshContact.Presenter<Material> {
    }
}
