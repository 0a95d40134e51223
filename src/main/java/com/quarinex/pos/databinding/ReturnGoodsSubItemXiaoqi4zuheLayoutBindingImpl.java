/*
 * Binds a combined return-goods sub-item row. The row holds a name view built from the
 * SubItemInfo's title and tag, five counts plus one computed count, a view given mCallback1
 * through setDebouncingClick, and a RecyclerView filled from the item's batch list together with
 * the AfterSaleProductInfo. The setters for main, position, vm and click each set their own bit in
 * mDirtyFlags and request a rebind. executeBindings takes a snapshot of the bits and refreshes
 * only the views whose inputs changed. Position and click never trigger a view update: the click
 * path reads mVm, mPos and mClick at the moment of the tap. Only the AfterSaleProductInfo is
 * observed for change events, under local field id 0.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;
import callback.ClickHandler;
import app.binding.common.CommonBindingAdapters;
import format.AfterSaleFormatter;
import returngoods.binding.ReturnGoodsBindingAdapters;

public class ReturnGoodsSubItemXiaoqi4zuheLayoutBindingImpl extends ReturnGoodsSubItemXiaoqi4zuheLayoutBinding implements ClickHandler.ClickCallback{

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.quarinex.common.view.TagTextView mboundView1;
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
    @NonNull
    public final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public ReturnGoodsSubItemXiaoqi4zuheLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten views in all: indices 0 to 8 are stored in this class, and index 9 is the
        // RecyclerView handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ReturnGoodsSubItemXiaoqi4zuheLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, id 0, for the AfterSaleProductInfo registered in setMain.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.quarinex.common.view.TagTextView) bindings[1];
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
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // The RecyclerView's tag is cleared like the others because, with sViewsWithIds null, it
        // too was found by tag.
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // mCallback1 is assigned just before this call, so the field is set by the time
        // executeBindings hands it to setDebouncingClick. This binding creates no other
        // ClickHandler.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone passes the 0x15, 0x14 and 0x10 tests in executeBindings, so a full
                // invalidate rewrites every view and attaches the click listener again.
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
        // Ids other than BR.position, BR.vm, BR.main and BR.click return false. A value of the
        // wrong type fails the cast with ClassCastException.
        if (BR.position == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.quarinex.pos.model.AfterSaleProductInfo.SubItemInfo) variable);
        }
        else if (BR.main == variableId) {
            setMain((com.quarinex.pos.model.AfterSaleProductInfo) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsZuHeXiaoQiActivity.SubItemEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer position) {
        // No view reads position, so bit 0x2 never selects an update; the value matters only when
        // a click reads mPos.
        this.mPos = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.quarinex.pos.model.AfterSaleProductInfo.SubItemInfo Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setMain(@Nullable com.quarinex.pos.model.AfterSaleProductInfo Main) {
        // Moves the change registration from the previous AfterSaleProductInfo to Main before
        // storing it.
        updateRegistration(0, Main);
        this.mMain = Main;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.main);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsZuHeXiaoQiActivity.SubItemEventHandler click) {
        // Like position, bit 0x8 selects no update. The handler is read at click time, so
        // replacing it takes effect on the next tap without rebinding any view.
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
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
        // Only a fieldId equal to BR._all marks main dirty. Any other fieldId returns false and
        // the row is not refreshed.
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
            // The bits are copied and cleared under the lock, so a bit set by a setter during this
            // pass starts another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinex.pos.model.AfterSaleProductInfo.SubItemInfo vm = mVm;
        com.quarinex.pos.model.AfterSaleProductInfo Main = mMain;
        java.util.ArrayList<com.quarinex.pos.model.AddBatchInfo> vmAddBatchInfoList = null;
        java.lang.String title = null;
        java.lang.String vmTag = null;
        java.lang.String vmRefundNumStPWfromJavaLangIntegerToString = null;
        java.lang.String vmTradeNumStPWfromJavaLangIntegerToString = null;
        java.lang.String vmReturnNumStPWfromJavaLangIntegerToString = null;
        java.lang.String vmDepositTradeNumStPWfromJavaLangIntegerToString = null;
        java.lang.String vmOutNumStPWfromJavaLangIntegerToString = null;
        java.lang.String vm每种子商品可退货数量MainStPWfromJavaLangIntegerToString = null;
        int vmRefundNum = 0;
        int vmTradeNum = 0;
        int vmReturnNum = 0;
        int vmDepositTradeNum = 0;
        int vmOutNum = 0;
        int vm每种子商品可退货数量Main = 0;

        // 0x15 covers main, vm and invalidate, and leaves out position (0x2) and click (0x8).
        // Example: setPosition alone leaves 0x2, none of the tests pass, and executeBindings
        // writes nothing.
        if ((dirtyFlags & 0x15L) != 0) {
            // 0x14 means vm or invalidate changed. The title, tag and five counts read only vm, so
            // a change to Main alone skips them.
            if ((dirtyFlags & 0x14L) != 0) {
                // With vm null the counts show "0" and the tag stays null, while getTitle still
                // receives the null vm.
                if (vm != null) {
                    vmRefundNum = vm.getRefundNum();
                    vmTradeNum = vm.getTradeNum();
                    vmReturnNum = vm.getReturnNum();
                    vmDepositTradeNum = vm.getDepositTradeNum();
                    vmOutNum = vm.getOutNum();
                    vmTag = vm.getTag();
                }
                title = AfterSaleFormatter.PriceFormatter.getTitle(vm);
                vmRefundNumStPWfromJavaLangIntegerToString = java.lang.String.valueOf(vmRefundNum);
                vmTradeNumStPWfromJavaLangIntegerToString = java.lang.String.valueOf(vmTradeNum);
                vmReturnNumStPWfromJavaLangIntegerToString = java.lang.String.valueOf(vmReturnNum);
                vmDepositTradeNumStPWfromJavaLangIntegerToString = java.lang.String.valueOf(vmDepositTradeNum);
                vmOutNumStPWfromJavaLangIntegerToString = java.lang.String.valueOf(vmOutNum);
            }
            // The batch list and the computed count are read for any of the three bits because
            // their consumers also use Main. With vm null the list is null and the count is 0.
            if (vm != null) {
                // read vm.addBatchInfoList
                vmAddBatchInfoList = vm.getAddBatchInfoList();
                // read vm.每种子商品可退货数量(Main)
                vm每种子商品可退货数量Main = vm.每种子商品可退货数量(Main);
            }
            vm每种子商品可退货数量MainStPWfromJavaLangIntegerToString = java.lang.String.valueOf(vm每种子商品可退货数量Main);
        }
        // Views 1, 3, 4, 6, 7 and 8 depend only on vm, so they are written under the same 0x14
        // test that computed their values.
        if ((dirtyFlags & 0x14L) != 0) {
            ReturnGoodsBindingAdapters.bindReturnGoodsName(this.mboundView1, title, vmTag, 0.66f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmTradeNumStPWfromJavaLangIntegerToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmRefundNumStPWfromJavaLangIntegerToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmOutNumStPWfromJavaLangIntegerToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmDepositTradeNumStPWfromJavaLangIntegerToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmReturnNumStPWfromJavaLangIntegerToString);
        }
        // The click listener is attached only when the invalidateAll bit is set, at construction
        // or after invalidateAll; the individual setters never attach it again.
        if ((dirtyFlags & 0x10L) != 0) {
            CommonBindingAdapters.setDebouncingClick(this.mboundView2, mCallback1);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // View 5 and the batch list both read Main, so they are refreshed on main, vm or
            // invalidate changes. A change to Main alone reaches only these two.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vm每种子商品可退货数量MainStPWfromJavaLangIntegerToString);
            ReturnGoodsBindingAdapters.bindXiaoqiList(this.recyclerView, vmAddBatchInfoList, Main);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Reads the current fields rather than values captured at bind time, so the latest vm,
        // position and handler are used. callbackArg_0 and the clicked view are not consulted.
        com.quarinex.pos.model.AfterSaleProductInfo.SubItemInfo vm = mVm;
        java.lang.Integer pos = mPos;
        com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsZuHeXiaoQiActivity.SubItemEventHandler click = mClick;

        boolean clickJavaLangObjectNull = false;

        // With no handler set the tap is ignored; vm and pos are passed on even when null.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.onItemClick(vm, pos);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): main
        flag 1 (0x2L): position
        flag 2 (0x4L): vm
        flag 3 (0x8L): click
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
