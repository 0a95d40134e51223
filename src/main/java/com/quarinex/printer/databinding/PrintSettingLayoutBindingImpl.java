/*
 * Binds the print-settings layout to a PrintSettingViewModel by mapping view ids to slots in a
 * bindings array and pushing the view model's title into the title bar. Three dirty bits drive
 * rebinding: 0x1 means vm.title changed, 0x2 means a new vm was set, and 0x4 means invalidate all.
 * Setters and change callbacks set bits under the object lock and request a rebind.
 * executeBindings then takes and clears the bits and reapplies the title if any bit was set.
 * Registering the title field in slot 0 routes its later changes back through onFieldChange.
 */
package com.quarinex.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

public class PrintSettingLayoutBindingImpl extends PrintSettingLayoutBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their index in the bindings array handed to the second constructor.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 2 to 8 are listed here; slot 0 (rootLayout) and slot 1 (titleBar) are filled
        // another way, and their tags are cleared in the constructor.
        sViewsWithIds.put(com.quarinex.printer.R.id.fl_title_layout, 2);
        sViewsWithIds.put(com.quarinex.printer.R.id.tv4, 3);
        sViewsWithIds.put(com.quarinex.printer.R.id.print_on, 4);
        sViewsWithIds.put(com.quarinex.printer.R.id.print_off, 5);
        sViewsWithIds.put(com.quarinex.printer.R.id.rl_ly, 6);
        sViewsWithIds.put(com.quarinex.printer.R.id.tv_content, 7);
        sViewsWithIds.put(com.quarinex.printer.R.id.save, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PrintSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public PrintSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can register, matching the single
        // local field id 0 used for vm.title.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value from the field is replaced
                // by just the invalidate-all bit.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false so the caller knows the
        // layout has no such variable.
        if (BR.vm == variableId) {
            setVm((com.quarinex.printer.ui.mvvm.viewmodel.PrintSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.printer.ui.mvvm.viewmodel.PrintSettingViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        // The 0x2 bit set above makes the next executeBindings re-read vm.title from the new view
        // model.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmField(androidx.databinding.ObservableField<java.lang.String> Vm, int fieldId) {
        // ObservableField.set notifies with BR._all, so a title change lands here and sets bit
        // 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during binding sets fresh
        // bits and schedules another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.quarinex.printer.ui.mvvm.viewmodel.PrintSettingViewModel vm = this.vm;
        java.lang.String vmTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;

        // 0x7 covers all three bits. For example, after setVm the flags are 0x2, and 0x2 & 0x7 is
        // nonzero, so the title is re-read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.title;
                }
                // Registering null when vm or title is null drops the listener on the previous
                // field, so an old view model stops triggering rebinds.
                updateRegistration(0, vmTitle);


                if (vmTitle != null) {
                    // read vm.title.get()
                    vmTitleGet = vmTitle.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // If vm or its title is null, null is passed as the title text.
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
