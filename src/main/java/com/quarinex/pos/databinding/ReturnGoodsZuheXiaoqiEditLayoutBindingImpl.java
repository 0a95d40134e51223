/*
 * Concrete binding for return_goods_zuhe_xiaoqi_edit_layout: maps the inflated views into a
 * 16-slot array, keeps a bit set of pending changes, and pushes view-model values into the views
 * in executeBindings. Setters and observer callbacks only OR bits into mDirtyFlags under the
 * object lock and request a rebind. executeBindings takes and clears those bits in one step, then
 * recomputes and applies only the expression groups whose masks intersect them. Four observable
 * slots (title field, info value, info LiveData, 是否检查库存 LiveData) are re-pointed on each relevant
 * pass so later changes arrive through onFieldChange.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.pos.R;

import callback.ClickHandler;
import cn.udesk.BR;
import app.binding.common.CommonBindingAdapters;
import format.AfterSaleFormatter;
import returngoods.binding.ReturnGoodsBindingAdapters;
import sales.binding.SalesBindingAdapters;

public class ReturnGoodsZuheXiaoqiEditLayoutBindingImpl extends ReturnGoodsZuheXiaoqiEditLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 11 to 15, after slots 0
        // to 10 used by bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_title_layout, 11);
        sViewsWithIds.put(R.id.ll_header, 12);
        sViewsWithIds.put(R.id.line, 13);
        sViewsWithIds.put(R.id.ll_content, 14);
        sViewsWithIds.put(R.id.confirm_layout, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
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
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    /**
     * Bits: 0x1 title field, 0x2 info value object, 0x4 info LiveData, 0x8 是否检查库存 LiveData, 0x10
     * vm, 0x20 click, 0x40 full rebind. Starts all-set until the constructor's invalidateAll
     * replaces it with 0x40.
     */
    public long mDirtyFlags = -1L;

    public ReturnGoodsZuheXiaoqiEditLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 16-entry array whose indexes match the casts in
        // the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ReturnGoodsZuheXiaoqiEditLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots (ids 0 to 3) used by updateRegistration and
        // onFieldChange. Slot 0 of the array is the root ConstraintLayout, which has no field in
        // the base class.
        super(bindingComponent, root, 4
            , (com.daldenia.component.lkui.view.AppAddSubView) bindings[8]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[11]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the mapping tags from each bound view after mapBindings has used them.
        this.addSubView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        this.actionText.setTag(null);
        // Records this binding on the root view so a later lookup from that view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Schedules the first full pass, which is also the only pass that attaches the click
        // listener (bit 0x40).
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x40 alone already matches every mask tested
                // in executeBindings.
                mDirtyFlags = 0x40L;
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
        // Returns false for an id this layout does not declare, so callers can tell the variable
        // was ignored.
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsZuheXiaoQiViewModel) variable);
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
    public void setVm(@Nullable com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsZuheXiaoQiViewModel Vm) {
        // Only the reference changes here; the LiveData and field inside the new vm are
        // re-registered on the next executeBindings pass.
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in masks 0x5f, 0x51, 0x5e and 0x56, so a new vm recomputes the title, info
            // and available-count groups.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsZuHeXiaoQiActivity.SubItemEventHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // 0x20 is in no executeBindings mask; the handler needs no view update because
            // _internalCallbackOnClick reads mClick when a click happens.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration or updateLiveDataRegistration:
        // 0 title, 1 info value, 2 info LiveData, 3 是否检查库存 LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeProductInfo((com.quarinex.pos.model.AfterSaleProductInfo) object, fieldId);
            case 2 :
                return onChangeInfo((androidx.lifecycle.MutableLiveData<com.quarinex.pos.model.AfterSaleProductInfo>) object, fieldId);
            case 3 :
                return onChangeIsCheckStock((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        // Only a whole-object change (BR._all) marks the title dirty; any other property id is
        // ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProductInfo(com.quarinex.pos.model.AfterSaleProductInfo ProductInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeInfo(androidx.lifecycle.MutableLiveData<com.quarinex.pos.model.AfterSaleProductInfo> Info, int fieldId) {
        // Bit 0x4 is in masks 0x5f, 0x5e and 0x56 but not 0x51, so a new info value refreshes the
        // info and count views but not the title bar.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIsCheckStock(androidx.lifecycle.MutableLiveData<java.lang.Boolean> IsCheckStock, int fieldId) {
        // Bit 0x8 is only in masks 0x5f and 0x5e. A change here therefore refreshes mboundView7
        // (the available count) without touching the info text views.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while the
            // views are updating sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitleGet = null;
        com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsZuheXiaoQiViewModel vm = mVm;
        java.lang.String vmInfoFormatted = null;
        com.quarinex.pos.model.AfterSaleProductInfo vmInfoValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmIs是否检查库存 = null;
        java.lang.Boolean vmIsCheckStockValue = null;
        boolean vmIsCheckStockValueUnboxed = false;
        java.lang.String stringValueOfVmInfoRefundNum = null;
        int vmInfoRefundNum = 0;
        java.lang.String vmTradeTotalPayment = null;
        java.lang.String stringValueOfVmAvailableNum = null;
        int vmProductInfoReturnNum = 0;
        java.lang.String vmProductInfoTradeTotalPayment = null;
        java.lang.String vmInfoReturnAmount = null;
        androidx.lifecycle.LiveData<com.quarinex.pos.model.AfterSaleProductInfo> vmInfo = null;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        int vmAvailableNum = 0;
        java.lang.String stringValueOfVmProductInfoTradeNum = null;
        int vmProductInfoTradeNum = 0;
        java.util.ArrayList<com.quarinex.pos.model.AfterSaleProductInfo.SubItemInfo> vmProductInfoSubItemList = null;

        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                // Re-registering each pass moves observation to the vm's current title field; with
                // vm null the slot is cleared.
                updateRegistration(0, vmTitle);


                if (vmTitle != null) {
                    // read vm.title.get()
                    vmTitleGet = vmTitle.get();
                }
            }
            if ((dirtyFlags & 0x5eL) != 0) {


                    if (vm != null) {
                        // read vm.info
                        vmInfo = vm.getInfo();
                        // read vm.是否检查库存
                        vmIs是否检查库存 = vm.get是否检查库存();
                    }
                // Both LiveData slots are re-pointed at the current vm's objects, so their value
                // changes reach onChangeInfo and onChangeIsCheckStock.
                updateLiveDataRegistration(2, vmInfo);
                updateLiveDataRegistration(3, vmIs是否检查库存);


                if (vmInfo != null) {
                    // read vm.info.getValue()
                    vmInfoValue = vmInfo.getValue();
                }
                // Also observes the info value object itself, so its own property changes fire
                // slot 1 (bit 0x2) even when the LiveData holds the same value.
                updateRegistration(1, vmInfoValue);


                if (vmIs是否检查库存 != null) {
                    // read vm.是否检查库存.getValue()
                    vmIsCheckStockValue = vmIs是否检查库存.getValue();
                }


                // 0x56 leaves out 0x8, so a 是否检查库存 change alone skips re-reading these info
                // fields.
                if ((dirtyFlags & 0x56L) != 0) {


                    // When the info value is null, the counts stay 0 and the strings stay null.
                    // The formatters below still run and receive null or 0, so mboundView5 and
                    // mboundView6 show "0".
                    if (vmInfoValue != null) {
                        // read vm.info.getValue().refundNum
                        vmInfoRefundNum = vmInfoValue.getRefundNum();
                        // read vm.info.getValue().tradeTotalPayment
                        vmProductInfoTradeTotalPayment = vmInfoValue.getTradeTotalPayment();
                        // read vm.info.getValue().subItemList
                        vmProductInfoSubItemList = vmInfoValue.getSubItemList();
                        // read vm.info.getValue().退货金额()
                        vmInfoReturnAmount = vmInfoValue.退货金额();
                        // read vm.info.getValue().returnNum
                        vmProductInfoReturnNum = vmInfoValue.getReturnNum();
                        // read vm.info.getValue().tradeNum
                        vmProductInfoTradeNum = vmInfoValue.getTradeNum();
                    }
                        // format vm.info.getValue()
                        vmInfoFormatted = AfterSaleFormatter.INSTANCE.formatInfo(vmInfoValue);
                        // convert vm.info.getValue().refundNum to string
                        stringValueOfVmInfoRefundNum = java.lang.String.valueOf(vmInfoRefundNum);
                        // format vm.info.getValue().tradeTotalPayment
                        vmTradeTotalPayment = AfterSaleFormatter.INSTANCE.formatPayment(vmProductInfoTradeTotalPayment);
                        // convert vm.info.getValue().tradeNum to string
                        stringValueOfVmProductInfoTradeNum = java.lang.String.valueOf(vmProductInfoTradeNum);
                }


                    // safeUnbox turns a null Boolean into false, so an unset 是否检查库存 value counts
                    // as false.
                    vmIsCheckStockValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(vmIsCheckStockValue);


                // Example: with no info value, vmAvailableNum stays 0 and mboundView7 shows "0".
                if (vmInfoValue != null) {
                    // read vm.info.getValue().可售后数量(vm.是否检查库存)
                    vmAvailableNum = vmInfoValue.可售后数量(vmIsCheckStockValueUnboxed);
                }
                // read String.valueOf(vm.info.getValue().可售后数量(vm.是否检查库存))
                stringValueOfVmAvailableNum = java.lang.String.valueOf(vmAvailableNum);
            }
        }

        // Each apply block uses the same mask as the block that computed its values, so a view is
        // written only when its inputs were recomputed in this pass.
        if ((dirtyFlags & 0x56L) != 0) {

            ReturnGoodsBindingAdapters.bindAddSubValue(this.addSubView, vmProductInfoReturnNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmInfoFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmTradeTotalPayment);
            SalesBindingAdapters.setSalesItemPrice(this.mboundView4, vmInfoReturnAmount, 26.0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringValueOfVmProductInfoTradeNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringValueOfVmInfoRefundNum);
            // The recycler gets both the sub-item list and the whole info value; both are null
            // when vm, its info or the info value is null.
            ReturnGoodsBindingAdapters.bindSubListZuheXiaoqi(this.recyclerView, vmProductInfoSubItemList, vmInfoValue);
        }
        if ((dirtyFlags & 0x5eL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, stringValueOfVmAvailableNum);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Only the title is bound; the other four title bar arguments are passed as null.
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on a full rebind. Later setClick calls need no re-attach because this
            // listener leads to _internalCallbackOnClick, which reads mClick at click time.
            this.actionText.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId and the clicked view are not consulted; mCallback1 is the only callback this
        // binding creates.
        com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsZuHeXiaoQiActivity.SubItemEventHandler Click = mClick;
        // Click != null
        boolean ClickJavaLangObjectNull = false;



        ClickJavaLangObjectNull = (Click) != (null);
        // Without a handler the click does nothing.
        if (ClickJavaLangObjectNull) {



            Click.refreshData();
        }
    }
}
