package com.quarinex.basic.base.jetpack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.component.base.adapter.RecyclerViewHolder;

/**
 * 封装DataBinding
 */
public abstract class JPRecyclerViewLoadMoreAdapter<T> extends KWRecyclerLoadMoreAdapter<T> {

    @Override
    public void onBindRealViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getBinding returns null for a row view not inflated through DataBinding; such rows are
        // skipped rather than bound.
        ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) {
            bindItem(binding, position);
            // Applies the new values now rather than on the next frame, so a recycled row never
            // shows the previous item's data.
            binding.executePendingBindings();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        if (!useDataBinding()) {
            return new RecyclerViewHolder(mContext, LayoutInflater.from(mContext).inflate(getLayoutId2(viewType), parent, false));
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), getLayoutId2(viewType), parent, false);
        return new RecyclerViewHolder(mContext, binding.getRoot());
    }

    public JPRecyclerViewLoadMoreAdapter(Context context) {
        super(context);
    }

    @LayoutRes
    public int getLayoutId2(int position) {
        return getItemLayoutId(position);
    }

    /**
     * The row layout of a view type, under the name some lists override.
     */
    @LayoutRes
    public int getItemLayoutId(int viewType) {
        return getLayoutIdByViewType(viewType);
    }

    /**
     * The row layout of a view type, under the name the repeat-check list overrides.
     */
    @LayoutRes
    public int getLayoutIdByViewType(int viewType) {
        return viewType;
    }

    /**
     * Whether rows are inflated as data bindings (bindItem then gets each row's binding).
     */
    public boolean useDataBinding() {
        return true;
    }

    public abstract void bindItem(ViewDataBinding binding, int position);
}
