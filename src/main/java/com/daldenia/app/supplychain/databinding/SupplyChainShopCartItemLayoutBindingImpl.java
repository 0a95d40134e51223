/*
 * Binds the supplier header row of the shop cart to a SupplyChainCartSupplierInfo (vm) and the
 * page's SupplyChainShopCartViewModel (pageVm). Setters and observer callbacks only set bits in
 * mDirtyFlags and ask for a rebind; executeBindings then reads the values and writes to the views.
 * It watches two observable slots. Slot 0 is the supplier, registered in setVm. Slot 1 is pageVm's
 * editOpen LiveData, registered inside executeBindings, so it follows whichever pageVm was bound
 * at the latest pass. The status icon's selected state comes from selectAllForEdit or selectAll,
 * depending on editOpen. Texts, visibilities and padding come from soldOut, remainAmount,
 * hasRemainAmount and supplierName.
 */
package com.daldenia.app.supplychain.databinding;

import android.text.Spannable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import supplychain.SupplyChainCartHelper;

public class SupplyChainShopCartItemLayoutBindingImpl extends SupplyChainShopCartItemLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an id but no binding expression go into slots 7 to 10. Slots 0 to 6 hold
        // the views that do have expressions.
        sViewsWithIds.put(R.id.title_bottom_guideline, 7);
        sViewsWithIds.put(R.id.left_icon_guideline, 8);
        sViewsWithIds.put(R.id.title_right_layout, 9);
        sViewsWithIds.put(R.id.product_list_layout, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SupplyChainShopCartItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, one slot for each view index from 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public SupplyChainShopCartItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots are used: slot 0 for vm and slot 1 for pageVm.editOpen.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.quarinex.component.view.xlinearlayout.XLinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.remainAmountLabel.setTag(null);
        this.remainAmountView.setTag(null);
        this.restrictedView.setTag(null);
        this.soldOutView.setTag(null);
        this.statusIcon.setTag(null);
        this.supplierNameView.setTag(null);
        setRootTag(root);
        // Starts a first full pass, so every view is written even before vm or pageVm is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit; it passes both the 0x39 and 0x3f masks.
                mDirtyFlags = 0x20L;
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
        // Any id other than pageVm or vm returns false and stores nothing.
        boolean variableSet = true;
        if (BR.pageVm == variableId) {
            setPageVm((com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel PageVm) {
        // pageVm itself is not observed. Bit 0x4 makes the next pass re-read editOpen and point
        // slot 1 at it.
        this.pageVm = PageVm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageVm);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo Vm) {
        // Slot 0 observation lets supplierName, remainAmount, selectAll, selectAllForEdit and _all
        // changes reach onChangeVm.
        updateRegistration(0, Vm);
        this.supplierInfo = Vm;
        synchronized(this) {
            // 0x1 passes both the 0x39 and 0x3f masks, so a new supplier refreshes texts,
            // visibilities, padding and the selected state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo) object, fieldId);
            case 1 :
                // Slot 1 holds the editOpen LiveData, and its changes arrive with BR._all.
                return onChangeEditOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVm(com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.supplierName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.remainAmount) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.selectAll || fieldId == BR.selectAllForEdit) {
            // A selection set on the bound supplier re-reads it as a whole, as a new vm does.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEditOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EditOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 lies inside 0x3f but outside 0x39, so an editOpen change recomputes only
                    // the status icon's selected state. Texts and visibilities keep their earlier
                    // values.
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
            // The flags are copied and zeroed under the lock. Any bit set while the pass runs
            // waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SupplyChainCartSupplierInfo vm = supplierInfo;
        SupplyChainShopCartViewModel pageVm = this.pageVm;
        boolean vmSoldOut = false;
        boolean vmHasRemainAmount = false;
        float supplierNamePaddingStart = 0;
        Spannable stringDoubleToNumValueR = null;
        int restrictedVisibility = 0;
        java.lang.String vmSupplierName = null;

        // 0x39 is vm replaced (0x1), supplierName (0x8), remainAmount (0x10) or full rebind (0x20);
        // only then are vm's fields read.
        if ((dirtyFlags & 0x39L) != 0) {
            java.lang.Double vmRemainAmountX = null;

                if (vm != null) {
                    // read vm.soldOut
                    vmSoldOut = vm.getSoldOut();
                    // read vm.remainAmount
                    vmRemainAmountX = vm.getRemainAmount();
                    // read vm.hasRemainAmount()
                    vmHasRemainAmount = vm.hasRemainAmount();
                    // read vm.supplierName
                    vmSupplierName = vm.getSupplierName();
                }

                // Bits above 0x3f are added only to this local copy and are never written back to
                // mDirtyFlags. 0x100 and 0x200 record which way soldOut went.
                if(vmSoldOut) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // 0x2000 is set only when hasRemainAmount is true, and later gates the !soldOut
                // step. The other three bits are not tested again.
                if(vmHasRemainAmount) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                // read vm.soldOut ? @dimen/supply_chain_cart_supplier_name_start_margin2 : @dimen/supply_chain_cart_supplier_name_start_margin1
                supplierNamePaddingStart = this.supplierNameView.getResources().getDimension(vmSoldOut ? R.dimen.supply_chain_cart_supplier_name_start_margin2 : R.dimen.supply_chain_cart_supplier_name_start_margin1);
                // read SupplyChainCartHelper.formatLimitPrice(vm.remainAmount)
                stringDoubleToNumValueR = SupplyChainCartHelper.INSTANCE.formatLimitPrice(vmRemainAmountX);
                // read vm.hasRemainAmount() ? View.GONE : View.VISIBLE
                restrictedVisibility = vmHasRemainAmount ? View.GONE : View.VISIBLE;
        }
        boolean pageVmEditOpenGetUnboxed = false;
        if ((dirtyFlags & 0x3fL) != 0) {
                LiveData<java.lang.Boolean> pageVmEditOpen = null;
                java.lang.Boolean PageVmEditOpenGet = null;

                if (pageVm != null) {
                    // read pageVm.editOpen
                    pageVmEditOpen = pageVm.getEditOpen();
                }
                // Runs on every pass that matches 0x3f, so slot 1 always follows the editOpen of
                // the pageVm bound at that moment, including null when there is none.
                updateLiveDataRegistration(1, pageVmEditOpen);

                if (pageVmEditOpen != null) {
                    // read pageVm.editOpen.getValue()
                    PageVmEditOpenGet = pageVmEditOpen.getValue();
                }
                // safeUnbox turns a null value into false, so an editOpen with no value counts as
                // not editing.
                pageVmEditOpenGetUnboxed = ViewDataBinding.safeUnbox(PageVmEditOpenGet);
                if(pageVmEditOpenGetUnboxed) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        }

        boolean viewSelected = false;
        // Without hasRemainAmount, viewSelected stays false. For example, hasRemainAmount true and
        // soldOut false give viewSelected true.
        if ((dirtyFlags & 0x2000L) != 0) {
            // read !vm.soldOut
            viewSelected = !vmSoldOut;
        }

        boolean vmSelectAll = false;
        boolean vmSelectAllForEdit = false;
        // Only the flag that the current editOpen needs is read: 0x400 (not editing) reads
        // selectAll, and 0x800 (editing) reads selectAllForEdit.
        if ((dirtyFlags & 0xc00L) != 0) {
            if ((dirtyFlags & 0x400L) != 0 && vm != null) {
                // read vm.selectAll
                vmSelectAll = vm.getSelectAll();
            }
            if ((dirtyFlags & 0x800L) != 0 && vm != null) {
                // read vm.selectAllForEdit
                vmSelectAllForEdit = vm.getSelectAllForEdit();
            }
        }

        boolean viewSelectedVmRemainAmount = false;
        // For example, editOpen true, selectAllForEdit true and selectAll false give a selected
        // icon. With editOpen false, the same supplier gives an unselected icon.
        if ((dirtyFlags & 0x3fL) != 0) {
            // read pageVm.editOpen.getValue() ? vm.selectAllForEdit : vm.selectAll
            viewSelectedVmRemainAmount = pageVmEditOpenGetUnboxed ? vmSelectAllForEdit : vmSelectAll;
        }

        int remainAmountVisibility = 0;
        // For example, hasRemainAmount false gives GONE here, while restrictedVisibility becomes
        // VISIBLE. So the restricted views show and the amount views hide.
        if ((dirtyFlags & 0x39L) != 0) {
            // shown only when a remaining amount exists and the supplier is not sold out
            boolean showRemainAmount = vmHasRemainAmount && viewSelected;
            if(showRemainAmount) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            remainAmountVisibility = showRemainAmount ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3fL) != 0) {
            // CommonBindingAdapters.setViewSelected receives the boolean chosen above for the
            // icon.
            CommonBindingAdapters.setViewSelected(this.statusIcon, viewSelectedVmRemainAmount);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            // statusIcon and remainAmountView share remainAmountVisibility; soldOutView shows only for
            // a sold-out supplier; remainAmountLabel and restrictedView share restrictedVisibility.
            this.statusIcon.setVisibility(remainAmountVisibility);
            this.remainAmountLabel.setVisibility(restrictedVisibility);
            TextViewBindingAdapter.setText(this.remainAmountView, stringDoubleToNumValueR);
            this.remainAmountView.setVisibility(remainAmountVisibility);
            this.soldOutView.setVisibility(vmSoldOut ? View.VISIBLE : View.GONE);
            this.restrictedView.setVisibility(restrictedVisibility);
            // The padding start is the float pixel value taken from the dimension chosen by
            // soldOut.
            ViewBindingAdapter.setPaddingStart(this.supplierNameView, supplierNamePaddingStart);
            TextViewBindingAdapter.setText(this.supplierNameView, vmSupplierName);
        }
    }
    // dirty flags: 0x1 vm, 0x2 pageVm.editOpen, 0x4 pageVm, 0x8 vm.supplierName, 0x10 vm.remainAmount, 0x20 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
