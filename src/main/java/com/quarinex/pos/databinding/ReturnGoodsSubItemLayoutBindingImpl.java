/*
 * Binds one return-goods sub-item row: a LinearLayout root holding seven TextViews that show a
 * title, five counts read from a SubItemInfo, and one count computed from that SubItemInfo
 * together with an AfterSaleProductInfo. Each setter stores its input, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes a snapshot of the bits and writes only the
 * views whose inputs changed. The AfterSaleProductInfo is also registered for change events under
 * local field id 0, so a change reported through onChangeMain marks it dirty again. mDirtyFlags is
 * read and written under the instance lock by every setter and by executeBindings.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;
import format.AfterSaleFormatter;

public class ReturnGoodsSubItemLayoutBindingImpl extends ReturnGoodsSubItemLayoutBinding {

    /**
     * Both tables are null, so mapBindings finds all eight views through their binding tags alone.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.TextView mboundView7;

    public ReturnGoodsSubItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the number of bound views. mapBindings returns them in an array indexed 0 to 7,
        // which the next constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ReturnGoodsSubItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, id 0, used for the
        // AfterSaleProductInfo registered in setMain.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag after the view is stored removes the marker mapBindings used to find
        // it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Starts with only the invalidateAll bit set, so the first executeBindings writes every
        // view even before any variable is set. With vm unset, every count shows "0".
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the bit: 0x4 alone already passes both the 0x6 and 0x7
                // tests in executeBindings, so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones starting value of the
            // field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than BR.main and BR.vm return false. A value of the wrong type fails the cast
        // with ClassCastException.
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
        // Moves the change registration from the previous object to Main before storing it.
        // Passing null only drops the old registration.
        updateRegistration(0, Main);
        this.main = Main;
        synchronized(this) {
            // OR-ing keeps bits from other setters that have not been bound yet. Calling setMain
            // and then setVm before the next frame leaves 0x3, and one pass updates every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.main);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.quarinex.pos.model.AfterSaleProductInfo.SubItemInfo Vm) {
        // vm is not registered for change events, so edits inside the same SubItemInfo show only
        // after setVm, setMain or invalidateAll is called again.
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
                return onChangeMain((com.quarinex.pos.model.AfterSaleProductInfo) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeMain(com.quarinex.pos.model.AfterSaleProductInfo Main, int fieldId) {
        // Only a fieldId equal to BR._all marks main dirty and returns true. Any other fieldId
        // returns false and leaves the views as they are.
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
            // Copying and clearing the bits under the lock means a setter that runs during this
            // pass sets fresh bits and requests another rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinex.pos.model.AfterSaleProductInfo Main = main;
        com.quarinex.pos.model.AfterSaleProductInfo.SubItemInfo vm = this.vm;
        java.lang.String title = null;
        java.lang.String vmReturnNumStPWfromJavaLangIntegerToString = null;
        java.lang.String vmRefundNumStPWfromJavaLangIntegerToString = null;
        java.lang.String vmDepositTradeNumStPWfromJavaLangIntegerToString = null;
        java.lang.String vmOutNumStPWfromJavaLangIntegerToString = null;
        java.lang.String vmTradeNumStPWfromJavaLangIntegerToString = null;
        java.lang.String javaLangStringValueOfVm每种子商品可退货数量Main = null;
        int vmReturnNum = 0;
        int vmRefundNum = 0;
        int vmDepositTradeNum = 0;
        int vmOutNum = 0;
        int vmTradeNum = 0;
        int vm每种子商品可退货数量Main = 0;

        // 0x7 means any input or a full invalidate changed. The inner 0x6 test limits the title
        // and the five counts to vm or invalidate changes, since they never read Main. Example:
        // after setMain alone the flags are 0x1, so only the computed count is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // With vm null the five counts stay 0 and display as "0", while getTitle still
                // receives the null vm.
                if (vm != null) {
                    vmReturnNum = vm.getReturnNum();
                    vmRefundNum = vm.getRefundNum();
                    vmDepositTradeNum = vm.getDepositTradeNum();
                    vmOutNum = vm.getOutNum();
                    vmTradeNum = vm.getTradeNum();
                }
                title = AfterSaleFormatter.PriceFormatter.getTitle(vm);
                vmReturnNumStPWfromJavaLangIntegerToString = java.lang.String.valueOf(vmReturnNum);
                vmRefundNumStPWfromJavaLangIntegerToString = java.lang.String.valueOf(vmRefundNum);
                vmDepositTradeNumStPWfromJavaLangIntegerToString = java.lang.String.valueOf(vmDepositTradeNum);
                vmOutNumStPWfromJavaLangIntegerToString = java.lang.String.valueOf(vmOutNum);
                vmTradeNumStPWfromJavaLangIntegerToString = java.lang.String.valueOf(vmTradeNum);
            }
            if (vm != null) {
                // read vm.每种子商品可退货数量(Main)
                vm每种子商品可退货数量Main = vm.每种子商品可退货数量(Main);
            }
            // The computed count depends on both vm and Main, so it is redone for any bit in 0x7.
            // With vm null it is 0 and Main is not consulted.
            javaLangStringValueOfVm每种子商品可退货数量Main = java.lang.String.valueOf(vm每种子商品可退货数量Main);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Views 1 to 3 and 5 to 7 show only vm-derived values. View 4 is left out here because
            // it also depends on Main.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmTradeNumStPWfromJavaLangIntegerToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmRefundNumStPWfromJavaLangIntegerToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmOutNumStPWfromJavaLangIntegerToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmDepositTradeNumStPWfromJavaLangIntegerToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmReturnNumStPWfromJavaLangIntegerToString);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Written for any of the three bits, so a change to Main alone still updates this
            // count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, javaLangStringValueOfVm每种子商品可退货数量Main);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): main
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
