package com.quarinex.template.activity.core.floating;

import android.view.ViewGroup;

/**
 * The float listener of every CMS page. Activity pages also answer for the fixed tab (its click,
 * the view it is shown in) and the page url; other pages have no fixed tab.
 */
public interface CmsFloatViewClickListener extends com.quarinex.template.v3.core.floating.CmsFloatViewClickListener {
    default void onCmsFixedTabClick(String fixedTabName) {
    }

    default ViewGroup onCmsGetFixedTabAnchorView() {
        return null;
    }

    default String onCmsGetPageUrl() {
        return null;
    }
}
