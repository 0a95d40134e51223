/*
 * Implements the item_layout1 binding with a bit mask of changed inputs, copying model values into
 * views only for the bits that are set. Each setter stores its variable, ORs in its bit and
 * requests a rebind. invalidateAll sets the bit that forces every view update and the
 * click-listener wiring. executeBindings snapshots and clears the mask under the object lock,
 * reads getters from the pool and product, and pushes the values through the shared binding
 * adapters. A click on the root layout goes through mCallback1 into _internalCallbackOnClick,
 * which reads the current handler and product at that moment.
 */
package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapter.BindingAdapters;

import cn.udesk.BR;

import callback.ClickHandler;

import app.binding.common.CommonBindingAdapters;

public class ActivityCmsTemplate31202ItemLayout1BindingImpl extends ActivityCmsTemplate31202ItemLayout1Binding implements ClickHandler.ClickCallback {

  /**
   * Both stay null, so every view this class keeps is located by mapBindings through its binding
   * tag rather than by id.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Badge image. Its visibility comes from the product.
   */
  @NonNull
  public final android.widget.ImageView mboundView2;
  /**
   * Corner image, filled from the pool's corner string.
   */
  @NonNull
  public final android.widget.ImageView mboundView3;
  /**
   * Shows the product's sku title.
   */
  @NonNull
  public final android.widget.TextView mboundView4;
  // variables
  public long mDirtyFlags = -1L;
  // OnClickListener
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  /**
   * Asks mapBindings for an 8-slot array (indices 0 to 7), then hands it to the array constructor.
   */
  public ActivityCmsTemplate31202ItemLayout1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  /**
   * Slot indices are fixed by the layout. Slots 1, 7, 5 and 6 (image, divider, price, original
   * price) go to the parent constructor; slots 0, 2, 3 and 4 are kept here.
   */
  public ActivityCmsTemplate31202ItemLayout1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    // Resets each bound view's tag to null once its reference has been captured.
    this.image.setTag(null);
    this.divider.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.price.setTag(null);
    this.originalPrice.setTag(null);
    // Records this binding on the root view.
    setRootTag(root);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    // Runs last, so the first pass finds every view assigned and mCallback1 already built; that
    // pass installs mCallback1 on the root.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x8 alone selects every block in executeBindings: both
        // masks 0x9 and 0xa include it.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including a lone click bit that changes no view.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Routes a value to the setter for its BR id. An id other than poolVm, vm or click returns false
   * and changes nothing, while a value of the wrong type for a known id throws ClassCastException
   * at the cast.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.poolVm == variableId) {
      setPoolVm((com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data.Model31202Pool) variable);
    }
    else if (BR.vm == variableId) {
      setVm((com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product) variable);
    }
    else if (BR.click == variableId) {
      setClick((com.quarinex.cms4.activity.view.Cms4View31202.CmsClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable com.quarinex.cms4.activity.view.Cms4View31202.CmsClickHandler Click) {
    this.mClick = Click;
    synchronized(this) {
      // Bit 0x4 triggers a rebind, but no block in executeBindings tests it. The new handler is
      // therefore only read when a click arrives.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }
  @Override
  public void setPoolVm(@Nullable com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data.Model31202Pool PoolVm) {
    this.mPoolVm = PoolVm;
    synchronized(this) {
      // Bit 0x1 reruns only the corner-image block.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.poolVm);
    super.requestRebind();
  }
  @Override
  public void setVm(@Nullable com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x2 reruns the image, divider, badge, title and price updates but leaves the corner
      // alone.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing under one lock means a setter that runs during this pass sets a fresh
      // bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // localize variables for thread safety
        com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data.Model31202Pool poolVm = mPoolVm;
        java.lang.String vmDistPrice = null;
        int vmBadgeVisibility = 0;
        java.lang.String vmSkuPicUrl = null;
        java.lang.String vmSkuTitle = null;
        int vmShowDivider = 0;
        com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm = mVm;
        java.lang.String vmShowDistOriginPrice = null;
        java.lang.String poolCorner = null;

        // Example: after only setPoolVm, dirtyFlags is 0x1. 0x1 & 0x9 is nonzero and 0x1 & 0xa is
        // zero, so only the corner updates.
        if ((dirtyFlags & 0x9L) != 0) {
                // A null pool leaves poolCorner null, and that null is still passed to
                // setCornerImage below.
                if (poolVm != null) {
                    // read poolVm.corner
                    poolCorner = poolVm.getCorner();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // With a null product the locals keep their defaults: null strings, and visibility
                // 0 (View.VISIBLE) for both the divider and the badge.
                if (vm != null) {
                    // read vm.distPrice
                    vmDistPrice = vm.getDistPrice();
                    // read vm.badgeVisibility
                    vmBadgeVisibility = vm.getStockDivider();
                    // read vm.skuPicUrl
                    vmSkuPicUrl = vm.getSkuPicUrl();
                    // read vm.skuTitle
                    vmSkuTitle = vm.getSkuTitle();
                    // read vm.showDivider
                    vmShowDivider = vm.getShowDivider();
                    // read vm.showDistOriginPrice
                    vmShowDistOriginPrice = vm.getShowDistOriginPrice();
                }
        }
        // Uses the same mask as the read block, so each view receives exactly the values just
        // read. The numeric last arguments go to the price adapters unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
            CommonBindingAdapters.setMiddleImage(this.image, null, vmSkuPicUrl, 0);
            this.divider.setVisibility(vmShowDivider);
            this.mboundView2.setVisibility(vmBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmSkuTitle);
            BindingAdapters.setPrice(this.price, vmDistPrice, 12);
            BindingAdapters.setOriginPrice(this.originalPrice, vmShowDistOriginPrice, 10);
        }
        // Only a full invalidation attaches the listener. mCallback1 is final, so attaching it
        // once after construction is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Runs only when the pool bit or the full-invalidation bit is set.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setCornerImage(this.mboundView3, poolCorner);
        }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
        // click != null && vm != null
        boolean cmsComponentListClickNull = false;
        // vm
        com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm = mVm;
        // click
        com.quarinex.cms4.activity.view.Cms4View31202.CmsClickHandler click = mClick;

        // Handler and product are read when the click happens, so a handler set after the last
        // bind still receives it. If either one is null, the click is dropped.
        cmsComponentListClickNull = (click) != (null) && (vm) != (null);
        if (cmsComponentListClickNull) {
            // sourceId is not checked. Any click reaching this method passes the product's sku id
            // to openFormattedUrl.
            click.openFormattedUrl(vm.getSkuId());
        }
  }
  // flag mapping
  //  flag 0 (0x1L): poolVm
  //  flag 1 (0x2L): vm
  //  flag 2 (0x4L): click
  //  flag 3 (0x8L): null
  // flag mapping end
}
