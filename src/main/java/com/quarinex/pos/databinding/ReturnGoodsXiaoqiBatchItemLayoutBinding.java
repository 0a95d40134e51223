/*
 * Declares the batch-item row binding: one TextView exposed as editPeriodView, one @Bindable
 * AddBatchInfo field, and static inflate and bind entry points for
 * return_goods_xiaoqi_batch_item_layout. setVm is abstract so the concrete binding can mark its
 * dirty bit, and getVm reads the field back. Overloads that take no component use
 * DataBindingUtil's default component.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ReturnGoodsXiaoqiBatchItemLayoutBinding extends ViewDataBinding {
    /**
     * Passed in by the subclass constructor and final afterwards.
     */
    @NonNull
    public final TextView editPeriodView;
    @Bindable
    public com.quarinex.pos.model.AddBatchInfo mVm;

    public ReturnGoodsXiaoqiBatchItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView editPeriodView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editPeriodView = editPeriodView;
    }
    public abstract void setVm(@Nullable com.quarinex.pos.model.AddBatchInfo Vm);
    @Nullable
    public com.quarinex.pos.model.AddBatchInfo getVm() {
        return mVm;
    }
    @NonNull
    public static ReturnGoodsXiaoqiBatchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReturnGoodsXiaoqiBatchItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReturnGoodsXiaoqiBatchItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate, and the binding created for
        // this layout resource is returned.
        return androidx.databinding.ViewDataBinding.<ReturnGoodsXiaoqiBatchItemLayoutBinding>inflateInternal(
            inflater, com.quarinex.pos.R.layout.return_goods_xiaoqi_batch_item_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ReturnGoodsXiaoqiBatchItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ReturnGoodsXiaoqiBatchItemLayoutBinding>inflateInternal(
            inflater, com.quarinex.pos.R.layout.return_goods_xiaoqi_batch_item_layout, null, false, component);
    }
    public static ReturnGoodsXiaoqiBatchItemLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReturnGoodsXiaoqiBatchItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout for the cast of the returned binding to hold.
        return (ReturnGoodsXiaoqiBatchItemLayoutBinding)bind(component, view, com.quarinex.pos.R.layout.return_goods_xiaoqi_batch_item_layout);
    }
}
