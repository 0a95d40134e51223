/*
 * Keeps a ConstraintLayout root, a TabLayout and a ViewPager2 in step with a
 * ServiceSalesPresetViewModel. Setters and LiveData callbacks only set bits in mDirtyFlags and ask
 * for a rebind. executeBindings later takes and clears those bits, then pushes values to the
 * views. The showTab value drives the tab strip's visibility and the pager's maximum height. The
 * category list is read only when SalesHelper reports a member is required, and it decides whether
 * the root is shown. The vm bit and the invalidate bit sit in both masks, so replacing the model
 * or invalidating refreshes every view.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.daldenia.app.pos.service.model.ServiceSalesCategoryModel;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesPresetViewModel;

import java.util.List;

import sales.binding.SalesBindingAdapters;
import cn.udesk.BR;
import util.CollectionUtils;
import app.binding.common.CommonBindingAdapters;
import sales.util.SalesHelper;

public class ServiceSalesPresetLayoutBindingImpl extends ServiceSalesPresetLayoutBinding {

    /**
     * Both stay null: the layout includes no other layouts, and every bound view is found by its
     * binding tag rather than by id.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ServiceSalesPresetLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of three slots: 0 the root ConstraintLayout, 1 the TabLayout,
        // 2 the ViewPager2. The other constructor casts by that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ServiceSalesPresetLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1 for the two LiveData sources handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (TabLayout) bindings[1]
            , (ViewPager2) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the markers that were used to locate these views.
        this.mboundView0.setTag(null);
        this.tabLayout.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // Schedules the first full bind through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x8 lies in both 0xd and 0xe, so the next pass runs every
                // branch whatever bits were set before.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left, including one set after a pass began, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is accepted; any other id returns false, so the caller knows it was
        // not set here.
        if (BR.vm == variableId) {
            setVm((ServiceSalesPresetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable ServiceSalesPresetViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            // 0x4 is in both masks, so the next pass re-reads showTab and the category list from
            // the new model. With a null Vm both are treated as empty.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateLiveDataRegistration calls: 0 is the category list and 1 is
        // showTab. Other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeServiceCategoryListData((MutableLiveData<List<ServiceSalesCategoryModel>>) object, fieldId);
            case 1 :
                return onChangeShowTab((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeServiceCategoryListData(MutableLiveData<List<ServiceSalesCategoryModel>> ServiceCategoryListData, int fieldId) {
        // A LiveData change arrives as BR._all; any other field id returns false and leaves the
        // flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowTab(LiveData<Boolean> ShowTab, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during this
            // pass sets new bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean booleanBool = false;
        boolean vmShowTabBooleanUnboxVmShowTabGetValue = false;
        int intBoolean316Int236 = 0;
        ServiceSalesPresetViewModel vm = this.vm;
        List<ServiceSalesCategoryModel> vmServiceCategoryListDataGetValue = null;
        LiveData<Boolean> vmShowTab = null;
        MutableLiveData<List<ServiceSalesCategoryModel>> vmServiceCategoryListData = null;

        if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    vmShowTab = vm.getShowTab();
                }
            // Registering under id 1 makes later showTab updates call onChangeShowTab.
            updateLiveDataRegistration(1, vmShowTab);

                // safeUnbox turns a null LiveData or a null value into false, so the tab strip is
                // hidden and the false branch below is taken.
                vmShowTabBooleanUnboxVmShowTabGetValue = ViewDataBinding.safeUnbox(vmShowTab != null ? vmShowTab.getValue() : null);
            if (vmShowTabBooleanUnboxVmShowTabGetValue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }

                // Example: showTab true gives 236, while false or missing gives 316. The value is
                // passed below as the pager's maximum constraint height.
                intBoolean316Int236 = vmShowTabBooleanUnboxVmShowTabGetValue ? 236 : 316;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // 0xd covers the list, vm and invalidate bits. The 0x80 bit set here is what lets the
            // list be read just below.
            if (SalesHelper.INSTANCE.isMemberRequired()) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if (vm != null) {
                    vmServiceCategoryListData = vm.getServiceCategoryListData();
                }
            updateLiveDataRegistration(0, vmServiceCategoryListData);

                if (vmServiceCategoryListData != null) {
                    vmServiceCategoryListDataGetValue = vmServiceCategoryListData.getValue();
                }

            // An empty or null list gives false.
            booleanBool = CollectionUtils.isNotEmpty(vmServiceCategoryListDataGetValue);
        }
        // the category list only shows when a member is required
        if ((dirtyFlags & 0xdL) == 0 || !SalesHelper.INSTANCE.isMemberRequired()) {
            // Example: with a member required and a three-item list, booleanBool stays true. When
            // isMemberRequired is false, the value is forced to false even if the list has items.
            booleanBool = false;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs only when a list-related bit is dirty, so a change to showTab alone leaves the
            // root's visibility as it was.
            CommonBindingAdapters.setVisibilityState(this.mboundView0, booleanBool, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            CommonBindingAdapters.setVisibilityState(this.tabLayout, vmShowTabBooleanUnboxVmShowTabGetValue, false);
            // The tab strip and the pager height both depend on showTab alone, so they update
            // together.
            SalesBindingAdapters.setConstraintHeightMax(this.viewPager, intBoolean316Int236);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: vm.serviceCategoryListData
        0x2L: vm.showTab
        0x4L: vm
        0x8L: invalidate all
        0x10L / 0x20L: vm.showTab value false / true
        0x40L / 0x80L: SalesHelper.INSTANCE.isMemberRequired() false / true
    */
}
