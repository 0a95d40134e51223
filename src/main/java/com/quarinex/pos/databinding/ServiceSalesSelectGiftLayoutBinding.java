/*
 * Declares the binding for the gift selection screen: seven views and two bindable variables.
 * click holds a ServiceSalesSelectGiftActivity and vm holds a ServiceSalesSelectGoodsViewModel.
 * Subclasses implement both setters. The static inflate and bind methods create a binding for
 * R.layout.service_sales_select_gift_layout or attach one to an existing view. The shorter forms
 * use DataBindingUtil's default component.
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
import com.daldenia.app.pos.service.ui.activity.ServiceSalesSelectGiftActivity;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesSelectGoodsViewModel;
import com.daldenia.component.lkui.view.AppSearchView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class ServiceSalesSelectGiftLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppSearchView searchView;
    @NonNull
    public final BBSRecyclerView2 recyclerView;
    @NonNull
    public final FrameLayout frameFirst;
    @NonNull
    public final FrameLayout frameSecond;
    @NonNull
    public final FrameLayout frameThird;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final TextView titleView;


    /**
     * The views arrive in parameter order from the subclass and are stored without checks.
     * _localFieldCount tells the base how many observable sources the subclass registers.
     */
    public ServiceSalesSelectGiftLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppSearchView searchView, BBSRecyclerView2 recyclerView, FrameLayout frameFirst, FrameLayout frameSecond
        , FrameLayout frameThird, TitleBarLayout titleBar, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.recyclerView = recyclerView;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.titleBar = titleBar;
        this.titleView = titleView;
    }
    /**
     * Left to the subclass, which decides what a new click target marks dirty.
     */
    public abstract void setClick(@Nullable ServiceSalesSelectGiftActivity click);

    @Nullable
    public ServiceSalesSelectGiftActivity getClick() {
        return click;
    }

    /**
     * Null until setClick runs; getClick returns it as stored.
     */
    @Bindable
    public ServiceSalesSelectGiftActivity click;
    /**
     * Follows the same pattern as setClick, here for the model.
     */
    public abstract void setVm(@Nullable ServiceSalesSelectGoodsViewModel vm);

    @Nullable
    public ServiceSalesSelectGoodsViewModel getVm() {
        return vm;
    }

    /**
     * getVm returns this reference; it is null until setVm runs.
     */
    @Bindable
    public ServiceSalesSelectGoodsViewModel vm;


    @NonNull
    public static ServiceSalesSelectGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ServiceSalesSelectGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns an unattached view, and the caller adds it to a container.
        return (ServiceSalesSelectGiftLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_sales_select_gift_layout, null, false, component);
    }



    @NonNull
    public static ServiceSalesSelectGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params; the view joins root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ServiceSalesSelectGiftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ServiceSalesSelectGiftLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_sales_select_gift_layout, root, attachToRoot, component);
    }






    public static ServiceSalesSelectGiftLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceSalesSelectGiftLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of inflating again.
        return (ServiceSalesSelectGiftLayoutBinding) ViewDataBinding.bind(component, view, R.layout.service_sales_select_gift_layout);
    }
}
