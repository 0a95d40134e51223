/*
 * Declares the bound views and variables of the combined return-goods sub-item layout, which holds
 * a nested RecyclerView, along with the static ways to obtain a binding for it. The four @Bindable
 * fields hold the click handler, the AfterSaleProductInfo, the SubItemInfo and the row position.
 * Their setters are abstract so the concrete binding can mark its own dirty bits, while the
 * getters only read the fields back. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the return_goods_sub_item_xiaoqi_4zuhe_layout
 * resource. Overloads given no component use DataBindingUtil's default component.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReturnGoodsSubItemXiaoqi4zuheLayoutBinding extends ViewDataBinding {
    /**
     * Passed in by the subclass constructor and final afterwards; it is the RecyclerView located
     * in the inflated view tree.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    public com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsZuHeXiaoQiActivity.SubItemEventHandler mClick;
    @Bindable
    public com.quarinex.pos.model.AfterSaleProductInfo mMain;
    @Bindable
    public com.quarinex.pos.model.AfterSaleProductInfo.SubItemInfo mVm;
    /**
     * Read and written through getPosition and setPosition, whose names differ from this field's
     * name.
     */
    @Bindable
    public java.lang.Integer mPos;

    public ReturnGoodsSubItemXiaoqi4zuheLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        // _localFieldCount sizes the table of observed objects the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public abstract void setClick(@Nullable com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsZuHeXiaoQiActivity.SubItemEventHandler click);
    @Nullable
    public com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsZuHeXiaoQiActivity.SubItemEventHandler getClick() {
        return mClick;
    }
    public abstract void setMain(@Nullable com.quarinex.pos.model.AfterSaleProductInfo Main);
    @Nullable
    public com.quarinex.pos.model.AfterSaleProductInfo getMain() {
        return mMain;
    }
    public abstract void setVm(@Nullable com.quarinex.pos.model.AfterSaleProductInfo.SubItemInfo Vm);
    @Nullable
    public com.quarinex.pos.model.AfterSaleProductInfo.SubItemInfo getVm() {
        return mVm;
    }
    public abstract void setPosition(@Nullable java.lang.Integer position);
    @Nullable
    public java.lang.Integer getPosition() {
        return mPos;
    }
    @NonNull
    public static ReturnGoodsSubItemXiaoqi4zuheLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root's layout params from a parent are
        // not applied.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReturnGoodsSubItemXiaoqi4zuheLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReturnGoodsSubItemXiaoqi4zuheLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate, and the binding created for
        // this layout resource is returned.
        return androidx.databinding.ViewDataBinding.<ReturnGoodsSubItemXiaoqi4zuheLayoutBinding>inflateInternal(
            inflater, com.quarinex.pos.R.layout.return_goods_sub_item_xiaoqi_4zuhe_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ReturnGoodsSubItemXiaoqi4zuheLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ReturnGoodsSubItemXiaoqi4zuheLayoutBinding>inflateInternal(
            inflater, com.quarinex.pos.R.layout.return_goods_sub_item_xiaoqi_4zuhe_layout, null, false, component);
    }
    public static ReturnGoodsSubItemXiaoqi4zuheLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReturnGoodsSubItemXiaoqi4zuheLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout, since bind returns the binding
        // made for that layout id.
        return (ReturnGoodsSubItemXiaoqi4zuheLayoutBinding)bind(component, view, com.quarinex.pos.R.layout.return_goods_sub_item_xiaoqi_4zuhe_layout);
    }
}
