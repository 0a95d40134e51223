/*
 * Concrete binding for a preset list item. It fills the ConstraintLayout root, a price TextView
 * and tvName from a 3-slot view array and shows the vm's stock name and display price. setVm
 * registers the model as observable local field 0, so a whole-object change (fieldId BR._all)
 * marks the vm bit and triggers a rebind; setClick only records the handler. executeBindings
 * recomputes name and price when the vm bit (0x1L) or full bit (0x4L) is set and attaches the
 * debounced click listener only on full invalidation. A tap on the root calls the current
 * handler's onServiceClick with the current vm.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldenia.app.pos.service.model.ServiceSalesItemModel;
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesPresetListFragment;

import app.binding.common.CommonBindingAdapters;
import callback.BindingClickListener;
import sales.binding.SalesBindingAdapters;
import sales.util.SalesHelper;
import cn.udesk.BR;

/**
 * 项目预设列表Item
 */
public class ServiceSalesPresetItemLayoutBindingImpl extends ServiceSalesPresetItemLayoutBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Price text view, found only through its binding tag in slot 2, so it has no public id-based
     * field.
     */
    @NonNull
    public final TextView mboundView2;
    // variables
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback1;

    public ServiceSalesPresetItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 is tvName and 2 is the price view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ServiceSalesPresetItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0, which setVm uses for the model.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new BindingClickListener(this, 1);
        // Sets the full bit and schedules the first pass, which attaches the listener and writes
        // the initial text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1L is vm, 0x2L is click, 0x4L is full invalidation.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a BR id to the typed setter; unknown ids return false, and a value of the wrong
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pos.service.model.ServiceSalesItemModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.pos.service.ui.fragment.ServiceSalesPresetListFragment.PresetClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observer slot 0, the vm, is registered; any other slot id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.daldenia.app.pos.service.model.ServiceSalesItemModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVm(com.daldenia.app.pos.service.model.ServiceSalesItemModel Vm, int fieldId) {
        // Only a whole-object change marks the row dirty; a change reported for one specific field
        // id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock so a concurrent setter's bit
            // lands in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmGetSalesItemPriceJavaLangObjectVmStkName = null;
        java.lang.String vmGetSalesItemPriceJavaLangObjectVm = null;
        com.daldenia.app.pos.service.model.ServiceSalesItemModel vm = this.vm;
        java.lang.String vmStkName = null;

        // 0x5L is the vm bit plus the full bit; for example, after setVm dirtyFlags is 0x1L, 0x1L
        // & 0x5L is non-zero, so name and price are recomputed, but 0x1L & 0x4L is 0, so the
        // listener is not re-attached.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null vm leaves vmStkName null, so tvName is cleared.
                if (vm != null) {
                    // read vm.stkName
                    vmStkName = vm.getStkName();
                }

                // getDisplayPrice is called even when vm is null.
                vmGetSalesItemPriceJavaLangObjectVm = SalesHelper.INSTANCE.getDisplayPrice(vm);
                vmGetSalesItemPriceJavaLangObjectVmStkName = vmGetSalesItemPriceJavaLangObjectVm;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on full invalidation; the listener reads click and vm when fired, so later
            // setter calls need no re-attachment.
            CommonBindingAdapters.setDebouncingClick(this.mboundView0, mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The price string and the constant 20.0F are both handed to
            // SalesBindingAdapters.setSalesItemPrice on every vm or full update.
            SalesBindingAdapters.setSalesItemPrice(this.mboundView2, vmGetSalesItemPriceJavaLangObjectVmStkName, 20.0F);
            TextViewBindingAdapter.setText(this.tvName, vmStkName);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click
        com.daldenia.app.pos.service.ui.fragment.ServiceSalesPresetListFragment.PresetClickHandler click = this.click;
        // vm
        com.daldenia.app.pos.service.model.ServiceSalesItemModel vm = this.vm;
        // click != null
        boolean clickJavaLangObjectNull = false;

        // click and vm are copied into locals at tap time, so the handler gets whatever model is
        // bound then, possibly null.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            // A null handler makes the tap a no-op.
            click.onServiceClick(vm);
        }
    }

    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Only one listener exists, so every callback id goes to the same handler.
        this._internalCallbackOnClick(callbackId, callbackArg_0);
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pos.service.model.ServiceSalesItemModel Vm) {
        // Moves observer slot 0 from the previous model to the new one, so changes to a replaced
        // model no longer dirty this row.
        updateRegistration(0, Vm);
        this.vm = Vm;
        synchronized(this) {
            // Sets the vm bit so the next pass recomputes name and price.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable ServiceSalesPresetListFragment.PresetClickHandler Click) {
        // Only the field and the 0x2L bit change; executeBindings has no work tied to 0x2L alone.
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
}
