/*
 * Fills one list row from an AfterSaleProductInfo and the page view model. The title, counts,
 * prices and selected marker come from vm, and two counts are computed by vm from the page's
 * stock-check LiveData. Setters and change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits and updates just the view groups whose mask
 * matches. vm is observed at slot 0, where its select field has a bit of its own, and the
 * stock-check LiveData is observed at slot 1. A tap on lltConfirm calls confirmItem on the handler
 * with the current vm.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;

import com.quarinex.pos.R;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity;
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel;

import callback.ClickHandler;

import format.AfterSaleFormatter;

import returngoods.binding.ReturnGoodsBindingAdapters;

import sales.binding.SalesBindingAdapters;

public class ReturnGoodsSelectItemLayoutBindingImpl extends ReturnGoodsSelectItemLayoutBinding implements ClickHandler.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // line and ll_content have ids but no binding expressions, so they get fixed slots 14 and 15
    // in the bindings array.
    sViewsWithIds.put(R.id.line, 14);
    sViewsWithIds.put(R.id.ll_content, 15);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView mboundView10;

  @NonNull
  public final TextView mboundView11;

  @NonNull
  public final TextView mboundView12;

  @NonNull
  public final ImageView mboundView2;

  @NonNull
  public final TextView mboundView3;

  /**
   * Single listener, source id 1, installed on lltConfirm during a full rebind.
   */
  @Nullable
  public final View.OnClickListener mCallback27;

  @NonNull
  public final TextView mboundView4;

  @NonNull
  public final TextView mboundView5;

  @NonNull
  public final TextView mboundView6;

  @NonNull
  public final TextView mboundView7;

  @NonNull
  public final TextView mboundView8;

  @NonNull
  public final TextView mboundView9;

  /**
   * Decoded in the flag mapping at the end; the constructor's invalidateAll replaces the initial
   * -1 with 0x20.
   */
  public long mDirtyFlags = -1L;

  public ReturnGoodsSelectItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 slots: indices 0 to 13 for the tagged views, plus 14 and 15 from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public ReturnGoodsSelectItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: vm at 0 and the stock-check LiveData at 1.
    super(bindingComponent, root, 2
        , (com.daldenia.component.lkui.view.AppAddSubView) bindings[13]
        , (View) bindings[14]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[1]
        );
    this.addSubView.setTag(null);
    this.lltConfirm.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mboundView10 = (android.widget.TextView) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (android.widget.TextView) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (android.widget.TextView) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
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
    this.mboundView9 = (android.widget.TextView) bindings[9];
    this.mboundView9.setTag(null);
    setRootTag(root);
    // listeners
    mCallback27 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is part of every mask in executeBindings, so the next pass refreshes all views and
        // installs the click listener.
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
  public void setVm(@Nullable AfterSaleProductInfo Vm) {
    // Moves slot 0 to the new vm, so property changes from it, and no longer from the previous
    // one, reach onChangeVm.
    updateRegistration(0, Vm);
    this.mVm = Vm;
    synchronized(this) {
      // 0x1 hits the masks 0x21, 0x31 and 0x27, so every value drawn from vm is read again.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public void setPageVm(
      @Nullable ReturnGoodsSelectViewModel PageVm) {
    this.mPageVm = PageVm;
    synchronized(this) {
      // Of the inner masks, 0x4 only hits 0x27, so a new page view model re-reads just the
      // stock-check flag and the two counts that depend on it.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.pageVm);
    super.requestRebind();
  }

  @Override
  public void setClick(@Nullable
      ReturnGoodsSelectActivity.ReturnItemActions Click) {
    this.mClick = Click;
    synchronized(this) {
      // No mask in executeBindings includes 0x8; mClick is read when the tap arrives, so this bit
      // only causes a rebind pass.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given at registration: 0 for vm, 1 for the stock-check LiveData;
    // any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeVm((com.quarinex.pos.model.AfterSaleProductInfo) object, fieldId);
      case 1 :
        return onChangeCheckStock((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVm(AfterSaleProductInfo Vm, int fieldId) {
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
  private boolean onChangeCheckStock(MutableLiveData<Boolean> checkStock, int fieldId) {
      // A LiveData value change arrives as BR._all, which sets 0x2 and re-runs only the
      // stock-check block.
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
    synchronized(this) {
      // Copy and clear happen in one locked step, so changes flagged during the update are kept
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String vmDeliveryAmountValueOf = null;
    int vmReturnNum = 0;
    java.lang.String stringValueOfVmRefundNum = null;
    java.lang.String vmRefundAmount退货金额 = null;
    java.lang.String stringValueOfVmDepositTradeNum = null;
    int vmDepositTradeNum = 0;
    java.lang.String vmItemTitle = null;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> checkStock = null;
    java.lang.Boolean checkStockGetValue = null;
    int vmOutNum = 0;
    java.lang.String stringValueOfVmOutNum = null;
    int vm可售后数量CheckStockJavaLangObjectNullBooleanFalseMCheckStockValue = 0;
    int vm退寄存数量CheckStockJavaLangObjectNullBooleanFalseMCheckStockValue = 0;
    java.lang.String stringValueOfVm可售后数量CheckStockJavaLangObjectNullBooleanFalseMCheckStockValue = null;
    java.lang.String stringValueOfVm退寄存数量CheckStockJavaLangObjectNullBooleanFalseMCheckStockValue = null;
    com.quarinex.pos.model.AfterSaleProductInfo vm = mVm;
    ReturnGoodsSelectViewModel pageVm = mPageVm;
    java.lang.String vmTradeTotalPayment = null;
    java.lang.String vmTradeTotalPaymentFormatFormatVmTradeTotalPayment = null;
    int vmDeliveryAmount = 0;
    boolean vmSelect = false;
    boolean checkStockJavaLangObjectNullBooleanFalseCheckStockValue = false;
    int vmRefundNum = 0;
    int vmTradeNum121474836470 = 0;
    java.lang.String stringValueOfVmTradeNum121474836470 = null;

    if ((dirtyFlags & 0x37L) != 0) {
        if ((dirtyFlags & 0x21L) != 0) {

            // With vm null, every count stays 0 and every string stays null, so the count views
            // show "0" and the title view receives null.
            if (vm != null) {
                vmRefundNum = vm.getRefundNum();
                vmTradeNum121474836470 = vm.getTradeNum();
                vmItemTitle = vm.getItemTitle();
                vmReturnNum = vm.getReturnNum();
                vmDepositTradeNum = vm.getDepositTradeNum();
                vmOutNum = vm.getOutNum();
                vmTradeTotalPayment = vm.getTradeTotalPayment();
                vmDeliveryAmount = vm.getDeliveryAmount();
                // read vm.退货金额()
                vmRefundAmount退货金额 = vm.退货金额();
            }

            // String.valueOf on an int never yields null; for example, a refund count of 3 becomes
            // "3".
            stringValueOfVmRefundNum = java.lang.String.valueOf(vmRefundNum);
            stringValueOfVmTradeNum121474836470 = java.lang.String.valueOf(vmTradeNum121474836470);
            stringValueOfVmDepositTradeNum = java.lang.String.valueOf(vmDepositTradeNum);
            stringValueOfVmOutNum = java.lang.String.valueOf(vmOutNum);
            // read AfterSaleFormatter.priceFormatter.format(vm.tradeTotalPayment)
            vmTradeTotalPaymentFormatFormatVmTradeTotalPayment = AfterSaleFormatter.priceFormatter.format(vmTradeTotalPayment);
            vmDeliveryAmountValueOf = java.lang.String.valueOf(vmDeliveryAmount);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            if (vm != null) {
                // read vm.isSelect()
                vmSelect = vm.isSelect();
            }
        }
    }
    // Re-read when vm changes (0x1), the flag fires (0x2), pageVm changes (0x4) or on a full
    // invalidation, because the two counts depend on both vm and the flag.
    if ((dirtyFlags & 0x27L) != 0) {

        if (pageVm != null) {
            // read pageVm.是否检查库存
            checkStock = pageVm.get是否检查库存();
        }
        // Called even with null, so swapping or clearing pageVm drops the listener on the previous
        // LiveData.
        updateLiveDataRegistration(1, checkStock);

        if (checkStock != null) {
            checkStockGetValue = checkStock.getValue();
        }
        // A missing pageVm, a missing LiveData or a null value all become false.
        checkStockJavaLangObjectNullBooleanFalseCheckStockValue = ViewDataBinding.safeUnbox(checkStockGetValue);

        // Both counts get the same unboxed flag; if vm is null they stay 0 and show as "0".
        if (vm != null) {
            // read vm.可售后数量(checkStock.getValue())
            vm可售后数量CheckStockJavaLangObjectNullBooleanFalseMCheckStockValue = vm.可售后数量(checkStockJavaLangObjectNullBooleanFalseCheckStockValue);
            // read vm.退寄存数量(checkStock.getValue())
            vm退寄存数量CheckStockJavaLangObjectNullBooleanFalseMCheckStockValue = vm.退寄存数量(checkStockJavaLangObjectNullBooleanFalseCheckStockValue);
        }

        stringValueOfVm可售后数量CheckStockJavaLangObjectNullBooleanFalseMCheckStockValue = java.lang.String.valueOf(vm可售后数量CheckStockJavaLangObjectNullBooleanFalseMCheckStockValue);
        stringValueOfVm退寄存数量CheckStockJavaLangObjectNullBooleanFalseMCheckStockValue = java.lang.String.valueOf(vm退寄存数量CheckStockJavaLangObjectNullBooleanFalseMCheckStockValue);
    }
    // Same 0x21 mask as the read block, so these views only change when their values were just
    // re-read.
    if ((dirtyFlags & 0x21L) != 0) {
        ReturnGoodsBindingAdapters.bindAddSubValue(this.addSubView, vmReturnNum);
        TextViewBindingAdapter.setText(this.mboundView10, vmDeliveryAmountValueOf);
        TextViewBindingAdapter.setText(this.mboundView3, vmItemTitle);
        TextViewBindingAdapter.setText(this.mboundView4, vmTradeTotalPaymentFormatFormatVmTradeTotalPayment);
        SalesBindingAdapters.setSalesItemPrice(this.mboundView5, vmRefundAmount退货金额, 26.0F);
        TextViewBindingAdapter.setText(this.mboundView6, stringValueOfVmTradeNum121474836470);
        TextViewBindingAdapter.setText(this.mboundView7, stringValueOfVmRefundNum);
        TextViewBindingAdapter.setText(this.mboundView8, stringValueOfVmDepositTradeNum);
        TextViewBindingAdapter.setText(this.mboundView9, stringValueOfVmOutNum);
    }
    // mCallback27 is final, so it is installed once per full invalidation.
    if ((dirtyFlags & 0x20L) != 0) {
        CommonBindingAdapters.setDebouncingClick(this.lltConfirm, mCallback27);
    }
    // Uses the 0x27 mask of the block that computed these two strings.
    if ((dirtyFlags & 0x27L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView11, stringValueOfVm退寄存数量CheckStockJavaLangObjectNullBooleanFalseMCheckStockValue);
        TextViewBindingAdapter.setText(this.mboundView12, stringValueOfVm可售后数量CheckStockJavaLangObjectNullBooleanFalseMCheckStockValue);
    }
    // Reached on a vm change, a select change or a full invalidation.
    if ((dirtyFlags & 0x31L) != 0) {
        CommonBindingAdapters.setViewSelected(this.mboundView2, vmSelect);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // vm and mClick are read when the tap arrives, so confirmItem gets the row's current data,
    // which is null if no vm was set.
    com.quarinex.pos.model.AfterSaleProductInfo vm = mVm;
    boolean clickJavaLangObjectNull = false;
    com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity.ReturnItemActions click = mClick;

    // sourceId is not checked because lltConfirm's listener is the only one; with no handler set,
    // the tap is dropped.
    clickJavaLangObjectNull = (click) != (null);
    if (clickJavaLangObjectNull) {

        click.confirmItem(vm);
    }
  }
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): checkStock
      flag 2 (0x4L): pageVm
      flag 3 (0x8L): click
      flag 4 (0x10L): vm.select
      flag 5 (0x20L): null
  flag mapping end*/
}
