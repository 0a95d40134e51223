/*
 * Binds one product row of the choose-product list: it copies the fields of a
 * SupplyChainProductInfo into the row's views and forwards taps on three views to a fragment
 * ClickProxy. Setters and observable-field callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and refreshes
 * just the views whose bits are set. Item property changes reach onFieldChange because setVm
 * registers the item as local field 0, while tap handling reads vm and click at tap time and does
 * not depend on the dirty bits.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import callback.ClickHandler;
import supplychain.SupplyChainCartHelper;

import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.model.SupplyChainProductInfo;

public class SupplyChainChooseProductItemLayoutBindingImpl extends SupplyChainChooseProductItemLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that carry an id but no bound expression get fixed slots 8 and 9 in the bindings
        // array, after the tagged views at 0 to 7, which is why mapBindings is asked for 10 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_operation, 8);
        sViewsWithIds.put(R.id.v_line, 9);
    }

    // 0x1: vm, 0x2: click, 0x4: vm.amount, 0x8: all views
    public long mDirtyFlags = -1L;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView specModeView;
    @NonNull
    public final android.widget.TextView priceView;
    @NonNull
    public final android.widget.ImageView pictureView;
    /**
     * Set once in the constructor to a ClickHandler with source id 3, which
     * _internalCallbackOnClick routes to onDeleteClick.
     */
    @Nullable
    public final android.view.View.OnClickListener deleteListener;
    /**
     * ClickHandler with source id 1, routed to onPictureClick.
     */
    @Nullable
    public final android.view.View.OnClickListener pictureListener;
    @NonNull
    public final android.widget.TextView amountView;
    /**
     * ClickHandler with source id 2, routed to onAmountClick.
     */
    @Nullable
    public final android.view.View.OnClickListener amountListener;
    @NonNull
    public final android.widget.ImageView deleteView;

    public SupplyChainChooseProductItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up the views of the inflated row into a 10-slot array, then delegates to the array
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public SupplyChainChooseProductItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base that one observable local field, the item, is tracked; slots 1, 8,
        // 2 and 9 go to fields held by the base class.
        super(bindingComponent, root, 1, (com.quarinex.component.view.squareview.SquareImageView) bindings[1], (android.widget.LinearLayout) bindings[8], (android.widget.TextView) bindings[2], (android.view.View) bindings[9]);
        // Each tagged view's tag is reset to null once the view has been looked up.
        this.recyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.specModeView = (android.widget.TextView) bindings[3];
        this.specModeView.setTag(null);
        this.priceView = (android.widget.TextView) bindings[4];
        this.priceView.setTag(null);
        this.pictureView = (android.widget.ImageView) bindings[5];
        this.pictureView.setTag(null);
        this.amountView = (android.widget.TextView) bindings[6];
        this.amountView.setTag(null);
        this.deleteView = (android.widget.ImageView) bindings[7];
        this.deleteView.setTag(null);
        this.searchEditText.setTag(null);
        // Stores this binding on the root so a later bind on the same view returns it.
        setRootTag(root);
        // listeners
        this.deleteListener = new ClickHandler(this, 3);
        this.pictureListener = new ClickHandler(this, 1);
        this.amountListener = new ClickHandler(this, 2);
        // Marks everything dirty so the first executeBindings fills all views and installs the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x8 alone already selects every branch in executeBindings,
            // since the masks 0xd and 0x9 both include it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including a click change (0x2) from which
            // executeBindings draws nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((SupplyChainProductInfo) variable);
        } else if (BR.click == variableId) {
            setClick((com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment.ClickProxy) variable);
        } else {
            // Unknown ids return false and leave the binding unchanged.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable SupplyChainProductInfo Vm) {
        // Moves the observation of local field 0 to the new item, so its property changes arrive
        // in onFieldChange.
        updateRegistration(0, Vm);
        this.vm = Vm;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings refresh the image, spec, price, title, amount
            // text and enabled state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment.ClickProxy Click) {
        this.click = Click;
        synchronized(this) {
            // 0x2 triggers no view update; the new proxy is only read when a tap arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item registered in setVm, is observed; other ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onVmFieldChanged((SupplyChainProductInfo) object, fieldId);
        }
        return false;
    }
    public final boolean onVmFieldChanged(SupplyChainProductInfo Vm, int fieldId) {
        // A change of all properties is treated like a new item (0x1), an amount change sets only
        // 0x4, and any other property returns false so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.amount) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes made while views are being set
        // raise new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxVmAmount = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxVmSkuPicCdnUrl = null;
        SupplyChainProductInfo vm = this.vm;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxVmStorePrice = null;
        java.lang.String javaLangStringOfVmAmount = null;
        android.text.Spannable androidxDatabindingViewInstancesSupplyChainCartHelperInstanceFormatPriceVmStorePrice = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxVmSpecMode = null;
        boolean booleanUnboxVm1AmountInt0 = false;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxVmSkuTitle = null;

        // 0xd is 0x1|0x4|0x8: the amount-based values are needed after a new item, an amount
        // change or a full invalidate.
        if ((dirtyFlags & 0xdL) != 0) {
            // 0x9 is 0x1|0x8: the text and image values change only with a new item or a full
            // invalidate, not with an amount change.
            if ((dirtyFlags & 0x9L) != 0) {
                // With a null item these strings stay null and are still passed on, including to
                // formatPrice.
                if (vm != null) {
                    androidxDatabindingViewDataBindingSafeUnboxVmStorePrice = vm.getStorePrice();
                    androidxDatabindingViewDataBindingSafeUnboxVmSkuPicCdnUrl = vm.getSkuPicCdnUrl();
                    androidxDatabindingViewDataBindingSafeUnboxVmSkuTitle = vm.getSkuTitle();
                    androidxDatabindingViewDataBindingSafeUnboxVmSpecMode = vm.getSpecMode();
                }

                androidxDatabindingViewInstancesSupplyChainCartHelperInstanceFormatPriceVmStorePrice = SupplyChainCartHelper.INSTANCE.formatPrice(androidxDatabindingViewDataBindingSafeUnboxVmStorePrice);
            }

            if (vm != null) {
                androidxDatabindingViewDataBindingSafeUnboxVmAmount = vm.getAmount();
            }

            // Example: amount 3 gives the text "3" and passes true to setViewEnable; with amount 0
            // or a null item the text is "0" and false is passed.
            javaLangStringOfVmAmount = "" + androidxDatabindingViewDataBindingSafeUnboxVmAmount;
            booleanUnboxVm1AmountInt0 = androidxDatabindingViewDataBindingSafeUnboxVmAmount > 0;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The image URL goes to the view the base stored from slot 1, and the title to the
            // base's searchEditText field.
            CommonBindingAdapters.setMiddleImage(this.recyclerView, null, androidxDatabindingViewDataBindingSafeUnboxVmSkuPicCdnUrl, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specModeView, androidxDatabindingViewDataBindingSafeUnboxVmSpecMode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, androidxDatabindingViewInstancesSupplyChainCartHelperInstanceFormatPriceVmStorePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchEditText, androidxDatabindingViewDataBindingSafeUnboxVmSkuTitle);
        }
        // An amount change alone (dirty 0x4) reaches only this branch and the listener-free ones
        // are skipped, so the other row views are not touched.
        if ((dirtyFlags & 0xdL) != 0) {
            CommonBindingAdapters.setViewEnable(this.pictureView, booleanUnboxVm1AmountInt0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, javaLangStringOfVmAmount);
        }
        // Listeners are installed only when bit 0x8 is set, which in this class comes only from
        // invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            CommonBindingAdapters.setDebouncingClick(this.pictureView, this.pictureListener);
            CommonBindingAdapters.setDebouncingClick(this.amountView, this.amountListener);
            CommonBindingAdapters.setDebouncingClick(this.deleteView, this.deleteListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id each ClickHandler got in the constructor: 1 picture, 2 amount, 3
        // delete. Current vm and click are read at tap time; with no click proxy the tap is
        // ignored, while a null vm is still passed on.
        switch(sourceId) {
            case 1: {
                // vm
                SupplyChainProductInfo vm = this.vm;
                // click != null
                boolean javaLangObjectNullClick = false;
                // click
                com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment.ClickProxy click = this.click;

                javaLangObjectNullClick = (click) != (null);
                if (javaLangObjectNullClick) {
                    click.onPictureClick(vm);
                }
                break;
            }
            case 2: {
                // vm
                SupplyChainProductInfo vm = this.vm;
                // click != null
                boolean javaLangObjectNullClick = false;
                // click
                com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment.ClickProxy click = this.click;

                javaLangObjectNullClick = (click) != (null);
                if (javaLangObjectNullClick) {
                    click.onAmountClick(vm);
                }
                break;
            }
            case 3: {
                // vm
                SupplyChainProductInfo vm = this.vm;
                // click != null
                boolean javaLangObjectNullClick = false;
                // click
                com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment.ClickProxy click = this.click;

                javaLangObjectNullClick = (click) != (null);
                if (javaLangObjectNullClick) {
                    click.onDeleteClick(vm);
                }
                break;
            }
        }
    }
}
