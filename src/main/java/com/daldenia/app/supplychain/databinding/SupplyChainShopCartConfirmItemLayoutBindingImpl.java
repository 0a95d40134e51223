/*
 * Binds one supplier row on the cart confirmation screen. It shows the supplier name and delivery
 * date from a SupplyChainCartSupplierInfo and sends taps to the screen's OrderClickHandler.
 * Setters and field-change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose inputs changed. A blank delivery date drives the tip view, the date text and a highlighted
 * row background together, and both tap targets end in _internalCallbackOnClick, which reads
 * mClick at the moment of the tap.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cn.udesk.BR;
import app.binding.common.CommonBindingAdapters;
import callback.ClickHandler;
import supplychain.SupplyChainCartHelper;

import com.daldenia.app.supplychain.R;

/**
 * Implements ClickCallback so that the two ClickHandler objects made in the constructor can call
 * back into _internalCallbackOnClick with their id, 1 or 2.
 */
public class SupplyChainShopCartConfirmItemLayoutBindingImpl extends SupplyChainShopCartConfirmItemLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two layout ids that carry no binding expression to slots 5 and 6 of the bindings
     * array. This lets mapBindings still find those views and hand them to the parent constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bottom_guideline, 5);
        sViewsWithIds.put(R.id.product_list_layout, 6);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout6;
    /**
     * Bindings slot 2, the row container. It gets the row click listener and the background that
     * marks a missing delivery date.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Its visibility follows the blank-date flag, which is the opposite of the flag given to
     * tvDeliveryDate.
     */
    @NonNull
    public final android.widget.TextView tipBind;
    @NonNull
    public final android.widget.TextView tvDeliveryDate;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickHandler1;
    /**
     * Id 2; attached to tvDeliveryDate on the initial pass.
     */
    @Nullable
    public final android.view.View.OnClickListener clickHandler2;

    // OnClickListener for all views with a listener binding
    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View callbackArg_0) {
        // Both ids end in onDeliveryDateClick, so a tap on the whole row and a tap on the date
        // text act the same.
        switch (flag) {
            case 1: {
                // localize variables for thread safety
                com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo viewModel = mVm;
                com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity.OrderClickHandler clickListener = mClick;
                // clickListener.onDeliveryDateClick(viewModel)
                boolean clickListenerJavaLangObjectNull = false;


                // A null handler turns the tap into a no-op. mVm is not checked, so
                // onDeliveryDateClick may receive a null supplier.
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onDeliveryDateClick(viewModel);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo viewModel = mVm;
                com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity.OrderClickHandler clickListener = mClick;
                // clickListener.onDeliveryDateClick(viewModel)
                boolean clickListenerJavaLangObjectNull = false;


                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {



                    clickListener.onDeliveryDateClick(viewModel);
                }
                break;
            }
        }
    }

    public SupplyChainShopCartConfirmItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 7-slot array, which the other constructor unpacks by
        // index. Those indices must agree with sViewsWithIds and the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SupplyChainShopCartConfirmItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Slot 0 holds mVm, registered in setVm
        // and routed through onFieldChange case 0.
        super(bindingComponent, root, 1
            , (com.quarinex.component.view.xlinearlayout.XLinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root and slot 2 the row container; slots 1, 5 and 6 were already handed to
        // the parent constructor.
        this.rootLayout6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView0.setTag(null);
        this.tipBind = (android.widget.TextView) bindings[3];
        this.tipBind.setTag(null);
        this.tvDeliveryDate = (android.widget.TextView) bindings[4];
        this.tvDeliveryDate.setTag(null);
        this.nameView.setTag(null);
        // Ties this binding to root, so a later bind of the same view finds this instance instead
        // of mapping the views again.
        setRootTag(root);
        // listeners
        this.clickHandler1 = new ClickHandler(this, 1);
        this.clickHandler2 = new ClickHandler(this, 2);
        // Queues the first full pass, so the views are filled and the listeners attached even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 alone passes every test in executeBindings
                // (0xd, 0x9 and the 0x8 listener check), so the initial pass redraws everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has not yet used it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than vm and click, which tells the caller this layout has
        // no such variable.
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity.OrderClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo Vm) {
        // Registers the new supplier in slot 0 before storing it, so its property changes reach
        // onFieldChange. Replacing the registration also stops events from the previous supplier.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.supplychain.ui.activity.SupplyChainShopCartConfirmActivity.OrderClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // No test in executeBindings includes 0x2. The click handlers read mClick when tapped,
            // so a new handler takes effect without redrawing any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Returning true tells the base class a rebind is needed; any other slot returns
            // false.
            case 0 :
                return onChangeSupplierInfo((com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSupplierInfo(com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo SupplierInfo, int fieldId) {
        // BR._all marks the whole supplier dirty. Any field id other than _all or deliveryDate returns
        // false and schedules no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.deliveryDate) {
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
        synchronized(this) {
            // Copies and clears the bits inside the lock. A change that arrives during the pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field current value
        boolean vmBoolIsNullOrBlank = false;
        java.lang.String vmDeliveryDate = null;
        com.daldenia.app.supplychain.model.SupplyChainCartSupplierInfo vm = mVm;
        java.lang.String vmDeliveryDateBoolean = null;
        android.graphics.drawable.Drawable drawable = null;
        boolean vmDeliveryDateBooleanBoolean = false;

        java.lang.String vmSupplierName = null;

        // 0xd is vm (0x1), vm.deliveryDate (0x4) and the initial pass (0x8). The delivery date, tip and
        // background are recomputed for any of them.
        if ((dirtyFlags & 0xdL) != 0) {
            // read vm != null ? vm.getSupplierName() : null
            vmSupplierName = ((dirtyFlags & 0x9L) != 0) ? ((vm) != (null) ? vm.getSupplierName() : null) : null;


            vmDeliveryDate = (vm) != (null) ? vm.getDeliveryDate() : null;
            // The date text comes from nullToEmpty, while the visibility and background decisions
            // both come from isNullOrBlank on the same raw date.
            vmDeliveryDateBoolean = SupplyChainCartHelper.INSTANCE.nullToEmpty(vmDeliveryDate);
            vmBoolIsNullOrBlank = SupplyChainCartHelper.INSTANCE.isNullOrBlank(vmDeliveryDate);

            if(vmBoolIsNullOrBlank) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }


            // The date view gets the inverse flag, so in this method tipBind and tvDeliveryDate
            // are driven by opposite values.
            vmDeliveryDateBooleanBoolean = !vmBoolIsNullOrBlank;

            // only a missing delivery date gets the highlighted background
            if (vmBoolIsNullOrBlank) {
                drawable = AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.supply_chain_product_not_bind_bg);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners attach only on the initial pass. The ClickHandler objects never change and
            // look up mClick on each tap.
            this.mboundView0.setOnClickListener(clickHandler1);
            this.tvDeliveryDate.setOnClickListener(clickHandler2);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When a date is present, drawable is null here, so any highlight set by an earlier
            // blank-date pass is removed.
            ViewBindingAdapter.setBackground(this.mboundView0, drawable);
            CommonBindingAdapters.setVisibilityState(this.tipBind, vmBoolIsNullOrBlank, false);
            TextViewBindingAdapter.setText(this.tvDeliveryDate, vmDeliveryDateBoolean);
            CommonBindingAdapters.setVisibilityState(this.tvDeliveryDate, vmDeliveryDateBooleanBoolean, false);
        }
        // The name refresh needs the vm bit or the initial bit. For example, dirtyFlags 0x4 (date
        // change only) passes the 0xd test above but fails 0x9 here, so nameView keeps its text
        // even though vmSupplierName stayed null.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, vmSupplierName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): click
        flag 2 (0x4L): vm.deliveryDate
        flag 3 (0x8L): null
        flag 4 (0x10L): vmBoolIsNullOrBlank false
        flag 5 (0x20L): vmBoolIsNullOrBlank true
    flag mapping end*/
}
