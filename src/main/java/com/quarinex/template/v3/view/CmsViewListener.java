package com.quarinex.template.v3.view;

import android.widget.ImageView;

import com.quarinex.template.activity.view.ImageSizeType;
import com.quarinex.template.model.CmsModel;

/**
 * What a CMS module view hands to its page: a click on a link, a report event and an image to load.
 * The listeners of the other CMS engines extend it.
 */
public interface CmsViewListener {
    void onCmsViewClickListener(CmsModel model, String link, boolean newTitle);

    void onCmsReportEvent(Object data, int action, String cmsCode, String view, String key);

    void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType type, int position);
}
