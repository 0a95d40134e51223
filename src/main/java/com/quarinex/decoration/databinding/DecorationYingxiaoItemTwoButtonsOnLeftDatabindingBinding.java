/*
 * Declares the binding contract for a row with two label and input pairs: six view references
 * fixed at construction and nine bindable values, each with an abstract setter and a getter. The
 * implementation's setters record changes and push them into the views, while the getters only
 * return the last stored value, or null before any set. The static inflate and bind methods
 * resolve the row's layout resource through ViewDataBinding. The deprecated overloads take an
 * explicit binding component; the others pass DataBindingUtil's default.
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

public abstract class DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding extends ViewDataBinding {
    /**
     * The two containers are reached by view id rather than by a binding expression, and no value
     * is bound to them.
     */
    @NonNull
    public final FrameLayout container1;
    @NonNull
    public final FrameLayout container2;
    @NonNull
    public final RequireTextView labelView1;
    @NonNull
    public final RequireTextView labelView2;
    @NonNull
    public final TextView inputView1;
    @NonNull
    public final TextView inputView2;
    /**
     * Getters read these fields without locking, and a setter stores its value before any rebind,
     * so a getter can report a value the views do not show yet.
     */
    @Bindable
    public Boolean mVisible;
    @Bindable
    public Boolean mEditable1;
    @Bindable
    public Boolean mEditable2;
    @Bindable
    public String mLabelText1;
    @Bindable
    public String mInputTextHint1;
    @Bindable
    public String mInputText1;
    @Bindable
    public String mLabelText2;
    @Bindable
    public String mInputTextHint2;
    @Bindable
    public String mInputText2;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields the
     * implementation tracks; the views are stored for the implementation to bind.
     */
    public DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container1
        , FrameLayout container2
        , RequireTextView labelView1
        , RequireTextView labelView2
        , TextView inputView1
        , TextView inputView2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container1 = container1;
        this.container2 = container2;
        this.labelView1 = labelView1;
        this.labelView2 = labelView2;
        this.inputView1 = inputView1;
        this.inputView2 = inputView2;
    }
    /**
     * Visibility is a nullable Boolean; the implementation turns null into false.
     */
    public abstract void setVisible(@Nullable Boolean Visible);
    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }
    public abstract void setEditable1(@Nullable Boolean Editable1);
    @Nullable
    public Boolean getEditable1() {
        return mEditable1;
    }
    public abstract void setEditable2(@Nullable Boolean Editable2);
    @Nullable
    public Boolean getEditable2() {
        return mEditable2;
    }
    public abstract void setLabelText1(@Nullable String LabelText1);
    @Nullable
    public String getLabelText1() {
        return mLabelText1;
    }
    public abstract void setInputTextHint1(@Nullable String InputTextHint1);
    @Nullable
    public String getInputTextHint1() {
        return mInputTextHint1;
    }
    public abstract void setInputText1(@Nullable String InputText1);
    @Nullable
    public String getInputText1() {
        return mInputText1;
    }
    public abstract void setLabelText2(@Nullable String LabelText2);
    @Nullable
    public String getLabelText2() {
        return mLabelText2;
    }
    public abstract void setInputTextHint2(@Nullable String InputTextHint2);
    @Nullable
    public String getInputTextHint2() {
        return mInputTextHint2;
    }
    public abstract void setInputText2(@Nullable String InputText2);
    @Nullable
    public String getInputText2() {
        return mInputText2;
    }
    /**
     * Inflates with no parent and without attaching, using the default binding component.
     */
    @NonNull
    public static DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding mapped to this layout
        // resource.
        return (DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.decoration_yingxiao_item_two_buttons_on_left_databinding, null, false, component);
    }
    /**
     * With a parent given, the parent supplies layout params, and attachToRoot decides whether the
     * row is added to it.
     */
    @NonNull
    public static DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.decoration_yingxiao_item_two_buttons_on_left_databinding, root, attachToRoot, component);
    }

    /**
     * The view must come from this same layout, since binding looks it up by this layout resource.
     */
    public static DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding bind(@NonNull View view, @Nullable Object component) {
        return (DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding)ViewDataBinding.bind(component, view, R.layout.decoration_yingxiao_item_two_buttons_on_left_databinding);
    }
}
