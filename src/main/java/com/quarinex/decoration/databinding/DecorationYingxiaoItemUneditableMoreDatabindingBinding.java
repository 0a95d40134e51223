/*
 * Declares the binding contract for a single row made of a container, a label and a value
 * TextView, plus six bindable values, each with an abstract setter and a getter that returns the
 * stored field. The values are a unit, an editable flag, a hint, a label, label tips and the input
 * text. Setters are left to an implementing class, which decides how each value reaches the views.
 * The static inflate and bind methods load or attach the row's layout resource, using
 * DataBindingUtil's default component unless one is passed to the deprecated overloads.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.RequireTextView;

public abstract class DecorationYingxiaoItemUneditableMoreDatabindingBinding extends ViewDataBinding {
    /**
     * The container holds a view reference only; no bindable value here is tied to it.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RequireTextView labelView;
    @NonNull
    public final TextView valueView;
    /**
     * Every getter returns null until the matching setter has stored a value.
     */
    @Bindable
    public String mUnitText;
    @Bindable
    public Boolean mEditable;
    @Bindable
    public String mInputTextHint;
    @Bindable
    public String mLabelText;
    @Bindable
    public String mLabelTips;
    @Bindable
    public String mInputText;

    /**
     * The three views arrive already mapped from the layout and are fixed for the binding's life.
     */
    public DecorationYingxiaoItemUneditableMoreDatabindingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , RequireTextView labelView
        , TextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.labelView = labelView;
        this.valueView = valueView;
    }
    public abstract void setUnitText(@Nullable String UnitText);
    @Nullable
    public String getUnitText() {
        return mUnitText;
    }
    public abstract void setEditable(@Nullable Boolean Editable);
    @Nullable
    public Boolean getEditable() {
        return mEditable;
    }
    public abstract void setInputTextHint(@Nullable String InputTextHint);
    @Nullable
    public String getInputTextHint() {
        return mInputTextHint;
    }
    public abstract void setLabelText(@Nullable String LabelText);
    @Nullable
    public String getLabelText() {
        return mLabelText;
    }
    public abstract void setLabelTips(@Nullable String LabelTips);
    @Nullable
    public String getLabelTips() {
        return mLabelTips;
    }
    public abstract void setInputText(@Nullable String InputText);
    @Nullable
    public String getInputText() {
        return mInputText;
    }
    /**
     * Inflates with no parent and without attaching, so the caller adds the row to a parent
     * itself.
     */
    @NonNull
    public static DecorationYingxiaoItemUneditableMoreDatabindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DecorationYingxiaoItemUneditableMoreDatabindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DecorationYingxiaoItemUneditableMoreDatabindingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.decoration_yingxiao_item_uneditable_more_databinding, null, false, component);
    }
    /**
     * With a parent given, the parent supplies layout params, and attachToRoot decides whether the
     * row is added to it.
     */
    @NonNull
    public static DecorationYingxiaoItemUneditableMoreDatabindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DecorationYingxiaoItemUneditableMoreDatabindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (DecorationYingxiaoItemUneditableMoreDatabindingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.decoration_yingxiao_item_uneditable_more_databinding, root, attachToRoot, component);
    }

    /**
     * The view must come from this same layout, since binding looks it up by this layout resource.
     */
    public static DecorationYingxiaoItemUneditableMoreDatabindingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DecorationYingxiaoItemUneditableMoreDatabindingBinding bind(@NonNull View view, @Nullable Object component) {
        return (DecorationYingxiaoItemUneditableMoreDatabindingBinding)ViewDataBinding.bind(component, view, R.layout.decoration_yingxiao_item_uneditable_more_databinding);
    }
}
