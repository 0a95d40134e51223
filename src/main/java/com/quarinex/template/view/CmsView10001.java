package com.quarinex.template.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.component.view.banner.BannerLayout;
import com.quarinex.component.view.banner.BaseBannerAdapter;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.model.CmsImageLink;
import com.quarinex.template.model.CmsModel10001;

import annotation.ModuleId;

/**
 * Module 10001 of a plain page: a banner of its images, as high as the screen width times its
 * rate; a tap on an image opens its link.
 */
@ModuleId(moduleId = "10001")
public class CmsView10001 extends CmsModuleView<CmsModel10001> {

    public BannerLayout bannerLayout;

    public CmsView10001(Context context) {
        super(context, CmsModel10001.class);
    }

    @Override
    public void show(CmsModel10001 module) {
        CmsModel10001.DataEntity data = module.getData();
        bannerLayout = new BannerLayout(getContext());
        addView(bannerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(CmsUtil.getScreenWidth(getContext()) * data.getRate())));
        bannerLayout.setBannerAdapter(new BaseBannerAdapter<CmsImageLink>(data.getInfo(), null) {
            @Override
            public View getView(ViewGroup container, int position, CmsImageLink item) {
                return addImage(container, item.getImage(), item.getLink(),
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
            }
        });
    }
}
