/*
 * Binds one sub-item row. A SubItemInfo (vm) supplies the title, tag and five counts, and the
 * parent AfterSaleProductInfo (main) is passed to vm.每种子商品可退货数量 for the sellable count. Setters OR
 * a bit into mDirtyFlags (0x1 main, 0x2 vm, 0x4 full invalidation) and request a rebind.
 * executeBindings then refreshes the title and counts on 0x6 and the sellable count on any bit.
 * Only main is observed, through slot 0, and only its whole-object notices lead to a rebind.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

public class ReturnGoodsSubItem4zuheLayoutBindingImpl extends ReturnGoodsSubItem4zuheLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so all eight views are found through their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.quarinex.common.view.TagTextView titleView;
    @NonNull
    public final android.widget.TextView tradeNumView;
    @NonNull
    public final android.widget.TextView depositTradeNumView;
    @NonNull
    public final android.widget.TextView returnNumView;
    @NonNull
    public final android.widget.TextView sellableNumView;
    @NonNull
    public final android.widget.TextView refundNumView;
    @NonNull
    public final android.widget.TextView outNumView;

    public ReturnGoodsSubItem4zuheLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, one for each tagged view, at indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ReturnGoodsSubItem4zuheLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which setMain uses for the parent item.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (com.quarinex.common.view.TagTextView) bindings[1];
        this.titleView.setTag(null);
        this.returnNumView = (android.widget.TextView) bindings[2];
        this.returnNumView.setTag(null);
        this.refundNumView = (android.widget.TextView) bindings[3];
        this.refundNumView.setTag(null);
        this.sellableNumView = (android.widget.TextView) bindings[4];
        this.sellableNumView.setTag(null);
        this.depositTradeNumView = (android.widget.TextView) bindings[5];
        this.depositTradeNumView.setTag(null);
        this.outNumView = (android.widget.TextView) bindings[6];
        this.outNumView.setTag(null);
        this.tradeNumView = (android.widget.TextView) bindings[7];
        this.tradeNumView.setTag(null);
        setRootTag(root);
        // Sets 0x4, which both masks in executeBindings include, so the first pass fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing, since 0x4 alone already selects every
                // block.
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
        // Returns false for ids this layout doesn't declare and leaves state untouched.
        boolean variableSet = true;
        if (BR.main == variableId) {
            setMain((com.quarinex.pos.model.AfterSaleProductInfo) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.quarinex.pos.model.AfterSaleProductInfo.SubItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMain(@Nullable com.quarinex.pos.model.AfterSaleProductInfo Main) {
        // Subscribes slot 0 to the new main and drops the previous one, so its notices come
        // through onMainChanged.
        updateRegistration(0, Main);
        this.main = Main;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.main);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.quarinex.pos.model.AfterSaleProductInfo.SubItemInfo Vm) {
        // vm gets no observable registration. Changes inside it reach the views only through a
        // later setVm or invalidateAll.
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists. Any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onMainChanged((com.quarinex.pos.model.AfterSaleProductInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notice (_all) marks main dirty. A notice for one named property returns
     * false, so the sellable count is not recomputed for it.
     */
    public final boolean onMainChanged(com.quarinex.pos.model.AfterSaleProductInfo Main, int fieldId) {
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
        // Taking and zeroing the flags under the lock lets changes made during this pass set new
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinex.pos.model.AfterSaleProductInfo main = this.main;
        com.quarinex.pos.model.AfterSaleProductInfo.SubItemInfo vm = this.vm;
        // These defaults remain when vm is null, giving "0" for each count and null for the tag.
        int vm每种子商品可退货数量MainVmCount = 0;
        java.lang.String vmTradeNumJavaLangStringTradeNum = null;
        java.lang.String vmRefundNumJavaLangStringRefundNum = null;
        java.lang.String vmReturnNumJavaLangStringReturnNum = null;
        java.lang.String mainVmCountJavaLangStringInt0 = null;
        java.lang.String vmTag = null;
        java.lang.String vmOutNumJavaLangStringOutNum = null;
        java.lang.String AfterSaleFormaterJavaLangStringVm = null;
        java.lang.String vmDepositTradeNumJavaLangStringDepositTradeNum = null;
        int vmRefundNum = 0;
        int vmDepositTradeNum = 0;
        int vmReturnNum = 0;
        int vmOutNum = 0;
        int vmTradeNum = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            // 0x6 means vm changed or everything was invalidated. A change to main alone (0x1)
            // skips these reads.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (vm != null) {
                        // read vm.returnNum
                        vmReturnNum = vm.getReturnNum();
                        // read vm.refundNum
                        vmRefundNum = vm.getRefundNum();
                        // read vm.depositTradeNum
                        vmDepositTradeNum = vm.getDepositTradeNum();
                        // read vm.outNum
                        vmOutNum = vm.getOutNum();
                        // read vm.tradeNum
                        vmTradeNum = vm.getTradeNum();
                        // read vm.tag
                        vmTag = vm.getTag();
                    }


                    // read AfterSaleFormatter.PriceFormatter.subItemTitle(vm)
                    AfterSaleFormaterJavaLangStringVm = format.AfterSaleFormatter.PriceFormatter.subItemTitle(vm);
                    // read String.valueOf(vm.returnNum)
                    vmReturnNumJavaLangStringReturnNum = java.lang.String.valueOf(vmReturnNum);
                    // read String.valueOf(vm.refundNum)
                    vmRefundNumJavaLangStringRefundNum = java.lang.String.valueOf(vmRefundNum);
                    // read String.valueOf(vm.depositTradeNum)
                    vmDepositTradeNumJavaLangStringDepositTradeNum = java.lang.String.valueOf(vmDepositTradeNum);
                    // read String.valueOf(vm.outNum)
                    vmOutNumJavaLangStringOutNum = java.lang.String.valueOf(vmOutNum);
                    // read String.valueOf(vm.tradeNum)
                    vmTradeNumJavaLangStringTradeNum = java.lang.String.valueOf(vmTradeNum);
            }

                // The result depends on both main and vm, so it runs under the wider 0x7 mask. For
                // example, setMain alone gives flags 0x1, which fails the 0x6 test but passes 0x7,
                // so only sellableNumView is refreshed.
                if (vm != null) {
                    // read vm.每种子商品可退货数量(main)
                    vm每种子商品可退货数量MainVmCount = vm.每种子商品可退货数量(main);
                }
                // read String.valueOf(vm.每种子商品可退货数量(main))
                mainVmCountJavaLangStringInt0 = java.lang.String.valueOf(vm每种子商品可退货数量MainVmCount);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // The tag and 0.66f are passed unchanged to the adapter together with the formatted
            // title.
            returngoods.binding.ReturnGoodsBindingAdapters.bindReturnGoodsName(this.titleView, AfterSaleFormaterJavaLangStringVm, vmTag, 0.66f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.returnNumView, vmTradeNumJavaLangStringTradeNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundNumView, vmRefundNumJavaLangStringRefundNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.depositTradeNumView, vmOutNumJavaLangStringOutNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outNumView, vmDepositTradeNumJavaLangStringDepositTradeNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tradeNumView, vmReturnNumJavaLangStringReturnNum);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sellableNumView, mainVmCountJavaLangStringInt0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
