/*
 * Declares the view references and the bindable vm for the 52001 page layout, a shadow container
 * holding a RecyclerView. It also provides the static inflate and bind entry points, which all end
 * in ViewDataBinding calls for R.layout.activity_cms_home_item_52001_page. The concrete binding
 * resolves the views and passes them in through the constructor, and implements setVm.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model52001;
import com.quarinex.component.view.shadowlayout.ShadowLayout;

public abstract class ActivityCmsHomeItem52001PageBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ShadowLayout shadowLayout;
    /**
     * Returned by getVm; only the concrete setVm writes it.
     */
    @Bindable
    public Cms4Model52001 mVm;

    /**
     * The views arrive already resolved and are only stored; _localFieldCount tells the superclass
     * how many observable fields it tracks.
     */
    public ActivityCmsHomeItem52001PageBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, ShadowLayout shadowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.shadowLayout = shadowLayout;
    }

    public abstract void setVm(@Nullable Cms4Model52001 vm);

    @Nullable
    public Cms4Model52001 getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityCmsHomeItem52001PageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component and no parent, so the returned root is
        // detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCmsHomeItem52001PageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCmsHomeItem52001PageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the one below, so the layout id is fixed in these
        // two calls.
        return ViewDataBinding.<ActivityCmsHomeItem52001PageBinding>inflateInternal(inflater, R.layout.activity_cms_home_item_52001_page, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityCmsHomeItem52001PageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false gives a detached root whose XML layout params are
        // not applied by any parent.
        return ViewDataBinding.<ActivityCmsHomeItem52001PageBinding>inflateInternal(inflater, R.layout.activity_cms_home_item_52001_page, null, false, component);
    }

    public static ActivityCmsHomeItem52001PageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCmsHomeItem52001PageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from this layout, since bind is asked for the
        // binding of that layout id.
        return (ActivityCmsHomeItem52001PageBinding)bind(component, view, R.layout.activity_cms_home_item_52001_page);
    }
}
