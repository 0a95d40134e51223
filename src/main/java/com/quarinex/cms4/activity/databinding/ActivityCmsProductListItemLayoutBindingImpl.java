/*
 * Shows a product's picture, name, price and market price, with a fixed character prefixed to each
 * price. setVm stores the product, sets bit 0x1 and requests a rebind. executeBindings snapshots
 * and clears the bits under the lock. When the vm or full-rebind bit is set, it rereads all four
 * fields and writes every view. The picture is loaded through CommonBindingAdapters.setMiddleImage
 * with a null target.
 */
package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.cms4.activity.model.CmsProductList;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

public class ActivityCmsProductListItemLayoutBindingImpl extends ActivityCmsProductListItemLayoutBinding  {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view here is bound, so no id table is needed for mapBindings.
        sViewsWithIds = null;
    }

    public ActivityCmsProductListItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots, one for each view passed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityCmsProductListItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.cardView.setTag(null);
        this.ivImage.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        this.tvMarketPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Since vm is the only input, the mask 0x3 means any
                // pending change rewrites everything.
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
        if (BR.vm == variableId) {
            setVm((com.quarinex.cms4.activity.model.CmsProductList.Product) variable);
        }
        else {
            variableSet = false;
        }
            // Returns false for any id other than vm.
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.cms4.activity.model.CmsProductList.Product Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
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
        // field declarations
        java.lang.String vmSkuName = null;
        java.lang.String vmPicUrl = null;
        java.lang.String yenVmFormatMarketPrice = null;
        java.lang.String yenVmFormatPrice = null;
        CmsProductList.Product vm = this.vm;

        // For example, setVm gives 0x1 and invalidateAll gives 0x2. Both match 0x3, so all four
        // views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String vmFormatMarketPrice = null;
            java.lang.String vmFormatPrice = null;
            if (vm != null) {
                vmSkuName = vm.skuName;
                vmFormatMarketPrice = vm.formatMarketPrice;
                vmPicUrl = vm.picUrl;
                vmFormatPrice = vm.formatPrice;
            }
            // String concatenation turns a null price into the prefix followed by the text null.
            // With no product, both prices read that way while the name and picture receive null.
            yenVmFormatMarketPrice = "\u00a5" + vmFormatMarketPrice;
            yenVmFormatPrice = "\u00a5" + vmFormatPrice;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The picture adapter gets a null target, unlike the brand item, and the 0 is passed
            // through unchanged.
            CommonBindingAdapters.setMiddleImage(this.ivImage, null, vmPicUrl, 0);
            TextViewBindingAdapter.setText(this.tvName, vmSkuName);
            TextViewBindingAdapter.setText(this.tvPrice, yenVmFormatPrice);
            TextViewBindingAdapter.setText(this.tvMarketPrice, yenVmFormatMarketPrice);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): null
    flag mapping end*/
}
