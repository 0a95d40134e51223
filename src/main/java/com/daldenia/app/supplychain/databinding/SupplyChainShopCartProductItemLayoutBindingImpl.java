/*
 * Binds one shopping-cart product row to its data. Each changed input sets a bit in mDirtyFlags,
 * and executeBindings recomputes only the view values that depend on those bits. The setters and
 * the change callbacks share that bit field under the instance lock. executeBindings copies and
 * clears the field, derives availability, purchasability, sold-out and selection state through
 * SupplyChainCartHelper and the supplier info, then writes the texts, colors, visibilities and
 * background.
 */
package com.daldenia.app.supplychain.databinding;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.model.SupplyChainCartProductInfo;
import com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel;

import java.util.Map;

import app.binding.common.CommonBindingAdapters;
import app.binding.common.SupplyChainBindings;
import cn.udesk.BR;
import supplychain.SupplyChainCartHelper;

public class SupplyChainShopCartProductItemLayoutBindingImpl extends SupplyChainShopCartProductItemLayoutBinding {

    /**
     * No included layouts exist in this row.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two views that have ids but no bound expression to slots 15 and 16 of the array
     * that mapBindings fills.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 15);
        sViewsWithIds.put(R.id.left_icon_guideline, 16);
    }
    // views
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvSoldOut;

    /**
     * Looks up all 17 views of the row in one pass over root and hands the array to the other
     * constructor.
     */
    public SupplyChainShopCartProductItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public SupplyChainShopCartProductItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots: 0 for vm, 1 for supplierVm and 2 for the editOpen
        // LiveData, matching the cases in onFieldChange. Array indexes follow the layout's binding
        // order, so each cast must match the view at that index.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.quarinex.component.view.squareview.SquareImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[15]
            );
        // Clears the tags the layout used to locate bound views, so each view's tag starts empty
        // once binding begins.
        this.ivSubtract.setTag(null);
        this.cbSelect.setTag(null);
        this.tvBoundLabel.setTag(null);
        this.ivProductPic.setTag(null);
        this.ivAdd.setTag(null);
        this.layoutAmount.setTag(null);
        // tvPrice and tvSoldOut are not in the base class, so only this subclass exposes them.
        this.tvPrice = (android.widget.TextView) bindings[7];
        this.tvPrice.setTag(null);
        this.tvSoldOut = (android.widget.TextView) bindings[8];
        this.tvSoldOut.setTag(null);
        this.layoutRoot.setTag(null);
        this.tvStockLabel.setTag(null);
        this.tvAmount.setTag(null);
        this.tvAttrLabel.setTag(null);
        this.tvSpec.setTag(null);
        this.tvName.setTag(null);
        this.tvFirstItemTag.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Starts with every bound value pending, so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x200 alone. Every dependency mask tested
                // in executeBindings includes 0x200, so each view group is rewritten on the next
                // pass.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or an observed change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches by BR id. An id this layout does not declare changes no field and returns
        // false. firstItem and lastItem are unboxed, so passing null for them throws
        // NullPointerException.
        boolean variableSet = true;
        if (BR.firstItem == variableId) {
            setFirstItem((boolean) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.daldenia.app.supplychain.model.SupplyChainCartProductInfo) variable);
        }
        else if (BR.pageVm == variableId) {
            setPageVm((com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel) variable);
        }
        else if (BR.lastItem == variableId) {
            setLastItem((boolean) variable);
        }
        else if (BR.supplierVm == variableId) {
            setSupplierVm((com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag, marks bit 0x8 and schedules a rebind; notifyPropertyChanged lets observers
     * of this binding see the new value.
     */
    @Override
    public void setFirstItem(boolean FirstItem) {
        this.mFirstItem = FirstItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.firstItem);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.model.SupplyChainCartProductInfo Vm) {
        // Moves the change listener in slot 0 from the previous product to this one, so later
        // property changes of the product arrive at onChangeVm.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setPageVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel PageVm) {
        // pageVm itself is not observed; only its editOpen LiveData is registered, inside
        // executeBindings.
        this.mPageVm = PageVm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.pageVm);
        super.requestRebind();
    }
    @Override
    public void setLastItem(boolean LastItem) {
        this.mLastItem = LastItem;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.lastItem);
        super.requestRebind();
    }
    @Override
    public void setSupplierVm(@Nullable com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo SupplierVm) {
        // Observes the supplier in slot 1, but only whole-object notifications (BR._all) have an
        // effect in onChangeSupplierVm.
        updateRegistration(1, SupplierVm);
        this.mSupplierVm = SupplierVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.supplierVm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.daldenia.app.supplychain.model.SupplyChainCartProductInfo) object, fieldId);
            case 1 :
                return onChangeSupplierVm((com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo) object, fieldId);
            case 2 :
                return onChangeEditOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a product property id into its own dirty bit. For example, a change of only the amount
     * (0x100) refreshes the amount text and the add and subtract icons without reloading the
     * picture or the name.
     */
    public final boolean onChangeVm(com.daldenia.app.supplychain.model.SupplyChainCartProductInfo Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.goodsState) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.checkState) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.amount) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSupplierVm(com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo SupplierVm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any change of the editOpen value sets 0x4. Of the view masks, only 0x297 contains that bit,
     * so just the selected state of cbSelect is recomputed.
     */
    public final boolean onChangeEditOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EditOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so changes arriving during this pass set fresh
     * bits for the next pass. Bits: 0x1 vm, 0x2 supplierVm, 0x4 editOpen, 0x8 firstItem, 0x10
     * pageVm, 0x20 lastItem, 0x40 goodsState, 0x80 checkState, 0x100 amount, 0x200 full rebind.
     * Each view write below runs only when its mask meets these bits. Higher bits, such as 0x2000
     * and 0x800, are set only on the local copy to carry derived branches.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean firstItem = this.mFirstItem;
        SupplyChainCartProductInfo vm = this.mVm;
        SupplyChainShopCartViewModel pageVm = this.mPageVm;
        boolean lastItem = this.mLastItem;
        SupplyChainCartSupplierInfo supplierVm = this.mSupplierVm;
        int cbSelectVisibility;
        boolean notSoldOut;
        String vmAmountString;
        int soldOutVisibility;
        String vmSupplierGoodsName;
        boolean available;
        String vmSupplierGoodsSpec;
        String vmSupplierGoodsPic;
        Integer vmCheckState;
        int nameTextColor;
        Integer vmAmount;
        int specTextColor;
        int boundLabelVisibility;
        Spannable formattedPrice;
        int availableVisibility;

        if ((dirtyFlags & 0x3ffL) != 0) {
            // Name, spec, picture and price depend only on vm. With a null vm all four are null,
            // and formatPrice then receives null.
            if ((dirtyFlags & 0x201L) != 0) {
                String vmSupplierGoodsPrice;
                if (vm != null) {
                    vmSupplierGoodsName = vm.getSupplierGoodsName();
                    vmSupplierGoodsSpec = vm.getSupplierGoodsSpec();
                    vmSupplierGoodsPrice = vm.getSupplierGoodsPrice();
                    vmSupplierGoodsPic = vm.getSupplierGoodsPic();
                }
                else {
                    vmSupplierGoodsName = null;
                    vmSupplierGoodsSpec = null;
                    vmSupplierGoodsPrice = null;
                    vmSupplierGoodsPic = null;
                }
                formattedPrice = SupplyChainCartHelper.INSTANCE.formatPrice(vmSupplierGoodsPrice);
            }
            else {
                vmSupplierGoodsName = null;
                vmSupplierGoodsSpec = null;
                formattedPrice = null;
                vmSupplierGoodsPic = null;
            }
            // The check state is read only when the selection will be recomputed (mask 0x297);
            // otherwise it stays null.
            vmCheckState = (dirtyFlags & 0x297L) != 0 && vm != null ? vm.getCheckState() : null;
            // Mask 0x36b covers every bit whose views need stock availability, which comes from
            // the supplier and the goods state together.
            if ((dirtyFlags & 0x36bL) != 0) {
                Integer vmGoodsState;
                if (vm != null) {
                    vmGoodsState = vm.getGoodsState();
                }
                else {
                    vmGoodsState = null;
                }
                SupplyChainCartHelper helper = SupplyChainCartHelper.INSTANCE;
                available = helper.hasStockAvailable(supplierVm, vmGoodsState);
                // Bit 0x2000 records an available row on the local copy; the background block
                // further down runs only when it is set.
                if ((dirtyFlags & 0x263L) != 0) {
                    if (available) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x24bL) != 0) {
                    dirtyFlags |= available ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0x243L) != 0) {
                    dirtyFlags |= available ? 0x8000000L : 0x4000000L;
                }
                long goodsStateDirtyFlags = dirtyFlags & 0x243L;
                // The stock and attribute labels are hidden only when this group is dirty and the
                // product is unavailable; otherwise the value is VISIBLE. It is applied only under
                // mask 0x243.
                availableVisibility = goodsStateDirtyFlags != 0 && !available ? View.GONE : View.VISIBLE;
                if (goodsStateDirtyFlags != 0) {
                    // Purchasability drives the row's look. A purchasable product shows the select
                    // box, uses the normal name and spec colors, and hides tvBoundLabel. A product
                    // that cannot be bought hides the box, switches name and spec to the alternate
                    // colors, and shows tvBoundLabel.
                    boolean purchasable = helper.isPurchasable(supplierVm, vmGoodsState);
                    if (goodsStateDirtyFlags != 0) {
                        long purchasableFlags;
                        long purchasableFlagsHigh;
                        if (purchasable) {
                            purchasableFlags = dirtyFlags | 0x2000000L | 0x20000000L;
                            purchasableFlagsHigh = 0x80000000L;
                        }
                        else {
                            purchasableFlags = dirtyFlags | 0x1000000L | 0x10000000L;
                            purchasableFlagsHigh = 0x40000000L;
                        }
                        dirtyFlags = purchasableFlags | purchasableFlagsHigh;
                    }
                    boolean notPurchasable = !purchasable;
                    specTextColor = ViewDataBinding.getColorFromResource(tvSpec,
                            purchasable ? R.color.app_common_theme_text_color_4
                            : R.color.supply_chain_cart_product_attr_lose_color);
                    cbSelectVisibility = purchasable ? View.VISIBLE : View.GONE;
                    if (purchasable) {
                        nameTextColor = ViewDataBinding.getColorFromResource(tvName, R.color.app_common_theme_text_color_1);
                    }
                    else {
                        nameTextColor = ViewDataBinding.getColorFromResource(tvName, R.color.app_common_theme_text_color_3);
                    }
                    if ((dirtyFlags & 0x243L) != 0) {
                        dirtyFlags |= notPurchasable ? 0x8000L : 0x4000L;
                    }
                    if (!notPurchasable) {
                        boundLabelVisibility = View.GONE;
                    }
                    else {
                        boundLabelVisibility = View.VISIBLE;
                    }
                }
                else {
                    // These zero placeholders are never applied: the views that use them are
                    // written only under mask 0x243, the same mask that selects the branch above.
                    nameTextColor = 0;
                    specTextColor = 0;
                    cbSelectVisibility = 0;
                    boundLabelVisibility = 0;
                }
            }
            else {
                nameTextColor = 0;
                specTextColor = 0;
                cbSelectVisibility = 0;
                boundLabelVisibility = 0;
                available = false;
                availableVisibility = 0;
            }
            if ((dirtyFlags & 0x343L) != 0) {
                if (vm != null) {
                    vmAmount = vm.getAmount();
                }
                else {
                    vmAmount = null;
                }
                // Example: an amount of 3 with bit 0x100 set becomes the text "3"; a null amount
                // or a null vm leaves the text of tvAmount null.
                if ((dirtyFlags & 0x301L) != 0 && vmAmount != null) {
                    vmAmountString = vmAmount.toString();
                }
                else {
                    vmAmountString = null;
                }
            }
            else {
                vmAmount = null;
                vmAmountString = null;
            }
            // Sold-out state comes only from the supplier. A null supplier counts as not sold out,
            // so tvSoldOut stays GONE.
            long supplierDirtyFlags = dirtyFlags & 0x202L;
            if (supplierDirtyFlags != 0) {
                boolean supplierVmSoldOut;
                if (supplierVm != null) {
                    supplierVmSoldOut = supplierVm.getSoldOut();
                }
                else {
                    supplierVmSoldOut = false;
                }
                if (supplierDirtyFlags != 0) {
                    dirtyFlags |= supplierVmSoldOut ? 0x800000L : 0x400000L;
                }
                soldOutVisibility = supplierVmSoldOut ? View.VISIBLE : View.GONE;
                notSoldOut = !supplierVmSoldOut;
                // Bit 0x800 marks a supplier that is not sold out; hasRemainAmount is queried
                // below only when it is set.
                if ((dirtyFlags & 0x202L) != 0) {
                    if (notSoldOut) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            else {
                notSoldOut = false;
                soldOutVisibility = 0;
            }
        }
        else {
            nameTextColor = 0;
            specTextColor = 0;
            cbSelectVisibility = 0;
            vmAmount = null;
            boundLabelVisibility = 0;
            vmCheckState = null;
            formattedPrice = null;
            availableVisibility = 0;
            available = false;
            vmSupplierGoodsName = null;
            vmSupplierGoodsSpec = null;
            vmSupplierGoodsPic = null;
            notSoldOut = false;
            vmAmountString = null;
            soldOutVisibility = 0;
        }
        boolean vmSelected;
        // Selection needs the page's edit mode, the supplier, the product, its check state and the
        // map held by the page view model.
        if ((dirtyFlags & 0x297L) != 0) {
            Map<String, SupplyChainCartProductInfo> pageVmUnBindProductSelectedMap;
            LiveData<Boolean> pageVmEditOpen;
            if (pageVm != null) {
                pageVmEditOpen = pageVm.getEditOpen();
                pageVmUnBindProductSelectedMap = pageVm.getUnBindProductSelectedMap();
            }
            else {
                pageVmEditOpen = null;
                pageVmUnBindProductSelectedMap = null;
            }
            // Re-registers slot 2 on each pass, so the listener follows a different LiveData if
            // pageVm returns one. A null LiveData just drops the old registration.
            updateLiveDataRegistration(2, pageVmEditOpen);
            // A missing LiveData or a null value counts as edit mode off, since safeUnbox maps
            // null to false.
            boolean editOpen = ViewDataBinding.safeUnbox(pageVmEditOpen != null ? pageVmEditOpen.getValue() : null);
            vmSelected = SupplyChainCartHelper.INSTANCE.isSelectable(editOpen, supplierVm, vm, vmCheckState, pageVmUnBindProductSelectedMap);
        }
        else {
            vmSelected = false;
        }
        // Only available rows reach this branch: the last row gets one drawable, and every other
        // row gets the second.
        long backgroundDirtyFlags = dirtyFlags & 0x2000L;
        Drawable layoutRootBackground;
        if (backgroundDirtyFlags != 0) {
            if (backgroundDirtyFlags != 0) {
                dirtyFlags |= lastItem ? 0x200000000L : 0x100000000L;
            }
            layoutRootBackground = AppCompatResources.getDrawable(layoutRoot.getContext(),
                    lastItem ? R.drawable.supply_chain_product_not_bind_bg : R.drawable.supply_chain_cart_bind_bg_color_no);
        }
        else {
            layoutRootBackground = null;
        }
        boolean supplierVmHasRemainAmount;
        // Example: a supplier that is not sold out sets 0x800, so hasRemainAmount is asked. A
        // sold-out supplier, or a null one, gives false, which hides the amount controls and the
        // price.
        if ((dirtyFlags & 0x800L) != 0 && supplierVm != null) {
            supplierVmHasRemainAmount = supplierVm.hasRemainAmount();
        }
        else {
            supplierVmHasRemainAmount = false;
        }
        long remainAmountDirtyFlags = dirtyFlags & 0x202L;
        int remainAmountVisibility;
        if (remainAmountDirtyFlags != 0) {
            // remaining amount only counts while the supplier is not sold out
            if (!notSoldOut) {
                supplierVmHasRemainAmount = false;
            }
            if (remainAmountDirtyFlags != 0) {
                dirtyFlags |= supplierVmHasRemainAmount ? 0x80000L : 0x40000L;
            }
            if (!supplierVmHasRemainAmount) {
                remainAmountVisibility = View.GONE;
            }
            else {
                remainAmountVisibility = View.VISIBLE;
            }
        }
        else {
            remainAmountVisibility = 0;
        }
        // A row that is unavailable, or a pass whose mask 0x263 is clear, gets no background
        // drawable.
        if ((dirtyFlags & 0x263L) == 0 || !available) {
            layoutRootBackground = null;
        }
        long firstItemDirtyFlags = dirtyFlags & 0x24bL;
        int firstItemTagVisibility;
        if (firstItemDirtyFlags != 0) {
            // The first-item tag shows only on an available row: firstItem true with available
            // false still hides it.
            if (!available) {
                firstItem = false;
            }
            if (firstItemDirtyFlags != 0) {
                dirtyFlags |= firstItem ? 0x20000L : 0x10000L;
            }
            firstItemTagVisibility = firstItem ? View.VISIBLE : View.GONE;
        }
        else {
            firstItemTagVisibility = 0;
        }
        // Both icons get the amount and the availability; the second argument is true for ivAdd
        // and false for ivSubtract.
        if ((dirtyFlags & 0x343L) != 0) {
            SupplyChainBindings.setSupplyChooseIcon(ivSubtract, false, vmAmount, available);
            SupplyChainBindings.setSupplyChooseIcon(ivAdd, true, vmAmount, available);
        }
        if ((dirtyFlags & 0x297L) != 0) {
            CommonBindingAdapters.setViewSelected(cbSelect, vmSelected);
        }
        if ((dirtyFlags & 0x243L) != 0) {
            cbSelect.setVisibility(cbSelectVisibility);
            tvBoundLabel.setVisibility(boundLabelVisibility);
            tvStockLabel.setVisibility(availableVisibility);
            tvAttrLabel.setVisibility(availableVisibility);
            tvSpec.setTextColor(specTextColor);
            tvName.setTextColor(nameTextColor);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // Loads the product picture from the vm's picture string; a null vm passes null.
            CommonBindingAdapters.setMiddleImage(ivProductPic, null, vmSupplierGoodsPic, 0);
            TextViewBindingAdapter.setText(tvPrice, formattedPrice);
            TextViewBindingAdapter.setText(tvSpec, vmSupplierGoodsSpec);
            TextViewBindingAdapter.setText(tvName, vmSupplierGoodsName);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // The amount controls and the price share one visibility: they are shown only for a
            // supplier that is not sold out and has a remaining amount.
            layoutAmount.setVisibility(remainAmountVisibility);
            tvPrice.setVisibility(remainAmountVisibility);
            tvSoldOut.setVisibility(soldOutVisibility);
        }
        if ((dirtyFlags & 0x263L) != 0) {
            ViewBindingAdapter.setBackground(layoutRoot, layoutRootBackground);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(tvAmount, vmAmountString);
        }
        if ((dirtyFlags & 0x24bL) != 0) {
            tvFirstItemTag.setVisibility(firstItemTagVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
