/*
 * Declares the view references and the single bindable coupon variable for one row of the
 * coupon-choice list, and provides static entry points that either inflate the row layout or
 * attach to an already inflated view. Every entry point funnels into ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with the same layout resource and casts the result to this type.
 * Callers hand a coupon to setVm, whose subclass implementation schedules the views to refresh.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.R;
import com.daldenia.app.pos.service.model.ServiceSaleCoupon;

public abstract class ServiceSalesChoiceCouponListItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView chooseIcon;
    @NonNull
    public final TextView expireText;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView saleAmountText;
    @NonNull
    public final TextView typeText;
    @NonNull
    public final LinearLayout backgroundLayout;

    /**
     * Row model read by the subclass on each binding pass; it stays null until setVm is called,
     * and getVm returns it as it is.
     */
    @Bindable
    public ServiceSaleCoupon vm;

    /**
     * Parameters arrive in a different order from the field declarations, so each view is matched
     * by type and position: the first LinearLayout is the price row and the second is the
     * background.
     */
    public ServiceSalesChoiceCouponListItemLayoutBinding(Object obj, View view, int localFieldCount, ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout2) {
        super(obj, view, localFieldCount);
        this.chooseIcon = imageView;
        this.priceLayout = linearLayout;
        this.nameText = textView;
        this.amountText = textView2;
        this.saleAmountText = textView3;
        this.expireText = textView4;
        this.typeText = textView5;
        this.backgroundLayout = linearLayout2;
    }

    /**
     * Uses the app's default binding component; the view is expected to be the root of the item
     * layout.
     */
    public static ServiceSalesChoiceCouponListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServiceSalesChoiceCouponListItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ServiceSaleCoupon getVm() {
        return this.vm;
    }

    /**
     * Implementations store the coupon and mark the bindings dirty so the next pass redraws the
     * row.
     */
    public abstract void setVm(@Nullable ServiceSaleCoupon serviceSaleCoupon);

    @Deprecated
    public static ServiceSalesChoiceCouponListItemLayoutBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ServiceSalesChoiceCouponListItemLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.service_sales_choice_coupon_list_item_layout);
    }

    @Deprecated
    @NonNull
    public static ServiceSalesChoiceCouponListItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Passes no parent and false, so the row is inflated detached and the caller must add it
        // to a container itself.
        return (ServiceSalesChoiceCouponListItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.service_sales_choice_coupon_list_item_layout, null, false, obj);
    }

    @NonNull
    public static ServiceSalesChoiceCouponListItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ServiceSalesChoiceCouponListItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (ServiceSalesChoiceCouponListItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.service_sales_choice_coupon_list_item_layout, viewGroup, attachToParent, obj);
    }
}
