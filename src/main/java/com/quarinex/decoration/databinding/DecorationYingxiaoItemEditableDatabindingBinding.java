/*
 * Declares the typed binding for an editable row layout with six nullable bindable values:
 * visibility, editability, label, unit, input text and input hint. It also exposes three views: an
 * EditText, a RequireTextView and a unit TextView. The setters are abstract, so storing a value
 * and scheduling a rebind is left to a subclass. Each getter returns its field directly and yields
 * null until something assigns it. Static factories bind an existing view or inflate the layout,
 * all reaching ViewDataBinding.bind or inflateInternal with the same layout resource and casting
 * the result to this type.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.RequireTextView;

public abstract class DecorationYingxiaoItemEditableDatabindingBinding extends ViewDataBinding {

    /**
     * The getters and setters drop the m prefix of these fields; for example, getVisible reads
     * mVisible.
     */
    @Bindable
    public Boolean mVisible;
    @Bindable
    public Boolean mEditable;
    @Bindable
    public String mLabelText;
    @Bindable
    public String mUnitText;
    /**
     * Holds a value pushed into the editor, and nothing in this class copies typed text back into
     * it.
     */
    @Bindable
    public String mInputText;
    @Bindable
    public String mInputTextHint;
    @NonNull
    public final EditText editText;
    @NonNull
    public final RequireTextView requireTextView;
    @NonNull
    public final TextView unitView;

    /**
     * Stores the three view references handed in by a subclass; _localFieldCount goes to
     * ViewDataBinding, which uses it to size its table of observed fields.
     */
    public DecorationYingxiaoItemEditableDatabindingBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        EditText pEditText,
        RequireTextView pRequireTextView,
        TextView pUnitView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = pEditText;
        this.requireTextView = pRequireTextView;
        this.unitView = pUnitView;
    }

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setEditable(@Nullable Boolean editable);

    public abstract void setLabelText(@Nullable String labelText);

    public abstract void setUnitText(@Nullable String unitText);

    public abstract void setInputText(@Nullable String inputText);

    public abstract void setInputTextHint(@Nullable String inputTextHint);

    @Nullable
    public Boolean getVisible() {
        return mVisible;
    }

    @Nullable
    public Boolean getEditable() {
        return mEditable;
    }

    @Nullable
    public String getLabelText() {
        return mLabelText;
    }

    @Nullable
    public String getUnitText() {
        return mUnitText;
    }

    @Nullable
    public String getInputText() {
        return mInputText;
    }

    @Nullable
    public String getInputTextHint() {
        return mInputTextHint;
    }

    /**
     * Uses DataBindingUtil's default component, which is null unless the app has set one.
     */
    public static DecorationYingxiaoItemEditableDatabindingBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationYingxiaoItemEditableDatabindingBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (DecorationYingxiaoItemEditableDatabindingBinding)ViewDataBinding.bind(component, view, R.layout.decoration_yingxiao_item_editable_databinding);
    }

    @NonNull
    public static DecorationYingxiaoItemEditableDatabindingBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DecorationYingxiaoItemEditableDatabindingBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationYingxiaoItemEditableDatabindingBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
            return (DecorationYingxiaoItemEditableDatabindingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.decoration_yingxiao_item_editable_databinding, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DecorationYingxiaoItemEditableDatabindingBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated without a parent, so layout parameters declared on the root in the
        // layout file are not applied until it is added to a container.
        return (DecorationYingxiaoItemEditableDatabindingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.decoration_yingxiao_item_editable_databinding, null, false, component);
    }
}
