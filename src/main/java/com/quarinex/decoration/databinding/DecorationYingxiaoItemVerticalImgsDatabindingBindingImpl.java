/*
 * Feeds one list into the image RecyclerView through MarketingBindingAdapters.bindCoverImages.
 * setVm stores the list, sets bit 0x1 and requests a rebind. executeBindings takes and clears the
 * flags and calls the adapter when that bit or the invalidate-all bit 0x2 is set. The other four
 * views are found by id and handed to the superclass, and this class writes nothing to them.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;

import app.binding2.MarketingBindingAdapters;
import cn.udesk.BR;

public class DecorationYingxiaoItemVerticalImgsDatabindingBindingImpl extends DecorationYingxiaoItemVerticalImgsDatabindingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Four views are found by id into slots 2 to 5. Slot 0 is the root and slot 1 is the bound
        // image list, so mapBindings is asked for 6 slots.
        sViewsWithIds.put(R.id.view_divider, 2);
        sViewsWithIds.put(R.id.ll_images_editor, 3);
        sViewsWithIds.put(R.id.tv_left, 4);
        sViewsWithIds.put(R.id.tv_more, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DecorationYingxiaoItemVerticalImgsDatabindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DecorationYingxiaoItemVerticalImgsDatabindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.quarinex.decoration.marketing.view.RequireTextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the image list have their tags reset, since they are the only bound
        // views.
        this.imageList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which matches the single mask 0x3 in executeBindings.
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
        // Accepts only BR.vm. Any other id returns false, and a non-List value fails the cast.
        if (BR.vm == variableId) {
            setVm((java.util.List) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable java.util.List Vm) {
        // Stores the reference itself. Changing the list's contents later sets no bit, so callers
        // must call setVm again to trigger a rebind.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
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
            // Taking and zeroing the flags together under the lock means a setVm during binding
            // schedules its own later pass.
            mDirtyFlags = 0;
        }
        java.util.List vm = mVm;
        // After setVm alone, 0x1 & 0x3 is nonzero; after invalidateAll, 0x2 & 0x3 is nonzero. So
        // even a list that was never set, which is null, reaches the adapter on the first pass.
        if ((dirtyFlags & 0x3L) != 0) {
            MarketingBindingAdapters.bindCoverImages(this.imageList, vm);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
