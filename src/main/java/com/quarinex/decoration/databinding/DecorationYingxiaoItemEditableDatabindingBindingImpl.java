/*
 * Binds six nullable values to a row made of a root LinearLayout, a required-style label, an
 * EditText and a unit TextView, with the EditText's text bound both ways. Each setter stores its
 * value, sets one bit in mDirtyFlags under the object lock, notifies property observers and
 * requests a rebind. executeBindings later takes a snapshot of those bits, clears them, and
 * updates only the views whose inputs changed. Bit 0x40 marks a full refresh: invalidateAll sets
 * only that bit, and every mask in executeBindings includes it, so the first pass after
 * construction writes every view and installs the text watcher. Text the user types flows back
 * through editTextandroidTextAttrChanged into setInputText.
 */
package com.quarinex.decoration.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.decoration.marketing.view.RequireTextView;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

public class DecorationYingxiaoItemEditableDatabindingBindingImpl extends DecorationYingxiaoItemEditableDatabindingBinding {

    /**
     * Both stay null because this layout has no included layouts and no id-only views, so
     * mapBindings fills its four slots from the bound views alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;
    // listeners
    public InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        // Reads the EditText's current text with getTextString and stores it through setInputText,
        // which sets bit 0x20 so the next executeBindings pass writes that text back through the
        // 0x60 mask.
        @Override
        public void onChange() {
            // Inverse of inputText: writes the edited text back through setInputText
            java.lang.String textValue = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            java.lang.String inputText = mInputText;
            DecorationYingxiaoItemEditableDatabindingBindingImpl binding = DecorationYingxiaoItemEditableDatabindingBindingImpl.this;
            if (binding != null) {
                binding.setInputText(textValue);
            }
        }
    };

    /**
     * mapBindings walks the inflated tree into a four-entry array: index 0 is the root
     * LinearLayout, 1 the label, 2 the EditText and 3 the unit view, matching the casts below.
     */
    public DecorationYingxiaoItemEditableDatabindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DecorationYingxiaoItemEditableDatabindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange below never has a field to
        // react to and returns false.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (RequireTextView) bindings[1]
            , (TextView) bindings[3]
            );
        // Clears the tags that mapBindings read, so the views carry no leftover binding tag once
        // they are mapped.
        this.editText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.requireTextView.setTag(null);
        this.unitView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with the single full-refresh bit and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any per-field bits, because 0x40 alone already
                // selects every update in executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.unitText == variableId) {
            setUnitText((java.lang.String) variable);
        }
        else if (BR.editable == variableId) {
            setEditable((java.lang.Boolean) variable);
        }
        else if (BR.inputTextHint == variableId) {
            setInputTextHint((java.lang.String) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (BR.labelText == variableId) {
            setLabelText((java.lang.String) variable);
        }
        else if (BR.inputText == variableId) {
            setInputText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnitText(@Nullable java.lang.String UnitText) {
        this.mUnitText = UnitText;
        synchronized(this) {
            // Bit 0x1 is tested only by the 0x41 mask, so a unit change rewrites just the unit
            // view's text and visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.unitText);
        super.requestRebind();
    }
    @Override
    public void setEditable(@Nullable java.lang.Boolean Editable) {
        this.mEditable = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }
    @Override
    public void setInputTextHint(@Nullable java.lang.String InputTextHint) {
        this.mInputTextHint = InputTextHint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.inputTextHint);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    @Override
    public void setLabelText(@Nullable java.lang.String LabelText) {
        this.mLabelText = LabelText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.labelText);
        super.requestRebind();
    }
    @Override
    public void setInputText(@Nullable java.lang.String InputText) {
        this.mInputText = InputText;
        synchronized(this) {
            // Bit 0x20 is tested only by the 0x60 mask; the text watcher path also lands here.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.inputText);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the bits out under the lock means a setter that runs during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied once, so every view in this pass sees the same values even if a setter
        // runs meanwhile.
        java.lang.String unitText = mUnitText;
        java.lang.Boolean editable = mEditable;
        java.lang.String inputTextHint = mInputTextHint;
        java.lang.Boolean visible = mVisible;
        java.lang.String labelText = mLabelText;
        java.lang.String inputText = mInputText;
        // Example: after only setInputText, dirtyFlags is 0x20; 0x20 & 0x60 is nonzero, so the
        // text is written, while 0x20 & 0x44 is zero, so the hint is left alone.
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.editText, inputText);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.editText.setHint(inputTextHint);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // safeUnbox turns a null Boolean into false, so the field stays disabled until
            // editable is set to true.
            this.editText.setEnabled(ViewDataBinding.safeUnbox(editable));
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The watcher is attached only on the full-refresh bit, once per invalidateAll, not on
            // every text change.
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // A null visible unboxes to false before it reaches the adapter.
            CommonBindingAdapters.setVisibilityState(this.rootLayout, ViewDataBinding.safeUnbox(visible), false);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.requireTextView, labelText);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.unitView, unitText);
            // TextUtils.isEmpty treats both null and "" as empty, so the unit view gets a false
            // state unless unitText has at least one character.
            CommonBindingAdapters.setVisibilityState(this.unitView, !TextUtils.isEmpty(unitText), false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unitText
        flag 1 (0x2L): editable
        flag 2 (0x4L): inputTextHint
        flag 3 (0x8L): visible
        flag 4 (0x10L): labelText
        flag 5 (0x20L): inputText
        flag 6 (0x40L): null
    flag mapping end*/
}
