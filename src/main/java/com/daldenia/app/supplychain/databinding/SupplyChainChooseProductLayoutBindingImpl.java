/*
 * Binds the product-picking screen's views to a view model and a click proxy through Android data
 * binding. A new view model, a change in one of nine observed values, or a full invalidation each
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits under the lock, re-reads only the values whose bits are set, re-registers observers for
 * them and pushes the results into the views. Seven click listeners share this object as their
 * callback, and each carries a source id that _internalCallbackOnClick turns into a call on
 * whatever click proxy is current at click time.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.udesk.BR;
import app.binding.common.CommonBindingAdapters;
import callback.ClickHandler;
import jp.lorronia.ListDataModel;

import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment;

/**
 * Serves as the ClickHandler.ClickCallback for its own listeners, so every click comes back here
 * with the id given when that listener was built.
 */
public class SupplyChainChooseProductLayoutBindingImpl extends SupplyChainChooseProductLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    public static final android.util.SparseIntArray VIEW_ID_INDEXES = new android.util.SparseIntArray();
    static {
        VIEW_ID_INDEXES.put(R.id.fl_title_layout, 12);
        VIEW_ID_INDEXES.put(R.id.fl_title_layout2, 13);
        VIEW_ID_INDEXES.put(R.id.cl_supplier_list, 14);
        VIEW_ID_INDEXES.put(R.id.search_layout, 15);
        VIEW_ID_INDEXES.put(R.id.edit_product_keys_word, 16);
        VIEW_ID_INDEXES.put(R.id.tab_layout, 17);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView backImageView;
    @NonNull
    public final TextView creditInfoView;
    @NonNull
    public final RelativeLayout categoryFilterLayout;
    @NonNull
    public final RelativeLayout brandFilterLayout;
    // listeners
    @Nullable
    public final View.OnClickListener supplierSelectClickListener;
    @Nullable
    public final View.OnClickListener categoryFilterClickListener;
    @Nullable
    public final View.OnClickListener creditInfoClickListener;
    @Nullable
    public final View.OnClickListener clearKeywordClickListener;
    @Nullable
    public final View.OnClickListener brandFilterClickListener;
    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener searchClickListener;

    /**
     * Collects the layout's views into an 18-entry array, with slot 0 holding the root
     * ConstraintLayout, and hands it to the main constructor.
     */
    public SupplyChainChooseProductLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDED_LAYOUTS, VIEW_ID_INDEXES));
    }

    public SupplyChainChooseProductLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 9 matches the observable registration ids 0 to 8 used by
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 9
            , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.EditText) bindings[16]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Each captured view in slots 0 to 11 has its tag cleared once it is held in a field; the
        // six views reached through VIEW_ID_INDEXES are left as they are.
        this.recyclerView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backImageView = (ImageView) bindings[2];
        this.backImageView.setTag(null);
        this.creditInfoView = (TextView) bindings[4];
        this.creditInfoView.setTag(null);
        this.categoryFilterLayout = (RelativeLayout) bindings[7];
        this.categoryFilterLayout.setTag(null);
        this.brandFilterLayout = (RelativeLayout) bindings[9];
        this.brandFilterLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.titleBar.setTag(null);
        this.titleView.setTag(null);
        this.confirmView.setTag(null);
        this.cancelView.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        supplierSelectClickListener = new ClickHandler(this, 2);
        // Source ids 1 to 7 are distinct and each matches one case of _internalCallbackOnClick; an
        // id with no case there would make its clicks do nothing.
        categoryFilterClickListener = new ClickHandler(this, 6);
        creditInfoClickListener = new ClickHandler(this, 3);
        clearKeywordClickListener = new ClickHandler(this, 4);
        brandFilterClickListener = new ClickHandler(this, 7);
        backClickListener = new ClickHandler(this, 1);
        searchClickListener = new ClickHandler(this, 5);
        // Leaves only bit 0x800 set, so the first executeBindings reads every value and attaches
        // all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of OR-ing them: 0x800 alone is enough because every
                // update mask includes it, e.g. 0xa01 & 0x800 is non-zero, so any partial bits
                // already pending would add nothing.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings clears the bits.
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
            setVm((com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainChooseProductViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainChooseProductViewModel Vm) {
        // Bit 0x200 is part of every read mask, so a new view model, including null, makes the
        // next pass re-read and re-register all nine observables; with null every local stays null
        // or false.
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment.ClickProxy Click) {
        // Bit 0x400 appears in no mask of executeBindings, so storing the proxy causes no view
        // updates; the listeners read this.click only when clicked, so a null proxy makes clicks
        // do nothing.
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClearVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSelectedBrandListTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeNotifyCurrentListChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSelectedCategoryListTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSelectedSupplierInfo((androidx.lifecycle.MutableLiveData<com.daldenia.app.supplychain.model.SupplyChainSupplierInfo>) object, fieldId);
            case 6 :
                return onChangeBrandFilterOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeListData((androidx.lifecycle.MutableLiveData<ListDataModel>) object, fieldId);
            case 8 :
                return onChangeCategoryFilterOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for a BR._all notification; any other property id leaves the flags
     * unchanged and returns false. The other change handlers follow this pattern, each with its
     * own bit from 0x2 to 0x100.
     */
    public final boolean onChangeClearVisible(androidx.lifecycle.LiveData<java.lang.Boolean> vmClearVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectedBrandListTitle(androidx.lifecycle.LiveData<java.lang.String> vmSelectedBrandListTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNotifyCurrentListChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNotifyCurrentListChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Unlike its neighbours, this watches an ObservableField registered through updateRegistration
     * rather than a LiveData, but it marks bit 0x8 the same way.
     */
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> vmTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectedCategoryListTitle(androidx.lifecycle.LiveData<java.lang.String> vmSelectedCategoryListTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSelectedSupplierInfo(androidx.lifecycle.MutableLiveData<com.daldenia.app.supplychain.model.SupplyChainSupplierInfo> vmSelectedSupplierInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBrandFilterOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBrandFilterOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeListData(androidx.lifecycle.MutableLiveData<ListDataModel> vmListData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCategoryFilterOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCategoryFilterOpen, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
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
        java.lang.String vmSelectedBrandListTitleGetValue = null;
        com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainChooseProductViewModel vm = this.vm;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmClearVisible = null;
        com.daldenia.app.supplychain.model.SupplyChainSupplierInfo vmSelectedSupplierInfoGetValue = null;
        boolean vmBrandFilterOpenGetValue = false;
        java.lang.String vmSelectedCategoryListTitleGetValue = null;
        boolean vmNotifyCurrentListChangedGetValue = false;
        androidx.lifecycle.MutableLiveData<ListDataModel> vmListData = null;
        boolean vmClearVisibleGetValue = false;
        ListDataModel vmListDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> vmSelectedCategoryListTitle = null;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        java.lang.String vmTitleGet = null;
        boolean vmCategoryFilterOpenGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmNotifyCurrentListChanged = null;
        androidx.lifecycle.MutableLiveData<com.daldenia.app.supplychain.model.SupplyChainSupplierInfo> vmSelectedSupplierInfo = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmBrandFilterOpen = null;
        androidx.lifecycle.LiveData<java.lang.String> vmSelectedBrandListTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCategoryFilterOpen = null;
        java.lang.String vmSelectedSupplierInfoShortName = null;

        // 0xbff covers every bit except 0x400, so a pass triggered only by a new click proxy reads
        // nothing.
        if ((dirtyFlags & 0xbffL) != 0) {


            if ((dirtyFlags & 0xa01L) != 0) {

                    // With a null vm the local stays null, and registering null at id 0 detaches
                    // the observer from the previous view model's LiveData.
                    if (vm != null) {
                        // read vm.clearVisible
                        vmClearVisible = vm.getClearVisible();
                    }
                    updateLiveDataRegistration(0, vmClearVisible);


                    // safeUnbox turns a null Boolean into false, so an unset value binds as false
                    // instead of throwing on unboxing.
                    if (vmClearVisible != null) {
                        // read vm.clearVisible.getValue()
                        vmClearVisibleGetValue = safeUnbox(vmClearVisible.getValue());
                    }
            }
            if ((dirtyFlags & 0xa02L) != 0) {

                    if (vm != null) {
                        // read vm.selectedBrandListTitle
                        vmSelectedBrandListTitle = vm.getSelectedBrandListTitle();
                    }
                    updateLiveDataRegistration(1, vmSelectedBrandListTitle);


                    if (vmSelectedBrandListTitle != null) {
                        // read vm.selectedBrandListTitle.getValue()
                        vmSelectedBrandListTitleGetValue = vmSelectedBrandListTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xa04L) != 0) {

                    if (vm != null) {
                        // read vm.notifyCurrentListChanged
                        vmNotifyCurrentListChanged = vm.getNotifyCurrentListChanged();
                    }
                    updateLiveDataRegistration(2, vmNotifyCurrentListChanged);


                    if (vmNotifyCurrentListChanged != null) {
                        // read vm.notifyCurrentListChanged.getValue()
                        vmNotifyCurrentListChangedGetValue = safeUnbox(vmNotifyCurrentListChanged.getValue());
                    }
            }
            if ((dirtyFlags & 0xa08L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // The ObservableField uses updateRegistration rather than
                    // updateLiveDataRegistration; id 3 must stay aligned with case 3 of
                    // onFieldChange.
                    updateRegistration(3, vmTitle);


                    if (vmTitle != null) {
                        // read vm.title.get()
                        vmTitleGet = vmTitle.get();
                    }
            }
            if ((dirtyFlags & 0xa10L) != 0) {

                    if (vm != null) {
                        // read vm.selectedCategoryListTitle
                        vmSelectedCategoryListTitle = vm.getSelectedCategoryListTitle();
                    }
                    updateLiveDataRegistration(4, vmSelectedCategoryListTitle);


                    if (vmSelectedCategoryListTitle != null) {
                        // read vm.selectedCategoryListTitle.getValue()
                        vmSelectedCategoryListTitleGetValue = vmSelectedCategoryListTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xa20L) != 0) {

                    if (vm != null) {
                        // read vm.selectedSupplierInfo
                        vmSelectedSupplierInfo = vm.getSelectedSupplierInfo();
                    }
                    updateLiveDataRegistration(5, vmSelectedSupplierInfo);


                    if (vmSelectedSupplierInfo != null) {
                        // read vm.selectedSupplierInfo.getValue()
                        vmSelectedSupplierInfoGetValue = vmSelectedSupplierInfo.getValue();
                    }


                    // The short name is reached only through the vm, LiveData and value null
                    // checks, so a null at any level leaves the supplier text null.
                    if (vmSelectedSupplierInfoGetValue != null) {
                        // read vm.selectedSupplierInfo.getValue().getShortName()
                        vmSelectedSupplierInfoShortName = vmSelectedSupplierInfoGetValue.getShortName();
                    }
            }
            if ((dirtyFlags & 0xa40L) != 0) {

                    if (vm != null) {
                        // read vm.brandFilterOpen
                        vmBrandFilterOpen = vm.getBrandFilterOpen();
                    }
                    updateLiveDataRegistration(6, vmBrandFilterOpen);


                    if (vmBrandFilterOpen != null) {
                        // read vm.brandFilterOpen.getValue()
                        vmBrandFilterOpenGetValue = safeUnbox(vmBrandFilterOpen.getValue());
                    }
            }
            if ((dirtyFlags & 0xa80L) != 0) {

                    if (vm != null) {
                        // read vm.listData
                        vmListData = vm.getListData();
                    }
                    updateLiveDataRegistration(7, vmListData);


                    if (vmListData != null) {
                        // read vm.listData.getValue()
                        vmListDataGetValue = vmListData.getValue();
                    }
            }
            if ((dirtyFlags & 0xb00L) != 0) {

                    if (vm != null) {
                        // read vm.categoryFilterOpen
                        vmCategoryFilterOpen = vm.getCategoryFilterOpen();
                    }
                    updateLiveDataRegistration(8, vmCategoryFilterOpen);


                    if (vmCategoryFilterOpen != null) {
                        // read vm.categoryFilterOpen.getValue()
                        vmCategoryFilterOpenGetValue = safeUnbox(vmCategoryFilterOpen.getValue());
                    }
            }
        }
        if ((dirtyFlags & 0xa80L) != 0) {

            // When both of the recycler view's bits are dirty, for example after setVm, the list
            // data is pushed before the change notification for the same view.
            CommonBindingAdapters.setBbsListData(this.recyclerView, vmListDataGetValue);
        }
        if ((dirtyFlags & 0xa04L) != 0) {

            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, vmNotifyCurrentListChangedGetValue);
        }
        // Listeners are final and never replaced, so they are attached only on a full
        // invalidation. confirmView triggers the search, cancelView triggers the supplier
        // selection, and imageView clears the keyword.
        if ((dirtyFlags & 0x800L) != 0) {

            this.imageView.setOnClickListener(clearKeywordClickListener);
            this.backImageView.setOnClickListener(backClickListener);
            this.creditInfoView.setOnClickListener(creditInfoClickListener);
            this.categoryFilterLayout.setOnClickListener(categoryFilterClickListener);
            this.brandFilterLayout.setOnClickListener(brandFilterClickListener);
            this.confirmView.setOnClickListener(searchClickListener);
            this.cancelView.setOnClickListener(supplierSelectClickListener);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            CommonBindingAdapters.setVisibilityState(this.imageView, vmClearVisibleGetValue, false);
        }
        if ((dirtyFlags & 0xb00L) != 0) {

            // titleView follows the category filter: its selected state tracks categoryFilterOpen
            // (mask 0xb00) and its text tracks the selected category title (mask 0xa10).
            // subtitleView does the same for the brand filter below.
            CommonBindingAdapters.setViewSelected(this.titleView, vmCategoryFilterOpenGetValue);
        }
        if ((dirtyFlags & 0xa10L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, vmSelectedCategoryListTitleGetValue);
        }
        if ((dirtyFlags & 0xa40L) != 0) {

            CommonBindingAdapters.setViewSelected(this.subtitleView, vmBrandFilterOpenGetValue);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, vmSelectedBrandListTitleGetValue);
        }
        if ((dirtyFlags & 0xa08L) != 0) {

            // Only the title text is supplied; the other four title-bar arguments are passed as
            // null.
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
        if ((dirtyFlags & 0xa20L) != 0) {

            // cancelView shows the selected supplier's short name and also acts as the
            // supplier-select button.
            TextViewBindingAdapter.setText(this.cancelView, vmSelectedSupplierInfoShortName);
        }
    }
    // dispatches the click listeners by their source id to the click proxy
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Each case reads this.click once into a local and calls it only when that local is
        // non-null. Ids outside 1 to 7 fall through to default and do nothing.
        switch (sourceId) {
            case 1: {
                SupplyChainChooseProductFragment.ClickProxy click = this.click;
                if (click != null) {
                    click.onBackClick();
                }
                break;
            }
            case 2: {
                SupplyChainChooseProductFragment.ClickProxy click = this.click;
                if (click != null) {
                    click.onSupplierSelectClick();
                }
                break;
            }
            case 3: {
                SupplyChainChooseProductFragment.ClickProxy click = this.click;
                if (click != null) {
                    click.onCreditInfoClick();
                }
                break;
            }
            case 4: {
                SupplyChainChooseProductFragment.ClickProxy click = this.click;
                if (click != null) {
                    click.clearKeyword();
                }
                break;
            }
            case 5: {
                SupplyChainChooseProductFragment.ClickProxy click = this.click;
                if (click != null) {
                    click.onSearchClick();
                }
                break;
            }
            case 6: {
                SupplyChainChooseProductFragment.ClickProxy click = this.click;
                if (click != null) {
                    click.onCategoryFilterClick();
                }
                break;
            }
            case 7: {
                SupplyChainChooseProductFragment.ClickProxy click = this.click;
                if (click != null) {
                    click.onBrandFilterClick();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.clearVisible
        flag 1 (0x2L): vm.selectedBrandListTitle
        flag 2 (0x4L): vm.notifyCurrentListChanged
        flag 3 (0x8L): vm.title
        flag 4 (0x10L): vm.selectedCategoryListTitle
        flag 5 (0x20L): vm.selectedSupplierInfo
        flag 6 (0x40L): vm.brandFilterOpen
        flag 7 (0x80L): vm.listData
        flag 8 (0x100L): vm.categoryFilterOpen
        flag 9 (0x200L): vm
        flag 10 (0x400L): click
        flag 11 (0x800L): null
    flag mapping end*/
}
