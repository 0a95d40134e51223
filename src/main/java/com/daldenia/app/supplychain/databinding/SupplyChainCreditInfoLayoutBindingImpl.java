/*
 * Copies five string values from the credit info view model into the title bar and four text
 * views. setVm stores the model, marks flag 0x20 and requests a rebind. executeBindings then reads
 * each LiveData or ObservableField from the model, registers it in its local-field slot (0 to 4)
 * and pushes its current value to the matching view. When an observed value later changes,
 * onFieldChange maps the slot to a one-bit dirty flag, so the next pass refreshes only that view.
 * Every method here reads or writes mDirtyFlags under the instance lock.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

import com.daldenia.app.supplychain.R;

import app.binding.common.CommonBindingAdapters;

public class SupplyChainCreditInfoLayoutBindingImpl extends SupplyChainCreditInfoLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only one id-only view is mapped: fl_title_layout lands in slot 6 of the bindings array,
        // after the six tagged views in slots 0 to 5.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_title_layout, 6);
    }
    /**
     * These views have no field in the base class; the constructor fills each one from a fixed
     * bindings slot.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView creditAvailRatView;
    @NonNull
    public final android.widget.TextView creditOccupyRatView;
    @NonNull
    public final android.widget.TextView creditPeriodRatView;
    @NonNull
    public final android.widget.TextView creditPeriodView;

    public SupplyChainCreditInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns a 7-element array indexed by the
        // slot numbers used in the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public SupplyChainCreditInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local-field slots are reserved, one for each observable read from the view model:
        // creditAvailRat, title, creditPeriodRat, creditOccupyRat and creditPeriod.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[6]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers from these views once they have been
        // mapped.
        this.rootLayout.setTag(null);
        this.creditAvailRatView = (android.widget.TextView) bindings[5];
        this.creditAvailRatView.setTag(null);
        this.creditOccupyRatView = (android.widget.TextView) bindings[4];
        this.creditOccupyRatView.setTag(null);
        this.creditPeriodRatView = (android.widget.TextView) bindings[3];
        this.creditPeriodRatView.setTag(null);
        this.creditPeriodView = (android.widget.TextView) bindings[2];
        this.creditPeriodView.setTag(null);
        this.titleBar.setTag(null);
        // Tags the root view with this binding so a later bind(view) on the same root can find it.
        setRootTag(root);
        // Schedules the first pass with only flag 0x80 set. Every mask in executeBindings includes
        // that flag, so all five views are filled on the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because 0x80 alone already selects every view update
                // and any earlier partial bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including one from a pending observable change, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so generic callers can tell the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.daldenia.app.supplychain.ui.activity.SupplyChainCreditInfoActivity.CreditInfoActionHandler) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCreditInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCreditInfoViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Flag 0x20 is in every mask, so a new model makes the next pass re-read and
            // re-register all five observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.supplychain.ui.activity.SupplyChainCreditInfoActivity.CreditInfoActionHandler Click) {
        // Only stores the handler: no flag is set and no rebind is requested, so executeBindings
        // does not read it.
        this.mClick = Click;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings; each cast matches the type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeCreditAvailRat((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeCreditPeriodRat((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeCreditOccupyRat((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeCreditPeriod((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is scheduled for them.
        return false;
    }
    public final boolean onChangeCreditAvailRat(androidx.lifecycle.LiveData<java.lang.String> creditAvailRat, int fieldId) {
        // Only whole-object notifications (BR._all) mark the flag. Returning true tells the base
        // class the binding is dirty and needs a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> title, int fieldId) {
        // ObservableField changes also arrive as BR._all here; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCreditPeriodRat(androidx.lifecycle.LiveData<java.lang.String> creditPeriodRat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCreditOccupyRat(androidx.lifecycle.LiveData<java.lang.String> creditOccupyRat, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCreditPeriod(androidx.lifecycle.LiveData<java.lang.String> creditPeriod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmCreditPeriodRatGetValue = null;
        com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCreditInfoViewModel vm = mVm;
        java.lang.String vmCreditAvailRatGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmCreditAvailRat = null;
        java.lang.String vmTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> vmCreditPeriodRat = null;
        java.lang.String vmCreditOccupyRatGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmCreditOccupyRat = null;
        java.lang.String vmCreditPeriodGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmCreditPeriod = null;

        // 0xbf is bits 0 to 5 plus bit 7, the union of all the masks below. With none of them set,
        // every value stays null and no observable is touched.
        if ((dirtyFlags & 0xbfL) != 0) {


            // Each mask is one observable's own bit plus 0x20 (new vm) and 0x80 (invalidate). For
            // example, 0xa1 = 0x80 | 0x20 | 0x01 selects creditAvailRat.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (vm != null) {
                        // read vm.creditAvailRat
                        vmCreditAvailRat = vm.getCreditAvailRat();
                    }
                    // Called even when vm is null: passing null drops the observer held in slot 0,
                    // so a replaced model stops driving this view.
                    updateLiveDataRegistration(0, vmCreditAvailRat);
                if (vmCreditAvailRat != null) {
                    // read vm.creditAvailRat.getValue()
                    vmCreditAvailRatGetValue = vmCreditAvailRat.getValue();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // title is an ObservableField, so it goes through updateRegistration rather
                    // than the LiveData variant, in slot 1.
                    updateRegistration(1, vmTitle);


                if (vmTitle != null) {
                    // read vm.title.get()
                    vmTitleGet = vmTitle.get();
                }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (vm != null) {
                        // read vm.creditPeriodRat
                        vmCreditPeriodRat = vm.getCreditPeriodRat();
                    }
                    updateLiveDataRegistration(2, vmCreditPeriodRat);
                if (vmCreditPeriodRat != null) {
                    // read vm.creditPeriodRat.getValue()
                    vmCreditPeriodRatGetValue = vmCreditPeriodRat.getValue();
                }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (vm != null) {
                        // read vm.creditOccupyRat
                        vmCreditOccupyRat = vm.getCreditOccupyRat();
                    }
                    updateLiveDataRegistration(3, vmCreditOccupyRat);
                if (vmCreditOccupyRat != null) {
                    // read vm.creditOccupyRat.getValue()
                    vmCreditOccupyRatGetValue = vmCreditOccupyRat.getValue();
                }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (vm != null) {
                        // read vm.creditPeriod
                        vmCreditPeriod = vm.getCreditPeriod();
                    }
                    updateLiveDataRegistration(4, vmCreditPeriod);
                if (vmCreditPeriod != null) {
                    // read vm.creditPeriod.getValue()
                    vmCreditPeriodGetValue = vmCreditPeriod.getValue();
                }
            }
        }
        // Example: creditPeriod emits, slot 4 sets 0x10, and 0x10 & 0xb0 is nonzero while 0x10
        // ANDed with 0xa1, 0xa2, 0xa4 or 0xa8 is zero. Only creditPeriodView is re-set.
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.creditPeriodView, vmCreditPeriodGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.creditPeriodRatView, vmCreditPeriodRatGetValue);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.creditOccupyRatView, vmCreditOccupyRatGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.creditAvailRatView, vmCreditAvailRatGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // Only the title argument is supplied; the adapter's other four parameters are passed
            // as null.
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.creditAvailRat
        flag 1 (0x2L): vm.title
        flag 2 (0x4L): vm.creditPeriodRat
        flag 3 (0x8L): vm.creditOccupyRat
        flag 4 (0x10L): vm.creditPeriod
        flag 5 (0x20L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}
