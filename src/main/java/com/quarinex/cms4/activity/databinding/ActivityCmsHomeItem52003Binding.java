/*
 * Declares the views and the two bindable variables, a click presenter and a model, for the 52003
 * item layout. The layout is a shadow container with a ConstraintLayout, five LinearLayout rows,
 * and a title and a value TextView. A concrete subclass resolves those views and passes them to
 * the constructor, and implements setClick and setVm. The getters only return what those setters
 * stored. All the static inflate and bind methods finish in ViewDataBinding calls for
 * R.layout.activity_cms_home_item_52003, using DataBindingUtil's default component unless one is
 * supplied.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;

public abstract class ActivityCmsHomeItem52003Binding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final LinearLayout fifthLayout;
    @NonNull
    public final com.quarinex.component.view.shadowlayout.ShadowLayout shadowLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;
    /**
     * Returned by getClick; only the subclass's setClick assigns it.
     */
    @Bindable
    public com.quarinex.cms4.activity.view.Cms4View52003.ClickActions mClick;
    /**
     * Returned by getVm; only the subclass's setVm assigns it.
     */
    @Bindable
    public com.quarinex.cms4.activity.model.Cms4Model52003 mVm;

    /**
     * Stores each resolved view without checking it; _localFieldCount goes to the superclass as
     * the number of observable fields it tracks.
     */
    public ActivityCmsHomeItem52003Binding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout constraintLayout, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, com.quarinex.component.view.shadowlayout.ShadowLayout shadowLayout, TextView titleView, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.shadowLayout = shadowLayout;
        this.titleView = titleView;
        this.valueView = valueView;
    }

    /**
     * Left to the subclass, which decides how setting either variable marks bindings stale; both
     * accept null.
     */
    public abstract void setClick(@Nullable com.quarinex.cms4.activity.view.Cms4View52003.ClickActions click);
    public abstract void setVm(@Nullable com.quarinex.cms4.activity.model.Cms4Model52003 vm);

    @Nullable
    public com.quarinex.cms4.activity.view.Cms4View52003.ClickActions getClick() {
        // May be null until setClick has been called with a presenter.
        return mClick;
    }

    @Nullable
    public com.quarinex.cms4.activity.model.Cms4Model52003 getVm() {
        // May be null until setVm has been called with a model.
        return mVm;
    }

    @NonNull
    public static ActivityCmsHomeItem52003Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent and the default component, so the root comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCmsHomeItem52003Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent is used only when attachToRoot is true; with false it only shapes the root's
        // layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCmsHomeItem52003Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is applied only in the two deprecated overloads, and the other inflate
        // methods reach one of them.
        return ViewDataBinding.<ActivityCmsHomeItem52003Binding>inflateInternal(inflater, R.layout.activity_cms_home_item_52003, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityCmsHomeItem52003Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false gives a detached root whose XML layout params are
        // not applied.
        return ViewDataBinding.<ActivityCmsHomeItem52003Binding>inflateInternal(inflater, R.layout.activity_cms_home_item_52003, null, false, component);
    }

    public static ActivityCmsHomeItem52003Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCmsHomeItem52003Binding bind(@NonNull View view, @Nullable Object component) {
        // bind resolves the binding for this layout id; the cast assumes the view came from that
        // layout.
        return (ActivityCmsHomeItem52003Binding)bind(component, view, R.layout.activity_cms_home_item_52003);
    }
}
