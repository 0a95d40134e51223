/*
 * Binds one String, url, to an image view inside a layout whose root is a RelativeLayout. setUrl
 * stores the value, raises bit 0x1 in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears the flags under the instance lock. If bit 0x1 or the full-refresh bit 0x2 is
 * set, it loads url into picImage through setSmallImage. The constructor ends with invalidateAll,
 * so the image gets one pass even if url is never set.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

public class DecorationYingxiaoPicItemBindingImpl extends com.quarinex.decoration.databinding.DecorationYingxiaoPicItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by resource id, each with its slot in the array that mapBindings returns.
        // Slots 0 and 1, the root and the image, are not listed because mapBindings fills them
        // without an id entry.
        sViewsWithIds.put(com.quarinex.decoration.R.id.sfl_pic, 2);
        sViewsWithIds.put(com.quarinex.decoration.R.id.tv_upload_status, 3);
        sViewsWithIds.put(com.quarinex.decoration.R.id.share_pic_del, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public DecorationYingxiaoPicItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 the image, and 2 to 4 come from the id table. Their order
        // must match the casts in the three-argument constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DecorationYingxiaoPicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quarinex.component.view.squareview.SquareFrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.quarinex.component.view.font.TypeFaceTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tags used to locate these views, so the only tag left on the root is
        // the binding that setRootTag stores.
        this.mboundView0.setTag(null);
        this.picImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. A pending url bit is replaced by 0x2, which
                // executeBindings treats as covering every binding anyway.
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
        // Returns false for any other id, so a caller can tell that this layout has no such
        // variable. A non-String value for url throws ClassCastException at the cast.
        if (BR.url == variableId) {
            setUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUrl(@Nullable java.lang.String Url) {
        this.url = Url;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.url);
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
            // The flags are copied and cleared under the lock. A setUrl that races this pass
            // therefore sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String url = this.url;

        // The mask 0x3 is url bit 0x1 plus refresh bit 0x2. For example, right after construction
        // the flags are 0x2, so even a null url is pushed to the image once.
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.common.CommonBindingAdapters.setSmallImage(this.picImage, null, url, 0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): url
        flag 1 (0x2L): null
    flag mapping end*/
}
