/*
 * Declares the typed binding for the cms_home_item_52002_page layout: the bindable model field,
 * references to the menu and shadow layout views, and static factories. Each inflate overload ends
 * in inflateInternal with that layout id. bind attaches to a view that has already been inflated
 * from it.
 */
package com.quarinex.cms4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.Cms4Model52002;
import com.quarinex.cms4.widget.Cms4View52002MenuLayout;
import com.quarinex.component.view.shadowlayout.ShadowLayout;

public abstract class CmsHomeItem52002PageBinding extends ViewDataBinding {

    /**
     * Holds the model last given to setVm; the implementing class decides whether storing it
     * triggers a rebind.
     */
    @Bindable
    public Cms4Model52002 vm;

    @NonNull

    public final Cms4View52002MenuLayout menu;


    @NonNull

    public final ShadowLayout shadowLayout;

    /**
     * The view arguments come in the order this constructor declares them, not in their slot order
     * in the subclass's binding array.
     */
    public CmsHomeItem52002PageBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Cms4View52002MenuLayout menu, ShadowLayout shadowLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.menu = menu;


        this.shadowLayout = shadowLayout;

    }

    @Nullable
    public Cms4Model52002 getVm() {
        return vm;
    }
    public abstract void setVm(@Nullable Cms4Model52002 vm);

    @NonNull
    public static CmsHomeItem52002PageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default component and, through the two-argument overload, inflates
        // with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmsHomeItem52002PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CmsHomeItem52002PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is passed straight to the data binding runtime, which uses it for
        // binding adapters that need one.
        return ViewDataBinding.<CmsHomeItem52002PageBinding>inflateInternal(inflater, R.layout.cms_home_item_52002_page, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CmsHomeItem52002PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CmsHomeItem52002PageBinding>inflateInternal(inflater, R.layout.cms_home_item_52002_page, null, false, component);
    }
    public static CmsHomeItem52002PageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CmsHomeItem52002PageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout, because the runtime looks the
        // binding class up by the layout id.
        return (CmsHomeItem52002PageBinding) ViewDataBinding.bind(component, view, R.layout.cms_home_item_52002_page);
    }
}
