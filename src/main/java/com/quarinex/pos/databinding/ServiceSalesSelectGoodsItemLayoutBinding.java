/*
 * Declares the binding for one goods-item row. It holds an icon, a divider view and three text
 * views, plus an observable item-model variable whose setter a concrete subclass supplies. Static
 * inflate and bind methods create the binding for the service_sales_select_goods_item_layout
 * layout or attach it to an existing view. The non-deprecated overloads fill in the default
 * binding component.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.R;
import com.daldenia.app.pos.service.model.ServiceSalesItemModel;

public abstract class ServiceSalesSelectGoodsItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvLabel;

    @Bindable
    public ServiceSalesItemModel vm;

    /**
     * _localFieldCount is the number of observed fields the subclass tracks. The view references
     * are set once here and never reassigned.
     */
    public ServiceSalesSelectGoodsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, View line, TextView tvName, TextView tvPrice, TextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.line = line;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvLabel = tvLabel;
    }

    /**
     * Implementations store the model and trigger the rebind. getVm only returns the stored field.
     */
    public abstract void setVm(@Nullable ServiceSalesItemModel vm);

    @Nullable
    public ServiceSalesItemModel getVm() {
        return vm;
    }

    @NonNull
    public static ServiceSalesSelectGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ServiceSalesSelectGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ServiceSalesSelectGoodsItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_sales_select_goods_item_layout, null, false, bindingComponent);
    }
    @NonNull
    public static ServiceSalesSelectGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When a root is given with attachToRoot false, the parent only supplies layout params, as
        // with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ServiceSalesSelectGoodsItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ServiceSalesSelectGoodsItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.service_sales_select_goods_item_layout, root, attachToRoot, bindingComponent);
    }
    public static ServiceSalesSelectGoodsItemLayoutBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ServiceSalesSelectGoodsItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ServiceSalesSelectGoodsItemLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.service_sales_select_goods_item_layout);
    }
}
