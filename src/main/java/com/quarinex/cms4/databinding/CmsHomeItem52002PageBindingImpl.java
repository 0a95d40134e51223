/*
 * Connects the 52002 page layout to its binding: the root LinearLayout is kept here, while the
 * shadow layout and menu go to the base class. Nothing in the layout is bound to the model. setVm
 * only stores it, and executeBindings just clears the flags that invalidateAll set in the
 * constructor.
 */
package com.quarinex.cms4.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.Cms4Model52002;
import com.quarinex.cms4.widget.Cms4View52002MenuLayout;
import com.quarinex.component.view.shadowlayout.ShadowLayout;

import cn.udesk.BR;

public class CmsHomeItem52002PageBindingImpl extends CmsHomeItem52002PageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views and their slots: the shadow layout in 1 and the menu in 2, with slot 0
        // being the root.
        sViewsWithIds.put(R.id.shadowLayout, 1);
        sViewsWithIds.put(R.id.menu, 2);
    }

    // views
    @NonNull
    public final LinearLayout llRoot;

    public long dirtyFlags = -1;

    public CmsHomeItem52002PageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, matching the root plus the two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public CmsHomeItem52002PageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 comes before slot 1 because the base constructor takes the menu first, then the
        // shadow layout.
        super(bindingComponent, root, 0
                , (Cms4View52002MenuLayout) bindings[2]
                , (ShadowLayout) bindings[1]
        );
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report work until executeBindings zeroes
            // it.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((Cms4Model52002) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.cms4.model.Cms4Model52002 Vm) {
        // Stored without a dirty bit or rebind request, since executeBindings reads no model
        // value.
        this.vm = Vm;
    }

    @Override
    public void executeBindings() {
        // nothing is bound here; only the dirty flags are cleared
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
