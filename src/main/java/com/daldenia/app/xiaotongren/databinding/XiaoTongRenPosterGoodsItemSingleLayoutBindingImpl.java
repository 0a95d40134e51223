/*
 * Concrete single-goods binding that maps five views, passes four to the superclass and keeps the
 * root ConstraintLayout. executeBindings copies skuPicUrl, showTile, showPrice and miniCode from
 * vm and writes them to the image, title, price and mini code views in one pass. A new vm sets
 * dirty bit 0x1 and invalidateAll sets 0x2. Both bits are set and cleared under the object's lock,
 * and either one triggers the pass.
 */
package com.daldenia.app.xiaotongren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.udesk.BR;

public class XiaoTongRenPosterGoodsItemSingleLayoutBindingImpl extends XiaoTongRenPosterGoodsItemSingleLayoutBinding  {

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
    public final ConstraintLayout mboundView0;

    public XiaoTongRenPosterGoodsItemSingleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 sku image, 2 title, 3 price, 4 mini code.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public XiaoTongRenPosterGoodsItemSingleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the price and slot 2 the title, matching the superclass parameter order of
        // skuImage, priceView, titleView, miniCodeView.
        super(bindingComponent, root, 0
            , (com.quarinex.component.view.squareview.SquareImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            );
        // Tags used to find the views during mapping are cleared afterward.
        this.skuImage.setTag(null);
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        this.miniCodeView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind; the all-ones initial flags become 0x2.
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
            // True while any dirty bit, from vm or an invalidate, is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is handled; a wrong value type throws ClassCastException and any other id
        // returns false.
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.xiaotongren.model.Poster.Goods) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.xiaotongren.model.Poster.Goods Vm) {
        this.vm = Vm;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting then zeroing lets a setVm during this pass leave its own bit for the
            // next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spannable vmShowTile = null;
        java.lang.String vmMiniCode = null;
        java.lang.String vmSkuPicUrl = null;
        android.text.Spannable vmShowPrice = null;
        com.daldenia.app.xiaotongren.model.Poster.Goods vm = this.vm;

        // Example: after setVm the flags are 0x1, and 0x1 & 0x3 = 1, so every view is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null vm leaves all four values null, and each adapter, loadMiniCode included,
                // is still called with null.
                if (vm != null) {
                    // read vm.showTile
                    vmShowTile = vm.showTile;
                    // read vm.miniCode
                    vmMiniCode = vm.miniCode;
                    // read vm.skuPicUrl
                    vmSkuPicUrl = vm.skuPicUrl;
                    // read vm.showPrice
                    vmShowPrice = vm.showPrice;
                }


                // read app.binding.common.CommonBindingAdapters.setScreenSizeImage(skuImage, null, vmSkuPicUrl, 0)
                app.binding.common.CommonBindingAdapters.setScreenSizeImage(this.skuImage, null, vmSkuPicUrl, 0);
                // read TextViewBindingAdapter.setText(priceView, vmShowPrice)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, vmShowPrice);
                // read TextViewBindingAdapter.setText(titleView, vmShowTile)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, vmShowTile);
                // read app.poster.binding.PosterBindings.loadMiniCode(miniCodeView, vmMiniCode)
                app.poster.binding.PosterBindings.loadMiniCode(this.miniCodeView, vmMiniCode);
        }
        // batch finished
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
