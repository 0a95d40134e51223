/*
 * Shows a row of home-page banner images and opens an image's link when it is tapped. setData
 * wraps the node's list of image links in the inner BannerAdapter, which builds one stretched
 * ImageView per link and loads its URL. A tap goes through a LinkClickListener subclass to the
 * adapter's item click listener, which is this view, and onItemClick hands the link to the app
 * router with this view's context.
 */
package com.quarinex.material.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarinex.component.view.banner.BannerLayout;
import com.quarinex.component.view.banner.BaseBannerAdapter;
import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.material.R;
import com.quarinex.material.adapter.MaterialHomeAdapter;
import com.quarinex.material.model.home.MaterialHomeBannerNode;
import com.quarinex.material.model.home.MaterialHomeImageLink;
import com.quarinex.material.model.privilege.Privilege;

import graphics.sticker.ItemClickListener;

import app.net.KidInternal;

import java.util.List;

import image.listener.ImageLoader2;

import app.common2.DensityUtil;

public class MaterialHomeBannerView extends BannerLayout implements ItemClickListener<MaterialHomeImageLink> {

    public List<Privilege> privileges;

    public MaterialHomeBannerView(Context context) {
        this(context, null);
    }

    /**
     * A null or empty node leaves the current adapter in place; otherwise a new adapter replaces
     * it, with this view as its click listener.
     */
    public void setData(MaterialHomeBannerNode data) {
        if (data != null && !data.isEmpty()) {
            this.setBannerAdapter(new BannerAdapter(data.getList(), this));
        }
    }

    public MaterialHomeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the indicator styling below applies however the view is
     * created; the radius is 2 dp converted to pixels for the screen density.
     */
    public MaterialHomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getIndicator().setIndicatorBackground(R.drawable.material_home_banner_indicator_normal);
        getIndicator().setIndicatorSelectedBackground(R.drawable.material_home_banner_indicator_selected);
        getIndicator().setIndicatorLayoutGravity(CircleIndicator.IndicatorGravity.CENTER);
        getIndicator().setIndicatorRadius(DensityUtil.dip2px(2.0F));
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, int position, MaterialHomeImageLink data) {
        KidInternal.getInstance().getRouter().kwOpenRouter(getContext(), data.getLink());
    }

    public class BannerAdapter extends BaseBannerAdapter<MaterialHomeImageLink> {

        public BannerAdapter(List<MaterialHomeImageLink> data, ItemClickListener<MaterialHomeImageLink> itemClickListener) {
            super(data, itemClickListener);
        }

        @Override
        public View getView(final ViewGroup parent, int position, final MaterialHomeImageLink item) {
            final ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageLoader2.displayImage(item.getImageUrl(), imageView, null);
            parent.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnClickListener(new MaterialHomeAdapter.LinkClickListener(MaterialHomeBannerView.this.getContext(), item) {
                @Override
                public void onLinkClick(Context context, MaterialHomeImageLink data) {
                    itemClickListener.onItemClick(parent, imageView, position, item);
                }
            });
            return imageView;
        }
    }
}
