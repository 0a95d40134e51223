/*
 * Declares a recycler-refresh view and a presenter that loads CMS models, or parses them from JSON
 * text, into a result callback.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.template.model.CmsModel;

import app.callback2.ResultCallback;

public interface LSCmsMineContract {
    interface View extends BaseRecyclerRefreshContact.View {

    }

    interface Presenter {
        void loadCmsList(ResultCallback<CmsModel> callback);
        void parseCmsList(String text, ResultCallback<CmsModel> callback);
    }
}
