package com.quarinex.template.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quarinex.template.CmsConstant;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsImageLink;
import com.quarinex.template.model.CmsModel10004;

import annotation.ModuleId;

/**
 * Module 10004 of a plain page: its image across the width, its images below it side by side with
 * their titles, and a line under them in the bottomLine colour when it gives one; a tap on an
 * image opens its link.
 */
@ModuleId(moduleId = "10004")
public class CmsView10004 extends CmsModuleView<CmsModel10004> {

    public CmsView10004(Context context) {
        super(context, CmsModel10004.class);
        setOrientation(VERTICAL);
    }

    @Override
    public void show(CmsModel10004 module) {
        CmsModel10004.DataEntity data = module.getData();
        int width = CmsUtil.getScreenWidth(getContext());
        CmsImageLink image = data.getImage();
        if (image != null) {
            addImage(this, image.getImage(), image.getLink(), ViewGroup.LayoutParams.MATCH_PARENT,
                    heightOf(image.getImage(), width), 0);
        }
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (CmsImageLink item : data.getInfo()) {
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            addImage(cell, item.getImage(), item.getLink(), ViewGroup.LayoutParams.MATCH_PARENT,
                    heightOf(item.getImage(), width / data.getInfo().size()), 0);
            if (!TextUtils.isEmpty(item.getTitle())) {
                addText(cell, item.getTitle(), item.getTitleColor(), 0, 0);
            }
        }
        if (!TextUtils.isEmpty(data.getBottomLine())) {
            View line = new View(getContext());
            line.setBackgroundColor(CmsUtil.convertColor(data.getBottomLine(), CmsConstant.b));
            addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
