/*
 * Binds one package-card cart row to three variables (isLast, vm, click), recording changes as
 * bits in mDirtyFlags. Each setter sets its bit and requests a rebind, and executeBindings takes
 * and clears the bits. It then fills the price, card-number and recharge texts from vm and sets
 * the mask visibility from isLast. Three click listeners are built once in the constructor and
 * attached on the full-refresh bit 0x8. A click passes its id to _internalCallbackOnClick, which
 * calls the current click handler with the current vm.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

/**
 * Each ClickHandler built with this object calls back into _internalCallbackOnClick with its id.
 */
public class ServiceSalesCartPkgcardItemLayoutBindingImpl extends ServiceSalesCartPkgcardItemLayoutBinding implements callback.ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 9–12 of the 13-slot array; slot 12, tv_price_u, ends up as
        // tvPayAmount.
        sViewsWithIds.put(com.quarinex.pos.R.id.gl_content, 9);
        sViewsWithIds.put(com.quarinex.pos.R.id.iv_is_cx, 10);
        sViewsWithIds.put(com.quarinex.pos.R.id.ll_show_edit, 11);
        sViewsWithIds.put(com.quarinex.pos.R.id.tv_price_u, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    /**
     * tvUnitPrice shows the card-number text that SalesHelper derives from vm.
     */
    @NonNull
    public final android.widget.TextView tvUnitPrice;
    /**
     * vMask visibility follows isLast.
     */
    @NonNull
    public final android.view.View vMask;
    /**
     * Names and ids differ: mCallback9 carries id 1, mCallback10 id 2 and mCallback11 id 3.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;

    public ServiceSalesCartPkgcardItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 13 slots: tagged views at 0–8, id-only views at 9–12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ServiceSalesCartPkgcardItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order must match the base constructor's parameters. tvPayAmount receives slot
        // 12, so no binding expression writes it.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.quarinex.component.view.font.TypeFaceTextView) bindings[6]
            , (com.quarinex.component.view.font.TypeFaceTextView) bindings[3]
            , (com.quarinex.component.view.font.TypeFaceTextView) bindings[7]
            , (com.quarinex.component.view.font.TypeFaceTextView) bindings[5]
            , (com.daldenia.app.poster.ui.view.NoPaddingTextView) bindings[4]
            , (com.daldenia.app.poster.ui.view.NoPaddingTextView) bindings[12]
            , (com.quarinex.common.view.TagTextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvUnitPrice = (android.widget.TextView) bindings[2];
        this.tvUnitPrice.setTag(null);
        this.vMask = (android.view.View) bindings[8];
        this.vMask.setTag(null);
        this.tvSalePrice.setTag(null);
        this.tvRebate.setTag(null);
        this.tvQuantity.setTag(null);
        this.tvLineAmount.setTag(null);
        this.tvRebateTag.setTag(null);
        this.tvTag.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new callback.ClickHandler(this, 1);
        mCallback11 = new callback.ClickHandler(this, 3);
        mCallback10 = new callback.ClickHandler(this, 2);
        // Runs last so the first pass sees every view and listener; it replaces the all-ones
        // initial flags with 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone reaches every block, because every mask includes it; for example 0x8 &
                // 0xa is nonzero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set since the last executeBindings.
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
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment.CartItemActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void setIsLast(@Nullable java.lang.Boolean IsLast) {
        this.mIsLast = IsLast;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLast);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment.CartItemActions Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 appears in no mask, so a new click handler updates no view; clicks read
            // mClick when they fire.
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
        // Taking and clearing the bits under the lock keeps changes made during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.daldenia.app.pos.service.model.StkListItem vm = mVm;
        java.lang.String salePriceText = null;
        java.lang.Boolean isLast = mIsLast;
        int vmSalePrice = 0;
        java.lang.String saleAmountText = null;
        java.lang.String vmRechargePrice = null;
        boolean isLastUnboxed = false;
        java.lang.String tvUnitPriceCardNoText = null;
        int vmSaleAmount = 0;

        // 0x9 is the isLast bit or full refresh; safeUnbox maps null to false.
        if ((dirtyFlags & 0x9L) != 0) {

                // read ViewDataBinding.safeUnbox(isLast)
                isLastUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(isLast);
        }
        // 0xa is the vm bit or full refresh. With a null vm the getters are skipped: the sale
        // price formats as formatPrice(0), the amount shows "0", and a null recharge price goes to
        // formatPriceText. getCardNoText still receives vm, null included.
        if ((dirtyFlags & 0xaL) != 0) {




            if (vm != null) {
                // read vm.getSalePrice()
                vmSalePrice = vm.getSalePrice();
                // read vm.getSaleAmount()
                vmSaleAmount = vm.getSaleAmount();
                // read vm.getRechargePrice()
                vmRechargePrice = vm.getRechargePrice();
            }


                // read SalesHelper.INSTANCE.getCardNoText(vm)
                tvUnitPriceCardNoText = sales.util.SalesHelper.INSTANCE.getCardNoText(vm);


                // read PriceFormatter.formatPrice(vm.getSalePrice())
                salePriceText = ui.PriceFormatter.formatPrice(vmSalePrice);


                // read String.valueOf(vm.getSaleAmount())
                saleAmountText = java.lang.String.valueOf(vmSaleAmount);


                // read PriceFormatter.formatPriceText(vm.getRechargePrice())
                vmRechargePrice = ui.PriceFormatter.formatPriceText(vmRechargePrice);
        }
        // Texts follow values, not names: tvSalePrice shows the sale amount, tvLineAmount the
        // formatted sale price, and tvRebateTag the formatted recharge price.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnitPrice, tvUnitPriceCardNoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSalePrice, saleAmountText);
            // tvRebate gets its content from an adapter taking the whole vm, and it is also the
            // view for click id 2.
            sales.binding.SalesBindingAdapters.setSalesTrademan(this.tvRebate, vm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLineAmount, salePriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRebateTag, vmRechargePrice);
            sales.binding.SalesBindingAdapters.setCartItemTitle(this.tvTag, vm);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null isLast reaches here as false.
            app.binding.common.CommonBindingAdapters.setVisibilityState(this.vMask, isLastUnboxed, false);
        }
        // Listeners are attached only on full refresh; vm or isLast changes leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {

            app.binding.common.CommonBindingAdapters.setDebouncingClick(this.tvRebate, mCallback10);
            app.binding.common.CommonBindingAdapters.setDebouncingClick(this.tvQuantity, mCallback11);
            app.binding.common.CommonBindingAdapters.setDebouncingClick(this.tvTag, mCallback9);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // vm
    com.daldenia.app.pos.service.model.StkListItem vm = mVm;
    // click
    com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment.CartItemActions click = mClick;
    // click != null
    boolean hasClick = false;



        // Ids: 1 tvTag addToCart, 2 tvRebate incrementItem, 3 tvQuantity confirmDelete. A null
        // click handler makes every case do nothing, an unknown id matches no case, and vm is
        // passed even when null.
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
        flag 2 (0x4L): click
        flag 3 (0x8L): null
      flag mapping end*/
}
