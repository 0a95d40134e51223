package com.quarinex.material.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;

/**
 * The list of products related to a material, as the caller hands them in.
 */
public interface MaterialRelevanceProductContract {

    interface View extends BaseRecyclerRefreshContact.View {
    }

    interface Presenter extends BaseRecyclerRefreshContact.Presenter<Object> {
    }
}
