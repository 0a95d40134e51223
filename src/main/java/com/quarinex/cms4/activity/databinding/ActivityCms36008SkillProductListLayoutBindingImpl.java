/*
 * Concrete binding for the product list screen. It observes the view model's state and loading
 * LiveData, feeds both into the recycler view, and sets a fixed title. The dirty bits are 0x1 for
 * a state change, 0x2 for a loading change, 0x4 for a new view model and 0x8 for a full refresh.
 * executeBindings takes and clears them under the lock, then updates only the parts whose inputs
 * changed, registering each LiveData again every time it reads it.
 */
package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.ui.mvvm.viewmodel.Cms36008SkillProductListViewModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import cn.udesk.BR;

import jp.lorronia.ListDataModel;

import app.binding.common.CommonBindingAdapters;

public class ActivityCms36008SkillProductListLayoutBindingImpl extends ActivityCms36008SkillProductListLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title container has an id but no expressions, so it goes into slot 3 of the 4-slot
        // bindings array.
        sViewsWithIds.put(R.id.fl_title_layout, 3);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    public ActivityCms36008SkillProductListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityCms36008SkillProductListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 makes the base class keep two observed-field slots: 0 for state and 1 for loading.
        super(bindingComponent, root, 2
            , (BBSRecyclerView2) bindings[2]
            , (FrameLayout) bindings[3]
            , (TitleBarLayout) bindings[1]
            );
        this.recyclerView.setTag(null);
        // The root ConstraintLayout has no field in the base class, so it is kept here so that its
        // tag can be cleared.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only a full refresh sets 0x8, which is also the only bit that sets the title.
                mDirtyFlags = 0x8L;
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
            setVm((Cms36008SkillProductListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable Cms36008SkillProductListViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // A new view model has to re-read both LiveData fields, so 0x4 is part of both the
            // state mask and the loading mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match those passed to updateLiveDataRegistration; returning true tells the
        // base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVmState((MutableLiveData<ListDataModel>) object, fieldId);
            case 1 :
                return onChangeVmLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmState(MutableLiveData<ListDataModel> VmState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmLoading(MutableLiveData<Boolean> VmLoading, int fieldId) {
        // Both LiveData fields react only to BR._all. Any other field id returns false
        // and marks nothing dirty.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<ListDataModel> vmState = null;
        boolean vmLoadingGetValue = false;
        Cms36008SkillProductListViewModel vm = mVm;
        LiveData<Boolean> vmLoading = null;
        Boolean vmLoadingValue = null;
        ListDataModel vmStateGetValue = null;

        // 0xf means any of the four bits; 0xd = 0x1|0x4|0x8 covers state and 0xe = 0x2|0x4|0x8
        // covers loading.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.state
                        vmState = vm.state;
                    }
                    // Points slot 0 at the current state LiveData, which is null when vm is null,
                    // so later value changes reach onChangeVmState.
                    updateLiveDataRegistration(0, vmState);


                    if (vmState != null) {
                        // read vm.state.getValue()
                        vmStateGetValue = vmState.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.loading
                        vmLoading = vm.loading;
                    }
                    // Same as slot 0, for loading; its changes reach onChangeVmLoading.
                    updateLiveDataRegistration(1, vmLoading);


                    if (vmLoading != null) {
                        // read vm.loading.getValue()
                        vmLoadingValue = vmLoading.getValue();
                    }


                    // read vm.loading.getValue()
                    vmLoadingGetValue = ViewDataBinding.safeUnbox(vmLoadingValue);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for a state change, a new model or a full refresh, but not when only loading
            // changed.
            CommonBindingAdapters.setBbsListData(this.recyclerView, vmStateGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Passes the loading flag even when only the view model changed.
            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, vmLoadingGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full refresh, because the title text is fixed and setVm does not need
            // to redo it.
            CommonBindingAdapters.setTitleBar(this.titleBar, "秒杀活动列表", null, null, null, null);
        }
    }
}
