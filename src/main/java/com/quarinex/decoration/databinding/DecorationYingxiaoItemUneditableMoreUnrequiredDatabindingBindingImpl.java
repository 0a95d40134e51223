/*
 * Pushes four string values onto the row. The label text goes to the label view, the input text
 * and hint go to the input view, and the unit text goes to the TextView at binding slot 3. Value
 * setters store the value, set a bit in mDirtyFlags and request a rebind. executeBindings takes
 * and clears the bits under the lock and updates only the views whose bit, or the invalidate-all
 * bit 0x20, is set. The constructor maps five views from the root and ends with invalidateAll, so
 * the first pass writes every bound view.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;

import cn.udesk.BR;

public class DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBindingImpl extends DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.iv_more is the only view found by id, at slot 4. The constructor passes it to the
        // superclass as the FrameLayout.
        sViewsWithIds.put(R.id.iv_more, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;

    public DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 5 covers indices 0 to 4, which the constructor casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DecorationYingxiaoItemUneditableMoreUnrequiredDatabindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields; no observable fields are tracked, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.labelView.setTag(null);
        this.inputView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x20 once the views are held in fields, so the
        // first pass covers every mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x20 alone matches every mask in
                // executeBindings.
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
        // Dispatches by BR id. An id this layout does not use returns false, and a value of the
        // wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.inputTextHint == variableId) {
            setInputTextHint((String) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (BR.unitText == variableId) {
            setUnitText((String) variable);
        }
        else if (BR.labelText == variableId) {
            setLabelText((String) variable);
        }
        else if (BR.inputText == variableId) {
            setInputText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputTextHint(@Nullable String InputTextHint) {
        // Same pattern in each value setter: store the field, set its bit under the lock, notify
        // listeners of its BR id, then request a rebind.
        this.mInputTextHint = InputTextHint;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inputTextHint);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
            this.mVisible = Visible;
    }
    @Override
    public void setUnitText(@Nullable String UnitText) {
        this.mUnitText = UnitText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.unitText);
        super.requestRebind();
    }
    @Override
    public void setLabelText(@Nullable String LabelText) {
        this.mLabelText = LabelText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.labelText);
        super.requestRebind();
    }
    @Override
    public void setInputText(@Nullable String InputText) {
        this.mInputText = InputText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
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
        synchronized(this) {
            // Reading and zeroing the flags in one locked step lets a setter that runs during
            // these updates set a fresh bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inputTextHint = mInputTextHint;
        java.lang.String unitText = mUnitText;
        java.lang.String labelText = mLabelText;
        java.lang.String inputText = mInputText;

        // After setUnitText alone, dirtyFlags is 0x4. Then 0x4 & 0x24 is nonzero, while 0x28, 0x30
        // and 0x21 each give zero, so only the unit text is rewritten. This method does not change
        // that view's visibility.
        if ((dirtyFlags & 0x24L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, unitText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, labelText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputView, inputText);
        }
        // Hint and text are written under separate bits, so changing the hint leaves the input
        // view's text as it is.
        if ((dirtyFlags & 0x21L) != 0) {
            this.inputView.setHint(inputTextHint);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputTextHint
        flag 2 (0x4L): unitText
        flag 3 (0x8L): labelText
        flag 4 (0x10L): inputText
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
