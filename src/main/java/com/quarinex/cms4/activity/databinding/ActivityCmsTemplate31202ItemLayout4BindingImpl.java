/*
 * Binds a compact product item with a ConstraintLayout root: vm fills the picture, a stock view
 * and the price, and poolVm fills a corner image. Tapping the root sends vm's skuId to click.
 * Dirty bits work as in the other item bindings: 0x1 poolVm, 0x2 vm, 0x4 click and 0x8 full
 * refresh. Setters mark a bit and request a rebind, and executeBindings applies only the groups
 * whose masks match. Unlike the layout3 and layout5 bindings, it binds no title, property or
 * original-price text.
 */
package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapter.BindingAdapters;

import cn.udesk.BR;

import callback.ClickHandler;

import com.quarinex.cms4.activity.model.Cms4Model31202;
import com.quarinex.cms4.activity.view.Cms4View31202;


public class ActivityCmsTemplate31202ItemLayout4BindingImpl extends ActivityCmsTemplate31202ItemLayout4Binding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null means all 5 views are found through the layout's binding tags; none is looked up by
        // id alone.
        sViewsWithIds = null;
    }
    /**
     * Every bit stays set until the constructor's invalidateAll narrows the value to 0x8.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final ImageView mboundView3;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback8;

    public ActivityCmsTemplate31202ItemLayout4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are 0 for the root, 1 and 4 for the base fields, and 2 and 3 for the local
        // image views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityCmsTemplate31202ItemLayout4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            );
        this.cornerImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickHandler(this, 1);
        // Called last, so mCallback8 exists before the first pass attaches it to mboundView0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; every view is still refreshed because both binding
                // masks include 0x8.
                mDirtyFlags = 0x8L;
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
        // An unknown id leaves every field untouched and returns false.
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.poolVm);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm) {
        this.mVm = vm;
        synchronized(this) {
            // For example, 0x2 & 0xa = 0x2, so the next pass rebinds the picture, stock view and
            // price.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable Cms4View31202.CmsClickHandler click) {
        this.mClick = click;
        synchronized(this) {
            // No branch tests 0x4, so setClick only takes effect when the root is tapped.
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
        // Taking and clearing the flags together means a setter called during the pass schedules a
        // new pass instead of being lost.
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

        // On the first pass the flags are 0x8; 0x8 & 0x9 and 0x8 & 0xa are both non-zero, so both
        // values are read and every view, including the listener, is set.
        if ((dirtyFlags & 0x9L) != 0) {



                    if (poolVm != null) {
                        // read poolVm.corner
                        poolVmCorner = poolVm.getCorner();
                    }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                    // If vm is null, the picture and price get null and the stock view gets
                    // visibility 0, which is View.VISIBLE.
                    if (vm != null) {
                        // read vm.distPrice
                        vmDistPrice = vm.getDistPrice();
                        // read vm.stockDivider
                        vmStockDivider = vm.getStockDivider();
                        // read vm.skuPicUrl
                        vmSkuPicUrl = vm.getSkuPicUrl();
                    }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Despite its name, cornerImage receives the sku picture, while the corner value goes
            // to mboundView3 below.
            BindingAdapters.loadPicture(this.cornerImage, null, vmSkuPicUrl, 0);
            // The value from getStockDivider is used directly as a View visibility constant.
            this.mboundView2.setVisibility(vmStockDivider);
            BindingAdapters.bindPrice(this.priceText, vmDistPrice, 12);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener goes on the root itself, so the whole item responds to a tap.
            this.mboundView0.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            BindingAdapters.bindCorner(this.mboundView3, poolVmCorner);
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




        // Both values are read once into locals, and the call happens only when both are non-null,
        // so a tap before setup is ignored.
        if (((clickJavaLangObjectNull)) && ((vmJavaLangObjectNull))) {


            // pass vm.skuId to click
            click.openFormattedUrl(vm.getSkuId());
        }
    }
}
