/*
 * Implements the item-row binding by tracking changes in a bit mask and pushing only the affected
 * values into the views. Setters and property-change callbacks from the bound PosUserOrder OR bits
 * into mDirtyFlags and request a rebind. executeBindings then takes and clears the mask under the
 * lock, reads the needed getters from the order, and hands the values to CommonBindingAdapters,
 * SalesBindingAdapters and TextViewBindingAdapter. Two ClickHandler listeners route taps back
 * through _internalCallbackOnClick, which forwards the current order to the ItemActionHandler. The
 * bits are 0x1 order replaced, 0x2 handler replaced, 0x4 selected changed, 0x8 expanded changed
 * and 0x10 full invalidation.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.R;
import com.daldenia.app.pos.returngoods.model.PosUserOrder;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnOrderListActivity;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import callback.ClickHandler;
import sales.binding.SalesBindingAdapters;

public class ReturnOrderListItemLayoutBindingImpl extends ReturnOrderListItemLayoutBinding implements ClickHandler.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // These views are found by id rather than by binding tag, and are mapped to slots 10 to 12 of
    // the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_header, 10);
    sViewsWithIds.put(R.id.line, 11);
    sViewsWithIds.put(R.id.guideline, 12);
  }
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10 before
   * any binding runs.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  public final android.widget.ImageView mboundView1;
  @NonNull
  public final android.widget.TextView mboundView2;
  @NonNull
  public final android.widget.TextView mboundView3;
  @NonNull
  public final android.widget.TextView mboundView4;
  @NonNull
  public final android.widget.ImageView mboundView7;
  @NonNull
  public final android.widget.ImageView mboundView8;
  @NonNull
  public final android.widget.FrameLayout mboundView9;
  /**
   * Listener with source id 2, attached to mboundView9; a tap on it reaches onItemUnchecked.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback21;
  /**
   * Listener with source id 1, attached to llBody; a tap on it reaches onItemChecked.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback20;

  public ReturnOrderListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the size of the bindings array: slots 0 to 9 come from tagged views and slots 10 to 12
    // from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  public ReturnOrderListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot is reserved: slot 0, for the observed PosUserOrder.
    super(bindingComponent, root, 1
      , (androidx.constraintlayout.widget.Guideline) bindings[12]
      , (android.view.View) bindings[11]
      , (android.widget.LinearLayout) bindings[10]
      , (android.widget.LinearLayout) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[5]
      );
    // Each tag that marked a view for lookup is cleared once that view has been captured.
    this.llBody.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView7 = (android.widget.ImageView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.ImageView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.FrameLayout) bindings[9];
    this.mboundView9.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback21 = new ClickHandler(this, 2);
    mCallback20 = new ClickHandler(this, 1);
    // Schedules the first full binding, so the views reflect the initial state even before any
    // variable is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is in every mask that executeBindings tests, so this single bit refreshes the
        // texts, selection, visibility and click listeners.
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
    // Returns false for variable ids this layout does not declare, so a caller can tell that the
    // variable was ignored.
    if (BR.vm == variableId) {
      setVm((PosUserOrder) variable);
    }
    else if (BR.click == variableId) {
      setClick((ReturnOrderListActivity.ItemActionHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable PosUserOrder Vm) {
    // Registers the new order in slot 0 so its property changes reach onFieldChange; this replaces
    // any order registered earlier.
    updateRegistration(0, Vm);
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Override
  public void setClick(@Nullable ReturnOrderListActivity.ItemActionHandler Click) {
    this.mClick = Click;
    synchronized(this) {
      // No branch in executeBindings tests 0x2, because both click paths read mClick only when a
      // tap happens. The bit only marks the binding as pending.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered field, so any other slot id is not this binding's and
        // returns false.
        return onChangeVm((PosUserOrder) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeVm(PosUserOrder Vm, int fieldId) {
    // A notice covering all properties is treated like replacing the order, which rebinds the
    // texts, selection and visibility.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.selected) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == BR.expanded) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // Returning false for other property ids tells the base class that no rebind is needed.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the mask under the lock means a change arriving during this pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean vmGetSelected = false;
    java.lang.String vmGetSaleTime = null;
    java.lang.String vmGetOrderNumberLabel = null;
    boolean vmGetExpanded = false;
    boolean expandedGetValueTrue = false;
    java.lang.String vmGetSaleMoney = null;
    com.daldenia.app.pos.returngoods.model.PosUserOrder vm = mVm;

    // 0x1d is the union of the three read masks below, so all getters are skipped when only 0x2 is
    // set.
    if ((dirtyFlags & 0x1dL) != 0) {
        if ((dirtyFlags & 0x11L) != 0) {
          // With a null order the texts stay null, and selected and expanded stay false.
          if (vm != null) {
            // read vm.getSaleTime()
            vmGetSaleTime = vm.getSaleTime();
            // read vm.订单号()
            vmGetOrderNumberLabel = vm.订单号();
            // read vm.getSaleMoney()
            vmGetSaleMoney = vm.getSaleMoney();
          }
        }
        if ((dirtyFlags & 0x15L) != 0) {
          if (vm != null) {
            // read vm.getSelected()
            vmGetSelected = vm.getSelected();
          }
        }
        // For example, after expanded changes the mask is 0x8. 0x8 & 0x19 is non-zero, but 0x8 &
        // 0x11 and 0x8 & 0x15 are zero, so only expanded is re-read and the texts and selection
        // are left untouched.
        if ((dirtyFlags & 0x19L) != 0) {
          if (vm != null) {
            // read vm.getExpanded()
            vmGetExpanded = vm.getExpanded();
          }
          // read !vm.getExpanded()
          expandedGetValueTrue = !vmGetExpanded;
        }
    }
    // Listeners are attached only on a full invalidation, since the ClickHandler objects never
    // change after construction.
    if ((dirtyFlags & 0x10L) != 0) {
      CommonBindingAdapters.setDebouncingClick(this.llBody, this.mCallback20);
      CommonBindingAdapters.setDebouncingClick(this.mboundView9, this.mCallback21);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      CommonBindingAdapters.setViewSelected(this.mboundView1, vmGetSelected);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmGetOrderNumberLabel);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmGetSaleTime);
      // The sale money string is passed along with the fixed value 26.0f that this layout supplies
      // to the adapter.
      SalesBindingAdapters.setSalesItemPrice(this.mboundView4, vmGetSaleMoney, 26.0f);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      // mboundView7 receives the negation of expanded, while mboundView8 and recyclerView receive
      // expanded itself, so the two images always get opposite states.
      CommonBindingAdapters.setVisibilityState(this.mboundView7, expandedGetValueTrue, false);
      CommonBindingAdapters.setVisibilityState(this.mboundView8, vmGetExpanded, false);
      CommonBindingAdapters.setVisibilityState(this.recyclerView, vmGetExpanded, false);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // sourceId is the id given to each ClickHandler in the constructor: 2 for mboundView9 and 1
    // for llBody.
    switch (sourceId) {
      case 2: {
        // localize variables for thread safety
        // vm
        com.daldenia.app.pos.returngoods.model.PosUserOrder vm = mVm;
        // click
        com.daldenia.app.pos.returngoods.ui.activity.ReturnOrderListActivity.ItemActionHandler click = mClick;
        // click.onItemUnchecked(vm)
        boolean clickJavaLangObjectNull = false;

        // The fields were copied to locals first, so a concurrent setter cannot change them
        // between the null check and the call. vm is forwarded even when null.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
          click.onItemUnchecked(vm);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // vm
        com.daldenia.app.pos.returngoods.model.PosUserOrder vm = mVm;
        // click
        com.daldenia.app.pos.returngoods.ui.activity.ReturnOrderListActivity.ItemActionHandler click = mClick;
        // click.onItemChecked(vm)
        boolean clickJavaLangObjectNull = false;

        // Follows the same pattern as case 2, but a tap on llBody reports the order as checked.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
          click.onItemChecked(vm);
        }
        break;
      }
    }
  }
}
