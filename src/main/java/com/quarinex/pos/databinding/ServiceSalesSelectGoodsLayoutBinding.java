/*
 * Declares the binding for the goods-selection screen. It holds a search view, a recycler list,
 * two frames, a title bar and a title text, along with a click target and a view model as bindable
 * variables. Concrete subclasses implement the two setters and the rebinding logic. The static
 * inflate and bind methods create the binding for the service_sales_select_goods_layout layout or
 * attach it to an existing view. The non-deprecated overloads supply the default binding
 * component.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.daldenia.app.pos.service.ui.activity.ServiceSalesSelectGoodsActivity;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesSelectGoodsViewModel;
import com.daldenia.component.lkui.view.AppSearchView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class ServiceSalesSelectGoodsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppSearchView searchView;
    @NonNull
    public final BBSRecyclerView2 recyclerView;
    @NonNull
    public final FrameLayout flTitleLayout;
    @NonNull
    public final FrameLayout confirmLayout;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final TextView titleText;

    /**
     * getClick and getVm only return these fields. Any rebind comes from the subclass setters.
     */
    @Bindable
    public ServiceSalesSelectGoodsActivity click;
    @Bindable
    public ServiceSalesSelectGoodsViewModel vm;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks. The six
     * views are stored in the order the subclass passes them and never reassigned.
     */
    public ServiceSalesSelectGoodsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppSearchView searchView, BBSRecyclerView2 recyclerView, FrameLayout flTitleLayout, FrameLayout confirmLayout, TitleBarLayout titleBar, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.flTitleLayout = flTitleLayout;
        this.confirmLayout = confirmLayout;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }

    public abstract void setClick(@Nullable ServiceSalesSelectGoodsActivity click);

    @Nullable
    public ServiceSalesSelectGoodsActivity getClick() {
        return click;
    }

    public abstract void setVm(@Nullable ServiceSalesSelectGoodsViewModel vm);

    @Nullable
    public ServiceSalesSelectGoodsViewModel getVm() {
        return vm;
    }

    @NonNull
    public static ServiceSalesSelectGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving the root detached for the
        // caller to add.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ServiceSalesSelectGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal returning the binding class registered for this
        // layout id.
        return (ServiceSalesSelectGoodsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_sales_select_goods_layout, null, false, bindingComponent);
    }
    @NonNull
    public static ServiceSalesSelectGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ServiceSalesSelectGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ServiceSalesSelectGoodsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_sales_select_goods_layout, root, attachToRoot, bindingComponent);
    }
    public static ServiceSalesSelectGoodsLayoutBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ServiceSalesSelectGoodsLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ServiceSalesSelectGoodsLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.service_sales_select_goods_layout);
    }
}
