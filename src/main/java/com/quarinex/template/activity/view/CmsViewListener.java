package com.quarinex.template.activity.view;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.template.model.CmsModel;

/**
 * What a CMS module view hands to its page: a click on a link, a report event and an image to load.
 * Activity pages also answer for their fixed tab (its click, the view it is shown in) and their
 * url; other pages have none.
 */
public interface CmsViewListener {
    void onCmsViewClickListener(CmsModel model, String link, boolean newTitle);

    void onCmsReportEvent(Object data, int action, String cmsCode, String view, String key);

    void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType type, int position);

    default void onCmsFixedTabClick(String fixedTabName) {
    }

    default ViewGroup onCmsGetFixedTabAnchorView() {
        return null;
    }

    default String onCmsGetPageUrl() {
        return null;
    }
}
