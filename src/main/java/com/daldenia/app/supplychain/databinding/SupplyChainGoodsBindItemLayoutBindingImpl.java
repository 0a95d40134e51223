/*
 * Fills one goods list item from a SupplyChainProductInfo: picture URL, title, info, a labelled
 * barcode and a selected state. setVm registers the model in slot 0, marks flag 0x1 and requests a
 * rebind. Later notifications from the model come back through onFieldChange to onChangeVm. It
 * sets 0x1 for a whole-object change, or 0x2 when only the selected property changed.
 * executeBindings then refreshes only the views those bits cover, calling the model's getters
 * again each time.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

import com.daldenia.app.supplychain.R;

import app.binding.common.CommonBindingAdapters;

public class SupplyChainGoodsBindItemLayoutBindingImpl extends SupplyChainGoodsBindItemLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // br_bottom is the only id-only view; it fills slot 6 (the barrier), after the six tagged
        // views in slots 0 to 5.
        sViewsWithIds.put(R.id.br_bottom, 6);
    }

    public SupplyChainGoodsBindItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SupplyChainGoodsBindItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single local-field slot, for the model itself, which is registered in setVm rather
        // than in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.quarinex.component.view.squareview.SquareImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.skuPicView.setTag(null);
        this.selectedIcon.setTag(null);
        this.barcodeView.setTag(null);
        this.infoView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 is inside both masks of executeBindings (0x5 and 0x7), so the first
                // pass sets every view.
                mDirtyFlags = 0x4L;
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
            setVm((com.daldenia.app.supplychain.model.SupplyChainProductInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.model.SupplyChainProductInfo Vm) {
        // Moves the observer from the previous model to this one, or drops it for null, so only
        // the current model can mark this item dirty.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.daldenia.app.supplychain.model.SupplyChainProductInfo) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVm(com.daldenia.app.supplychain.model.SupplyChainProductInfo vm, int fieldId) {
        // A whole-object notification refreshes everything, since 0x1 is inside both 0x5 and 0x7.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        java.lang.String vmInfo = null;
        java.lang.String vmSkuTitle = null;
        java.lang.String vmSkuBarCode = null;
        java.lang.String vmSkuPicCdnUrl = null;
        boolean vmSelected = false;
        java.lang.String vmSkuBarCodeJavaLangStringVmSkuBarCode = null;
        com.daldenia.app.supplychain.model.SupplyChainProductInfo vm = mVm;

        // 0x7 covers vm, vm.selected and invalidate. Example: a selection change gives 0x2; 0x2 &
        // 0x5 = 0 skips the text and image reads, and vm.selected is still read below.
        if ((dirtyFlags & 0x7L) != 0) {


            // Text and picture values are read only for a new model or a full invalidate. The
            // barcode label is concatenated even when vm is null, so the barcode view then shows
            // the label followed by the text null.
            if ((dirtyFlags & 0x5L) != 0) {

                if (vm != null) {
                    // read vm.info
                    vmInfo = vm.getInfo();
                    // read vm.skuTitle
                    vmSkuTitle = vm.getSkuTitle();
                    // read vm.skuBarCode
                    vmSkuBarCode = vm.getSkuBarCode();
                    // read vm.skuPicCdnUrl
                    vmSkuPicCdnUrl = vm.getSkuPicCdnUrl();
                }


                // read ("条形码：") + (vm.skuBarCode)
                vmSkuBarCodeJavaLangStringVmSkuBarCode = ("条形码：") + (vmSkuBarCode);
            }

                // Read whenever any flag is set, so setViewSelected gets the current value; with a
                // null vm it gets false.
                if (vm != null) {
                    // read vm.selected
                    vmSelected = vm.getSelected();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The picture URL is the only model value passed to the image adapter; the other
            // arguments are fixed at null and 0.
            CommonBindingAdapters.setMiddleImage(this.skuPicView, null, vmSkuPicCdnUrl, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.barcodeView, vmSkuBarCodeJavaLangStringVmSkuBarCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, vmInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, vmSkuTitle);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for all three flags, so a new model or an invalidate also re-applies the
            // selected state.
            CommonBindingAdapters.setViewSelected(this.selectedIcon, vmSelected);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): vm.selected
        flag 2 (0x4L): null
    flag mapping end*/
}
