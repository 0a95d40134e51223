/*
 * Defines the typed binding for a tab item layout that shows one service type. It holds the bound
 * ServiceTypeItem in vm and the TextView nameView, and leaves setVm to a subclass so that a write
 * can mark the view for rebinding. Static factories either bind a view that is already inflated or
 * inflate the layout. Every path ends in ViewDataBinding.bind or inflateInternal with the same
 * layout resource, and the result is cast to this type. The variants without a component argument
 * pass DataBindingUtil's default component to the variants that take one.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.ServiceTypeItem;

public abstract class DecorationServiceTypeTabItemBinding extends ViewDataBinding {

    /**
     * executeBindings in the subclass reads this field, but assigning it directly skips the dirty
     * flag and the rebind that setVm performs.
     */
    @Bindable
    public ServiceTypeItem vm;
    @NonNull
    public final TextView nameView;

    public DecorationServiceTypeTabItemBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        TextView pNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = pNameView;
    }

    public abstract void setVm(@Nullable ServiceTypeItem vm);

    @Nullable
    public ServiceTypeItem getVm() {
        return vm;
    }

    public static DecorationServiceTypeTabItemBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationServiceTypeTabItemBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (DecorationServiceTypeTabItemBinding)ViewDataBinding.bind(component, view, R.layout.decoration_service_type_tab_item);
    }

    @NonNull
    public static DecorationServiceTypeTabItemBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DecorationServiceTypeTabItemBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationServiceTypeTabItemBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
            return (DecorationServiceTypeTabItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.decoration_service_type_tab_item, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DecorationServiceTypeTabItemBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root is attached to nothing and gets no
        // layout params from a parent.
        return (DecorationServiceTypeTabItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.decoration_service_type_tab_item, null, false, component);
    }
}
