package com.quarinex.template.view;

import android.content.Context;
import android.widget.ImageView;

import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsImageLink;
import com.quarinex.template.model.CmsModel10002;

import java.util.List;

import annotation.ModuleId;

/**
 * Module 10002 of a plain page: its images side by side, of equal width, with the space it gives
 * above, between and below them (design px; -1 when not given); a tap on an image opens its link.
 */
@ModuleId(moduleId = "10002")
public class CmsView10002 extends CmsModuleView<CmsModel10002> {

    public CmsView10002(Context context) {
        super(context, CmsModel10002.class);
    }

    @Override
    public void show(CmsModel10002 module) {
        CmsModel10002.DataEntity data = module.getData();
        setPadding(0, CmsUtil.convertPx(getContext(), Math.max(data.getToppx(), 0)), 0,
                CmsUtil.convertPx(getContext(), Math.max(data.getBottompx(), 0)));
        int gap = CmsUtil.convertPx(getContext(), Math.max(data.getCenterpx(), 0));
        List<CmsImageLink> info = data.getInfo();
        int width = (CmsUtil.getScreenWidth(getContext()) - gap * (info.size() - 1)) / info.size();
        for (int i = 0; i < info.size(); i++) {
            CmsImageLink item = info.get(i);
            ImageView image = addImage(this, item.getImage(), item.getLink(), 0, heightOf(item.getImage(), width), 1);
            ((LayoutParams) image.getLayoutParams()).leftMargin = i == 0 ? 0 : gap;
        }
    }
}
