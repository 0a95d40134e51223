/*
 * Declares the typed binding for the cms_home_item_52003 layout: two bindable variables (a model
 * and a click handler), nine view references, and static factories that inflate or bind that
 * layout. The implementing class fills the views through the constructor and implements the
 * setters. The getters here only return what those setters stored.
 */
package com.quarinex.cms4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.Cms4Model52003;
import com.quarinex.cms4.view.Cms4View52003;
import com.quarinex.component.view.shadowlayout.ShadowLayout;

public abstract class CmsHomeItem52003Binding extends ViewDataBinding {

    /**
     * Source of every text and of the more row's visibility; when it is null, the implementation
     * binds empty texts.
     */
    @Bindable
    public Cms4Model52003 vm;

    /**
     * Called back on taps, and read at tap time rather than during binding.
     */
    @Bindable
    public Cms4View52003.ClickHandler52003 click;

    @NonNull

    public final ConstraintLayout constraintRoot;


    @NonNull

    public final LinearLayout llData;


    @NonNull

    public final LinearLayout llData1;


    @NonNull

    public final LinearLayout llData2;


    @NonNull

    public final LinearLayout llData3;


    @NonNull

    public final LinearLayout llMore;


    @NonNull

    public final ShadowLayout shadowLayout;


    @NonNull

    public final TextView tvUpdate;


    @NonNull

    public final TextView tvTitle;


    /**
     * The nine views must be passed in this declared order; the implementation picks each one from
     * its own slot in the binding array.
     */
    public CmsHomeItem52003Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout constraintRoot, LinearLayout llData, LinearLayout llData1, LinearLayout llData2, LinearLayout llData3, LinearLayout llMore, ShadowLayout shadowLayout, TextView tvUpdate, TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.constraintRoot = constraintRoot;


        this.llData = llData;


        this.llData1 = llData1;


        this.llData2 = llData2;


        this.llData3 = llData3;


        this.llMore = llMore;


        this.shadowLayout = shadowLayout;


        this.tvUpdate = tvUpdate;


        this.tvTitle = tvTitle;

    }

    @Nullable
    public Cms4View52003.ClickHandler52003 getClick() {
        return click;
    }
    /**
     * Abstract so the implementation can mark the change dirty and request a rebind.
     */
    public abstract void setClick(@Nullable Cms4View52003.ClickHandler52003 click);

    @Nullable
    public Cms4Model52003 getVm() {
        // Returns null until setVm has been called, or after it was given null.
        return vm;
    }
    public abstract void setVm(@Nullable Cms4Model52003 vm);

    @NonNull
    public static CmsHomeItem52003Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CmsHomeItem52003Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CmsHomeItem52003Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here, pairing this class with the cms_home_item_52003 layout
        // id.
        return ViewDataBinding.<CmsHomeItem52003Binding>inflateInternal(inflater, R.layout.cms_home_item_52003, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static CmsHomeItem52003Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CmsHomeItem52003Binding>inflateInternal(inflater, R.layout.cms_home_item_52003, null, false, component);
    }
    public static CmsHomeItem52003Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CmsHomeItem52003Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails if the view was inflated from a different layout.
        return (CmsHomeItem52003Binding) ViewDataBinding.bind(component, view, R.layout.cms_home_item_52003);
    }
}
