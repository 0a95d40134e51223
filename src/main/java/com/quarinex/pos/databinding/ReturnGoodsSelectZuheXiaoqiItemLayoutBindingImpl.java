/*
 * Binds one return-goods selection row to an AfterSaleProductInfo item (vm), a
 * ReturnGoodsSelectViewModel (pageVm) and a click-action object. Each setter or observed change
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits and refreshes only the views whose mask matches. The item is watched through observable
 * slot 0 and the LiveData from pageVm.get是否检查库存() through slot 1, while taps on the header come
 * back through _internalCallbackOnClick. The bits are 0x1 vm, 0x2 LiveData, 0x4 pageVm, 0x8 click,
 * 0x10 isSelect and 0x20 full invalidation.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;
import com.quarinex.pos.R;

/**
 * Implementing ClickCallback lets the ClickHandler built in the constructor hand header taps back
 * to this binding.
 */
public class ReturnGoodsSelectZuheXiaoqiItemLayoutBindingImpl extends ReturnGoodsSelectZuheXiaoqiItemLayoutBinding implements callback.ClickHandler.ClickCallback {

    /**
     * There are no included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // line and ll_content carry ids but no expressions, so they are mapped into binding slots
        // 11 and 12, after the tagged views in slots 0 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.ll_content, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.quarinex.common.view.TagTextView titleView;
    @NonNull
    public final android.widget.ImageView selectIcon;
    @NonNull
    public final android.widget.ImageView stateIcon;
    @NonNull
    public final android.widget.TextView paymentView;
    @NonNull
    public final android.widget.TextView refundAmountView;
    @NonNull
    public final android.widget.TextView tradeNumView;
    @NonNull
    public final android.widget.TextView refundNumView;
    @NonNull
    public final android.widget.TextView saleNumView;
    /**
     * Created once in the constructor with callback id 1 and attached to llHeader in
     * executeBindings, so one instance serves this binding for its whole life.
     */
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public ReturnGoodsSelectZuheXiaoqiItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots hold the tagged views 0 to 10 plus the two id-only views at 11 and 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ReturnGoodsSelectZuheXiaoqiItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots: 0 for the item and 1 for the stock-check LiveData,
        // matching the cases in onFieldChange. Slots 10, 11, 12 and 1 go to the parent class's
        // view fields.
        super(bindingComponent, root, 2
            , (com.daldenia.component.lkui.view.AppAddSubView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            );
        // Each view's tag is set to null once the view has been taken from the bindings array.
        this.addSubView.setTag(null);
        this.llHeader.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selectIcon = (android.widget.ImageView) bindings[2];
        this.selectIcon.setTag(null);
        this.stateIcon = (android.widget.ImageView) bindings[3];
        this.stateIcon.setTag(null);
        this.titleView = (com.quarinex.common.view.TagTextView) bindings[4];
        this.titleView.setTag(null);
        this.paymentView = (android.widget.TextView) bindings[5];
        this.paymentView.setTag(null);
        this.refundAmountView = (android.widget.TextView) bindings[6];
        this.refundAmountView.setTag(null);
        this.tradeNumView = (android.widget.TextView) bindings[7];
        this.tradeNumView.setTag(null);
        this.refundNumView = (android.widget.TextView) bindings[8];
        this.refundNumView.setTag(null);
        this.saleNumView = (android.widget.TextView) bindings[9];
        this.saleNumView.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // listeners
        clickListener = new callback.ClickHandler(this, 1);
        // Only 0x20 is set, and every mask in executeBindings includes it, so the first pass fills
        // every view, including the one-time header listener and state icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced by 0x20, which on
                // its own selects every block.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x8 from setClick, even though that bit
            // refreshes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves everything unchanged and returns false, telling the caller that
        // this layout has no such variable.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.quarinex.pos.model.AfterSaleProductInfo) variable);
        }
        else if (BR.pageVm == variableId) {
            setPageVm((com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity.ReturnItemActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.pos.model.AfterSaleProductInfo Vm) {
        // Moves slot 0's subscription to the new item, or drops it for null, so the item's later
        // change notices reach onFieldChange with localFieldId 0.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setPageVm(@Nullable com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel PageVm) {
        // pageVm itself is not observed. Only its stock-check LiveData is, and that registration
        // is refreshed inside executeBindings because bit 0x4 is part of the 0x27 mask.
        this.mPageVm = PageVm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageVm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity.ReturnItemActions Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 is in no mask, so no view rebinds for click. The click callback reads
            // this.mClick only when tapped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the registrations: 0 comes from setVm and 1 from
        // updateLiveDataRegistration in executeBindings. Returning false means the change needs no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onVmChanged((com.quarinex.pos.model.AfterSaleProductInfo) object, fieldId);
            case 1 :
                return onCheckStockChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object notice marks the full item dirty (0x1), while an isSelect notice sets only
     * 0x10. For example, flags of 0x10 pass only the 0x31 tests, so just the selection icon is
     * redrawn. Any other field returns false and is ignored.
     */
    public final boolean onVmChanged(com.quarinex.pos.model.AfterSaleProductInfo Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isSelect) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any value change sets 0x2, which only the 0x27 mask reads, so only the sellable count text
     * is recomputed.
     */
    public final boolean onCheckStockChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> CheckStock, int fieldId) {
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
        long dirtyFlags = 0;
        // Flags are read and zeroed under the lock, so a change arriving while the views are
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when vm is null: counts stay 0, so the refund count text becomes
        // "0", and the strings stay null.
        boolean vmIsSelect = false;
        int vmRefundNum = 0;
        com.quarinex.pos.model.AfterSaleProductInfo vm = this.mVm;
        com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel pageVm = this.mPageVm;
        java.lang.String vmTradeNumJavaLangStringTradeNum = null;
        java.lang.String vmItemTitle = null;
        java.lang.String vmRefundNumJavaLangStringRefundNum = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> pageVmCheckStock = null;
        java.lang.String vmTag = null;
        java.lang.String AfterSaleFormatterJavaLangStringVmTradeTotalPayment = null;
        boolean safeUnboxVmCheckStock = false;
        java.lang.Boolean vmCheckStockGetValue = null;
        int vmTradeNum = 0;
        java.lang.String vmTradeTotalPayment = null;
        int vm可售后数量VmCheckStock = 0;
        int vmReturnNum = 0;
        java.lang.String vm退货金额 = null;
        java.lang.String vm可售后数量VmCheckStockJavaLangStringInt0 = null;

        // 0x37 is the union of every bit that feeds a computed value. 0x8 (click) is left out.
        if ((dirtyFlags & 0x37L) != 0) {


            // Runs for a new item (0x1) or a full invalidation (0x20), and reads every text field
            // from the same item in one pass.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (vm != null) {
                        // read vm.refundNum
                        vmRefundNum = vm.getRefundNum();
                        // read vm.tradeNum
                        vmTradeNum = vm.getTradeNum();
                        // read vm.itemTitle
                        vmItemTitle = vm.getItemTitle();
                        // read vm.returnNum
                        vmReturnNum = vm.getReturnNum();
                        // read vm.tradeTotalPayment
                        vmTradeTotalPayment = vm.getTradeTotalPayment();
                        // read vm.退货金额()
                        vm退货金额 = vm.退货金额();
                        // read vm.tag
                        vmTag = vm.getTag();
                    }
                    // read String.valueOf(vm.refundNum)
                    vmRefundNumJavaLangStringRefundNum = java.lang.String.valueOf(vmRefundNum);
                    // read String.valueOf(vm.tradeNum)
                    vmTradeNumJavaLangStringTradeNum = java.lang.String.valueOf(vmTradeNum);
                    // read AfterSaleFormatter.PriceFormatter.formatPayment(vm.tradeTotalPayment)
                    AfterSaleFormatterJavaLangStringVmTradeTotalPayment = format.AfterSaleFormatter.PriceFormatter.formatPayment(vmTradeTotalPayment);
            }
            // isSelect is reread for a new item, an isSelect notice (0x10) or a full invalidation.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vm != null) {
                        // read vm.isSelect
                        vmIsSelect = vm.isSelect();
                    }
            }

            // The sellable count needs both the item and the page model's flag, so the mask covers
            // the item, LiveData and pageVm bits.
            if ((dirtyFlags & 0x27L) != 0) {


                if (pageVm != null) {
                    // read pageVm.是否检查库存
                    pageVmCheckStock = pageVm.get是否检查库存();
                }
                // Slot 1 is registered again on each pass so that a replaced pageVm or LiveData is
                // followed. Passing null here drops the old subscription.
                updateLiveDataRegistration(1, pageVmCheckStock);


                if (pageVmCheckStock != null) {
                    // read pageVm.是否检查库存.getValue()
                    vmCheckStockGetValue = pageVmCheckStock.getValue();
                }


                // read safeUnbox(pageVm.是否检查库存.getValue())
                safeUnboxVmCheckStock = androidx.databinding.ViewDataBinding.safeUnbox(vmCheckStockGetValue);


                    if (vm != null) {
                        // read vm.可售后数量(safeUnboxVmCheckStock)
                        vm可售后数量VmCheckStock = vm.可售后数量(safeUnboxVmCheckStock);
                    }
                    // read String.valueOf(vm.可售后数量(safeUnboxVmCheckStock))
                    vm可售后数量VmCheckStockJavaLangStringInt0 = java.lang.String.valueOf(vm可售后数量VmCheckStock);
            }
        }

        if ((dirtyFlags & 0x21L) != 0) {

            returngoods.binding.ReturnGoodsBindingAdapters.bindAddSubValue(this.addSubView, vmReturnNum);
            returngoods.binding.ReturnGoodsBindingAdapters.bindReturnGoodsName(this.titleView, vmItemTitle, vmTag, 0.66f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentView, AfterSaleFormatterJavaLangStringVmTradeTotalPayment);
            sales.binding.SalesBindingAdapters.setSalesItemPrice(this.refundAmountView, vm退货金额, (float) 26.0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tradeNumView, vmTradeNumJavaLangStringTradeNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refundNumView, vmRefundNumJavaLangStringRefundNum);
        }
        // Only a full invalidation sets 0x20. The header listener and the state icon's fixed
        // arguments are therefore applied on the first pass and after invalidateAll, not on each
        // data change.
        if ((dirtyFlags & 0x20L) != 0) {

            app.binding.common.CommonBindingAdapters.setDebouncingClick(this.llHeader, this.clickListener);
            app.binding.common.CommonBindingAdapters.setVisibilityState(this.stateIcon, false, false);
        }
        // The selection icon follows vm.isSelect and receives false when vm is null.
        if ((dirtyFlags & 0x31L) != 0) {

            app.binding.common.CommonBindingAdapters.setViewSelected(this.selectIcon, vmIsSelect);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saleNumView, vm可售后数量VmCheckStockJavaLangStringInt0);
        }
    }
    /**
     * sourceId is not checked because only one listener, with id 1, exists. mClick and mVm are
     * read at tap time, so a new setClick takes effect without a rebind. A null click makes the
     * tap do nothing, while a null vm is passed on to confirmItem as it is.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity.ReturnItemActions click = this.mClick;
        // vm
        com.quarinex.pos.model.AfterSaleProductInfo vm = this.mVm;



        clickJavaLangObjectNull = (click) != (null);

        if (clickJavaLangObjectNull) {




            click.confirmItem(vm);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
