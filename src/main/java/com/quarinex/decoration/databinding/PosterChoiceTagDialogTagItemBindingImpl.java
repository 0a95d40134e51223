/*
 * Shows a PosterElementInfo's name in a tag item's TextView. setVm sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2, and both request a rebind that runs executeBindings. setVm also
 * registers the item as observed local field 0, so that onFieldChange and handleVmChange can mark
 * the binding dirty when the item reports a whole-object change.
 */
package com.quarinex.decoration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.decoration.theme.model.PosterElementInfo;

import cn.udesk.BR;

public class PosterChoiceTagDialogTagItemBindingImpl extends PosterChoiceTagDialogTagItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public PosterChoiceTagDialogTagItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the layout's two bound views in an array: index 0 is the root
        // ConstraintLayout and index 1 is the TextView, which is the order the casts below rely
        // on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public PosterChoiceTagDialogTagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and setVm uses it as slot 0 for the item.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 here, rather than OR-ing it in, still forces a full pass, because
                // executeBindings tests mask 0x3, which holds both the item bit 0x1 and this bit.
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
        // Only the vm id is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.vm == variableId) {
            setVm((PosterElementInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable PosterElementInfo Vm) {
        // Moves the change observer from the previous item to this one before the field is
        // replaced.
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
                return handleVmChange((PosterElementInfo) object, fieldId);
        }
        return false;
    }
    public final boolean handleVmChange(PosterElementInfo Vm, int fieldId) {
        // Only whole-object notifications mark the item dirty; any other field id returns false,
        // so the change causes no rebind.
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
            // The flags are read and cleared in one locked step, so a flag set while the views are
            // being updated triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PosterElementInfo vm = mVm;
        String vmName = null;

        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so the name is
        // read again and set on the view; with a null item, the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, vmName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
