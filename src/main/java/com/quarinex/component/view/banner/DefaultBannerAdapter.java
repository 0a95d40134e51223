/*
 * Supplies the banner with one full-size ImageView per item, loaded from the item's image URL and
 * added straight into the parent. Clicks are forwarded to the listener held by the base adapter.
 */
package com.quarinex.component.view.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import graphics.sticker.ImageUrlProvider;
import graphics.sticker.ItemClickListener;

import image.ImageUtil;

import java.util.List;

public class DefaultBannerAdapter<T extends ImageUrlProvider> extends BaseBannerAdapter<T> {

    public DefaultBannerAdapter(ItemClickListener<T> itemClickListener) {
        super(itemClickListener);
    }

    public DefaultBannerAdapter(List<T> mList, ItemClickListener<T> itemClickListener) {
        super(mList, itemClickListener);
    }

    @Override
    public View getView(final ViewGroup parent, final int position, final T item) {

        // A new ImageView is made on every call; FIT_XY stretches the image to the view's bounds,
        // which match the parent.
        final ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageUtil.loadImage(imageView, item.getImageUrl(), 100);
        parent.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a tap does nothing; otherwise the listener gets the parent,
                // this view, the position and the item.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(parent, imageView, position, item);
                }
            }
        });
        return imageView;
    }
}
