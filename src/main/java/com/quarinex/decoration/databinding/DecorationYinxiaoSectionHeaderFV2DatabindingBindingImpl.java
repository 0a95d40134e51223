/*
 * Binds four Strings into a header layout. goodsName and goodsTag feed tagText, goodsImage feeds
 * goodsImageView and goodsCode feeds codeText. Each setter stores its value, raises its own dirty
 * bit (0x1 tag, 0x2 image, 0x4 name, 0x8 code) and requests a rebind. executeBindings takes and
 * clears the flags under the lock and updates only the views whose mask meets a raised bit. Bit
 * 0x10, set by invalidateAll at the end of construction, is in every mask, so the first pass fills
 * all three views.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

public class DecorationYinxiaoSectionHeaderFV2DatabindingBindingImpl extends com.quarinex.decoration.databinding.DecorationYinxiaoSectionHeaderFV2DatabindingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 7 are found by id. Slot 0 (the root) and slots 1 to 3 (image, tag and code)
        // are located by mapBindings without entries here.
        sViewsWithIds.put(com.quarinex.decoration.R.id.tv_content, 4);
        sViewsWithIds.put(com.quarinex.decoration.R.id.sfl_pic, 5);
        sViewsWithIds.put(com.quarinex.decoration.R.id.tv_change, 6);
        sViewsWithIds.put(com.quarinex.decoration.R.id.tv_cancel, 7);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public DecorationYinxiaoSectionHeaderFV2DatabindingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots, and their indices must match the casts in the three-argument
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DecorationYinxiaoSectionHeaderFV2DatabindingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.quarinex.component.view.squareview.SquareFrameLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.quarinex.common.view.TagTextView) bindings[2]
            );
        // Clears the lookup markers on the four views that mapBindings found without an id entry.
        this.goodsImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.codeText.setTag(null);
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the refresh bit 0x10, which every mask in
                // executeBindings includes.
                mDirtyFlags = 0x10L;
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
        // Each known id is routed to its setter, which raises the matching bit. An unknown id
        // returns false, and a non-String value fails the cast.
        if (BR.goodsTag == variableId) {
            setGoodsTag((java.lang.String) variable);
        }
        else if (BR.goodsImage == variableId) {
            setGoodsImage((java.lang.String) variable);
        }
        else if (BR.goodsName == variableId) {
            setGoodsName((java.lang.String) variable);
        }
        else if (BR.goodsCode == variableId) {
            setGoodsCode((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoodsTag(@Nullable java.lang.String GoodsTag) {
        // The value is stored before the bit is raised, so the pass that the bit triggers always
        // sees it.
        this.mGoodsTag = GoodsTag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goodsTag);
        super.requestRebind();
    }

    @Override
    public void setGoodsImage(@Nullable java.lang.String GoodsImage) {
        this.mGoodsImage = GoodsImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.goodsImage);
        super.requestRebind();
    }

    @Override
    public void setGoodsName(@Nullable java.lang.String GoodsName) {
        this.mGoodsName = GoodsName;
        synchronized(this) {
            // Bit 0x4 appears only in the tagText mask 0x15, so a name change leaves the image and
            // the code text alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.goodsName);
        super.requestRebind();
    }

    @Override
    public void setGoodsCode(@Nullable java.lang.String GoodsCode) {
        this.mGoodsCode = GoodsCode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.goodsCode);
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
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass raises a bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsTag = this.mGoodsTag;
        java.lang.String goodsImage = this.mGoodsImage;
        java.lang.String goodsName = this.mGoodsName;
        java.lang.String goodsCode = this.mGoodsCode;

        // 0x15 is tag 0x1, name 0x4 and refresh 0x10. For example, flags 0x4 give 0x4 & 0x15 =
        // 0x4, so only bindGoodsTag runs, and it receives both values.
        if ((dirtyFlags & 0x15L) != 0) {
            app.binding2.MarketingBindingAdapters.bindGoodsTag(this.tagText, goodsName, goodsTag);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // 0x12 is image 0x2 plus refresh 0x10, so a tag or name change does not reload the
            // image.
            app.binding.common.CommonBindingAdapters.setSmallImage(this.goodsImageView, null, goodsImage, 0);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // 0x18 is code 0x8 plus refresh 0x10. After only setGoodsCode, the flags are 0x8 and
            // just this block runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, goodsCode);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodsTag
        flag 1 (0x2L): goodsImage
        flag 2 (0x4L): goodsName
        flag 3 (0x8L): goodsCode
        flag 4 (0x10L): null
    flag mapping end*/
}
