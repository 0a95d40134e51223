package com.quarinex.template.view;

import android.content.Context;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.Cms4Model20001;
import com.quarinex.template.model.Cms4Model20001.DataEntity.ImageEntity;

import java.util.List;

import annotation.ModuleId;

/**
 * Module 20001 of a plain page, image ads: its images side by side, of equal width (layout "1" has
 * been split into one image a module), as high as the style's fixed height or as their size tells;
 * a tap on an image opens its link.
 */
@ModuleId(moduleId = "20001")
public class Cms4View20001 extends CmsModuleView<Cms4Model20001> {

    public Cms4View20001(Context context) {
        super(context, Cms4Model20001.class);
    }

    @Override
    public void show(Cms4Model20001 module) {
        List<ImageEntity> list = module.getData().getList();
        int fixedHeight = module.getStyle() == null ? 0 : module.getStyle().getFixedHeight();
        int width = CmsUtil.getScreenWidth(getContext()) / list.size();
        for (ImageEntity item : list) {
            int height = fixedHeight > 0 ? CmsUtil.convertPx(getContext(), fixedHeight)
                    : item.getWidth() > 0 ? width * item.getHeight() / item.getWidth() : heightOf(item.getImage(), width);
            addImage(this, item.getImage(), item.getLink(), 0, height, 1);
        }
        applyContainer(module.getStyle() == null ? null : module.getStyle().getContainer());
    }
}
