/*
 * Declares the typed binding for a checkable row layout with five nullable bindable values
 * (visible, editable, labelText, inputTextHint and checked) and one exposed CheckBox. The setters
 * are abstract, so storing each value and scheduling a rebind is left to a subclass. The getters
 * here return the stored fields, which are null until assigned. The static factories bind an
 * existing view or inflate the layout, each reaching ViewDataBinding.bind or inflateInternal with
 * the same layout resource. The variants without a component argument pass DataBindingUtil's
 * default component.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;

public abstract class DecorationYingxiaoItemCheckableSubtitleDatabindingBinding extends ViewDataBinding {

    /**
     * The Boolean fields are boxed, so null is a state distinct from false; the subclass unboxes
     * them with safeUnbox, which treats null as false.
     */
    @Bindable
    public Boolean visible;
    @Bindable
    public Boolean editable;
    @Bindable
    public String labelText;
    @Bindable
    public String inputTextHint;
    @Bindable
    public Boolean checked;
    /**
     * The only view exposed on this type; the subclass holds the layout's other views itself.
     */
    @NonNull
    public final CheckBox checkBox;

    public DecorationYingxiaoItemCheckableSubtitleDatabindingBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        CheckBox pCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = pCheckBox;
    }

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setEditable(@Nullable Boolean editable);

    public abstract void setLabelText(@Nullable String labelText);

    public abstract void setInputTextHint(@Nullable String inputTextHint);

    public abstract void setChecked(@Nullable Boolean checked);

    @Nullable
    public Boolean getVisible() {
        return visible;
    }

    @Nullable
    public Boolean getEditable() {
        return editable;
    }

    @Nullable
    public String getLabelText() {
        return labelText;
    }

    @Nullable
    public String getInputTextHint() {
        return inputTextHint;
    }

    @Nullable
    public Boolean getChecked() {
        return checked;
    }

    public static DecorationYingxiaoItemCheckableSubtitleDatabindingBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecorationYingxiaoItemCheckableSubtitleDatabindingBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (DecorationYingxiaoItemCheckableSubtitleDatabindingBinding)ViewDataBinding.bind(component, view, R.layout.decoration_yingxiao_item_checkable_subtitle_databinding);
    }

    @NonNull
    public static DecorationYingxiaoItemCheckableSubtitleDatabindingBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent false, the parent only supplies layout parameters, and the caller must
     * add the returned root itself.
     */
    @NonNull
    public static DecorationYingxiaoItemCheckableSubtitleDatabindingBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecorationYingxiaoItemCheckableSubtitleDatabindingBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
            return (DecorationYingxiaoItemCheckableSubtitleDatabindingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.decoration_yingxiao_item_checkable_subtitle_databinding, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static DecorationYingxiaoItemCheckableSubtitleDatabindingBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to inflating with a null parent and no attachment.
        return (DecorationYingxiaoItemCheckableSubtitleDatabindingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.decoration_yingxiao_item_checkable_subtitle_databinding, null, false, component);
    }
}
