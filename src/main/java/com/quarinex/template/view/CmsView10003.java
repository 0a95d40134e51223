package com.quarinex.template.view;

import android.content.Context;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsImageLink;
import com.quarinex.template.model.CmsModel10003;

import annotation.ModuleId;

/**
 * Module 10003 of a plain page: its images side by side, of equal width, the row as high as the
 * screen width times its rate; a tap on an image opens its link.
 */
@ModuleId(moduleId = "10003")
public class CmsView10003 extends CmsModuleView<CmsModel10003> {

    public CmsView10003(Context context) {
        super(context, CmsModel10003.class);
    }

    @Override
    public void show(CmsModel10003 module) {
        CmsModel10003.DataEntity data = module.getData();
        int height = Math.round(CmsUtil.getScreenWidth(getContext()) * data.getRate());
        for (CmsImageLink item : data.getInfo()) {
            addImage(this, item.getImage(), item.getLink(), 0, height, 1);
        }
    }
}
