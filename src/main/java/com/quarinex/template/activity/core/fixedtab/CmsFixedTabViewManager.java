/*
 * Rebuilds the fixed tab bar inside the anchor view that the listener supplies, each time new CMS
 * data is set.
 */
package com.quarinex.template.activity.core.fixedtab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.template.CmsData;
import com.quarinex.template.CmsViewFactoryImpl2;
import com.quarinex.template.activity.model.Cms4Model31213;
import com.quarinex.template.activity.view.Cms4View31213;
import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.model.CmsModel;

/**
 * 负责管理固定的Tab View
 */

public class CmsFixedTabViewManager {
    public Context context;

    public CmsFixedTabViewManager(Context context) {
        this.context = context;
    }

    public void setData(CmsData cmsData, CmsViewListener viewListener) {
        // Null data leaves the current tab bar as it is.
        if (cmsData == null) {
            return;
        }
        ViewGroup parent = viewListener.onCmsGetFixedTabAnchorView();
        if (parent == null) {
            return;
        }
        // The anchor is cleared before the model type is checked, so data without a Cms4Model31213
        // fixed tab leaves it empty.
        parent.removeAllViews();
        CmsModel model = cmsData.getFixedTab();
        if (!(model instanceof Cms4Model31213)) {
            return;
        }
        // The view is built from the model's view type and is used only if it is a Cms4View31213.
        View view = CmsViewFactoryImpl2.createRealView(context, model.getViewType(), null);
        if (!(view instanceof Cms4View31213)) {
            return;
        }
        ((Cms4Model31213) model).pageUrl = viewListener.onCmsGetPageUrl();
        // The page URL is stored on the model before setData, so the view sees it. The view is
        // added to the parent before its listener and data are set.
        parent.addView(view);
        ((Cms4View31213) view).setCmsViewListener(viewListener);
        ((Cms4View31213) view).setData(model, null);
    }

}
