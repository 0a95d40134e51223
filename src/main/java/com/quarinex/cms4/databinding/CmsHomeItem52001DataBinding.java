/*
 * Abstract data binding for the cms_home_item_52001_data layout, exposing its LinearLayout root
 * and two bindable variables: a Cms4View52001.ItemClickListener and one
 * Cms4Model52001.DataBean.ItemBean. The setters are abstract and left to a subclass, while the
 * getters return the public fields as stored. The static inflate and bind overloads pass this
 * layout's id to ViewDataBinding and cast the result, the non-deprecated ones supplying
 * DataBindingUtil's default component.
 */
package com.quarinex.cms4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.Cms4Model52001;
import com.quarinex.cms4.view.Cms4View52001;

public abstract class CmsHomeItem52001DataBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Assigned by the subclass's setClick and read back by getClick; vm works the same way through
     * setVm and getVm.
     */
    @Bindable
    public Cms4View52001.ItemClickListener click;
    @Bindable
    public Cms4Model52001.DataBean.ItemBean vm;

    /**
     * The first three arguments go straight to ViewDataBinding, and rootLayout is stored as given.
     */
    public CmsHomeItem52001DataBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setClick(@Nullable Cms4View52001.ItemClickListener click);

    @Nullable
    public Cms4View52001.ItemClickListener getClick() {
        return click;
    }

    public abstract void setVm(@Nullable Cms4Model52001.DataBean.ItemBean vm);

    @Nullable
    public Cms4Model52001.DataBean.ItemBean getVm() {
        return vm;
    }

    /**
     * Has no parent, so the returned item is detached and its root layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static CmsHomeItem52001DataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CmsHomeItem52001DataBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        return (CmsHomeItem52001DataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cms_home_item_52001_data, null, false, component);
    }

    /**
     * When attachToRoot is true the inflated tree is added to root, so root must then be non-null.
     */
    @NonNull
    public static CmsHomeItem52001DataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                      boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is handed to ViewDataBinding unchanged.
     */
    @NonNull
    @Deprecated
    public static CmsHomeItem52001DataBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CmsHomeItem52001DataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cms_home_item_52001_data, root, attachToRoot, component);
    }

    /**
     * Binds a view that was already inflated; the cast expects it to be the root of a
     * cms_home_item_52001_data hierarchy.
     */
    public static CmsHomeItem52001DataBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CmsHomeItem52001DataBinding bind(@NonNull View view, @Nullable Object component) {
        return (CmsHomeItem52001DataBinding)bind(component, view, R.layout.cms_home_item_52001_data);
    }
}
