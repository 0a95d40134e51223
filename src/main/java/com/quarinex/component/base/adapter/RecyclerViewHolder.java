/*
 * Wraps an inflated RecyclerView item view and caches child views by id, so repeated binds of the
 * same holder look each id up once. Holders come from create, which inflates a layout using the
 * parent's layout params without attaching it, or from wrap, which takes a view that already
 * exists.
 */
package com.quarinex.component.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder  extends RecyclerView.ViewHolder {
    public Context context;
    public SparseArray<View> views;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    public static RecyclerViewHolder create(Context context, ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new RecyclerViewHolder(context, view);
    }

    /**
     * A lookup that finds nothing stores null, which SparseArray.get returns just like a miss, so
     * a missing id is searched again on every call. The cast is unchecked, so asking for the wrong
     * view type fails where the caller assigns the result.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public static RecyclerViewHolder wrap(Context context, View view) {
        return new RecyclerViewHolder(context, view);
    }

    public <T extends View> T getRootView() {
        return (T) itemView;
    }
}
