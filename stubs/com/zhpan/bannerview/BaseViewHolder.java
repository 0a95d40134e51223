package com.zhpan.bannerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The page holder of zhpan's BannerViewPager (the library is not served), under the minified names the code uses:
 * {@code f} binds a page's item, {@code g} finds a view of the page by id (kept after the first look-up).
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void f(T data, int position, int pageSize);

    @SuppressWarnings("unchecked")
    public <V extends View> V g(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}
