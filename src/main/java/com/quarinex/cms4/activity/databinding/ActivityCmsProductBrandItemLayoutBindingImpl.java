/*
 * Fills the brand item's image and title from a Model31203Item and loads the image through
 * CommonBindingAdapters.setMiddleImage, passing the activity as target. setVm and setTarget set a
 * dirty bit and request a rebind. executeBindings takes and clears the bits under the object lock,
 * then uses masks to decide whether to reload the image, rewrite the title, or both. The selected
 * value is stored but never reaches executeBindings.
 */
package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.udesk.BR;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31203;
import com.quarinex.cms4.activity.ui.activity.CmsBrandGarnoRexActivity;

import app.binding.common.CommonBindingAdapters;

public class ActivityCmsProductBrandItemLayoutBindingImpl extends ActivityCmsProductBrandItemLayoutBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids of views that are referenced but not bound get slots 3 to 5 of the six-entry
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 3);
        sViewsWithIds.put(R.id.iv_frame, 4);
        sViewsWithIds.put(R.id.iv_indicator, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCmsProductBrandItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length, one more than the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityCmsProductBrandItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.quarinex.component.view.squareview.SquareImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.ivImage.setTag(null);
        // The root ConstraintLayout sits in slot 0 and has no field in the parent class, so this
        // class keeps it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so the image and title are set on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit and 0x4 is never used. That is why the masks below
                // are 0xb (vm, target, full) and 0x9 (vm, full).
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a setter or invalidateAll, counts as pending until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than vm, target and selected.
        if (BR.vm == variableId) {
            setVm((com.quarinex.cms4.activity.model.Cms4Model31203.Model31203Data.Model31203Item) variable);
        }
        else if (BR.target == variableId) {
            setTarget((com.quarinex.cms4.activity.ui.activity.CmsBrandGarnoRexActivity) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((com.quarinex.cms4.activity.model.Cms4Model31203.Model31203Data.Model31203Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.cms4.activity.model.Cms4Model31203.Model31203Data.Model31203Item Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setTarget(@Nullable com.quarinex.cms4.activity.ui.activity.CmsBrandGarnoRexActivity target) {
        this.target = target;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.target);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable com.quarinex.cms4.activity.model.Cms4Model31203.Model31203Data.Model31203Item Selected) {
        // Only stores the value. It sets no dirty bit, requests no rebind, and executeBindings
        // does not read it.
        this.selected = Selected;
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
        // field declarations
        java.lang.String vmImage = null;
        java.lang.String vmTitle = null;
        // Both inputs are read once, so the pass uses one consistent pair even if a setter runs
        // meanwhile.
        CmsBrandGarnoRexActivity target = this.target;
        Cms4Model31203.Model31203Data.Model31203Item vm = this.vm;

        // 0xb covers vm, target and the full bit. For example, setTarget alone gives 0x2: 0x2 &
        // 0xb is nonzero, so the image reloads with the new target, but 0x2 & 0x9 is 0, so the
        // title is left as it is.
        if ((dirtyFlags & 0xbL) != 0) {
            if (vm != null) {
                vmImage = vm.getImage();
            }
            // The title is read only when it will be written, which is when the vm or full bit is
            // set.
            if ((dirtyFlags & 0x9L) != 0 && vm != null) {
                vmTitle = vm.getTitle();
            }
        }

        if ((dirtyFlags & 0xbL) != 0) {
            // vmImage is null when vm is null. The final 0 is passed to the adapter unchanged.
            CommonBindingAdapters.setMiddleImage(this.ivImage, target, vmImage, 0);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, vmTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): target
        flag 3 (0x8L): null
    flag mapping end*/
}
