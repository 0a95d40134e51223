package com.quarinex.template.activity.core.floating;

import android.view.ViewGroup;

/**
 * The activity pages' float listener: also asked for the fixed tab (click, anchor view) and the
 * page url.
 */
public interface CmsFloatViewClickListener extends com.quarinex.template.core.floating.CmsFloatViewClickListener {
    void onCmsFixedTabClick(String fixedTabName);

    ViewGroup onCmsGetFixedTabAnchorView();

    String onCmsGetPageUrl();
}
