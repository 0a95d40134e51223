/*
 * Binds one item row: an AfterSaleProductInfo, the page view model and a click handler fill text
 * views, an add/sub counter, a tagged title, a selection icon and a nested batch list. The setters
 * and the change callbacks OR bits into mDirtyFlags. executeBindings takes and clears those bits,
 * then reads only the values whose masks match. Item fields refresh on a new item or a full pass
 * (0x21). The two counts also depend on the page's stock-check LiveData, registered as local field
 * 1 (0x27), and the icon also refreshes on a BR.select notification (0x31). Taps on the side
 * layout and the click text reach confirmItem or queryAddBatch through ClickHandler ids 1 and 2.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.quarinex.pos.R;
import com.quarinex.pos.model.AddBatchInfo;
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel;

import cn.udesk.BR;

import callback.ClickHandler;

import app.binding.common.CommonBindingAdapters;

import format.AfterSaleFormatter;

import returngoods.binding.ReturnGoodsBindingAdapters;

import sales.binding.SalesBindingAdapters;

import java.util.ArrayList;

public class ReturnGoodsSelectXiaoqiItemLayoutBindingImpl extends ReturnGoodsSelectXiaoqiItemLayoutBinding implements ClickHandler.ClickCallback {

    /**
     * No included layouts; the untagged line and ll_content views get slots 16 and 17, after the
     * tagged slots 0 to 15.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 16);
        sViewsWithIds.put(R.id.ll_content, 17);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * ClickHandler id 1; it is attached to sideLayout on the full pass and leads to confirmItem.
     */
    @Nullable
    public final android.view.View.OnClickListener layoutClickListener;
    @NonNull
    public final android.widget.TextView outNumView;
    @NonNull
    public final android.widget.TextView deliveryAmountView;
    @NonNull
    public final android.widget.TextView depositReturnNumView;
    @NonNull
    public final android.widget.TextView afterSaleNumView;
    @NonNull
    public final android.widget.ImageView selectIcon;
    /**
     * ClickHandler id 2; it is attached to clickTextView on the full pass and leads to
     * queryAddBatch.
     */
    @Nullable
    public final android.view.View.OnClickListener textClickListener;
    @NonNull
    public final android.widget.TextView clickTextView;
    @NonNull
    public final com.quarinex.common.view.TagTextView itemTitleView;
    @NonNull
    public final android.widget.TextView tradeTotalPaymentView;
    @NonNull
    public final android.widget.TextView refundAmountView;
    @NonNull
    public final android.widget.TextView tradeNumView;
    @NonNull
    public final android.widget.TextView refundNumView;
    @NonNull
    public final android.widget.TextView depositTradeNumView;

    public ReturnGoodsSelectXiaoqiItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 18-slot array: 16 tagged views plus the two id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ReturnGoodsSelectXiaoqiItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 is the item, registered in setVm, and 1 is the page's
        // stock-check LiveData, registered in executeBindings; they match the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.daldenia.component.lkui.view.AppAddSubView) bindings[14]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            );
        // Each setTag(null) clears the tag mapBindings used to find that view.
        this.addSubView.setTag(null);
        this.sideLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.outNumView = (android.widget.TextView) bindings[10];
        this.outNumView.setTag(null);
        this.deliveryAmountView = (android.widget.TextView) bindings[11];
        this.deliveryAmountView.setTag(null);
        this.depositReturnNumView = (android.widget.TextView) bindings[12];
        this.depositReturnNumView.setTag(null);
        this.afterSaleNumView = (android.widget.TextView) bindings[13];
        this.afterSaleNumView.setTag(null);
        this.selectIcon = (android.widget.ImageView) bindings[2];
        this.selectIcon.setTag(null);
        this.itemTitleView = (com.quarinex.common.view.TagTextView) bindings[3];
        this.itemTitleView.setTag(null);
        this.clickTextView = (android.widget.TextView) bindings[4];
        this.clickTextView.setTag(null);
        this.tradeTotalPaymentView = (android.widget.TextView) bindings[5];
        this.tradeTotalPaymentView.setTag(null);
        this.refundAmountView = (android.widget.TextView) bindings[6];
        this.refundAmountView.setTag(null);
        this.tradeNumView = (android.widget.TextView) bindings[7];
        this.tradeNumView.setTag(null);
        this.refundNumView = (android.widget.TextView) bindings[8];
        this.refundNumView.setTag(null);
        this.depositTradeNumView = (android.widget.TextView) bindings[9];
        this.depositTradeNumView.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // listeners
        layoutClickListener = new ClickHandler(this, 1);
        textClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x37, 0x21, 0x27, 0x31, 0x20) contains 0x20, so
                // setting just this bit refreshes every view and attaches the listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a bind pass is still owed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id and returns false, leaving nothing set, for ids this layout does
        // not declare.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.quarinex.pos.model.AfterSaleProductInfo) variable);
        }
        else if (BR.pageVm == variableId) {
            setPageVm((com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity.ReturnGoodsClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.pos.model.AfterSaleProductInfo Vm) {
        // Unlike the page binding, the item is registered before being stored, so its own property
        // notifications (for example BR.select) reach onChangeVm.
        updateRegistration(0, Vm);
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setPageVm(@Nullable com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel PageVm) {
        // The page object itself is not observed. Bit 0x4 lies only in mask 0x27, so a new page
        // view model recomputes just the two counts and re-registers its stock-check LiveData.
        this.pageVm = PageVm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageVm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity.ReturnGoodsClickHandler Click) {
        // Bit 0x8 lies in no mask, because the handler is read only when a tap arrives; the
        // requested pass changes no view for it.
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 for the item, 1 for the stock-check LiveData.
        // Any other slot, or an unhandled fieldId, returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.quarinex.pos.model.AfterSaleProductInfo) object, fieldId);
            case 1 :
                return onChangeVmSalesOutStockCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all dirties the whole item (0x1); BR.select dirties only 0x10, which re-reads just
     * isSelect() (mask 0x31).
     */
    public final boolean onChangeVm(com.quarinex.pos.model.AfterSaleProductInfo vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.select) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmSalesOutStockCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSalesOutStockCheck, int fieldId) {
        // LiveData changes arrive as BR._all. Bit 0x2 lies only in mask 0x27, so a flip of the
        // stock-check value recomputes only the two count texts.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Take-and-clear under the lock: a change arriving mid-pass sets new bits and gets its own
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when vm is null: counts become the text "0", text fields null and
        // the icon unselected.
        boolean vmSelect = false;
        com.quarinex.pos.model.AfterSaleProductInfo vm = this.vm;
        ReturnGoodsSelectViewModel pageVm = this.pageVm;
        java.lang.String vmTagGet = null;
        java.lang.String vmItemTitle = null;
        int vmReturnNum = 0;
        ArrayList<AddBatchInfo> vmAddBatchInfoList = null;
        java.lang.String vm退货金额 = null;
        java.lang.String vmRefundNumString = null;
        java.lang.String vmTradeNumString = null;
        java.lang.String vmDepositTradeNumString = null;
        java.lang.String vmOutNumString = null;
        java.lang.String vmTradeTotalPaymentFormatted = null;
        java.lang.String vmDeliveryAmountString = null;
        java.lang.String vm可售后数量String = null;
        java.lang.String vm退寄存数量String = null;

        // 0x37 is 0x20 | 0x10 | 0x4 | 0x2 | 0x1. Example: a BR.select notification sets only 0x10,
        // which passes this gate, skips the 0x21 field reads, and matches 0x31 so only isSelect()
        // is read.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                int vmRefundNum = 0;
                int vmTradeNum = 0;
                int vmDepositTradeNum = 0;
                int vmOutNum = 0;
                int vmDeliveryAmount = 0;
                java.lang.String vmTradeTotalPayment = null;
                if (vm != null) {
                    vmRefundNum = vm.getRefundNum();
                    vmTradeNum = vm.getTradeNum();
                    vmItemTitle = vm.getItemTitle();
                    vmReturnNum = vm.getReturnNum();
                    vmDepositTradeNum = vm.getDepositTradeNum();
                    vmOutNum = vm.getOutNum();
                    vmTradeTotalPayment = vm.getTradeTotalPayment();
                    vmDeliveryAmount = vm.getDeliveryAmount();
                    vmAddBatchInfoList = vm.getAddBatchInfoList();
                    vm退货金额 = vm.退货金额();
                    vmTagGet = vm.getTag();
                }
                // Ints are turned into strings so the text views get text; an int passed to
                // TextView.setText would be taken as a resource id.
                vmRefundNumString = String.valueOf(vmRefundNum);
                vmTradeNumString = String.valueOf(vmTradeNum);
                vmDepositTradeNumString = String.valueOf(vmDepositTradeNum);
                vmOutNumString = String.valueOf(vmOutNum);
                // The price string is formatted here; with no item, formatPrice receives null.
                vmTradeTotalPaymentFormatted = AfterSaleFormatter.priceFormatter.formatPrice(vmTradeTotalPayment);
                vmDeliveryAmountString = String.valueOf(vmDeliveryAmount);
            }
            // 0x31 = full pass | select notification | new item.
            if ((dirtyFlags & 0x31L) != 0 && vm != null) {
                // read vm.isSelect()
                vmSelect = vm.isSelect();
            }
        }
        // counts depend on both the item and the page's stock-check flag
        if ((dirtyFlags & 0x27L) != 0) {
            // The LiveData is fetched again on each matching pass, so slot 1 always observes the
            // current page's object; a null page view model leaves it unobserved.
            LiveData<java.lang.Boolean> pageVmSalesOutStockCheck = null;
            if (pageVm != null) {
                pageVmSalesOutStockCheck = pageVm.get是否检查库存();
            }
            updateLiveDataRegistration(1, pageVmSalesOutStockCheck);

            // A missing LiveData or a null value counts as false, and the counts are then computed
            // with false.
            boolean pageVmSalesOutStockCheckGetValue = ViewDataBinding.safeUnbox(pageVmSalesOutStockCheck != null ? pageVmSalesOutStockCheck.getValue() : null);
            int vm可售后数量 = 0;
            int vm退寄存数量 = 0;
            if (vm != null) {
                // Both counts are derived from the same flag value read above.
                vm可售后数量 = vm.可售后数量(pageVmSalesOutStockCheckGetValue);
                vm退寄存数量 = vm.退寄存数量(pageVmSalesOutStockCheckGetValue);
            }
            vm可售后数量String = String.valueOf(vm可售后数量);
            vm退寄存数量String = String.valueOf(vm退寄存数量);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Row fields are written only on a new item or a full pass; a selection change alone
            // leaves them untouched.
            ReturnGoodsBindingAdapters.bindAddSubValue(this.addSubView, vmReturnNum);
            TextViewBindingAdapter.setText(this.outNumView, vmOutNumString);
            TextViewBindingAdapter.setText(this.deliveryAmountView, vmDeliveryAmountString);
            ReturnGoodsBindingAdapters.bindReturnGoodsName(this.itemTitleView, vmItemTitle, vmTagGet, 0.66f);
            TextViewBindingAdapter.setText(this.tradeTotalPaymentView, vmTradeTotalPaymentFormatted);
            SalesBindingAdapters.setSalesItemPrice(this.refundAmountView, vm退货金额, 26f);
            TextViewBindingAdapter.setText(this.tradeNumView, vmTradeNumString);
            TextViewBindingAdapter.setText(this.refundNumView, vmRefundNumString);
            TextViewBindingAdapter.setText(this.depositTradeNumView, vmDepositTradeNumString);
            // The nested list gets both the batch list and its owning item.
            ReturnGoodsBindingAdapters.bindXiaoqiList(this.recyclerView, vmAddBatchInfoList, vm);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on the full pass, because the listener fields are final and never
            // change afterwards.
            CommonBindingAdapters.setDebouncingClick(this.sideLayout, (android.view.View.OnClickListener) layoutClickListener);
            CommonBindingAdapters.setDebouncingClick(this.clickTextView, (android.view.View.OnClickListener) textClickListener);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            TextViewBindingAdapter.setText(this.depositReturnNumView, vm退寄存数量String);
            TextViewBindingAdapter.setText(this.afterSaleNumView, vm可售后数量String);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Runs on a full pass, a new item or a select notification, so the icon follows
            // isSelect() without re-reading the other fields.
            CommonBindingAdapters.setViewSelected(this.selectIcon, vmSelect);
        }
    }
    /**
     * Item and handler are copied into locals so a concurrent setter cannot change them between
     * the null check and the call. With no handler a tap does nothing; a null item is passed on as
     * it is. Source id 1 comes from sideLayout, id 2 from clickTextView.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.quarinex.pos.model.AfterSaleProductInfo vm = this.vm;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity.ReturnGoodsClickHandler click = this.click;

        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.confirmItem(vm);
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.queryAddBatch(vm);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): pageVm.是否检查库存
        flag 2 (0x4L): pageVm
        flag 3 (0x8L): click
        flag 4 (0x10L): BR.select change on vm
        flag 5 (0x20L): null
    flag mapping end*/
}
