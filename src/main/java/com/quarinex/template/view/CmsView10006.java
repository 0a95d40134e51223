package com.quarinex.template.view;

import android.content.Context;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsModel10006;

import annotation.ModuleId;

/**
 * Module 10006 of a plain page, a spacer: as high as it gives (design px), in its colour.
 */
@ModuleId(moduleId = "10006")
public class CmsView10006 extends CmsModuleView<CmsModel10006> {

    public CmsView10006(Context context) {
        super(context, CmsModel10006.class);
    }

    @Override
    public void show(CmsModel10006 module) {
        CmsModel10006.DataEntity data = module.getData();
        getLayoutParams().height = data == null ? 0 : CmsUtil.convertPx(getContext(), data.getHeight());
        setBackgroundColor(CmsUtil.convertColor(data == null ? null : data.getColor(), 0));
        requestLayout();
    }
}
