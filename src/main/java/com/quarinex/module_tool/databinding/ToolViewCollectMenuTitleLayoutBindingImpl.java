/*
 * Concrete binding for the title layout: it maps a RelativeLayout root and the title TextView,
 * then routes title clicks to the handler's onSortClick. One PositionClickListener is created in
 * the constructor with this object as its callback, and executeBindings attaches it to the title
 * only on a full refresh (bit 0x2). Changing the handler sets bit 0x1 but reattaches nothing,
 * because onItemClick reads the current click field at the moment of the click. Flags are taken
 * and cleared under the object lock.
 */
package com.quarinex.module_tool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.tool.fragment.IntelligenceToolsFragment;

import cn.udesk.BR;
import click.PositionClickListener;

public class ToolViewCollectMenuTitleLayoutBindingImpl extends ToolViewCollectMenuTitleLayoutBinding implements PositionClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RelativeLayout root;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback43;

    public ToolViewCollectMenuTitleLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ToolViewCollectMenuTitleLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new PositionClickListener(this, 1);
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
        // Any id other than BR.click leaves the binding unchanged and returns false.
        if (BR.click == variableId) {
            setClick((IntelligenceToolsFragment.ToolsClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable IntelligenceToolsFragment.ToolsClickHandler Click) {
        this.click = Click;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit set by invalidateAll matters here. A setClick alone (0x1) leaves the
        // listener as it is, which is enough because the handler is looked up when the click
        // happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.title.setOnClickListener(mCallback43);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        IntelligenceToolsFragment.ToolsClickHandler click = this.click;
        boolean clickJavaLangObjectNull = false;



        // With no handler set yet, the click is dropped silently instead of throwing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.onSortClick();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
