/*
 * Connects the cart screen's views to two view models and a click handler through a dirty-bit
 * scheme. Setters and observed-field callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits, reads the values, derives extra branch bits
 * (list null or empty, edit mode on or off) and updates only the views whose inputs changed. Its
 * reads also re-register observers under local ids 0 to 6, which send later changes back through
 * onFieldChange. Clicks on three views come to _internalCallbackOnClick by id and go on to the
 * click actions.
 */
package com.daldenia.app.supplychain.databinding;

import android.text.Spannable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callback.ClickHandler;

import app.actionbar.ActionList;
import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.model.SupplyChainCartInfo;
import com.daldenia.app.supplychain.ui.fragment.SupplyChainShopCartFragment;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel;
import supplychain.SupplyChainCartHelper;
import jp.lorronia.ListDataModel;

import java.util.List;

public class SupplyChainShopCartLayoutBindingImpl extends SupplyChainShopCartLayoutBinding implements ClickHandler.ClickCallback  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title frame is found by id, at slot 9; views with binding expressions are found
        // through their binding tags instead.
        sViewsWithIds.put(R.id.fl_title_layout, 9);
    }
    /**
     * Starts with every bit set so that the first pass binds everything before invalidateAll
     * narrows it. Bits 0x1 to 0x40 mark observed fields 0 to 6, 0x80 vm, 0x100 parentVm, 0x200
     * click, 0x400, 0x800 and 0x1000 single cart-info properties, and 0x2000 a full rebind.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;

    public SupplyChainShopCartLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the number of view slots, 0 to 9, that mapBindings fills from the root's tags and
        // the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public SupplyChainShopCartLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 7 matches local field ids 0 to 6 handled in onFieldChange, and the array
        // indexes must line up with the layout's binding tags.
        super(bindingComponent, root, 7
            , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing the tags after mapping leaves the views' tags free for other use once they are
        // resolved.
        this.recyclerView.setTag(null);
        this.cartBottomLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBar.setTag(null);
        this.selectAllEditView.setTag(null);
        this.confirmView.setTag(null);
        this.deleteView.setTag(null);
        this.totalMoneyView.setTag(null);
        this.settleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 2);
        mCallback7 = new ClickHandler(this, 3);
        mCallback5 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2000 is included in every input mask tested in
                // executeBindings, so it alone forces a full pass.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts, pending work means only this binding's own nonzero flags.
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
            setVm((com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel) variable);
        }
        else if (BR.parentVm == variableId) {
            setParentVm((com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.supplychain.ui.fragment.SupplyChainShopCartFragment.SelectionActions) variable);
        }
        else {
            // Returning false tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.supplychain.ui.fragment.SupplyChainShopCartFragment.SelectionActions Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x200 appears in no mask in executeBindings, so changing the click actions
            // updates no view; clicks read mClick when they happen.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setParentVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel ParentVm) {
        this.mParentVm = ParentVm;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.parentVm);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainShopCartViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration and updateLiveDataRegistration calls in
        // executeBindings; returning true means a bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeActions((MutableLiveData<ActionList>) object, fieldId);
            case 1 :
                return onChangeCartInfo((SupplyChainCartInfo) object, fieldId);
            case 2 :
                return onChangeNotifyCurrentListChanged((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeListData((MutableLiveData<ListDataModel>) object, fieldId);
            case 5 :
                return onChangeEditOpen((MutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeCartInfoLiveData((MutableLiveData<SupplyChainCartInfo>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeActions(MutableLiveData<ActionList> Actions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The cart info is observed as an Observable, so a change to a single property sets a narrower
     * bit. For example, a totalMoney change sets only 0x1000, which falls only in the 0x3142 mask,
     * so only the total text is redrawn.
     */
    public final boolean onChangeCartInfo(SupplyChainCartInfo CartInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selectAllForEdit) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.selectAll) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.totalMoney) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNotifyCurrentListChanged(MutableLiveData<Boolean> NotifyCurrentListChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeListData(MutableLiveData<ListDataModel> ListData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEditOpen(MutableLiveData<Boolean> EditOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCartInfoLiveData(MutableLiveData<SupplyChainCartInfo> CartInfoLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SupplyChainShopCartViewModel vm = mVm;
        SupplyChainHomeViewModel parentVm = mParentVm;
        boolean notifyCurrentListChanged = false;
        String title = null;
        ListDataModel listData = null;
        boolean listDataIsNull = false;
        boolean editOpen = false;
        int editOpenGone = 0;
        int editOpenVisible = 0;
        LiveData<SupplyChainCartInfo> parentVmCartInfo = null;
        SupplyChainCartInfo cartInfo = null;
        Spannable totalMoneyText = null;
        String confirmText = null;
        List<?> listDataList = null;
        boolean listDataListIsNull = false;
        boolean cartInfoSelectAll = false;
        boolean cartInfoSelectAllForEdit = false;
        boolean listDataMissing = false;
        boolean selectAllChecked = false;
        boolean listDataListEmpty = false;
        boolean listEmpty = false;
        int cartBottomLayoutVisibility = 0;
        ActionList vmActionsValue = null;
        ActionList titleBarActions = null;

        // The mask covers the inputs of the notify, title and list, and edit-mode groups below;
        // the cart-info text group is tested on its own after this block.
        if ((dirtyFlags & 0x2dffL) != 0) {


            if ((dirtyFlags & 0x2084L) != 0) {
                    LiveData<Boolean> vmNotifyCurrentListChanged = null;

                    if (vm != null) {
                        // read vm.notifyCurrentListChanged
                        vmNotifyCurrentListChanged = vm.getNotifyCurrentListChanged();
                    }
                    // Re-registering under id 2 swaps the observer to whatever LiveData the
                    // current vm returns, including none when vm is null.
                    updateLiveDataRegistration(2, vmNotifyCurrentListChanged);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.notifyCurrentListChanged.getValue())
                    notifyCurrentListChanged = ViewDataBinding.safeUnbox(vmNotifyCurrentListChanged != null ? vmNotifyCurrentListChanged.getValue() : null);
            }
            if ((dirtyFlags & 0x2099L) != 0) {
                    ObservableField<String> vmTitle = null;
                    LiveData<ListDataModel> vmListData = null;

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                        // read vm.listData
                        vmListData = vm.getListData();
                    }
                    updateRegistration(3, vmTitle);
                    updateLiveDataRegistration(4, vmListData);


                    if (vmTitle != null) {
                        // read vm.title.get()
                        title = vmTitle.get();
                    }
                    if (vmListData != null) {
                        // read vm.listData.getValue()
                        listData = vmListData.getValue();
                    }


                    // read vm.listData.getValue() == null
                    listDataIsNull = (listData) == (null);
                // Records whether listData is null as a branch bit, so the list is fetched later
                // only when listData exists.
                if((dirtyFlags & 0x2099L) != 0) {
                    if(listDataIsNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2de2L) != 0) {
                    LiveData<Boolean> vmGetEditOpen = null;

                    if (vm != null) {
                        // read vm.editOpen
                        vmGetEditOpen = vm.getEditOpen();
                    }
                    updateLiveDataRegistration(5, vmGetEditOpen);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.editOpen.getValue())
                    editOpen = ViewDataBinding.safeUnbox(vmGetEditOpen != null ? vmGetEditOpen.getValue() : null);
                // Sets a bit for the branch taken, 0x800000 when editing and 0x400000 otherwise,
                // so that only the one selection flag needed is read later.
                if((dirtyFlags & 0x2de2L) != 0) {
                    if(editOpen) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x20a0L) != 0) {
                    if(editOpen) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x4000000L;
                    }
                }
                // Editing hides confirm, total and settle and shows delete: with editOpen true,
                // editOpenGone is GONE and editOpenVisible is VISIBLE, and false gives the
                // reverse.
                if((dirtyFlags & 0x20a0L) != 0) {
                    // read editOpen ? android.view.View.GONE : android.view.View.VISIBLE
                    editOpenGone = ((editOpen) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read editOpen ? android.view.View.VISIBLE : android.view.View.GONE
                    editOpenVisible = ((editOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // A null parentVm or cart info leads to a null total passed to formatPrice, and to a null
        // amount for the confirm string.
        if ((dirtyFlags & 0x3142L) != 0) {


                if (parentVm != null) {
                    // read parentVm.cartInfo
                    parentVmCartInfo = parentVm.getCartInfo();
                }
            updateLiveDataRegistration(6, parentVmCartInfo);


                if (parentVmCartInfo != null) {
                    // read parentVm.cartInfo.getValue()
                    cartInfo = parentVmCartInfo.getValue();
                }
            updateRegistration(1, cartInfo);


            // read parentVm.cartInfo.getValue().totalMoney
            String cartInfoTotalMoney = cartInfo != null ? cartInfo.getTotalMoney() : null;
            totalMoneyText = SupplyChainCartHelper.INSTANCE.formatPrice(cartInfoTotalMoney);
            // Skipped when totalMoney is the only change, because the confirm text does not depend
            // on it.
            if ((dirtyFlags & 0x2142L) != 0) {
                // read parentVm.cartInfo.getValue().confirmAmount
                Integer cartInfoConfirmAmount = cartInfo != null ? cartInfo.getConfirmAmount() : null;
                confirmText = confirmView.getResources().getString(R.string.supply_chain_cart_confirm_text, cartInfoConfirmAmount);
            }
        }
        if ((dirtyFlags & 0x100000L) != 0) {

            if (listData != null) {
                // read vm.listData.getValue().getList()
                listDataList = listData.getList();
            }


            // read vm.listData.getValue().getList() == null
            listDataListIsNull = (listDataList) == (null);
        }
        // Reads cart info again because the block above may not have run, for example when only
        // editOpen changed; the registrations are refreshed to the same objects.
        if ((dirtyFlags & 0xc00000L) != 0) {


                if (parentVm != null) {
                    // read parentVm.cartInfo
                    parentVmCartInfo = parentVm.getCartInfo();
                }
            updateLiveDataRegistration(6, parentVmCartInfo);


                if (parentVmCartInfo != null) {
                    // read parentVm.cartInfo.getValue()
                    cartInfo = parentVmCartInfo.getValue();
                }
            updateRegistration(1, cartInfo);


            if ((dirtyFlags & 0x400000L) != 0) {
                if (cartInfo != null) {
                    // read parentVm.cartInfo.getValue().selectAll
                    cartInfoSelectAll = cartInfo.getSelectAll();
                }
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                if (cartInfo != null) {
                    // read parentVm.cartInfo.getValue().selectAllForEdit
                    cartInfoSelectAllForEdit = cartInfo.getSelectAllForEdit();
                }
            }
        }
        // Missing means listData is null, or its list is null; a null listData leaves
        // listDataListIsNull false but is still counted as missing.
        if ((dirtyFlags & 0x2099L) != 0) {

            // read vm.listData.getValue() == null ? true : vm.listData.getValue().getList() == null
            listDataMissing = ((listDataIsNull) ? (true) : (listDataListIsNull));
            if((dirtyFlags & 0x2099L) != 0) {
                if(listDataMissing) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        if ((dirtyFlags & 0x2de2L) != 0) {

            // read editOpen ? parentVm.cartInfo.selectAllForEdit : parentVm.cartInfo.selectAll
            selectAllChecked = ((editOpen) ? (cartInfoSelectAllForEdit) : (cartInfoSelectAll));
        }
        // Runs only when the list is known to be there, so isEmpty is called on a real list.
        if ((dirtyFlags & 0x40000L) != 0) {

            if (listData != null) {
                // read vm.listData.getValue().getList()
                listDataList = listData.getList();
            }
            if (listDataList != null) {
                // read vm.listData.getValue().getList().isEmpty()
                listDataListEmpty = listDataList.isEmpty();
            }
        }
        // Example: listData present with an empty list gives listDataMissing false and
        // listDataListEmpty true, so listEmpty is true and the bottom bar is set to GONE.
        if ((dirtyFlags & 0x2099L) != 0) {

            // list data or its list missing counts as empty
            listEmpty = ((listDataMissing) ? (true) : (listDataListEmpty));
            if((dirtyFlags & 0x2099L) != 0) {
                if(listEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x2090L) != 0) {
                if(listEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x2090L) != 0) {
                // read listEmpty ? android.view.View.GONE : android.view.View.VISIBLE
                cartBottomLayoutVisibility = ((listEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The actions LiveData is read and registered under id 0 only when the list has items;
        // with an empty list the title bar gets no actions.
        if ((dirtyFlags & 0x4000L) != 0) {
                LiveData<ActionList> vmActions = null;

                if (vm != null) {
                    // read vm.actions
                    vmActions = vm.getActions();
                }
            updateLiveDataRegistration(0, vmActions);


            if (vmActions != null) {
                // read vm.actions.getValue()
                vmActionsValue = vmActions.getValue();
            }
        }
        if ((dirtyFlags & 0x2099L) != 0) {

            // read listEmpty ? null : vm.actions.getValue()
            titleBarActions = ((listEmpty) ? (null) : (vmActionsValue));
        }
        if ((dirtyFlags & 0x2090L) != 0) {

                // Pushes the whole ListDataModel, which may be null, to the recycler view, while
                // the bottom bar follows whether the list is empty.
                CommonBindingAdapters.setBbsListData(this.recyclerView, listData);
            this.cartBottomLayout.setVisibility(cartBottomLayoutVisibility);
        }
        if ((dirtyFlags & 0x2084L) != 0) {

            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, notifyCurrentListChanged);
        }
        if ((dirtyFlags & 0x2099L) != 0) {

            // The title bar is redrawn when the title, the list or the actions change, because the
            // actions it shows depend on the list being non-empty.
            CommonBindingAdapters.setTitleBar(this.titleBar, title, titleBarActions, null, null, null);
        }
        if ((dirtyFlags & 0x2de2L) != 0) {

            // Shows the select-all edit flag while editing and the normal select-all flag
            // otherwise; with no cart info both are false.
            CommonBindingAdapters.setViewSelected(this.selectAllEditView, selectAllChecked);
        }
        // Bit 0x2000 is set only by invalidateAll, so the debounced click listeners are set on a
        // full rebind and never on an ordinary update.
        if ((dirtyFlags & 0x2000L) != 0) {

            CommonBindingAdapters.setDebouncingClick(this.selectAllEditView, mCallback5);
            CommonBindingAdapters.setDebouncingClick(this.confirmView, mCallback6);
            CommonBindingAdapters.setDebouncingClick(this.deleteView, mCallback7);
        }
        if ((dirtyFlags & 0x2142L) != 0) {

            TextViewBindingAdapter.setText(this.confirmView, confirmText);
        }
        if ((dirtyFlags & 0x20a0L) != 0) {

            this.confirmView.setVisibility(editOpenGone);
            this.deleteView.setVisibility(editOpenVisible);
            this.totalMoneyView.setVisibility(editOpenGone);
            this.settleView.setVisibility(editOpenGone);
        }
        if ((dirtyFlags & 0x3142L) != 0) {

            TextViewBindingAdapter.setText(this.totalMoneyView, totalMoneyText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Confirm and delete need only the click actions; with no actions set, the click is
            // ignored.
            case 2: {
                // click
                SupplyChainShopCartFragment.SelectionActions click = mClick;
                if (click != null) {



                    click.onConfirmClick();
                }
                break;
            }
            case 3: {
                // click
                SupplyChainShopCartFragment.SelectionActions click = mClick;
                if (click != null) {



                    click.onDeleteClick();
                }
                break;
            }
            // Select-all sends the flag for the current mode as it is before the click:
            // selectAllForEdit while editing, selectAll otherwise. Nothing is sent unless the
            // click actions, vm, parentVm and cart info are all present.
            case 1: {
                // parentVm
                SupplyChainHomeViewModel parentVm = mParentVm;
                // vm
                SupplyChainShopCartViewModel vm = mVm;
                // click
                SupplyChainShopCartFragment.SelectionActions click = mClick;
                if (click != null && vm != null) {
                    // vm.editOpen
                    LiveData<Boolean> vmGetEditOpen = vm.getEditOpen();
                    if (vmGetEditOpen != null) {
                        // edit mode reports the edit selection, otherwise the normal selection
                        if (vmGetEditOpen.getValue()) {
                            if (parentVm != null) {
                                LiveData<SupplyChainCartInfo> parentVmCartInfo = parentVm.getCartInfo();
                                if (parentVmCartInfo != null) {
                                    SupplyChainCartInfo cartInfo = parentVmCartInfo.getValue();
                                    if (cartInfo != null) {
                                        click.onSelectAllClick(cartInfo.getSelectAllForEdit());
                                    }
                                }
                            }
                        } else if (parentVm != null) {
                            LiveData<SupplyChainCartInfo> parentVmCartInfo = parentVm.getCartInfo();
                            if (parentVmCartInfo != null) {
                                SupplyChainCartInfo cartInfo = parentVmCartInfo.getValue();
                                if (cartInfo != null) {
                                    click.onSelectAllClick(cartInfo.getSelectAll());
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
