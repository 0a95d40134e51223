/*
 * Concrete footer binding that maps the single root RelativeLayout, installs one click listener on
 * it and forwards clicks to the bound handler's onAdd. Construction maps the view, wraps this
 * binding in a PositionClickListener with id 1, then invalidates so the first executeBindings
 * attaches that listener. The handler is read only when a click arrives, so replacing it needs no
 * rebinding of the listener. The setters and executeBindings share mDirtyFlags, and every access
 * to it synchronizes on the binding.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.common.CommonBindingAdapters;

import app.view.PositionClickListener;

import cn.udesk.BR;

public class DecorationGroupRulesFooterLayoutBindingImpl extends DecorationGroupRulesFooterLayoutBinding implements PositionClickListener.OnPositionClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public DecorationGroupRulesFooterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for one view slot, the root, because sIncludes and sViewsWithIds are
        // both null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public DecorationGroupRulesFooterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the invalidate-all bit 0x2 set, which is
                // the one bit executeBindings tests.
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
        if (BR.click == variableId) {
            setClick((com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x1 records the handler change; executeBindings does not test it, because
            // onItemClick reads mClick at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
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
            // Takes and clears the flags under the lock, so bits that a concurrent setter raises
            // after this point wait for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            CommonBindingAdapters.setDebouncingClick(this.mboundView0, mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        boolean JavaDataBinding = false;
        // Copies mClick into a local so the null check and the onAdd call see the same handler.
        com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler clickCallBack = mClick;
        // only forward the click once a handler is bound
        JavaDataBinding = (clickCallBack) != (null);
        if (JavaDataBinding) {
            clickCallBack.onAdd();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
