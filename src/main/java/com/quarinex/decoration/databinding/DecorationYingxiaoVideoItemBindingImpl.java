/*
 * Binds a single url String to the picture view of the video item layout, whose root is a
 * RelativeLayout. setUrl writes mUrl, raises dirty bit 0x1 and requests a rebind. The next
 * executeBindings swaps the flags out under the lock and, when bit 0x1 or refresh bit 0x2 is set,
 * loads mUrl into picture through setSmallImage. The constructor calls invalidateAll last, so one
 * bind pass happens before any value is set.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

public class DecorationYingxiaoVideoItemBindingImpl extends com.quarinex.decoration.databinding.DecorationYingxiaoVideoItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 are found by id. The root at slot 0 and picture at slot 1 are located by
        // mapBindings without entries here.
        sViewsWithIds.put(com.quarinex.decoration.R.id.sfl_pic, 2);
        sViewsWithIds.put(com.quarinex.decoration.R.id.tv_upload_status, 3);
        sViewsWithIds.put(com.quarinex.decoration.R.id.share_pic_del, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public DecorationYingxiaoVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots, and its indices are the ones cast in the next constructor.
        // Changing one side without the other breaks the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DecorationYingxiaoVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quarinex.component.view.squareview.SquareFrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.quarinex.component.view.font.TypeFaceTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the markers that mapBindings used to find the root and picture. setRootTag then
        // places the binding itself on the root.
        this.mboundView0.setTag(null);
        this.picture.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, the bit that makes executeBindings refresh
                // everything.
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
        // Only BR.url is accepted; the call returns false for any other id. Passing a non-String
        // value for url fails the cast.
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
        // The value is stored before the bit is raised, so the pass that the bit triggers reads
        // the new value.
        this.mUrl = Url;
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
            // Taking and zeroing the flags together lets a concurrent setUrl set bit 0x1 again for
            // a later pass, instead of it being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String url = this.mUrl;

        // The mask 0x3 covers bits 0x1 and 0x2. For example, two setUrl calls before a pass leave
        // the flags at 0x1, which gives one setSmallImage call with the last url.
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.common.CommonBindingAdapters.setSmallImage(this.picture, null, url, 0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): url
        flag 1 (0x2L): null
    flag mapping end*/
}
