/*
 * Abstract data binding for the cms_home_item_52001 layout. It holds seven views found in that
 * layout and two bindable variables, a click listener and a Cms4Model52001, whose setters a
 * concrete subclass implements. Every static inflate and bind overload ends in a ViewDataBinding
 * call with that layout's id and casts the result to this type. The non-deprecated overloads
 * supply DataBindingUtil's default component.
 */
package com.quarinex.cms4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.Cms4Model52001;
import com.quarinex.cms4.view.Cms4View52001;
import com.quarinex.common.view.AutoHeightViewPager;
import com.quarinex.component.view.shadowlayout.ShadowLayout;
import com.quarinex.component.view.viewpagerindicator.indicator.RectIndicator;

public abstract class CmsHomeItem52001Binding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final RectIndicator indicator;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout moreLayout;
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final AutoHeightViewPager viewPager;
    /**
     * Assigned by the subclass's setClick and returned as stored by getClick; mVm follows the same
     * pattern with setVm and getVm.
     */
    @Bindable
    public Cms4View52001.ItemClickListener mClick;
    @Bindable
    public Cms4Model52001 mVm;

    /**
     * The first three arguments go straight to ViewDataBinding; each view argument is stored in
     * its final field as given.
     */
    public CmsHomeItem52001Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintLayout, RectIndicator indicator, ImageView image
        , LinearLayout moreLayout, ShadowLayout shadowLayout, TextView titleView
        , AutoHeightViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.indicator = indicator;
        this.image = image;
        this.moreLayout = moreLayout;
        this.shadowLayout = shadowLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    public abstract void setClick(@Nullable Cms4View52001.ItemClickListener click);

    @Nullable
    public Cms4View52001.ItemClickListener getClick() {
        return mClick;
    }

    public abstract void setVm(@Nullable Cms4Model52001 vm);

    @Nullable
    public Cms4Model52001 getVm() {
        return mVm;
    }

    /**
     * Has no parent, so the returned view is detached and its root layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static CmsHomeItem52001Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CmsHomeItem52001Binding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable Object component) {
        // A null root with attachToRoot false means the caller must add the returned root view to
        // a hierarchy itself.
        return (CmsHomeItem52001Binding) ViewDataBinding.inflateInternal(inflater, R.layout.cms_home_item_52001, null, false, component);
    }

    /**
     * When attachToRoot is true the inflated tree is added to root, so root must then be non-null.
     */
    @NonNull
    public static CmsHomeItem52001Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CmsHomeItem52001Binding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CmsHomeItem52001Binding) ViewDataBinding.inflateInternal(inflater, R.layout.cms_home_item_52001, root, attachToRoot, component);
    }

    /**
     * Binds a view that was already inflated; the cast expects it to be the root of a
     * cms_home_item_52001 hierarchy.
     */
    public static CmsHomeItem52001Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CmsHomeItem52001Binding bind(@NonNull View view, @Nullable Object component) {
        // component is passed to ViewDataBinding unchanged; the one-argument bind supplies the
        // default component.
        return (CmsHomeItem52001Binding)bind(component, view, R.layout.cms_home_item_52001);
    }
}
