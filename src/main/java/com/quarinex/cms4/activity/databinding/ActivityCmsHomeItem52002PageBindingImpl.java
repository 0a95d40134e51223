/*
 * Connects the 52002 page layout's views to its binding: the root LinearLayout, the shadow
 * container and the menu layout. Nothing in the layout is bound to the vm, so setVm just keeps the
 * reference and executeBindings just resets the dirty flags. The single pending bit lets the
 * rebind scheduled at construction run once and then report no pending work.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quarinex.cms4.activity.R;

import cn.udesk.BR;

public class ActivityCmsHomeItem52002PageBindingImpl extends ActivityCmsHomeItem52002PageBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shadowLayout, 1);
        // Slot 1 is the shadow layout and slot 2 the menu view; the root fills slot 0 and is read
        // directly by the constructor.
        sViewsWithIds.put(R.id.menu, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityCmsHomeItem52002PageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are enough for indices 0 to 2, the largest one used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityCmsHomeItem52002PageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The menu view from slot 2 is passed first and the shadow layout from slot 1 second,
        // matching the superclass's parameter order.
        super(bindingComponent, root, 0
            , (com.quarinex.cms4.activity.widget.Cms4View52002MenuLayout) bindings[2]
            , (com.quarinex.component.view.shadowlayout.ShadowLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this class's only dirty bit; while it is set, hasPendingBindings returns
                // true.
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
            setVm((com.quarinex.cms4.activity.model.Cms4Model52002) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.cms4.activity.model.Cms4Model52002 Vm) {
        // The model is only stored: no dirty bit, no property notification and no rebind, since no
        // view depends on it.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a binding pass does here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
