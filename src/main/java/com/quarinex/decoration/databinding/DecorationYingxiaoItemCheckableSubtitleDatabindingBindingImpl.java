/*
 * Implements the checkable row binding. Editable enables the check box, checked sets its state,
 * visible is passed to a visibility adapter on the root layout, and labelText fills the label.
 * inputTextHint fills the hint view, and whether it is non-empty goes to the same adapter for that
 * view. Each setter stores its value, ORs one bit into mDirtyFlags under the object lock, notifies
 * observers and requests a rebind. executeBindings later copies and clears those bits and updates
 * only the views they select. Taps on the box flow back through checkedListener, which is attached
 * during the full rebind that the constructor triggers.
 */
package com.quarinex.decoration.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

public class DecorationYingxiaoItemCheckableSubtitleDatabindingBindingImpl extends DecorationYingxiaoItemCheckableSubtitleDatabindingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView hintView;
    // writes the check box state back into the checked variable
    public InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkedBoxIsChecked = checkBox.isChecked();
            DecorationYingxiaoItemCheckableSubtitleDatabindingBindingImpl binding = DecorationYingxiaoItemCheckableSubtitleDatabindingBindingImpl.this;
            if (binding != null) {
                binding.setChecked(checkedBoxIsChecked);
            }
        }
    };

    public DecorationYingxiaoItemCheckableSubtitleDatabindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots come back: the root at 0, the label at 1, the check box at 2 and the hint at
        // 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DecorationYingxiaoItemCheckableSubtitleDatabindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[2]
            );
        this.checkBox.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.hintView = (TextView) bindings[3];
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x20. Every block in executeBindings tests a mask that contains
                // it, so a full rebind refreshes all views and also attaches the check box
                // listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (BR.editable == variableId) {
            setEditable((Boolean) variable);
        }
        else if (BR.labelText == variableId) {
            setLabelText((String) variable);
        }
        else if (BR.inputTextHint == variableId) {
            setInputTextHint((String) variable);
        }
        else if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.visible);
        // super.requestRebind schedules an executeBindings pass, so several setters called in a
        // row can be applied together in one pass.
        super.requestRebind();
    }
    @Override
    public void setEditable(@Nullable Boolean editable) {
        this.editable = editable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }
    @Override
    public void setLabelText(@Nullable String labelText) {
        this.labelText = labelText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.labelText);
        super.requestRebind();
    }
    @Override
    public void setInputTextHint(@Nullable String inputTextHint) {
        this.inputTextHint = inputTextHint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.inputTextHint);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean editable = this.editable;
        java.lang.Boolean checked = this.checked;
        java.lang.String inputTextHint = this.inputTextHint;
        java.lang.Boolean visible = this.visible;
        java.lang.String labelText = this.labelText;
        boolean editableBoolean_false = false;
        boolean checkedBoolean_false = false;
        boolean inputTextHintBooleanEmptyInputTextHintJavaLangStringEmptyTrueFalseInputTextHintJavaLangStringNotEmpty = false;
        boolean visibleBoolean_false_1 = false;

        if ((dirtyFlags & 0x21L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset editable disables the box and
            // an unset checked unchecks it.
            editableBoolean_false = ViewDataBinding.safeUnbox(editable);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            checkedBoolean_false = ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Example: a null or empty hint gives false and "x" gives true; this flag, not the
            // text, goes to the hint view's visibility adapter.
            inputTextHintBooleanEmptyInputTextHintJavaLangStringEmptyTrueFalseInputTextHintJavaLangStringNotEmpty = !(TextUtils.isEmpty(inputTextHint));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            visibleBoolean_false_1 = ViewDataBinding.safeUnbox(visible);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.checkBox.setEnabled(editableBoolean_false);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedBoolean_false);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Runs only on a full rebind; passing null as the change listener means no other
            // OnCheckedChangeListener is installed beside the inverse listener.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkedListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Example: setVisible(null) sets bit 0x8, safeUnbox yields false, and false is what
            // reaches the root's visibility adapter.
            CommonBindingAdapters.setVisibilityState(this.rootLayout, visibleBoolean_false_1, false);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The text updates when labelText or a full rebind is dirty, and a null label is
            // passed through as it is.
            TextViewBindingAdapter.setText(this.labelView, labelText);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The hint text and the hint visibility are updated together from the same dirty bit
            // 0x4.
            TextViewBindingAdapter.setText(this.hintView, inputTextHint);
            CommonBindingAdapters.setVisibilityState(this.hintView, inputTextHintBooleanEmptyInputTextHintJavaLangStringEmptyTrueFalseInputTextHintJavaLangStringNotEmpty, false);
        }
    }
    // bits 0-4: editable, checked, inputTextHint, visible, labelText; bit 5: full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
