/*
 * Concrete binding for the order-list goods row. It maps a LinearLayout root and three TextViews,
 * watches the AfterSaleProductInfo passed to setVm, and in executeBindings writes the item title,
 * formatted trade quantity and total payment into those TextViews. setVm registers the object in
 * observable slot 0 and sets dirty bit 0x1; onChangeVm sets the same bit when the object reports a
 * whole-object change. A full invalidation uses bit 0x4, and both bits select the single refresh
 * block through mask 0x5. The click handler is stored but not wired to any view here.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;
import format.AfterSaleFormatter;
import sales.binding.SalesBindingAdapters;

public class ReturnOrderListItemGoodsItemLayoutBindingImpl extends ReturnOrderListItemGoodsItemLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No included layouts and no id-only views, so mapBindings fills only the four bound
        // slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;

    /**
     * Bit 0x1 marks a vm change and 0x4 a full rebind. Starts all-set until the constructor's
     * invalidateAll replaces it with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ReturnOrderListItemGoodsItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ReturnOrderListItemGoodsItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the vm object.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone matches mask 0x5, so a full invalidation refreshes all three
                // TextViews.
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
            setVm((com.quarinex.pos.model.AfterSaleProductInfo) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.pos.returngoods.ui.activity.ReturnOrderListActivity.ItemActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.pos.model.AfterSaleProductInfo Vm) {
        // Registering first makes the new object, not the old one, the observed one; passing null
        // drops the observer.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.pos.returngoods.ui.activity.ReturnOrderListActivity.ItemActionHandler Click) {
        // Only stores the handler: it sets no dirty bit, requests no rebind, and no expression in
        // executeBindings reads it.
        this.mClick = Click;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.quarinex.pos.model.AfterSaleProductInfo) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVm(com.quarinex.pos.model.AfterSaleProductInfo Vm, int fieldId) {
        // Returning true for BR._all lets the base class schedule a rebind; other property ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        java.lang.String vmTradeTotalPayment = null;
        int vmTradeNum = 0;
        java.lang.String stringValueOfVmTradeNum = null;
        java.lang.String vmItemTitle = null;
        com.quarinex.pos.model.AfterSaleProductInfo vm = mVm;

        // Example: with vm null, title and payment stay null and formatTradeNum receives 0.
        if ((dirtyFlags & 0x5L) != 0) {



                if (vm != null) {
                    // read vm.tradeTotalPayment
                    vmTradeTotalPayment = vm.getTradeTotalPayment();
                    // read vm.tradeNum
                    vmTradeNum = vm.getTradeNum();
                    // read vm.itemTitle
                    vmItemTitle = vm.getItemTitle();
                }
                // format vm.tradeNum
                stringValueOfVmTradeNum = AfterSaleFormatter.INSTANCE.formatTradeNum(vmTradeNum);
        }

        // Uses the same mask as the compute block, so the views are written exactly when their
        // values were recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfVmTradeNum);
            SalesBindingAdapters.setSalesItemPrice(this.mboundView3, vmTradeTotalPayment, 26.0f);
        }
    }
}
