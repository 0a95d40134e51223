/*
 * Declares the view references and the bindable vm for the 52002 page layout, a shadow container
 * wrapping a Cms4View52002MenuLayout. Its static inflate and bind methods all resolve to
 * R.layout.activity_cms_home_item_52002_page through ViewDataBinding, with or without an explicit
 * component. The concrete binding resolves the two views, hands them to the constructor and
 * implements setVm.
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

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model52002;
import com.quarinex.cms4.activity.widget.Cms4View52002MenuLayout;
import com.quarinex.component.view.shadowlayout.ShadowLayout;

public abstract class ActivityCmsHomeItem52002PageBinding extends ViewDataBinding {

    @NonNull
    public final Cms4View52002MenuLayout menuLayout;
    @NonNull
    public final ShadowLayout shadowLayout;
    /**
     * Returned by getVm; only the concrete setVm writes it.
     */
    @Bindable
    public Cms4Model52002 mVm;

    /**
     * Stores the resolved views as given; _localFieldCount is forwarded to the superclass as the
     * number of observable fields.
     */
    public ActivityCmsHomeItem52002PageBinding(Object _bindingComponent, View _root, int _localFieldCount, Cms4View52002MenuLayout menuLayout, ShadowLayout shadowLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuLayout = menuLayout;
        this.shadowLayout = shadowLayout;
    }

    public abstract void setVm(@Nullable Cms4Model52002 vm);

    @Nullable
    public Cms4Model52002 getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityCmsHomeItem52002PageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component with no parent, so the resulting root is not attached
        // anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCmsHomeItem52002PageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCmsHomeItem52002PageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated component-taking overloads are where the layout id is applied; the others
        // delegate to them.
        return ViewDataBinding.<ActivityCmsHomeItem52002PageBinding>inflateInternal(inflater, R.layout.activity_cms_home_item_52002_page, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityCmsHomeItem52002PageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null as the parent with attachToRoot false leaves the root detached and its XML
        // layout params unapplied.
        return ViewDataBinding.<ActivityCmsHomeItem52002PageBinding>inflateInternal(inflater, R.layout.activity_cms_home_item_52002_page, null, false, component);
    }

    public static ActivityCmsHomeItem52002PageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCmsHomeItem52002PageBinding bind(@NonNull View view, @Nullable Object component) {
        // bind looks up the binding for this layout id, and the cast assumes the view was inflated
        // from it.
        return (ActivityCmsHomeItem52002PageBinding)bind(component, view, R.layout.activity_cms_home_item_52002_page);
    }
}
