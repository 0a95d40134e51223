/*
 * Binds one cart product row to a SupplyChainCartProductInfo (vm). setVm watches the product, sets
 * dirty bits in mDirtyFlags and asks for a rebind; executeBindings later reads the product's
 * getters and writes image and text into the views. onChangeVm sets 0x2 when the whole object
 * changes and 0x4 when supplierGoodsName changes, and invalidateAll sets 0x8. executeBindings
 * copies and zeroes the flags under the object lock, so a change that arrives while a pass runs is
 * kept for the next pass. setParentVm only stores the supplier, so setting it alone starts no
 * pass.
 */
package com.daldenia.app.supplychain.databinding;

import android.text.Spannable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.model.SupplyChainCartProductInfo;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import supplychain.SupplyChainCartHelper;

public class SupplyChainShopCartConfirmProductItemLayoutBindingImpl extends SupplyChainShopCartConfirmProductItemLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression go into slots 6 and 7 of the bindings
        // array that mapBindings fills. Slots 0 to 5 hold the views that do have expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 6);
        sViewsWithIds.put(R.id.left_icon_guideline, 7);
    }
    @NonNull
    public final android.widget.TextView mboundView5;

    public SupplyChainShopCartConfirmProductItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot for each view index from 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SupplyChainShopCartConfirmProductItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: slot 0 for parentVm and slot 1 for vm, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.quarinex.component.view.squareview.SquareImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Setting the tag to null removes the marker that mapBindings used to find each bound
        // view, so the view's tag is free again.
        this.productImage.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.quantityView.setTag(null);
        setRootTag(root);
        // The full-rebind bit 0x8 makes the first executeBindings write every view, even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This reads under the same lock the setters and executeBindings use, so a flag set on
        // another thread is not missed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than parentVm or vm returns false, which tells the caller that
        // this layout did not take the value.
        boolean variableSet = true;
        if (BR.parentVm == variableId) {
            setParentVm((com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.daldenia.app.supplychain.model.SupplyChainCartProductInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParentVm(@Nullable com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo ParentVm) {
        // Only the field is stored here: no registration, no dirty bit and no rebind request.
        this.parentVm = ParentVm;
    }
    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.model.SupplyChainCartProductInfo Vm) {
        // updateRegistration(1, ...) points observable slot 1 at the new product. Its later
        // property changes then reach onChangeVm through onFieldChange case 1.
        updateRegistration(1, Vm);
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeParentVm((com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo) object, fieldId);
            case 1 :
                return onChangeVm((com.daldenia.app.supplychain.model.SupplyChainCartProductInfo) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeParentVm(com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo ParentVm, int fieldId) {
        // Only a whole-object change (BR._all) counts here. Any other parent property returns
        // false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVm(com.daldenia.app.supplychain.model.SupplyChainCartProductInfo Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.supplierGoodsName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so this pass works from a fixed
            // snapshot.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmSupplierGoodsNameX = null;
        SupplyChainCartProductInfo vm = this.vm;
        java.lang.String vmSupplierGoodsSpecX = null;
        java.lang.String vmSupplierGoodsPicX = null;
        java.lang.String StringSupplierGoodsName = null;
        Spannable vmSupplierGoodsPrice = null;

        // 0xe is 0x2, 0x4 or 0x8: a new vm, a name change, or a full rebind.
        if ((dirtyFlags & 0xeL) != 0) {
            // 0xa is 0x2 or 0x8 only. For example, flags of 0x4 alone skip this block and leave
            // spec, price and picture untouched.
            if ((dirtyFlags & 0xaL) != 0) {
                java.lang.String vmSupplierGoodsPriceX = null;

                if (vm != null) {
                    // read vm.supplierGoodsSpec
                    vmSupplierGoodsSpecX = vm.getSupplierGoodsSpec();
                    // read vm.supplierGoodsPrice
                    vmSupplierGoodsPriceX = vm.getSupplierGoodsPrice();
                    // read vm.supplierGoodsPic
                    vmSupplierGoodsPicX = vm.getSupplierGoodsPic();
                }

                // read SupplyChainCartHelper.formatPrice(vm.supplierGoodsPrice)
                vmSupplierGoodsPrice = SupplyChainCartHelper.INSTANCE.formatPrice(vmSupplierGoodsPriceX);
            }
            if (vm != null) {
                // read vm.supplierGoodsName
                vmSupplierGoodsNameX = vm.getSupplierGoodsName();
            }
            // read ("x") + String.valueOf(vm.amount)
            StringSupplierGoodsName = "x" + String.valueOf(vm != null ? vm.getAmount() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The picture string goes to CommonBindingAdapters.setMiddleImage, with null and 0
            // passed as its other two arguments.
            CommonBindingAdapters.setMiddleImage(this.productImage, null, vmSupplierGoodsPicX, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmSupplierGoodsPrice);
            // mboundView5 gets the formatted price, and priceView gets the spec string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, vmSupplierGoodsSpecX);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // nameView gets the "x" quantity text, and quantityView gets the goods name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, StringSupplierGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityView, vmSupplierGoodsNameX);
        }
    }
    // dirty flags: 0x1 parentVm, 0x2 vm, 0x4 vm.supplierGoodsName, 0x8 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
