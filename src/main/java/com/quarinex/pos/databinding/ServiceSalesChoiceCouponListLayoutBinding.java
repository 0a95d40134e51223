/*
 * Declares the views and two bindable variables for the coupon-choice screen: a list view model
 * and a reload listener. It also provides static methods that inflate the screen layout or bind an
 * existing view. Each factory forwards to ViewDataBinding.bind or inflateInternal with the same
 * layout resource and casts the result to this type. The subclass implements setVm and setClick,
 * and it calls the reload listener when clickText is tapped.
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
import com.daldenia.app.pos.service.ui.activity.ServiceSalesChoiceCouponListActivity;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesChoiceCouponListViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class ServiceSalesChoiceCouponListLayoutBinding extends ViewDataBinding {

    /**
     * The subclass reads this at click time; a null value makes a tap do nothing.
     */
    @Bindable
    public ServiceSalesChoiceCouponListActivity.ReloadListener click;

    @NonNull
    public final TextView clickText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final View bottomBgView;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final BBSRecyclerView2 recyclerView;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text3;

    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    public final TitleBarLayout titleBar;

    /**
     * Supplies the observable count, total, list data and refresh signal that the subclass
     * subscribes to when it binds.
     */
    @Bindable
    public ServiceSalesChoiceCouponListViewModel vm;

    /**
     * localFieldCount is the number of observables the subclass can watch at once, and the
     * subclass passes 4. Parameter order differs from the field order, so each view is matched by
     * position.
     */
    public ServiceSalesChoiceCouponListLayoutBinding(Object obj, View view, int localFieldCount, BBSRecyclerView2 bBSRecyclerView2, FrameLayout frameLayout, TitleBarLayout titleBarLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view2) {
        super(obj, view, localFieldCount);
        this.recyclerView = bBSRecyclerView2;
        this.titleLayout = frameLayout;
        this.titleBar = titleBarLayout;
        this.clickText = textView;
        this.text1 = textView2;
        this.countText = textView3;
        this.text3 = textView4;
        this.moneyText = textView5;
        this.bottomBgView = view2;
    }

    public static ServiceSalesChoiceCouponListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServiceSalesChoiceCouponListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ServiceSalesChoiceCouponListActivity.ReloadListener getClick() {
        return this.click;
    }

    @Nullable
    public ServiceSalesChoiceCouponListViewModel getVm() {
        return this.vm;
    }

    /**
     * Implementations store the listener and set its dirty bit; no view needs redrawing because
     * the listener is looked up only when a click arrives.
     */
    public abstract void setClick(@Nullable ServiceSalesChoiceCouponListActivity.ReloadListener reloadListener);

    /**
     * Implementations store the model and set the dirty bit that makes every model-driven view
     * re-read its source.
     */
    public abstract void setVm(@Nullable ServiceSalesChoiceCouponListViewModel serviceSalesChoiceCouponListViewModel);

    @Deprecated
    public static ServiceSalesChoiceCouponListLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ServiceSalesChoiceCouponListLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.service_sales_choice_coupon_list_layout);
    }

    @Deprecated
    @NonNull
    public static ServiceSalesChoiceCouponListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates without a parent, so no container layout params apply and the caller must
        // attach the root.
        return (ServiceSalesChoiceCouponListLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.service_sales_choice_coupon_list_layout, null, false, obj);
    }

    @NonNull
    public static ServiceSalesChoiceCouponListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ServiceSalesChoiceCouponListLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (ServiceSalesChoiceCouponListLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.service_sales_choice_coupon_list_layout, viewGroup, attachToParent, obj);
    }
}
