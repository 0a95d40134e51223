/*
 * Shows one PosterMaterialInfo in the material item layout: the name goes into tvName, and the
 * cover goes into ivCover through the shared small-image adapter. Bit 0x1 marks the model and bit
 * 0x2 marks invalidate-all. Both are covered by the 0x3 mask that executeBindings checks before
 * reading the model and writing the two views.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.common.CommonBindingAdapters;

import cn.udesk.BR;

public class PosterMaterialItemLayoutBindingImpl extends PosterMaterialItemLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id alone, so mapping fills just the three slots that have
        // expressions or are the root.
        sViewsWithIds = null;
    }

    public PosterMaterialItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public PosterMaterialItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout sits in slot 0 and also serves as llContainer. The cover is in
        // slot 1 and the name in slot 2.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        this.llContainer.setTag(null);
        this.tvName.setTag(null);
        this.ivCover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2. The 0x3 mask still matches, so both views refresh
                // even if no model is set.
                mDirtyFlags = 0x2L;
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
        if (BR.vm == variableId) {
            setVm((com.quarinex.decoration.theme.model.PosterMaterialInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.decoration.theme.model.PosterMaterialInfo Vm) {
        // Registers the model in slot 0, replacing any earlier one, so its whole-object
        // notifications cause a rebind.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVmChanged((com.quarinex.decoration.theme.model.PosterMaterialInfo) object, fieldId);
        }
        return false;
    }
    public final boolean onVmChanged(com.quarinex.decoration.theme.model.PosterMaterialInfo Vm, int fieldId) {
        // Only BR._all marks the model dirty. A single-property change returns false and is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so concurrent changes set fresh bits for a later
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmName = null;
        java.lang.String vmCover = null;
        com.quarinex.decoration.theme.model.PosterMaterialInfo vm = mVm;

        // With a null model both strings stay null, so the name is cleared and the adapter gets a
        // null cover.
        if ((dirtyFlags & 0x3L) != 0) {
                if (vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                    // read vm.cover
                    vmCover = vm.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views always update together, because one model bit covers name and cover
            // alike.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, vmName);
            CommonBindingAdapters.setSmallImage(this.ivCover, null, vmCover, 0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
