/*
 * Fills the first template layout. The only bound value is the picture URL read from
 * vm.getData().getPic(), which goes to BindingAdapters.loadImage for the image view. setVm stores
 * the model, sets bit 0x1 and requests a rebind. executeBindings takes and clears the flags under
 * the lock and reloads the image when vm or the full-refresh bit 0x2 is set. The recycler view is
 * only exposed to callers and gets no bound data here.
 */
package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.activity.R;

import adapter.BindingAdapters;

public class ActivityCmsTemplate31212Layout1BindingImpl extends ActivityCmsTemplate31212Layout1Binding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rv_content has no binding tag, so it is found by id and placed in slot 2, the slot the
        // constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.rv_content, 2);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityCmsTemplate31212Layout1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root layout, 1 the image view and 2 the recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityCmsTemplate31212Layout1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so loadImage runs once even if vm is never set.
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
        // Any id other than vm returns false; a value of another type fails the cast.
        if (cn.udesk.BR.vm == variableId) {
            setVm((com.quarinex.cms4.activity.model.Cms4Model31212) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.cms4.activity.model.Cms4Model31212 Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.udesk.BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the local field count passed
        // up is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock keeps a setVm made during binding for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinex.cms4.activity.model.Cms4Model31212 vm = this.vm;
        java.lang.String vmDataPic = null;
        com.quarinex.cms4.activity.model.Cms4Model31212.DataEntity vmData = null;

        // 0x3 covers vm (0x1) and full refresh (0x2). For example, the first pass after
        // construction has 0x2, so 0x2 & 0x3 is nonzero and loadImage runs even when vm is null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (vm != null) {
                    // read vm.data
                    vmData = vm.getData();
                }

                // When vm or its data is null, vmDataPic stays null and loadImage still receives
                // null.
                if (vmData != null) {
                    // read vm.data.pic
                    vmDataPic = vmData.getPic();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadImage(this.imageView, vmDataPic);
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
