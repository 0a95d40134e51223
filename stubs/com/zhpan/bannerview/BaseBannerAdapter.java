package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The page adapter of zhpan's BannerViewPager (the library is not served), under the minified names the code uses:
 * a page is the layout {@code g(viewType)} inflated to fill the pager, held by {@code f(itemView, viewType)} and
 * bound by {@code i(holder, item, position, pageSize)}; the items are those the banner was given.
 */
public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    final List<T> items = new ArrayList<>();

    protected abstract int g(int viewType);

    protected abstract VH f(View itemView, int viewType);

    protected abstract void i(VH holder, T data, int position, int pageSize);

    void setItems(List<? extends T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(g(viewType), parent, false);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return f(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        i(holder, items.get(position), position, items.size());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
