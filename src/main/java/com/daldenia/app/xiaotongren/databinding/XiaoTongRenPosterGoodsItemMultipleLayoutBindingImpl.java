/*
 * Concrete multi-goods binding that maps six views from the inflated tree, hands five to the
 * superclass and keeps the root ConstraintLayout. executeBindings copies skuPicUrl, showTile,
 * showPrice, showDivider and showMask from vm. It applies them in one pass to the image, title,
 * price, divider and mask views. Dirty bits are 0x1 for a new vm and 0x2 for invalidateAll, and
 * both are set and cleared under the object's lock.
 */
package com.daldenia.app.xiaotongren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.udesk.BR;

public class XiaoTongRenPosterGoodsItemMultipleLayoutBindingImpl extends XiaoTongRenPosterGoodsItemMultipleLayoutBinding  {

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

    public XiaoTongRenPosterGoodsItemMultipleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 root, 1 sku image, 2 title, 3 price, 4 divider, 5 mask.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public XiaoTongRenPosterGoodsItemMultipleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order matters: price is slot 3 and title is slot 2, so swapping them would put
        // each text in the other view.
        super(bindingComponent, root, 0
            , (com.quarinex.component.view.squareview.SquareImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Mapping tags are cleared from every bound view once the views are found.
        this.skuImage.setTag(null);
        this.priceView.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.divider.setTag(null);
        this.maskView.setTag(null);
        setRootTag(root);
        // Forces the first full bind with flag 0x2.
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
            // Any set bit, whether from a new vm or an invalidate, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.vm is left unset and reported with false.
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
            // The bit is set under the same lock executeBindings uses to read and clear it.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmShowMask = 0;
        android.text.Spannable vmShowTile = null;
        java.lang.String vmSkuPicUrl = null;
        int vmShowDivider = 0;
        android.text.Spannable vmShowPrice = null;
        com.daldenia.app.xiaotongren.model.Poster.Goods vm = this.vm;

        // Either bit triggers the full pass, so every view is rewritten even if only one field
        // changed.
        if ((dirtyFlags & 0x3L) != 0) {



                // For a null vm the ints stay 0, which setVisibility reads as View.VISIBLE, so
                // divider and mask show while the texts and image get null. showDivider and
                // showMask must hold visibility constants such as View.GONE (8).
                if (vm != null) {
                    // read vm.showMask
                    vmShowMask = vm.showMask;
                    // read vm.showTile
                    vmShowTile = vm.showTile;
                    // read vm.skuPicUrl
                    vmSkuPicUrl = vm.skuPicUrl;
                    // read vm.showDivider
                    vmShowDivider = vm.showDivider;
                    // read vm.showPrice
                    vmShowPrice = vm.showPrice;
                }


                // read app.binding.common.CommonBindingAdapters.setScreenSizeImage(skuImage, null, vmSkuPicUrl, 0)
                app.binding.common.CommonBindingAdapters.setScreenSizeImage(this.skuImage, null, vmSkuPicUrl, 0);
                // read TextViewBindingAdapter.setText(priceView, vmShowPrice)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, vmShowPrice);
                // read TextViewBindingAdapter.setText(titleView, vmShowTile)
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, vmShowTile);
                // read divider.setVisibility(vmShowDivider)
                this.divider.setVisibility(vmShowDivider);
                // read maskView.setVisibility(vmShowMask)
                this.maskView.setVisibility(vmShowMask);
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
