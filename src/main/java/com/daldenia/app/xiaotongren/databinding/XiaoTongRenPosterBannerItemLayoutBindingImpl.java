/*
 * Concrete banner binding that maps two views, the root ConstraintLayout and a SquareImageView,
 * and pushes vm's image URL into the image view. mDirtyFlags carries bit 0x1 for a new vm and 0x2
 * for a full invalidate. setVm and invalidateAll set bits under the object's lock and request a
 * rebind. executeBindings takes and clears the bits under that lock before writing to the view.
 */
package com.daldenia.app.xiaotongren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.udesk.BR;

public class XiaoTongRenPosterBannerItemLayoutBindingImpl extends XiaoTongRenPosterBannerItemLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts and no id-only views, so mapBindings fills just the two views named
        // in the layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final com.quarinex.component.view.squareview.SquareImageView mboundView1;

    public XiaoTongRenPosterBannerItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 2 matches the indices read below: slot 0 is the root and slot 1 the image
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public XiaoTongRenPosterBannerItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags served only to locate views while mapping, so they are cleared once the views
        // are found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.quarinex.component.view.squareview.SquareImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts the first bind, overwriting the all-ones initial mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.vm is accepted; any other id returns false, and a value of the wrong type throws
        // ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.xiaotongren.model.Poster.Banner.BannerBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.xiaotongren.model.Poster.Banner.BannerBean Vm) {
        this.vm = Vm;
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
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setVm during this pass sets
            // a fresh bit and requests its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmImg = null;
        com.daldenia.app.xiaotongren.model.Poster.Banner.BannerBean vm = this.vm;

        // 0x3 covers both bits: after setVm, 0x1 & 0x3 = 1, and after invalidateAll, 0x2 & 0x3 =
        // 2, so both cases rebind.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm, vmImg stays null and the adapter is still called with it.
                if (vm != null) {
                    // read vm.img
                    vmImg = vm.getImg();
                }


                // read app.binding.common.CommonBindingAdapters.setScreenSizeImage(mboundView1, null, vmImg, 0)
                app.binding.common.CommonBindingAdapters.setScreenSizeImage(this.mboundView1, null, vmImg, 0);
        }
        // batch finished
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
