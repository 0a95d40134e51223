/*
 * Holds the page layout whose root is a LinearLayout and whose RecyclerView goes to the base
 * class; it binds no values. The constructor maps both views and calls invalidateAll.
 * executeBindings only clears the pending flags, so the vm it stores is never read here.
 */
package com.quarinex.cms4.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.Cms4Model52001;

import cn.udesk.BR;

public class CmsHomeItem52001PageBindingImpl extends CmsHomeItem52001PageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has an id but no expression, so mapBindings puts it in slot 1, which
        // the constructor passes to the base class.
        sViewsWithIds.put(R.id.rv_52001_content, 1);
    }

    // views
    @NonNull
    public final LinearLayout llRoot;

    public long dirtyFlags = -1;

    public CmsHomeItem52001PageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout and 1 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public CmsHomeItem52001PageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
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
            // Bit 0x2 is the only flag this class sets; any nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            // The cast throws ClassCastException if a caller binds an object of another type under
            // the vm id.
            setVm((Cms4Model52001) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.cms4.model.Cms4Model52001 Vm) {
        // Only the field is stored, with no dirty bit, notifyPropertyChanged or rebind, since no
        // view reads the model.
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
