/*
 * Concrete binding for a product tile. It maps the inflated views, tracks changed inputs in a bit
 * set, and in executeBindings copies a Product's picture, title, price and progress into the views
 * and toggles visibility by stock. Bit 0x1 marks a new Product from setVm and 0x2 marks a full
 * refresh from invalidateAll. executeBindings reads and clears these bits under the lock, then
 * sets 0x4 or 0x8 only in its local copy to choose the out-of-stock or in-stock branch. No
 * observable fields are tracked, so only setVm or invalidateAll cause a refresh.
 */
package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model36008;
import com.quarinex.component.view.shadowlayout.ShadowLayout;
import com.quarinex.component.view.squareview.SquareImageView;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

public class ActivityCms36008SkillProductListItemLayoutBindingImpl extends ActivityCms36008SkillProductListItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // These are views that have ids but no expressions; mapBindings fills 11 slots, and slots
        // 8–10 come from these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_bg, 8);
        sViewsWithIds.put(R.id.iv_progress, 9);
        sViewsWithIds.put(R.id.tv_skill_tag, 10);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    public long mDirtyFlags = -1;


    public ActivityCms36008SkillProductListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ActivityCms36008SkillProductListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers decide which view goes to which field, for example slot 6 is the shadow
        // layout and slot 0 the root; the 0 passed is the count of observed fields.
        super(bindingComponent, root, 0
            , (ShadowLayout) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (Group) bindings[5]
            , (SquareImageView) bindings[1]
            , (SquareImageView) bindings[9]
            , (ImageView) bindings[2]
            , (SquareImageView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            );
        // Clears the binding tags that data binding placed on these views now that they are
        // mapped.
        this.shadowLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.group.setTag(null);
        this.skuPicture.setTag(null);
        this.stockImage.setTag(null);
        this.priceText.setTag(null);
        this.titleText.setTag(null);
        this.progressText.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings fill every view even before any Product is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 is dropped, since 0x2 already covers
                // a full refresh.
                mDirtyFlags = 0x2L;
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
            setVm((Cms4Model36008.Product) variable);
        }
        else {
            // Any variable id other than vm returns false, which tells the caller this layout has
            // no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable Cms4Model36008.Product Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // ORs in 0x1 so that any pending full refresh is kept; requestRebind then schedules
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field notifications never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock, so a setVm that arrives while the
            // views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmProgressText = null;
        String vmPriceText = null;
        boolean vmHasStock = false;
        String vmSkuTitle = null;
        String vmSkuPicUrl = null;
        Cms4Model36008.Product vm = mVm;
        boolean groupUpdatePriceAndDescLayoutBooleanVmHasStockVmPriceUsedVmPriceTotalVmHasStockJavaLangObjectNull = false;
        boolean vmNoStock = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vm every value stays null or false, so the shadow layout and price
                // group are hidden and the out-of-stock image is shown.
                if (vm != null) {
                    // read vm.progressText
                    vmProgressText = vm.getProgressText();
                    // read vm.priceText
                    vmPriceText = vm.getPriceText();
                    // read vm.hasStock
                    vmHasStock = vm.hasStock;
                    // read vm.skuTitle
                    vmSkuTitle = vm.skuTitle;
                    // read vm.skuPicUrl
                    vmSkuPicUrl = vm.skuPicUrl;
                }
            if((dirtyFlags & 0x3L) != 0) {
                // 0x8 picks the in-stock branch that reads prices; 0x4 marks out of stock and
                // skips them.
                if(vmHasStock) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read !vm.hasStock
            vmNoStock = !vmHasStock;
        }

        if ((dirtyFlags & 0x8L) != 0) {

                if (vm != null) {
                    // read vm.priceUsed
                    int vmPriceUsed = vm.priceUsed;
                    // read vm.priceTotal
                    long vmPriceTotal = vm.priceTotal;


                    // read (vm.priceTotal) > (vm.priceUsed)
                    boolean vmPriceTotalVmPriceUsed = (vmPriceTotal) > (vmPriceUsed);


                    // read ((vm.priceTotal) > (vm.priceUsed)) ? true : false
                    groupUpdatePriceAndDescLayoutBooleanVmHasStockVmPriceUsedVmPriceTotalVmHasStockJavaLangObjectNull = ((vmPriceTotalVmPriceUsed) ? (true) : (false));
                }
        }
        // the group is only shown while the product is in stock
        if ((dirtyFlags & 0x3L) == 0 || !vmHasStock) {
            groupUpdatePriceAndDescLayoutBooleanVmHasStockVmPriceUsedVmPriceTotalVmHasStockJavaLangObjectNull = false;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Whenever 0x1 or 0x2 was set, every view is written together; no view is updated on
            // its own.
            CommonBindingAdapters.setVisibilityState(this.shadowLayout, vmHasStock, false);
            CommonBindingAdapters.setVisibilityState(this.group, groupUpdatePriceAndDescLayoutBooleanVmHasStockVmPriceUsedVmPriceTotalVmHasStockJavaLangObjectNull, false);
            CommonBindingAdapters.setMiddleImage(this.skuPicture, null, vmSkuPicUrl, 0);
            CommonBindingAdapters.setVisibilityState(this.stockImage, vmNoStock, false);
            TextViewBindingAdapter.setText(this.priceText, vmPriceText);
            TextViewBindingAdapter.setText(this.titleText, vmSkuTitle);
            TextViewBindingAdapter.setText(this.progressText, vmProgressText);
        }
    }
}
