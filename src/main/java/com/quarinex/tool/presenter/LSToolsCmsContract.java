/*
 * Declares the view and action contracts for a refreshable list of CMS modules, where loading and
 * parsing deliver CmsModel results through a ResultCallback and the view receives the parsed list.
 */
package com.quarinex.tool.presenter;

import app.callback2.ResultCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.template.model.CmsModel;

import java.util.List;

public class LSToolsCmsContract {
    public interface View extends BaseRecyclerRefreshContact.View{
        void showCms(List<CmsModel> toolsResponses);
    }
    public interface CmsActions{
        void loadCms(ResultCallback<CmsModel> resultCallback);

        void parseCms(String result, ResultCallback<CmsModel> resultCallback);

    }
}
