/*
 * Wires taps on frameAddImage to the openImagePicker method of the bound ImageClickHandler. The
 * constructor builds one click callback with this binding as its listener, then calls
 * invalidateAll. The first executeBindings sees refresh bit 0x2 and attaches that callback. On a
 * tap, _internalCallbackOnItemClick reads mClick at that moment, so replacing the handler with
 * setClick needs no listener rebind.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

public class ImageVideoEditItemLayoutAddBindingImpl extends com.quarinex.decoration.databinding.ImageVideoEditItemLayoutAddBinding implements app.view.OnPositionClickCallback.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id table is needed, because mapBindings finds both views, the root and frameAddImage,
        // without id entries.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.quarinex.component.view.squareview.SquareRelativeLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ImageVideoEditItemLayoutAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: 0 for the root and 1 for frameAddImage, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ImageVideoEditItemLayoutAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quarinex.component.view.squareview.RoundFrameLayout) bindings[1]
            );
        this.frameAddImage.setTag(null);
        this.mboundView0 = (com.quarinex.component.view.squareview.SquareRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.view.OnPositionClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the refresh bit. This is the only bit that executeBindings acts on.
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
        // Only BR.click is accepted, and any other id returns false. A value of another type fails
        // the cast.
        if (BR.click == variableId) {
            setClick((com.quarinex.decoration.marketing.activity.ImageVideoEditActivity.ImageClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.quarinex.decoration.marketing.activity.ImageVideoEditActivity.ImageClickHandler Click) {
        // Raises bit 0x1, which executeBindings ignores. The new handler still takes effect,
        // because the callback reads mClick when a tap happens.
        this.mClick = Click;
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

        // Only the refresh bit attaches the listener. In the usual order the constructor sets 0x2,
        // so the listener is attached on the first pass, and later setClick calls leave it in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.frameAddImage.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quarinex.decoration.marketing.activity.ImageVideoEditActivity.ImageClickHandler click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        // mClick is read once into a local, so a handler cleared between the null check and the
        // call cannot cause a NullPointerException. sourceId and the view are not used.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.openImagePicker();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
