/*
 * Concrete header binding that shows or hides three child views from two LiveData booleans, one
 * read from the page view model and one from the group-buying view model. Setting either view
 * model raises a dirty bit and requests a rebind. executeBindings then fetches the LiveData and
 * registers it under a local field id so later value changes come back through onFieldChange. It
 * feeds the unboxed booleans to CommonBindingAdapters.setVisibilityState. The GroupRulesModel and
 * click handler are only stored, and a null view model or null LiveData value reads as false.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.common.CommonBindingAdapters;

import cn.udesk.BR;

public class DecorationGroupRulesHeaderLayoutBindingImpl extends DecorationGroupRulesHeaderLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.view.View mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;

    public DecorationGroupRulesHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests four view slots: index 0 for the root RelativeLayout and 1 to 3 for its tagged
        // children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public DecorationGroupRulesHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit; it is part of both masks tested in
                // executeBindings, so a full invalidation refreshes all three child views.
                mDirtyFlags = 0x40L;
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
            setVm((com.quarinex.decoration.marketing.model.GroupRulesModel) variable);
        }
        else if (BR.pageVM == variableId) {
            setPageVM((com.quarinex.decoration.marketing.mvvm.viewmodel.GroupRulesEditorViewModel) variable);
        }
        else if (BR.groupBuyingVM == variableId) {
            setGroupBuyingVM((com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.decoration.marketing.model.GroupRulesModel Vm) {
        // Stores the model only: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.mVm = Vm;
    }
    @Override
    public void setClick(@Nullable com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler Click) {
        this.mClick = Click;
    }
    @Override
    public void setPageVM(@Nullable com.quarinex.decoration.marketing.mvvm.viewmodel.GroupRulesEditorViewModel PageVM) {
        this.mPageVM = PageVM;
        synchronized(this) {
            // Bit 0x8 falls inside the 0x4c mask, so the next pass re-reads showOperationInHeader
            // from the new page view model and re-registers its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pageVM);
        super.requestRebind();
    }
    @Override
    public void setGroupBuyingVM(@Nullable com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel GroupBuyingVM) {
        this.mGroupBuyingVM = GroupBuyingVM;
        synchronized(this) {
            // Bit 0x10 falls inside the 0x51 mask, so only the switch block reruns; 0x10 & 0x4c is
            // 0.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.groupBuyingVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateLiveDataRegistration calls in executeBindings: 0 for the
        // group-buying switch LiveData, 2 for showOperationInHeader; id 1 routes to onVmChanged.
        switch (localFieldId) {
            case 0 :
                return onGoldCardSwitchChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onVmChanged((com.quarinex.decoration.marketing.model.GroupRulesModel) object, fieldId);
            case 2 :
                return onShowOperationChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onGoldCardSwitchChanged(androidx.lifecycle.LiveData<java.lang.Boolean> JavaDataBinding, int fieldId) {
        // Only a whole-object change (BR._all, the id a LiveData value change reports) sets the
        // bit and returns true; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onVmChanged(com.quarinex.decoration.marketing.model.GroupRulesModel Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowOperationChanged(androidx.lifecycle.LiveData<java.lang.Boolean> JavaDataBinding, int fieldId) {
        if (fieldId == BR._all) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinex.decoration.marketing.mvvm.viewmodel.GroupRulesEditorViewModel pageVM = mPageVM;
        com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel groupBuyingVM = mGroupBuyingVM;
        androidx.lifecycle.LiveData<java.lang.Boolean> JavaDataBindingvmShowOperationValue = null;
        boolean showOperation = false;
        boolean hideOperation = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> JavaDataBindingvmGoldCardSwitchValue = null;
        boolean showGoldCardSwitch = false;

        // 0x4c = 0x40 | 0x8 | 0x4, meaning invalidate-all, a new pageVM, or a new
        // showOperationInHeader value. Example: after only setPageVM the flags are 0x8, and 0x8 &
        // 0x4c = 0x8, so this block runs, while 0x8 & 0x51 = 0 skips the switch block.
        if ((dirtyFlags & 0x4cL) != 0) {
                // read pageVM.showOperationInHeader
                if (pageVM != null)
                    JavaDataBindingvmShowOperationValue = pageVM.getShowOperationInHeader();
                // Registering under id 2 replaces the observer on any previous LiveData, and a
                // null argument drops the registration; values are observed only once a lifecycle
                // owner is set on the binding.
                updateLiveDataRegistration(2, JavaDataBindingvmShowOperationValue);
                // safeUnbox turns a null Boolean into false, so a missing page view model or unset
                // value gives showOperation false and hideOperation true.
                showOperation = androidx.databinding.ViewDataBinding.safeUnbox(JavaDataBindingvmShowOperationValue != null ? JavaDataBindingvmShowOperationValue.getValue() : null);
                hideOperation = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!showOperation));
        }
        // 0x51 = 0x40 | 0x10 | 0x1, meaning invalidate-all, a new groupBuyingVM, or a change in
        // its switch LiveData value.
        if ((dirtyFlags & 0x51L) != 0) {
                // read the gold card member price switch of groupBuyingVM
                if (groupBuyingVM != null)
                    JavaDataBindingvmGoldCardSwitchValue = groupBuyingVM.get是否显示黄金卡会员价开关();
                updateLiveDataRegistration(0, JavaDataBindingvmGoldCardSwitchValue);
                showGoldCardSwitch = androidx.databinding.ViewDataBinding.safeUnbox(JavaDataBindingvmGoldCardSwitchValue != null ? JavaDataBindingvmGoldCardSwitchValue.getValue() : null);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            CommonBindingAdapters.setVisibilityState(this.mboundView1, showGoldCardSwitch, false);
        }
        if ((dirtyFlags & 0x4cL) != 0) {
            // The two views get opposite flags, so on each run of this block exactly one of
            // mboundView2 and mboundView3 is passed true.
            CommonBindingAdapters.setVisibilityState(this.mboundView2, hideOperation, false);
            CommonBindingAdapters.setVisibilityState(this.mboundView3, showOperation, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupBuyingVM gold card switch
        flag 1 (0x2L): vm
        flag 2 (0x4L): pageVM.showOperationInHeader
        flag 3 (0x8L): pageVM
        flag 4 (0x10L): groupBuyingVM
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
