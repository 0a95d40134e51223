/*
 * A single-layout adapter: every item uses view type 0, with its view inflated from layoutRes.
 * Each created holder is an ItemViewHolder linked back to this adapter, and it routes its onResume
 * and onPause callbacks to bindItem and onItemUnbound. Subclasses only implement bindItem to fill
 * one item view with its model.
 */
package com.quarinex.adapter.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class FastItemAdapter<Model> extends AbsFastAdapter<Model> {

    public int layoutRes;

    public FastItemAdapter(int layoutRes) {
        this(layoutRes, new ArrayList<Model>());
    }

    public FastItemAdapter(int layoutRes, List<Model> dataList) {
        super(dataList);
        this.layoutRes = layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // setAdapter must run before the holder's onResume or onPause is called, because both go
        // through the adapter field.
        ItemViewHolder component = new ItemViewHolder(createItemView(parent));
        component.setAdapter(this);
        return component;
    }

    public View createItemView(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself. The
        // parent is still passed so its layout params apply.
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
    }

    @Override
    public int resolveViewType(int position) {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    public abstract void bindItem(ViewHolder<Model> component, Model data);

    /**
     * Empty hook for releasing per-item resources when a holder pauses.
     */
    public void onItemUnbound(ViewHolder<Model> component, Model data) {

    }

    public class ItemViewHolder extends ViewHolder<Model> {

        /**
         * Assigned by createHolder. It stays null for holders created any other way.
         */
        public FastItemAdapter<Model> adapter;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onResume(Model data) {
            adapter.bindItem(this, data);
        }

        @Override
        public void onPause(Model data) {
            adapter.onItemUnbound(this, data);
        }

        public void setAdapter(FastItemAdapter<Model> adapter) {
            this.adapter = adapter;
        }
    }


}
