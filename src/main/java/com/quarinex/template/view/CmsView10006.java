package com.quarinex.template.view;

import android.content.Context;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.CmsModel10006;

import annotation.ModuleId;

import config.CmsDisplayConfig;

/**
 * Module 10006 of a plain page, a spacer: as high as it gives (design px), in its colour.
 */
@ModuleId(moduleId = "10006")
public class CmsView10006 extends CmsModuleView {

    public CmsView10006(Context context) {
        super(context);
    }

    @Override
    public void setData(CmsModel m, CmsDisplayConfig config) {
        CmsModel10006.DataEntity data = m instanceof CmsModel10006 ? ((CmsModel10006) m).getData() : null;
        model = m;
        getLayoutParams().height = data == null ? 0 : CmsUtil.convertPx(getContext(), data.getHeight());
        setBackgroundColor(CmsUtil.convertColor(data == null ? null : data.getColor(), 0));
        requestLayout();
    }
}
