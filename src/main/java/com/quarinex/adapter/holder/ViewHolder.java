/*
 * Concrete holder base whose StateListener hooks do nothing: shouldIntercept always returns false,
 * and onStart and onStop are empty, so subclasses override only what they need.
 */
package com.quarinex.adapter.holder;

import android.view.View;

/**
 * 基本的ViewHolder
 *
 * @param <Model> 数据类型
 */
public abstract class ViewHolder<Model> extends AbsViewHolder<Model> {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public boolean shouldIntercept(Model data) {
        return false;
    }

    @Override
    public void onStart(Model data) {

    }

    @Override
    public void onStop(Model data) {

    }
}
