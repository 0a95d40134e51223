package com.quarinex.template.core.floating;

import android.view.View;

import com.quarinex.template.activity.view.CmsViewListener;
import com.quarinex.template.model.CmsModel;

/**
 * A listener that also hears the floating views of a page: their close and report events.
 */
public interface CmsFloatViewClickListener extends CmsViewListener {
    void closeFloatView(View view, CmsModel model);

    void onCmsFloatViewReportEvent(Object data, int action, String cmsCode, String view);
}
