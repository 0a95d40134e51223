/*
 * Keeps the cart fragment's views in step with the cart view model, the main view model and the
 * click actions. Setters and observed LiveData or ObservableField changes only set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later snapshots and clears those
 * bits, re-reads only the values whose bits are set, re-registers observers on them and pushes the
 * results into the views through binding adapters. Input flows back in two ways: keywordsWatcher
 * copies edited search text into the view model, and two ClickHandler listeners route taps through
 * _internalCallbackOnClick.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.pos.R;
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesCartViewModel;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel;

import app.actionbar.ActionList;
import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import callback.ClickHandler;
import jp.lorronia.ListDataModel;
import sales.util.SalesHelper;

/**
 * Implementing ClickCallback lets each ClickHandler created in the constructor call back into
 * _internalCallbackOnClick with its own source id.
 */
public class ServiceSalesCartFragmentBindingImpl extends ServiceSalesCartFragmentBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no binding expressions to slots 11, 12 and 13 of the array
     * built by mapBindings. The constructor can then still hand those views to the superclass.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        {
            sViewsWithIds.put(R.id.ll_title_content, 11);
            sViewsWithIds.put(R.id.search_layout, 12);
            sViewsWithIds.put(R.id.iv_sale_flag, 13);
        }
    }
    // views
    @NonNull
    public final android.widget.ImageView saleFlagTag;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener onBackClickListener;
    /**
     * Both listeners are ClickHandler instances carrying a source id, and the id decides which
     * action runs, not the field name. Id 1 calls onSearchClick and id 2 calls onBackClick.
     */
    @Nullable
    public final android.view.View.OnClickListener onActionClickListener;
    /**
     * Inverse side of the two-way keywords binding. It is attached to keywordsEdit on the first
     * full pass, reads the current text and stores it in vm.getKeywords(). If vm or its keywords
     * LiveData is null, the edit is dropped and the model keeps its old value.
     */
    public InverseBindingListener keywordsWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.getKeywords(): writes the edited text back into vm.getKeywords()
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(keywordsEdit);
            // localize variables for thread safety
            // vm.getKeywords()
            androidx.lifecycle.MutableLiveData<java.lang.String> vmKeywords = null;
            // vm
            ServiceSalesCartViewModel vm = ServiceSalesCartFragmentBindingImpl.this.vm;

            boolean androidXLifecycleMutableLiveDataJavaLangStringVmKeywordsJavaLangObjectNull = false;
            if ((vm != null) ? true : false) {
                vmKeywords = vm.getKeywords();

                androidXLifecycleMutableLiveDataJavaLangStringVmKeywordsJavaLangObjectNull = (vmKeywords) != (null);
                if (androidXLifecycleMutableLiveDataJavaLangStringVmKeywordsJavaLangObjectNull) {

                    // setValue is a main-thread LiveData call, and text watchers fire on that
                    // thread. The update is therefore delivered at once, and the slot 3 observer
                    // marks bit 0x8 dirty, which schedules a pass that writes the same text back.
                    vmKeywords.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ServiceSalesCartFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 14-slot array, indices 0 to 13. Tagged
        // views land at their binding index, and the ids in sViewsWithIds land at 11, 12 and 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public ServiceSalesCartFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed here is the number of observable slots. It matches localFieldId 0 to 9 in
        // onFieldChange and the slot numbers used by the registration calls in executeBindings.
        super(bindingComponent, root, 10
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[10]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[11]
                , (com.quarinex.component.view.font.TypeFaceTextView) bindings[6]
                , (com.quarinex.component.view.font.TypeFaceTextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.EditText) bindings[3]
                , (android.widget.RelativeLayout) bindings[12]
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (com.quarinex.component.view.font.TypeFaceTextView) bindings[5]
                , (com.quarinex.component.view.font.TypeFaceTextView) bindings[8]
        );
        // Clearing the tags removes the binding markers the layout placed on these views, once
        // mapBindings has already used them to fill the array.
        this.recyclerView.setTag(null);
        this.backImage.setTag(null);
        this.titleContentLayout.setTag(null);
        // This image has binding expressions but no field in the parent class, so the subclass
        // keeps its own reference. Its visibility follows the member check in executeBindings.
        this.saleFlagTag = (android.widget.ImageView) bindings[7];
        this.saleFlagTag.setTag(null);
        this.nickNameText.setTag(null);
        this.saleManNameText.setTag(null);
        this.searchButton.setTag(null);
        this.keywordsEdit.setTag(null);
        this.titleBar.setTag(null);
        this.levelText.setTag(null);
        this.clerkText.setTag(null);
        // Associates this binding with the root view, so DataBindingUtil.getBinding(root) can find
        // it later.
        setRootTag(root);
        // listeners
        onBackClickListener = new ClickHandler(this, 1);
        onActionClickListener = new ClickHandler(this, 2);
        // Requests the first full pass. Without it, no view would show model values until some
        // variable or observable changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing replaces whatever was set, including the all-ones
            // initial value. Bit 0x2000 alone is enough, because every mask tested in
            // executeBindings contains it.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one left by a setter whose requested rebind
            // has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((ServiceSalesCartViewModel) variable);
        } else if (BR.mainVm == variableId) {
            setMainVm((ServiceSalesMainViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment.ScanSearchActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable ServiceSalesCartViewModel Vm) {
        // The field is written before the flag is set, so the pass requested below reads the new
        // model. Bit 0x400 is in every vm mask (0x2401, 0x2408, 0x2410, 0x2444), so all vm-backed
        // values are re-read and re-observed.
        this.vm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setMainVm(@Nullable ServiceSalesMainViewModel MainVm) {
        // Bit 0x800 is in every mainVm mask (0x2802, 0x2800, 0x2820, 0x2880, 0x2900, 0x2a00).
        // Replacing mainVm therefore refreshes nickname, clerk, level, list, salesman label and
        // member views.
        this.mainVm = MainVm;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.mainVm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment.ScanSearchActions Click) {
        // No block in executeBindings tests 0x1000. The click object is read from this field at
        // click time, so a new value takes effect on the next tap.
        this.click = Click;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observable registered in slot localFieldId changes. The slot numbers
        // match the registration calls in executeBindings, and returning true makes the base class
        // schedule a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onHintChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onNickNameChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2:
                return onActionsChanged((androidx.databinding.ObservableField<ActionList>) object, fieldId);
            case 3:
                return onKeywordsChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onNotifyChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onLevelChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6:
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7:
                return onListDataChanged((androidx.lifecycle.MutableLiveData<ListDataModel>) object, fieldId);
            case 8:
                return onSaleManNameChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 9:
                return onMemberLoginChanged((androidx.lifecycle.MutableLiveData<com.quarinex.pos.model.MemberLoginInfo>) object, fieldId);
        }
        return false;
    }

    public final boolean onHintChanged(androidx.lifecycle.MutableLiveData<java.lang.String> vmHint, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit, and other property ids return false
        // without a rebind. Each handler below repeats this with its own bit from the flag
        // mapping.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNickNameChanged(androidx.lifecycle.LiveData<java.lang.String> mainVmNickName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onActionsChanged(androidx.databinding.ObservableField<ActionList> vmActions, int fieldId) {
        // Actions is an ObservableField rather than LiveData, so it is registered with
        // updateRegistration. It still reports through this same handler.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onKeywordsChanged(androidx.lifecycle.MutableLiveData<java.lang.String> vmKeywords, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onNotifyChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNotifyCurrentListChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLevelChanged(androidx.lifecycle.LiveData<java.lang.String> mainVmLevel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> vmTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onListDataChanged(androidx.lifecycle.MutableLiveData<ListDataModel> vmListData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSaleManNameChanged(androidx.lifecycle.LiveData<java.lang.String> mainVmSaleManNameLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onMemberLoginChanged(androidx.lifecycle.MutableLiveData<com.quarinex.pos.model.MemberLoginInfo> mainVmMemberLoginInfo, int fieldId) {
        // A member login change sets 0x200, which re-runs isRealMember and the two visibility
        // updates guarded by mask 0x2a00.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen under the same lock the setters use. A change arriving
            // during this pass sets a fresh bit and schedules another pass instead of being
            // erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmHintGetValue = null;
        java.lang.String mainVmNickNameGetValue = null;
        androidx.databinding.ObservableField<ActionList> vmActions = null;
        java.lang.String vmTitleGet = null;
        java.lang.String vmKeywordsGetValue = null;
        ActionList vmActionsGet = null;
        boolean vmNotifyCurrentListChangedGetValue = false;
        // Each model is read once into a local, so the whole pass works on one instance even if a
        // setter replaces the field meanwhile.
        ServiceSalesCartViewModel serviceSalesCartViewModel = ServiceSalesCartFragmentBindingImpl.this.vm;
        ServiceSalesMainViewModel mainVm = this.mainVm;
        java.lang.String mainVmLevelGetValue = null;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        ListDataModel vmListDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmKeywords = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmNotifyCurrentListChanged = null;
        java.lang.Boolean vmNotifyCurrentListChangedValue = null;
        androidx.lifecycle.MutableLiveData<ListDataModel> vmListData = null;
        java.lang.String stringValueOfMainVmClerk = null;
        com.quarinex.pos.model.MemberLoginInfo mainVmMemberLoginInfoGetValue = null;
        boolean serviceSalesHelper2IsRealMemberMainVmMemberLoginInfoGetValue = false;
        java.lang.String mainVmSaleManNameLabelGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> serviceSalesCartViewModelHint = null;
        androidx.lifecycle.LiveData<java.lang.String> mainVmNickName1 = null;
        androidx.lifecycle.LiveData<java.lang.String> mainVmLevel1 = null;
        androidx.lifecycle.LiveData<java.lang.String> mainVmSaleManNameLabel1 = null;
        androidx.lifecycle.MutableLiveData<com.quarinex.pos.model.MemberLoginInfo> mainVmMemberLoginInfo1 = null;
        java.lang.String serviceSalesMainViewModelClerk = null;

        // 0x245d is the union of the vm masks below, bits 0, 2, 3, 4, 6, 10 and 13. When none of
        // them is set, all vm reads are skipped.
        if ((dirtyFlags & 0x245dL) != 0) {


            // Mask 0x2401 is the hint bit 0x1, the vm bit 0x400 and the invalidate bit 0x2000. A
            // hint change alone gives dirtyFlags 0x1 and 0x1 & 0x2401 = 0x1, so only the hint is
            // re-read.
            if ((dirtyFlags & 0x2401L) != 0) {

                    if (serviceSalesCartViewModel != null) {
                        // read vm.getHint()
                        serviceSalesCartViewModelHint = serviceSalesCartViewModel.getHint();
                    }
                    // Re-registering points slot 0's observer at the current hint LiveData. With a
                    // null vm, null is passed, which drops the old observer and leaves the hint
                    // null.
                    updateLiveDataRegistration(0, serviceSalesCartViewModelHint);




                if (serviceSalesCartViewModelHint != null) {
                    // read vm.getHint().getValue()
                    vmHintGetValue = serviceSalesCartViewModelHint.getValue();
                }
            }
            if ((dirtyFlags & 0x2408L) != 0) {


                    if (serviceSalesCartViewModel != null) {
                        // read vm.getKeywords()
                        vmKeywords = serviceSalesCartViewModel.getKeywords();
                    }
                    updateLiveDataRegistration(3, vmKeywords);




                if (vmKeywords != null) {
                    // read vm.getKeywords().getValue()
                    vmKeywordsGetValue = vmKeywords.getValue();
                }
            }
            if ((dirtyFlags & 0x2410L) != 0) {


                    if (serviceSalesCartViewModel != null) {
                        // read vm.getNotifyCurrentListChanged()
                        vmNotifyCurrentListChanged = serviceSalesCartViewModel.getNotifyCurrentListChanged();
                    }
                    // Re-registration happens even when the LiveData is unchanged, so a vm swap
                    // moves the observer off the previous model's LiveData.
                    updateLiveDataRegistration(4, vmNotifyCurrentListChanged);




                if (vmNotifyCurrentListChanged != null) {
                    // read vm.getNotifyCurrentListChanged().getValue()
                    vmNotifyCurrentListChangedValue = vmNotifyCurrentListChanged.getValue();
                }
                // a missing value counts as false
                vmNotifyCurrentListChangedGetValue = safeUnbox(vmNotifyCurrentListChangedValue);
            }
            // Actions and title share one mask because the title bar adapter takes both, so a
            // change to either re-reads both.
            if ((dirtyFlags & 0x2444L) != 0) {


                    if (serviceSalesCartViewModel != null) {
                        // read vm.getActions()
                        vmActions = serviceSalesCartViewModel.getActions();
                    }
                    updateRegistration(2, vmActions);
                    if (serviceSalesCartViewModel != null) {
                        // read vm.getTitle()
                        vmTitle = serviceSalesCartViewModel.getTitle();
                    }
                    updateRegistration(6, vmTitle);




                if (vmActions != null) {
                    // read vm.getActions().get()
                    vmActionsGet = vmActions.get();
                }
                if (vmTitle != null) {
                    // read vm.getTitle().get()
                    vmTitleGet = vmTitle.get();
                }
            }
        }
        // 0x2ba2 is the union of the mainVm masks, bits 1, 5, 7, 8, 9, 11 and 13. When none of
        // them is set, all mainVm reads are skipped.
        if ((dirtyFlags & 0x2ba2L) != 0) {


            if ((dirtyFlags & 0x2802L) != 0) {

                    if (mainVm != null) {
                        // read mainVm.getNickName()
                        mainVmNickName1 = mainVm.getNickName();
                    }
                    updateLiveDataRegistration(1, mainVmNickName1);




                if (mainVmNickName1 != null) {
                    // read mainVm.getNickName().getValue()
                    mainVmNickNameGetValue = mainVmNickName1.getValue();
                }
            }
            // getClerk() returns a plain value that is never observed, so the clerk label
            // refreshes only when mainVm is set again or everything is invalidated. With a null
            // mainVm the clerk is null, and String.format inserts the text "null".
            if ((dirtyFlags & 0x2800L) != 0) {


                    if (mainVm != null) {
                        // read mainVm.getClerk()
                        serviceSalesMainViewModelClerk = mainVm.getClerk();
                    }

                    // read String.format("收银员：%s", mainVm.getClerk())
                    stringValueOfMainVmClerk = String.format("收银员：%s", serviceSalesMainViewModelClerk);
            }
            if ((dirtyFlags & 0x2820L) != 0) {


                    if (mainVm != null) {
                        // read mainVm.getLevel()
                        mainVmLevel1 = mainVm.getLevel();
                    }
                    updateLiveDataRegistration(5, mainVmLevel1);




                if (mainVmLevel1 != null) {
                    // read mainVm.getLevel().getValue()
                    mainVmLevelGetValue = mainVmLevel1.getValue();
                }
            }
            // The list data comes from mainVm even though the locals carry a vm prefix. Slot 7
            // observes it.
            if ((dirtyFlags & 0x2880L) != 0) {


                    if (mainVm != null) {
                        // read mainVm.getListData()
                        vmListData = mainVm.getListData();
                    }
                    updateLiveDataRegistration(7, vmListData);




                if (vmListData != null) {
                    // read mainVm.getListData().getValue()
                    vmListDataGetValue = vmListData.getValue();
                }
            }
            if ((dirtyFlags & 0x2900L) != 0) {


                    if (mainVm != null) {
                        // read mainVm.getSaleManNameLabel()
                        mainVmSaleManNameLabel1 = mainVm.getSaleManNameLabel();
                    }
                    updateLiveDataRegistration(8, mainVmSaleManNameLabel1);




                if (mainVmSaleManNameLabel1 != null) {
                    // read mainVm.getSaleManNameLabel().getValue()
                    mainVmSaleManNameLabelGetValue = mainVmSaleManNameLabel1.getValue();
                }
            }
            if ((dirtyFlags & 0x2a00L) != 0) {


                    if (mainVm != null) {
                        // read mainVm.getMemberLoginInfo()
                        mainVmMemberLoginInfo1 = mainVm.getMemberLoginInfo();
                    }
                    updateLiveDataRegistration(9, mainVmMemberLoginInfo1);




                if (mainVmMemberLoginInfo1 != null) {
                    // read mainVm.getMemberLoginInfo().getValue()
                    mainVmMemberLoginInfoGetValue = mainVmMemberLoginInfo1.getValue();
                }


                // read SalesHelper.isRealMember(mainVm.getMemberLoginInfo().getValue())
                serviceSalesHelper2IsRealMemberMainVmMemberLoginInfoGetValue = SalesHelper.INSTANCE.isRealMember(mainVmMemberLoginInfoGetValue);
            }
        }
        // View updates run after all reads, each guarded by the same mask as the read it uses, so
        // a view is touched only when its inputs may have changed.
        if ((dirtyFlags & 0x2880L) != 0) {

            CommonBindingAdapters.setBbsListData(this.recyclerView, vmListDataGetValue);
        }
        if ((dirtyFlags & 0x2410L) != 0) {

            // Within one pass this runs after the list data is applied, so a notify triggered
            // together with a new list acts on the new data.
            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, vmNotifyCurrentListChangedGetValue);
        }
        // Listeners and the text watcher are attached only on a full invalidate. The back image
        // gets listener id 2, which calls onBackClick, and the search button gets id 1, which
        // calls onSearchClick.
        if ((dirtyFlags & 0x2000L) != 0) {

            CommonBindingAdapters.setDebouncingClick(this.backImage, onActionClickListener);
            CommonBindingAdapters.setDebouncingClick(this.searchButton, onBackClickListener);
            // Only the after-change hook is set, to keywordsWatcher, so every edit pushes the
            // current text into vm.getKeywords().
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.keywordsEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, keywordsWatcher);
        }
        if ((dirtyFlags & 0x2a00L) != 0) {

            CommonBindingAdapters.setVisibilityState(this.saleFlagTag, serviceSalesHelper2IsRealMemberMainVmMemberLoginInfoGetValue, false);
            CommonBindingAdapters.setVisibilityState(this.levelText, serviceSalesHelper2IsRealMemberMainVmMemberLoginInfoGetValue, false);
        }
        if ((dirtyFlags & 0x2802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameText, mainVmNickNameGetValue);
        }
        if ((dirtyFlags & 0x2900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saleManNameText, mainVmSaleManNameLabelGetValue);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            this.keywordsEdit.setHint(vmHintGetValue);
        }
        if ((dirtyFlags & 0x2408L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when its text already matches.
            // This stops the value written back by keywordsWatcher from resetting the cursor or
            // looping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.keywordsEdit, vmKeywordsGetValue);
        }
        if ((dirtyFlags & 0x2444L) != 0) {

            // The three trailing nulls fill adapter parameters that this layout does not bind.
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, vmActionsGet, null, null, null);
        }
        if ((dirtyFlags & 0x2820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, mainVmLevelGetValue);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clerkText, stringValueOfMainVmClerk);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ServiceSalesCartFragment.ScanSearchActions click = this.click;
        // sourceId is the id given to each ClickHandler in the constructor. The click object was
        // read once above, so the null check and the call use the same instance, and a null click
        // makes the tap do nothing.
        if(sourceId == 1) {
            if ((click != null) ? true : false) {

                click.onSearchClick();
            }
        }
        else if(sourceId == 2) {
            if ((click != null) ? true : false) {

                click.onBackClick();
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.hint
        flag 1 (0x2L): mainVm.nickName
        flag 2 (0x4L): vm.actions
        flag 3 (0x8L): vm.keywords
        flag 4 (0x10L): vm.notifyCurrentListChanged
        flag 5 (0x20L): mainVm.level
        flag 6 (0x40L): vm.title
        flag 7 (0x80L): mainVm.listData
        flag 8 (0x100L): mainVm.saleManNameLabel
        flag 9 (0x200L): mainVm.memberLoginInfo
        flag 10 (0x400L): vm
        flag 11 (0x800L): mainVm
        flag 12 (0x1000L): click
        flag 13 (0x2000L): invalidate all
    flag mapping end*/
}
