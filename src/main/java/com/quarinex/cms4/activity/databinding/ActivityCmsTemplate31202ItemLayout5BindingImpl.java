/*
 * Binds a product item rooted in a CardView, with a ConstraintLayout inside it that receives taps.
 * vm drives the picture, stock view, title, distribution price and original price, and poolVm
 * drives the corner image. A tap sends vm's skuId to click's openFormattedUrl. Setters mark dirty
 * bits (0x1 poolVm, 0x2 vm, 0x4 click) and request a rebind, and invalidateAll sets 0x8.
 * executeBindings takes and clears the bits, then runs only the view groups whose masks, 0x9 or
 * 0xa, match.
 */
package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.BindingAdapters;

import cn.udesk.BR;

import callback.ClickHandler;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31202;
import com.quarinex.cms4.activity.view.Cms4View31202;


public class ActivityCmsTemplate31202ItemLayout5BindingImpl extends ActivityCmsTemplate31202ItemLayout5Binding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // gl_price_bottom is the only view found by id and sits in slot 8 of the 9 slots; the
        // other views come from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_price_bottom, 8);
    }
    /**
     * The initial -1 sets every bit until invalidateAll in the constructor replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final CardView mboundView0;
    @NonNull
    public final ConstraintLayout mboundView1;
    @NonNull
    public final ImageView mboundView3;
    @NonNull
    public final ImageView mboundView4;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback10;

    public ActivityCmsTemplate31202ItemLayout5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Creates the 9-slot array that the second constructor reads by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityCmsTemplate31202ItemLayout5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 2, 5, 6 and 7 fill the base class's guideline, skuPicView, skuTitleText,
        // distPriceText and originPriceText.
        super(bindingComponent, root, 0
            , (Guideline) bindings[8]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.skuPicView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.skuTitleText.setTag(null);
        this.distPriceText.setTag(null);
        this.originPriceText.setTag(null);
        // Tags on the located views are cleared, and setRootTag then stores this binding on root.
        setRootTag(root);
        // listeners
        mCallback10 = new ClickHandler(this, 1);
        // Runs after mCallback10 exists, because the first pass attaches it to mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops pending value bits, but nothing is missed, because 0x8 is part
                // of both the 0x9 and 0xa masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4, which triggers no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Gives false for an unrecognised id; a mismatched object type for a known id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.poolVm == variableId) {
            setPoolVm((Cms4Model31202.Model31202Data.Model31202Pool) variable);
        }
        else if (BR.vm == variableId) {
            setVm((Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product) variable);
        }
        else if (BR.click == variableId) {
            setClick((Cms4View31202.CmsClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoolVm(@Nullable Cms4Model31202.Model31202Data.Model31202Pool poolVm) {
        this.mPoolVm = poolVm;
        synchronized(this) {
            // Example: setPoolVm alone gives 0x1; 0x1 & 0x9 = 0x1 rebinds the corner, and 0x1 &
            // 0xa = 0 leaves the product views as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.poolVm);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable Cms4View31202.CmsClickHandler click) {
        this.mClick = click;
        synchronized(this) {
            // Nothing in executeBindings checks 0x4; the new handler is used at the next tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen under the same lock that the setters use, so a concurrent set
        // is picked up by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Cms4Model31202.Model31202Data.Model31202Pool poolVm = mPoolVm;
        Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm = mVm;

        String poolVmCorner = null;
        String vmDistPrice = null;
        int vmStockDivider = 0;
        String vmSkuPicUrl = null;
        String vmShowDistOriginPrice = null;
        String vmSkuTitle = null;

        if ((dirtyFlags & 0x9L) != 0) {



                    if (poolVm != null) {
                        // read poolVm.corner
                        poolVmCorner = poolVm.getCorner();
                    }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                    // If vm is null, every product view is bound with null text and visibility 0,
                    // which is View.VISIBLE.
                    if (vm != null) {
                        // read vm.distPrice
                        vmDistPrice = vm.getDistPrice();
                        // read vm.stockDivider
                        vmStockDivider = vm.getStockDivider();
                        // read vm.skuPicUrl
                        vmSkuPicUrl = vm.getSkuPicUrl();
                        // read vm.showDistOriginPrice
                        vmShowDistOriginPrice = vm.getShowDistOriginPrice();
                        // read vm.skuTitle
                        vmSkuTitle = vm.getSkuTitle();
                    }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            BindingAdapters.loadPicture(this.skuPicView, null, vmSkuPicUrl, 0);
            // The stock value is passed straight to setVisibility, so it has to be a View
            // visibility constant.
            this.mboundView3.setVisibility(vmStockDivider);
            TextViewBindingAdapter.setText(this.skuTitleText, vmSkuTitle);
            BindingAdapters.bindPrice(this.distPriceText, vmDistPrice, 12);
            // Calls the same adapter as the layout3 binding, but passes 10 instead of 9 as the
            // last argument.
            BindingAdapters.bindOriginPrice(this.originPriceText, vmShowDistOriginPrice, 10);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener goes on the inner ConstraintLayout in slot 1, not on the CardView root.
            this.mboundView1.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // poolVm is rebound only when bit 0x1 or 0x8 is set.
            BindingAdapters.bindCorner(this.mboundView4, poolVmCorner);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        Cms4View31202.CmsClickHandler click = mClick;
        // vm
        Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm = mVm;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        clickJavaLangObjectNull = (click) != (null);
        vmJavaLangObjectNull = (vm) != (null);




        // Uses the click and vm values read into locals above, and calls openFormattedUrl only
        // when both are non-null; sourceId is ignored because there is one listener.
        if (((clickJavaLangObjectNull)) && ((vmJavaLangObjectNull))) {


            // pass vm.skuId to click
            click.openFormattedUrl(vm.getSkuId());
        }
    }
}
