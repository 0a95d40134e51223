/*
 * Binds six nullable values onto a row: the label view gets its text and tips, the value view gets
 * its text, hint and enabled state, and the TextView at binding slot 3 gets the unit text and is
 * hidden when that text is empty. Each setter stores its value in an inherited field, sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the object's lock. It then updates only the views whose bit, or the invalidate-all bit 0x40, is
 * set. The constructor maps the views and then marks everything dirty, so the first pass writes
 * every view.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;

import app.binding2.RequireTextBindings;
import cn.udesk.BR;
import app.binding.common.CommonBindingAdapters;
import util.StringUtils;

public class DecorationYingxiaoItemUneditableMoreDatabindingBindingImpl extends DecorationYingxiaoItemUneditableMoreDatabindingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only R.id.iv_more is found by id. It lands in slot 4 of the bindings array, and the
        // constructor hands that slot to the superclass as the FrameLayout. Slots 0 to 3 hold the
        // bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_more, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView3;

    public DecorationYingxiaoItemUneditableMoreDatabindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots from the root's view tree. The count must cover
        // the highest index used, 4, or the casts in the other constructor would read past the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DecorationYingxiaoItemUneditableMoreDatabindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each bound view has its tag reset to null once it is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned. Before this call the field initializer holds all
        // ones; afterwards it holds 0x40, so the first executeBindings writes every view even if
        // no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x40 already matches every mask in
                // executeBindings and any per-value bits would add nothing.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one left by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id to the typed setter. An id this layout does not use returns false
        // and changes nothing, while a value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.unitText == variableId) {
            setUnitText((String) variable);
        }
        else if (BR.editable == variableId) {
            setEditable((java.lang.Boolean) variable);
        }
        else if (BR.labelTips == variableId) {
            setLabelTips((String) variable);
        }
        else if (BR.inputTextHint == variableId) {
            setInputTextHint((String) variable);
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
    public void setUnitText(@Nullable String UnitText) {
        // Every setter follows this order: write the field, set its own bit under the lock, notify
        // listeners of its BR id, then request a rebind. The bit for each value is listed in the
        // flag mapping.
        this.mUnitText = UnitText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.unitText);
        super.requestRebind();
    }
    @Override
    public void setEditable(@Nullable java.lang.Boolean Editable) {
        // A null Boolean is accepted here. safeUnbox in executeBindings turns it into false, which
        // disables the value view.
        this.mEditable = Editable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.editable);
        super.requestRebind();
    }
    @Override
    public void setLabelTips(@Nullable String LabelTips) {
        this.mLabelTips = LabelTips;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.labelTips);
        super.requestRebind();
    }
    @Override
    public void setInputTextHint(@Nullable String InputTextHint) {
        this.mInputTextHint = InputTextHint;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.inputTextHint);
        super.requestRebind();
    }
    @Override
    public void setLabelText(@Nullable String LabelText) {
        this.mLabelText = LabelText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.labelText);
        super.requestRebind();
    }
    @Override
    public void setInputText(@Nullable String InputText) {
        this.mInputText = InputText;
        synchronized(this) {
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
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter running during the
            // view updates sets a fresh bit. That change then gets its own later pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value is read once into a local. A change made after this point is applied on the
        // next pass, because its setter sets its bit again.
        java.lang.String unitText = mUnitText;
        java.lang.Boolean editable = mEditable;
        java.lang.String labelTips = mLabelTips;
        java.lang.String inputTextHint = mInputTextHint;
        java.lang.String labelText = mLabelText;
        java.lang.String inputText = mInputText;
        boolean androidxDatabindingViewDataBindingSafeUnboxEditable1 = false;
        boolean ComQuarinexBaseCommonUtilsUtilsVisible1 = false;

        // Each mask pairs one value's bit with 0x40. For example, after setUnitText alone
        // dirtyFlags is 0x1. Then 0x1 & 0x41 is nonzero, while 0x1 & 0x50 is zero, so only the
        // unit view is touched.
        if ((dirtyFlags & 0x41L) != 0) {
            // the unit text is shown only when it is not empty
            ComQuarinexBaseCommonUtilsUtilsVisible1 = !StringUtils.isEmpty(unitText);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // safeUnbox maps a null Boolean to false.
            androidxDatabindingViewDataBindingSafeUnboxEditable1 = androidx.databinding.ViewDataBinding.safeUnbox(editable);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, unitText);
            // Text and visibility share the mask 0x41, so they are always updated together from
            // the same unitText.
            CommonBindingAdapters.setVisibilityState(this.mboundView3, ComQuarinexBaseCommonUtilsUtilsVisible1, false);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, labelText);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Tips have their own bit, 0x4, so changing the label text does not rerun this
            // adapter, and changing the tips does not rerun the label text.
            RequireTextBindings.bindRequireTextTips(this.labelView, labelTips);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, inputText);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.valueView.setHint(inputTextHint);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Reads the local assigned under the same mask, 0x42, so the value is always freshly
            // computed whenever this branch runs.
            this.valueView.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEditable1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): unitText
        flag 1 (0x2L): editable
        flag 2 (0x4L): labelTips
        flag 3 (0x8L): inputTextHint
        flag 4 (0x10L): labelText
        flag 5 (0x20L): inputText
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
