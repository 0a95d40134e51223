/*
 * Drives the poster home screen from a PosterHomeViewModel and routes two clicks to a HomeActions
 * handler. The view model's title (an ObservableField) and its loading, uiState and refreshing
 * values (MutableLiveData) are registered as local fields 0 to 3 whenever their group in
 * executeBindings runs. A whole-object change on any of them sets that field's dirty bit: 0x1,
 * 0x2, 0x4 or 0x8. setVm sets 0x10, setClick sets 0x20 and invalidateAll sets 0x40;
 * executeBindings clears the flags under lock, recomputes only the groups whose mask hits a set
 * bit, then updates the title bar and the BBSRecyclerView2. Clicks on the title frame and the
 * action text reach onItemClick through PositionClickListener instances with ids 1 and 2.
 */
package com.quarinex.decoration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.component.view.NoScrollViewPager;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.activity.PosterHomeActivity;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterHomeViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import jp.lorronia.ListDataModel;

import app.binding.common.CommonBindingAdapters;

import app.view.PositionClickListener;

import cn.udesk.BR;

public class PosterHomeActivityLayoutBindingImpl extends PosterHomeActivityLayoutBinding implements PositionClickListener.OnPositionClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no expression get array slots 5 to 10 through this table. Slots 0 to 4 hold
     * the root and the four views touched in executeBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_title_layout, 5);
        sViewsWithIds.put(R.id.search_layout, 6);
        sViewsWithIds.put(R.id.edit_keys_word, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final FrameLayout mboundView2;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;

    public PosterHomeActivityLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10, cover every index used by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public PosterHomeActivityLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots: 0 title, 1 loading, 2 uiState, 3 refreshing.
        super(bindingComponent, root, 4
            , (TextView) bindings[7]
            , (FrameLayout) bindings[5]
            , (BBSRecyclerView2) bindings[4]
            , (LinearLayout) bindings[6]
            , (TabLayout) bindings[9]
            , (TitleBarLayout) bindings[1]
            , (TextView) bindings[3]
            , (View) bindings[8]
            , (NoScrollViewPager) bindings[10]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The frame at index 2 has no field in the base class; it is kept here because it receives
        // the first click listener.
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView.setTag(null);
        this.titleBar.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 1);
        mCallback4 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 alone forces every group, because each mask tested in executeBindings
                // (0x5f, 0x51, 0x52, 0x54, 0x58 and 0x40) contains it.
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
            setVm((PosterHomeViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((PosterHomeActivity.HomeActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable PosterHomeViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x10 is in masks 0x51, 0x52, 0x54 and 0x58, so a new view model rereads all four
            // values and moves each registration to the new instance's members.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable PosterHomeActivity.HomeActions Click) {
        this.mClick = Click;
        synchronized(this) {
            // No mask in executeBindings contains 0x20, so this rebind changes no view. The new
            // handler still takes effect because onItemClick reads mClick when the click happens.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration and updateLiveDataRegistration calls in
        // executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onLoadingChanged((MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onListChanged((MutableLiveData<ListDataModel>) object, fieldId);
            case 3 :
                return onEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts; any other field id returns false and schedules nothing.
     */
    public final boolean onTitleChanged(ObservableField<String> vmTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLoadingChanged(MutableLiveData<Boolean> vmUiStateLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onListChanged(MutableLiveData<ListDataModel> vmUiStateList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3, which is registered to vm.refreshing, and sets its bit 0x8.
     */
    public final boolean onEnabledChanged(MutableLiveData<Boolean> vmRefreshing, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
        MutableLiveData<Boolean> vmUiStateLoading = null;
        ListDataModel vmUiStateListValue = null;
        PosterHomeViewModel vm = mVm;
        Boolean vmUiStateLoadingGetValue = null;
        ObservableField<String> vmTitle = null;
        String vmTitleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmUiStateLoadingGetValue = false;
        MutableLiveData<ListDataModel> vmUiStateList = null;
        Boolean vmRefreshingGetValue = null;
        MutableLiveData<Boolean> vmRefreshing = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmRefreshingGetValue = false;

        // Mask 0x5f covers the four value bits, vm and full refresh; when only click bit 0x20 is
        // set, all reads are skipped.
        if ((dirtyFlags & 0x5fL) != 0) {


            // Mask 0x51 is the title bit, vm and full refresh. Example: title.set gives flags 0x1,
            // so only this group and the title bar update run.
            if ((dirtyFlags & 0x51L) != 0) {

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
            if ((dirtyFlags & 0x52L) != 0) {

                    if (vm != null) {
                        // read vm.loading
                        vmUiStateLoading = vm.loading;
                    }
                    // LiveData registration ties the observer to the binding's lifecycle owner
                    // rather than to a plain callback.
                    updateLiveDataRegistration(1, vmUiStateLoading);


                    if (vmUiStateLoading != null) {
                        // read vm.loading.getValue()
                        vmUiStateLoadingGetValue = vmUiStateLoading.getValue();
                    }


                    // A null Boolean unboxes to false, so a view model with no loading value is
                    // treated as not loading.
                    androidxDatabindingViewDataBindingSafeUnboxVmUiStateLoadingGetValue = ViewDataBinding.safeUnbox(vmUiStateLoadingGetValue);
            }
            // Mask 0x54: a new uiState value reaches the list through setBbsListData.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (vm != null) {
                        // read vm.uiState
                        vmUiStateList = vm.uiState;
                    }
                    updateLiveDataRegistration(2, vmUiStateList);


                    if (vmUiStateList != null) {
                        // read vm.uiState.getValue()
                        vmUiStateListValue = vmUiStateList.getValue();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (vm != null) {
                        // read vm.refreshing
                        vmRefreshing = vm.refreshing;
                    }
                    updateLiveDataRegistration(3, vmRefreshing);


                    if (vmRefreshing != null) {
                        // read vm.refreshing.getValue()
                        vmRefreshingGetValue = vmRefreshing.getValue();
                    }


                    // Same unboxing as loading: a missing refreshing value becomes false.
                    androidxDatabindingViewDataBindingSafeUnboxVmRefreshingGetValue = ViewDataBinding.safeUnbox(vmRefreshingGetValue);
            }
        }
        // Listeners are attached only on a full pass, which the constructor's invalidateAll
        // guarantees happens once.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView2.setOnClickListener(mCallback3);
            this.actionText.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            CommonBindingAdapters.setBbsListData(this.recyclerView, vmUiStateListValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            // Runs only for mask 0x58, so a new list value alone does not call this adapter.
            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxVmRefreshingGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // The last argument is a constant false on every pass.
            CommonBindingAdapters.setVisibilityState(this.recyclerView, androidxDatabindingViewDataBindingSafeUnboxVmUiStateLoadingGetValue, false);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // Only the title text is bound; the other four title bar arguments are always null.
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // mClick is read here on each click, so clicks before setClick, or after a null is set,
        // are ignored.
        boolean clickJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (mClick) != (null);
                // click
                PosterHomeActivity.HomeActions click = mClick;
                 {
                    if (clickJavaLangObjectNull) {




                        // Source 1 is the title frame (mboundView2).
                        click.openSearch();
                    }
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (mClick) != (null);
                // click
                PosterHomeActivity.HomeActions click = mClick;
                 {
                    if (clickJavaLangObjectNull) {




                        // Source 2 is actionText.
                        click.showTagDialog();
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.loading
        flag 2 (0x4L): vm.uiState
        flag 3 (0x8L): vm.refreshing
        flag 4 (0x10L): vm
        flag 5 (0x20L): click
        flag 6 (0x40L): null
    flag mapping end*/
}
