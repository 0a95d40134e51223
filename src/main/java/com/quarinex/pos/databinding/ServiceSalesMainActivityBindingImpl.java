/*
 * Concrete binding for the main activity layout whose only job is locating its views. A static
 * table maps four view ids to array slots 1 to 4, and mapBindings fills a 5-slot array with the
 * root ConstraintLayout in slot 0. The constructor casts those slots into the parent's fields in
 * the parent constructor's order. With no variables or expressions, invalidateAll, executeBindings
 * and mDirtyFlags only keep the pending-bindings state consistent.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.R;
import com.quarinex.pos.view.ToolBarView;

/**
 * 项目销售
 */
public class ServiceSalesMainActivityBindingImpl extends ServiceSalesMainActivityBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids to array slots; each slot here must agree with the cast in the three-argument
     * constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Example: R.id.line maps to 3, mapBindings puts that view into bindings[3], and the
        // constructor casts it to View for the line field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 1);
        sViewsWithIds.put(R.id.fl_preset_container, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.v_toolbar, 4);
    }
    // variables
    public long mDirtyFlags = -1L;

    /**
     * Five slots: the root at 0 plus the four ids listed in sViewsWithIds.
     */
    public ServiceSalesMainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ServiceSalesMainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, which is why
        // bindings[0], the root, appears fourth as rootLayout.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[2]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (ToolBarView) bindings[4]
            );
        // Only the root's tag is cleared; the other four views were located through sViewsWithIds.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so binding the same view again returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1L is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so variableSet stays true for every id and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so there are no field changes to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
