/*
 * Pairs a refreshable material-record list view with a presenter that pages records and deletes
 * one record at a list position.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.material.model.Material;

import java.util.Map;

public interface MaterialRecordContract {

    interface View extends BaseRecyclerRefreshContact.View {

        void deleteSuccess(int position);

        void deleteError(String message);
    }

    interface Presenter extends  BaseRecyclerRefreshContact.Presenter<Material> {

        /**
         * The map is sent as the delete form, and position is the row index reported back through
         * deleteSuccess.
         */
        void deleteRecord(Map<String, Object> map, int position);

    }
}
