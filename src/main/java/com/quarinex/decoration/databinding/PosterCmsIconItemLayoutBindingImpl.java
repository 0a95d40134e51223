/*
 * Copies a PosterCmsIconInfo's title, icon and new-badge icon into one text view and two image
 * views. setVm sets dirty bit 0x1 and invalidateAll sets bit 0x2, and both request a rebind.
 * executeBindings takes and clears the flags under lock and, when either bit is set, reads all
 * three values and pushes them through CommonBindingAdapters.setSmallImage and
 * TextViewBindingAdapter.setText. The item is not observed: the local field count is 0 and
 * onFieldChange always returns false, so later changes inside the item appear only after setVm or
 * invalidateAll is called again.
 */
package com.quarinex.decoration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.decoration.theme.model.PosterCmsIconInfo;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

public class PosterCmsIconItemLayoutBindingImpl extends PosterCmsIconItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public PosterCmsIconItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped; both lookup tables are null, so only tagged layout views fill the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public PosterCmsIconItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order: 0 is the RelativeLayout root, 1 the icon, 2 the title and 3 the new-badge
        // image; the casts depend on this order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            );
        this.icon.setTag(null);
        this.isNewIcon.setTag(null);
        this.container.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough for a full pass, because the only mask tested in
                // executeBindings is 0x3.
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
            setVm((PosterCmsIconInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable PosterCmsIconInfo Vm) {
        // No observer is registered here, unlike the tag item binding, so only this call and
        // invalidateAll refresh the views.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields, no notification can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PosterCmsIconInfo vm = mVm;
        String vmTitle = null;
        String vmIsnewicon = null;
        String vmIcon = null;

        // Example: setVm(null) gives flags 0x1, so the pass runs with all three strings null; both
        // images get a null source and the title is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                    // read vm.isnewicon
                    vmIsnewicon = vm.getIsnewicon();
                    // read vm.icon
                    vmIcon = vm.getIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            CommonBindingAdapters.setSmallImage(this.icon, null, vmIcon, 0);
            // The badge uses the same adapter as the icon, but passes its own string and -1 as the
            // last argument where the icon passes 0.
            CommonBindingAdapters.setSmallImage(this.isNewIcon, null, vmIsnewicon, -1);
            TextViewBindingAdapter.setText(this.title, vmTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
