package com.quarinex.template.view;

import android.content.Context;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.Cms4Model20001;
import com.quarinex.template.model.Cms4Model20001.DataEntity.ImageEntity;
import com.quarinex.template.model.CmsModel;

import java.util.List;

import annotation.ModuleId;

import config.CmsDisplayConfig;

/**
 * Module 20001 of a plain page, image ads: its images side by side, of equal width (layout "1" has
 * been split into one image a module), as high as the style's fixed height or as their size tells;
 * a tap on an image opens its link.
 */
@ModuleId(moduleId = "20001")
public class Cms4View20001 extends CmsModuleView {

    public Cms4View20001(Context context) {
        super(context);
    }

    @Override
    public void setData(CmsModel m, CmsDisplayConfig config) {
        removeAllViews();
        if (!(m instanceof Cms4Model20001) || !m.isValid()) {
            return;
        }
        model = m;
        Cms4Model20001 module = (Cms4Model20001) m;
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
