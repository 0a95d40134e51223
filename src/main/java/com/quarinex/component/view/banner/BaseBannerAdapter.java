/*
 * Base PagerAdapter whose pages are built by subclasses from a List of items through getView. The
 * page count is the list size, or 0 when the list is null. Each page object is the view itself,
 * matched by identity and removed from the container when destroyed. getItemPosition always
 * returns POSITION_NONE, so the notifyDataSetChanged in setData makes the ViewPager rebuild every
 * page.
 */
package com.quarinex.component.view.banner;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import graphics.sticker.ImageUrlProvider;
import graphics.sticker.ItemClickListener;

import java.util.List;

public abstract class BaseBannerAdapter<T extends ImageUrlProvider> extends PagerAdapter {

    public List<T> data;

    /**
     * Stored for subclasses; nothing in this class calls it.
     */
    public ItemClickListener<T> itemClickListener;

    public BaseBannerAdapter(ItemClickListener<T> itemClickListener) {
        this(null, itemClickListener);
    }

    public BaseBannerAdapter(List<T> data, ItemClickListener<T> itemClickListener) {
        this.data = data;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces a full rebuild on each data change.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // Needs a non-null list; a null list gives a count of 0, so no position is requested.
        final T data = this.data.get(position);
        return getView(container, position, data);
    }

    /**
     * Must add its view to the container and return that same view, because destroyItem removes
     * the returned object and isViewFromObject compares by identity.
     */
    public abstract View getView(ViewGroup container, int position, T data);

    public void setOnItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<T> data) {
        // Keeps the caller's list reference instead of copying it.
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

}
