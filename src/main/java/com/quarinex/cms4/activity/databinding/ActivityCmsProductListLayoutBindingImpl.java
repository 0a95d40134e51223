package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.ui.mvvm.viewmodel.CmsProductListViewModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import cn.udesk.BR;

import jp.lorronia.ListDataModel;

import app.binding.common.CommonBindingAdapters;

/**
 * Binds the product list screen to a CmsProductListViewModel: the title bar from vm.title, the list from vm.state
 * and its refresh from vm.loading, as the data binding compiler writes it (the first commit lacks it).
 */
public class ActivityCmsProductListLayoutBindingImpl extends ActivityCmsProductListLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_container, 3);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public ActivityCmsProductListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ActivityCmsProductListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (BBSRecyclerView2) bindings[2]
            , (FrameLayout) bindings[3]
            , (TitleBarLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
            setVm((CmsProductListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable CmsProductListViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeVmLoading((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeVmState((MutableLiveData<ListDataModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmTitle(ObservableField<String> VmTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmLoading(MutableLiveData<Boolean> VmLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmState(MutableLiveData<ListDataModel> VmState, int fieldId) {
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
        ObservableField<String> vmTitle = null;
        String vmTitleGet = null;
        MutableLiveData<Boolean> vmLoading = null;
        Boolean vmLoadingGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmLoadingGetValue = false;
        MutableLiveData<ListDataModel> vmState = null;
        ListDataModel vmStateGetValue = null;
        CmsProductListViewModel vm = this.vm;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.title;
                    }
                    updateRegistration(0, vmTitle);


                    if (vmTitle != null) {
                        // read vm.title.get()
                        vmTitleGet = vmTitle.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.loading
                        vmLoading = vm.loading;
                    }
                    updateLiveDataRegistration(1, vmLoading);


                    if (vmLoading != null) {
                        // read vm.loading.getValue()
                        vmLoadingGetValue = vmLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmLoadingGetValue = ViewDataBinding.safeUnbox(vmLoadingGetValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.state
                        vmState = vm.state;
                    }
                    updateLiveDataRegistration(2, vmState);


                    if (vmState != null) {
                        // read vm.state.getValue()
                        vmStateGetValue = vmState.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            CommonBindingAdapters.setBbsListData(this.recyclerView, vmStateGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxVmLoadingGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.loading
        flag 2 (0x4L): vm.state
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
