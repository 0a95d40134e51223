/*
 * Binds one service-sales cart row to four variables (isLast, vm, mainVM, click) and tracks which
 * of them changed as bits in mDirtyFlags. Each setter stores its value, sets its bit and requests
 * a rebind. executeBindings then takes and clears the bits, derives price texts and visibility
 * flags from vm and mainVM, and writes only the views whose bits are set. The eight click
 * listeners are built once in the constructor and attached only on the full-refresh bit 0x10. Each
 * click carries a numeric id back into _internalCallbackOnClick, which calls the current click
 * handler with the current vm.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

/**
 * Implementing the click-callback interface lets every ClickHandler built with this object hand
 * its id back to _internalCallbackOnClick, so one switch serves all eight views.
 */
public class ServiceSalesCartItemLayoutBindingImpl extends ServiceSalesCartItemLayoutBinding implements callback.ClickHandler.ClickCallback {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are placed in the last three of the 18
        // binding slots: gl_content at 15, iv_is_cx at 16, ll_show_edit at 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quarinex.pos.R.id.gl_content, 15);
        sViewsWithIds.put(com.quarinex.pos.R.id.iv_is_cx, 16);
        sViewsWithIds.put(com.quarinex.pos.R.id.ll_show_edit, 17);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout contentLayout2;
    /**
     * The divider's visibility follows isLast; it comes from slot 14.
     */
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.LinearLayout rebateLayout;
    /**
     * dashPriceText and priceText2 both receive the same formatted sale price; rebateLayout and
     * priceLayout get opposite visibility flags.
     */
    @NonNull
    public final com.quarinex.pos.view.DashTextView dashPriceText;
    @NonNull
    public final android.widget.LinearLayout priceLayout;
    @NonNull
    public final android.widget.TextView priceText2;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;

    public ServiceSalesCartItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 18-slot array: views located by layout tag go to
        // slots 0–14 and the id-only views go to 15–17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ServiceSalesCartItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order the base constructor declares them, so each index here
        // must match the slot mapBindings filled; a mismatched index breaks the cast or binds the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (com.quarinex.component.view.font.TypeFaceTextView) bindings[8]
            , (com.quarinex.component.view.font.TypeFaceTextView) bindings[2]
            , (com.quarinex.component.view.font.TypeFaceTextView) bindings[13]
            , (com.quarinex.component.view.font.TypeFaceTextView) bindings[7]
            , (com.quarinex.component.view.font.TypeFaceTextView) bindings[9]
            , (com.quarinex.common.view.TagTextView) bindings[1]
            , (com.quarinex.component.view.font.TypeFaceTextView) bindings[11]
            );
        // Each mapped view's tag is cleared once the view has been found, because the tag was only
        // needed to locate it.
        this.checkImage.setTag(null);
        this.editImage.setTag(null);
        this.contentLayout2 = (android.widget.LinearLayout) bindings[0];
        this.contentLayout2.setTag(null);
        this.divider = (android.view.View) bindings[14];
        this.divider.setTag(null);
        this.rebateLayout = (android.widget.LinearLayout) bindings[3];
        this.rebateLayout.setTag(null);
        this.dashPriceText = (com.quarinex.pos.view.DashTextView) bindings[4];
        this.dashPriceText.setTag(null);
        this.priceLayout = (android.widget.LinearLayout) bindings[5];
        this.priceLayout.setTag(null);
        this.priceText2 = (android.widget.TextView) bindings[6];
        this.priceText2.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.quantityText.setTag(null);
        this.amountText.setTag(null);
        this.discountText.setTag(null);
        this.tagText.setTag(null);
        this.remarkText.setTag(null);
        // Records this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback5 = new callback.ClickHandler(this, 7);
        mCallback2 = new callback.ClickHandler(this, 5);
        mCallback3 = new callback.ClickHandler(this, 3);
        mCallback6 = new callback.ClickHandler(this, 8);
        mCallback4 = new callback.ClickHandler(this, 6);
        mCallback1 = new callback.ClickHandler(this, 4);
        mCallback7 = new callback.ClickHandler(this, 2);
        mCallback8 = new callback.ClickHandler(this, 1);
        // Must run after every view and listener is assigned. It replaces the all-ones initial
        // mDirtyFlags with 0x10 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because every mask tested in executeBindings
                // includes 0x10; for example 0x10 & 0x12 is nonzero, so a full refresh reaches
                // every block.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a setter or invalidateAll has run since the last executeBindings
            // cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isLast == variableId) {
            setIsLast((java.lang.Boolean) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.daldenia.app.pos.service.model.StkListItem) variable);
        }
        else if (BR.mainVM == variableId) {
            setMainVM((com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment.CartItemActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLast(@Nullable java.lang.Boolean IsLast) {
        // Each setter follows the same order: store the value, set its bit under the lock, notify
        // observers of the property, then schedule a rebind.
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLast);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.daldenia.app.pos.service.model.StkListItem Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setMainVM(@Nullable com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel MainVM) {
        this.mMainVM = MainVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.mainVM);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment.CartItemActions Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x8 appears in no mask in executeBindings, so setting click alone triggers a
            // pass that writes no view; clicks still see the new handler because the callback
            // reads mClick when it fires.
            mDirtyFlags |= 0x8L;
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
        // The bits are taken and cleared under the lock, so a setter that runs during this pass
        // sets its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLast = mIsLast;
        com.daldenia.app.pos.service.model.StkListItem vm = mVm;
        int vmSalePrice = 0;
        java.lang.String vmLineRebate4Show = null;
        com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel mainVM = mMainVM;
        java.lang.String vmShouldPay = null;
        // These defaults stand when their block is skipped or vm is null: prices 0 and every flag
        // false.
        boolean isLastUnboxed = false;
        boolean discountApplicable = false;
        int vmSaleAmount = 0;
        boolean priceRevised = false;
        boolean notPriceRevised = false;
        java.lang.String salePriceText = null;
        java.lang.String saleAmountText = null;

        // 0x11 is the isLast bit or full refresh. safeUnbox turns a null Boolean into false, so an
        // unset isLast counts as not last.
        if ((dirtyFlags & 0x11L) != 0) {

                // read ViewDataBinding.safeUnbox(isLast)
                isLastUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isLast);
        }
        // 0x16 covers vm, mainVM and full refresh, because the discount flag depends on both.
        // Example: setMainVM alone gives 0x4, so 0x4 & 0x16 is nonzero and the discount flag is
        // recomputed, while 0x4 & 0x12 is zero and the price texts are skipped.
        if ((dirtyFlags & 0x16L) != 0) {


            // Only a vm change or full refresh recomputes the price texts; the revised flag and
            // its negation are worked out together so the two layouts always get opposite values.
            if ((dirtyFlags & 0x12L) != 0) {

                    // read SalesHelper.INSTANCE.isPriceRevisedOn(vm)
                    priceRevised = sales.util.SalesHelper.INSTANCE.isPriceRevisedOn(vm);


                    // read !SalesHelper.INSTANCE.isPriceRevisedOn(vm)
                    notPriceRevised = !priceRevised;
                // With a null vm the getters are skipped: salePriceText becomes formatPrice(0),
                // saleAmountText becomes "0", and null strings are handed to formatPriceText. A
                // sale amount of 3 shows as "3".
                if (vm != null) {
                    // read vm.getSalePrice()
                    vmSalePrice = vm.getSalePrice();
                    // read vm.getSaleAmount()
                    vmSaleAmount = vm.getSaleAmount();
                    // read vm.getLineRebate4Show()
                    vmLineRebate4Show = vm.getLineRebate4Show();
                    // read vm.getShouldPay()
                    vmShouldPay = vm.getShouldPay();
                }


                    // read PriceFormatter.formatPrice(vm.getSalePrice())
                    salePriceText = ui.PriceFormatter.formatPrice(vmSalePrice);


                    // read String.valueOf(vm.getSaleAmount())
                    saleAmountText = java.lang.String.valueOf(vmSaleAmount);


                    // read PriceFormatter.formatPriceText(vm.getLineRebate4Show())
                    vmLineRebate4Show = ui.PriceFormatter.formatPriceText(vmLineRebate4Show);


                    // read PriceFormatter.formatPriceText(vm.getShouldPay())
                    vmShouldPay = ui.PriceFormatter.formatPriceText(vmShouldPay);
            }


                // read SalesHelper.INSTANCE.isDiscountApplicable(mainVM, vm)
                discountApplicable = sales.util.SalesHelper.INSTANCE.isDiscountApplicable(mainVM, vm);
        }
        // Only the full-refresh bit attaches listeners; since the listener objects never change,
        // vm or isLast updates leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {

            app.binding.common.CommonBindingAdapters.setDebouncingClick(this.checkImage, this.mCallback5);
            app.binding.common.CommonBindingAdapters.setDebouncingClick(this.editImage, this.mCallback2);
            app.binding.common.CommonBindingAdapters.setDebouncingClick(this.rebateLayout, this.mCallback3);
            app.binding.common.CommonBindingAdapters.setDebouncingClick(this.priceText, this.mCallback7);
            app.binding.common.CommonBindingAdapters.setDebouncingClick(this.quantityText, this.mCallback6);
            app.binding.common.CommonBindingAdapters.setDebouncingClick(this.discountText, this.mCallback1);
            app.binding.common.CommonBindingAdapters.setDebouncingClick(this.tagText, this.mCallback8);
            app.binding.common.CommonBindingAdapters.setDebouncingClick(this.remarkText, this.mCallback4);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // A null isLast reaches here as false.
            app.binding.common.CommonBindingAdapters.setVisibilityState(this.divider, isLastUnboxed, false);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Everything below writes only on a vm change or full refresh. The texts follow the
            // values, not the view names: nameText shows shouldPay, amountText shows the line
            // rebate and remarkText shows the sale amount.
            app.binding.common.CommonBindingAdapters.setVisibilityState(this.rebateLayout, priceRevised, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dashPriceText, salePriceText);
            app.binding.common.CommonBindingAdapters.setVisibilityState(this.priceLayout, notPriceRevised, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText2, salePriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, vmShouldPay);
            // priceText and tagText get their content from adapters that take the whole vm.
            sales.binding.SalesBindingAdapters.setSalesTrademan(this.priceText, vm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, vmLineRebate4Show);
            sales.binding.SalesBindingAdapters.setCartItemTitle(this.tagText, vm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkText, saleAmountText);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // discountText visibility is written on a vm or mainVM change, using the flag computed
            // from both.
            app.binding.common.CommonBindingAdapters.setVisibilityState(this.discountText, discountApplicable, false);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // click
    com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment.CartItemActions click = mClick;
    // vm
    com.daldenia.app.pos.service.model.StkListItem vm = mVm;
    // click != null
    boolean hasClick = false;



        // Ids from the constructor: 1 tagText addToCart, 2 priceText incrementItem, 3 rebateLayout
        // editPrice, 4 discountText editDiscount, 5 editImage editQuantity, 6 remarkText
        // openPackageDetail, 7 checkImage selectSalesman, 8 quantityText confirmDelete. A null
        // click handler makes every case do nothing, an unknown id matches no case, and vm is
        // passed as read, null included.
        switch(sourceId) {
            case 1: {
                // click
                hasClick = (click) != (null);
                if (hasClick) {



                    click.addToCart(vm);
                }
                break;
            }
            case 2: {
                // click
                hasClick = (click) != (null);
                if (hasClick) {



                    click.incrementItem(vm);
                }
                break;
            }
            case 3: {
                // click
                hasClick = (click) != (null);
                if (hasClick) {



                    click.editPrice(vm);
                }
                break;
            }
            case 4: {
                // click
                hasClick = (click) != (null);
                if (hasClick) {



                    click.editDiscount(vm);
                }
                break;
            }
            case 5: {
                // click
                hasClick = (click) != (null);
                if (hasClick) {



                    click.editQuantity(vm);
                }
                break;
            }
            case 6: {
                // click
                hasClick = (click) != (null);
                if (hasClick) {



                    click.openPackageDetail(vm);
                }
                break;
            }
            case 7: {
                // click
                hasClick = (click) != (null);
                if (hasClick) {



                    click.selectSalesman(vm);
                }
                break;
            }
            case 8: {
                // click
                hasClick = (click) != (null);
                if (hasClick) {



                    click.confirmDelete(vm);
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLast
        flag 1 (0x2L): vm
        flag 2 (0x4L): mainVM
        flag 3 (0x8L): click
        flag 4 (0x10L): null
      flag mapping end*/
}
