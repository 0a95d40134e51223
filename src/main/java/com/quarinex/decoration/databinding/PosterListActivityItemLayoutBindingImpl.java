/*
 * Binds one PosterMaterialInfo to a card item in the poster list: the model's name goes into the
 * title view, and its cover goes into the image view through a shared adapter. The constructors
 * map the inflated view tree into an array, give the layout, title and image views to the
 * superclass, then invalidate everything so the first rebind fills the views. setVm and change
 * callbacks from the observed model only set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, then reads the model and writes the
 * views when bit 0x1 or 0x2 is set.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.decoration.R;

import app.binding.common.CommonBindingAdapters;

import cn.udesk.BR;

public class PosterListActivityItemLayoutBindingImpl extends PosterListActivityItemLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The layout view has an id but no binding expression, so mapping looks it up by id into
        // slot 3. Slots 0 to 2 hold the root card, the image and the title.
        sViewsWithIds.put(R.id.layout, 3);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;

    public PosterListActivityItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 entries from the view tree, one for each slot the other
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PosterListActivityItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. Only slot 0, the model registered in
        // setVm, is ever used.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // These tags were only needed to locate the views during mapping, so they are cleared once
        // the views are captured.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.image.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in the invalidate-all bit. Any pending vm bit is
                // dropped, but the 0x3 mask in executeBindings still matches, so every view is
                // refreshed even with a null model.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm is the only variable this layout accepts. Any other id returns false, so the caller
        // can tell the value was not taken.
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
        // Registers the new model in slot 0 in place of any earlier one, so notifications from it
        // reach onFieldChange.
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
        // Only a whole-object change (BR._all) marks the item dirty. A change to a single named
        // property returns false and does not rebind.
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
            // Because the flags are copied and cleared under the lock, changes that arrive during
            // this pass set fresh bits and schedule another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmName = null;
        java.lang.String vmCover = null;
        com.quarinex.decoration.theme.model.PosterMaterialInfo vm = mVm;

        // With a null model both strings stay null, so the title is cleared and the image adapter
        // gets a null cover.
        if ((dirtyFlags & 0x3L) != 0) {
                if (vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                    // read vm.cover
                    vmCover = vm.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vmName);
            CommonBindingAdapters.setSmallImage(this.image, null, vmCover, 0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
