/*
 * Implements the member-row binding. setInfo and setIsChecked store the value, set a dirty bit and
 * request a rebind, and executeBindings then pushes only the changed values into the
 * CheckedTextView. The row observes no fields, so every update comes through the two setters or
 * invalidateAll.
 */
package com.quarinex.decoration.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.udesk.BR;

/**
 * Flag bits: 0x1 means info changed, 0x2 isChecked changed, and 0x4 a full invalidation.
 */
public class DecorationCustomJoinMemberItemBindingImpl extends DecorationCustomJoinMemberItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public DecorationCustomJoinMemberItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public DecorationCustomJoinMemberItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed-field slots, which is why onFieldChange returns false for every
        // input.
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkedTextView.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4 set, so the first pass writes both the checked state and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Any other id returns false, so the caller learns that this row took no such variable.
        if (BR.info == variableId) {
            setInfo((String) variable);
        }
        else if (BR.isChecked == variableId) {
            setIsChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable String Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Override
    public void setIsChecked(@Nullable Boolean IsChecked) {
        this.mIsChecked = IsChecked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isChecked);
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
        java.lang.Boolean isChecked = mIsChecked;
        boolean isCheckedGetValue = false;
        java.lang.String info = mInfo;

        // Example: after setIsChecked(null), dirtyFlags is 0x2. 0x2 & 0x6 is non-zero, so
        // setChecked(false) runs. 0x2 & 0x5 is zero, so the text is not rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
                // safeUnbox turns null into false, so a null checked state leaves the row
                // unchecked instead of throwing.
                isCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isChecked);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.checkedTextView.setChecked(isCheckedGetValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null info is passed to the adapter unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedTextView, info);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
