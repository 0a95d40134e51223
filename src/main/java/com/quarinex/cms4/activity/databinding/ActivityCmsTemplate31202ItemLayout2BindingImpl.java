/*
 * Implements the item_layout2 binding, where a card wraps a clickable inner layout. A bit mask
 * records which of pool, product and click changed. Setters OR in their bit and request a rebind;
 * invalidateAll sets the bit that forces every update plus the listener wiring. executeBindings
 * copies the mask and clears it under the lock, reads the pool corner and product fields, and
 * applies them through the shared adapters. Clicks on the inner layout reach
 * _internalCallbackOnClick through mCallback1, which forwards the product's sku id to the current
 * handler.
 */
package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;

import adapter.BindingAdapters;

import cn.udesk.BR;

import callback.ClickHandler;

import app.binding.common.CommonBindingAdapters;

public class ActivityCmsTemplate31202ItemLayout2BindingImpl extends ActivityCmsTemplate31202ItemLayout2Binding implements ClickHandler.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Lists views found by resource id instead of by binding tag. Here it holds only the price
   * guideline.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Puts the guideline in slot 8, which is why mapBindings below needs nine slots rather than
    // eight.
    sViewsWithIds.put(R.id.gl_price_bottom, 8);
  }
  // views
  @NonNull
  public final androidx.cardview.widget.CardView mboundView0;
  /**
   * Inner layout that receives the click listener; the card root itself gets none.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  /**
   * Badge image driven by the product's visibility value.
   */
  @NonNull
  public final android.widget.ImageView mboundView3;
  /**
   * Corner image filled from the pool's corner string.
   */
  @NonNull
  public final android.widget.ImageView mboundView4;
  // variables
  public long mDirtyFlags = -1L;
  // OnClickListener
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  /**
   * Requests a 9-slot array: slots 0 to 7 from binding tags, plus the guideline at slot 8.
   */
  public ActivityCmsTemplate31202ItemLayout2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  /**
   * Slots 8, 2, 5, 6 and 7 (guideline, image, title, price, original price) go to the parent;
   * slots 0, 1, 3 and 4 are kept here.
   */
  public ActivityCmsTemplate31202ItemLayout2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    // Clears each captured view's tag. The guideline is skipped because it was found by id.
    this.image.setTag(null);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.title.setTag(null);
    this.price.setTag(null);
    this.originalPrice.setTag(null);
    // Records this binding on the root card.
    setRootTag(root);
    // listeners
    mCallback1 = new ClickHandler(this, 1);
    // Runs last, so the first pass finds every view and mCallback1 ready before attaching the
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x8 alone reaches every block: it is part of both the
        // 0x9 and 0xa masks.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, even the click bit, which updates no view.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Dispatches on the BR id. Unknown ids return false with no state change, and a mistyped value
   * for a known id fails with ClassCastException at the cast.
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
      // No executeBindings block tests 0x4, so changing the handler only takes effect when a click
      // reads it.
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
      // Bit 0x2 reruns the image, badge, title and price updates.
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
      // Copying and zeroing under the same lock keeps a setter that runs mid-pass from losing its
      // bit; it is seen on the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // localize variables for thread safety
        com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data.Model31202Pool poolVm = mPoolVm;
        java.lang.String vmDistPrice = null;
        int vmBadgeVisibility = 0;
        java.lang.String vmSkuPicUrl = null;
        java.lang.String vmSkuTitle = null;
        com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm = mVm;
        java.lang.String vmShowDistOriginPrice = null;
        java.lang.String poolCorner = null;

        // Example: after setVm and setPoolVm, dirtyFlags is 0x3. 0x3 & 0x9 and 0x3 & 0xa are both
        // nonzero, so the corner and the product views all refresh.
        if ((dirtyFlags & 0x9L) != 0) {
                // A null pool leaves poolCorner null, which is still passed to setCornerImage.
                if (poolVm != null) {
                    // read poolVm.corner
                    poolCorner = poolVm.getCorner();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // A null product leaves null strings and a badge visibility of 0, which equals
                // View.VISIBLE.
                if (vm != null) {
                    // read vm.distPrice
                    vmDistPrice = vm.getDistPrice();
                    // read vm.badgeVisibility
                    vmBadgeVisibility = vm.getStockDivider();
                    // read vm.skuPicUrl
                    vmSkuPicUrl = vm.getSkuPicUrl();
                    // read vm.skuTitle
                    vmSkuTitle = vm.getSkuTitle();
                    // read vm.showDistOriginPrice
                    vmShowDistOriginPrice = vm.getShowDistOriginPrice();
                }
        }
        // Same mask as the read block, so the views get exactly the values just read. The numeric
        // last arguments go to the price adapters unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
            CommonBindingAdapters.setMiddleImage(this.image, null, vmSkuPicUrl, 0);
            this.mboundView3.setVisibility(vmBadgeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vmSkuTitle);
            BindingAdapters.setPrice(this.price, vmDistPrice, 12);
            BindingAdapters.setOriginPrice(this.originalPrice, vmShowDistOriginPrice, 10);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attaches the listener only on a full invalidation; mCallback1 never changes after
            // construction.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs for a pool change or a full invalidation only.
            BindingAdapters.setCornerImage(this.mboundView4, poolCorner);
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

        // Handler and product are read at click time. If either is null, the click does nothing.
        cmsComponentListClickNull = (click) != (null) && (vm) != (null);
        if (cmsComponentListClickNull) {
            // sourceId is ignored, so every click reaching here sends the product's sku id to
            // openFormattedUrl.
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
