/*
 * Binds a goods-binding screen's views to a SupplyChainGoodsBindViewModel and a
 * GoodsBindActionHandler. Setters and LiveData observers only set bits in mDirtyFlags and request
 * a rebind. executeBindings later reads those bits, pulls the current values from the view model
 * and pushes them into the views. Three LiveData sources are watched in slots 0–2: the search
 * text, the search results and the main list. The search EditText also writes its text back to the
 * view model, so the search text is two-way. Clicks reach the handler through two reusable
 * listener stubs and through clickHandler, which calls onConfirmSelect.
 */
package com.daldenia.app.supplychain.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import callback.ClickHandler;

import com.daldenia.app.supplychain.R;

import jp.lorronia.ListDataModel;

public class SupplyChainGoodsBindLayoutBindingImpl extends SupplyChainGoodsBindLayoutBinding implements ClickHandler.ClickCallback {

    /**
     * No included layouts are handed to mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 8–12 of the 13-slot bindings array that mapBindings fills, so
        // these views are found by id alone; none of them gets a binding expression in
        // executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_title_layout, 8);
        sViewsWithIds.put(R.id.space_search, 9);
        sViewsWithIds.put(R.id.space, 10);
        sViewsWithIds.put(R.id.iv_search_icon, 11);
        sViewsWithIds.put(R.id.view_bottom, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Taken from slot 5; it is the view that the debounced confirm click is attached to on the
     * first pass.
     */
    @NonNull
    public final android.widget.TextView titleView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener clickHandler;
    /**
     * The stubs are kept across passes, so executeBindings reuses the same objects and only swaps
     * the handler they forward to; each starts null and is created on the first pass that has a
     * non-null click.
     */
    public UnbindClickListener mClickGoodsBindActivityUnbindClickListener;
    public BindClickListener mClickGoodsBindActivityBindClickListener;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener searchInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited search text back into vm.searchStr
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // Reads mVm into a local so the null check and the use see the same object; with no
            // view model or no searchStr LiveData, the edit is dropped.
            com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainGoodsBindViewModel vm = mVm;
            if (vm != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> vmSearchStr = vm.getSearchStr();
                if (vmSearchStr != null) {
                    // LiveData.setValue must run on the main thread. The change comes back through
                    // onSearchStrChanged and setText, and the androidx setText adapter leaves the
                    // field alone when the text is equal, so the round trip doesn't reset the
                    // field.
                    vmSearchStr.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree into a 13-entry array: slots 0–7 hold views the layout
     * binds, and slots 8–12 come from sViewsWithIds.
     */
    public SupplyChainGoodsBindLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public SupplyChainGoodsBindLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 is the number of observable slots and matches cases 0–2 of onFieldChange; the
        // array entries are cast in the base constructor's parameter order, so each slot index
        // must stay in step with the layout.
        super(bindingComponent, root, 3
            , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[7]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[12]
            );
        // Clears the tags the bound views carried so mapBindings could find them; after this, the
        // views are reached only through these fields.
        this.contentList.setTag(null);
        this.searchInput.setTag(null);
        this.leftIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[5];
        this.titleView.setTag(null);
        this.resultList.setTag(null);
        this.titleBar.setTag(null);
        this.submitView.setTag(null);
        // Links the root view to this binding, so the DataBindingUtil lookup helpers return this
        // object for it.
        setRootTag(root);
        // listeners
        clickHandler = new ClickHandler(this, 1);
        // The field initializer set every bit, and this narrows them to 0x20, which every mask in
        // executeBindings includes, so the first pass runs all blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone already makes every block in
                // executeBindings run, so the other pending bits add nothing.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a bit set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable to its typed setter by BR id. An id this layout doesn't declare
        // returns false so the caller knows it wasn't taken, and a value of the wrong type throws
        // ClassCastException from the cast.
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainGoodsBindViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.supplychain.ui.activity.SupplyChainGoodsBindActivity.GoodsBindActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainGoodsBindViewModel Vm) {
        // Bit 0x8 falls inside all three view-model masks (0x29, 0x2a, 0x2c), so the next pass
        // re-reads every LiveData and moves each observer to the new model's objects; the click
        // listeners are not touched.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.supplychain.ui.activity.SupplyChainGoodsBindActivity.GoodsBindActionHandler Click) {
        // Bit 0x10 only reaches the 0x30 blocks, so a new handler rewires leftIcon and submitView
        // without re-reading view model data; titleView's click reads mClick when it fires and
        // needs no rebind.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings: 0 is the
        // search text, 1 the search results and 2 the main list. An unknown slot returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0 :
                return onSearchStrChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSearchListChanged((androidx.lifecycle.MutableLiveData<ListDataModel>) object, fieldId);
            case 2 :
                return onListDataChanged((androidx.lifecycle.MutableLiveData<ListDataModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onSearchStrChanged(androidx.lifecycle.MutableLiveData<java.lang.String> VmSearchStr, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit, and returning true tells the caller
        // a rebind is needed; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 1: bit 0x2 makes the next pass re-read searchListData and refresh
     * resultList.
     */
    public final boolean onSearchListChanged(androidx.lifecycle.MutableLiveData<ListDataModel> VmSearchListData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for slot 2: bit 0x4 makes the next pass re-read listData and refresh contentList.
     */
    public final boolean onListDataChanged(androidx.lifecycle.MutableLiveData<ListDataModel> VmListData, int fieldId) {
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
            // Takes and clears the pending bits under the lock, so a change that arrives while
            // views are being updated sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSearchStr = null;
        androidx.lifecycle.MutableLiveData<ListDataModel> vmSearchListData = null;
        ListDataModel vmSearchListDataGetValue = null;
        androidx.lifecycle.MutableLiveData<ListDataModel> vmListData = null;
        com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainGoodsBindViewModel vm = mVm;
        ListDataModel vmListDataGetValue = null;
        java.lang.String vmSearchStrGetValue = null;
        com.daldenia.app.supplychain.ui.activity.SupplyChainGoodsBindActivity.GoodsBindActionHandler click = mClick;
        BindClickListener cClickClickUnbindSubmitClickJavaLangObjectClickFunction0Component2 = null;
        boolean vmSearchStrJavaLangObjectVmSearchStrGetValueIsEmpty = false;
        UnbindClickListener cClickClickUnbindSubmitClickJavaLangObjectClickFunction0Component1 = null;

        // 0x29 is search text (0x1) | view model (0x8) | full refresh (0x20).
        if ((dirtyFlags & 0x29L) != 0) {



                if (vm != null) {
                    // read vm.searchStr
                    vmSearchStr = vm.getSearchStr();
                }
                // Runs even when vmSearchStr is null, so a removed view model also drops the old
                // observer in slot 0.
                updateLiveDataRegistration(0, vmSearchStr);


                // With no view model or no value, this stays null. TextUtils.isEmpty treats null
                // and "" alike, so searchStr "abc" gives true and null gives false for leftIcon.
                if (vmSearchStr != null) {
                    // read vm.searchStr.getValue()
                    vmSearchStrGetValue = vmSearchStr.getValue();
                }


                // read !TextUtils.isEmpty(vm.searchStr.getValue())
                vmSearchStrJavaLangObjectVmSearchStrGetValueIsEmpty = !android.text.TextUtils.isEmpty(vmSearchStrGetValue);
        }
        // 0x2a is search results (0x2) | 0x8 | 0x20.
        if ((dirtyFlags & 0x2aL) != 0) {



                if (vm != null) {
                    // read vm.searchListData
                    vmSearchListData = vm.getSearchListData();
                }
                updateLiveDataRegistration(1, vmSearchListData);


                if (vmSearchListData != null) {
                    // read vm.searchListData.getValue()
                    vmSearchListDataGetValue = vmSearchListData.getValue();
                }
        }
        // 0x2c is main list (0x4) | 0x8 | 0x20; when only 0x1 is dirty, neither list block runs,
        // so typing doesn't reload either list.
        if ((dirtyFlags & 0x2cL) != 0) {



                if (vm != null) {
                    // read vm.listData
                    vmListData = vm.getListData();
                }
                updateLiveDataRegistration(2, vmListData);


                if (vmListData != null) {
                    // read vm.listData.getValue()
                    vmListDataGetValue = vmListData.getValue();
                }
        }
        // 0x30 is click (0x10) | 0x20. With a null click this block is skipped and both locals
        // stay null, so the assignments below clear the listeners of leftIcon and submitView.
        if (((dirtyFlags & 0x30L) != 0) && (click != null)) {
            // read click::onSearchClick
            cClickClickUnbindSubmitClickJavaLangObjectClickFunction0Component1 = (((mClickGoodsBindActivityUnbindClickListener == null) ? (mClickGoodsBindActivityUnbindClickListener = new UnbindClickListener()) : mClickGoodsBindActivityUnbindClickListener).setValue(click));
            // read click::onClearSearchClick
            cClickClickUnbindSubmitClickJavaLangObjectClickFunction0Component2 = (((mClickGoodsBindActivityBindClickListener == null) ? (mClickGoodsBindActivityBindClickListener = new BindClickListener()) : mClickGoodsBindActivityBindClickListener).listener(click));
        }
        // Each view update below is guarded by the same mask as the read that feeds it, so a null
        // reaches a view only when its source is really missing.
        if ((dirtyFlags & 0x2cL) != 0) {

            CommonBindingAdapters.setBbsListData(this.contentList, vmListDataGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, vmSearchStrGetValue);
            // Passes whether the search text is non-empty; how the icon reacts to it, and to the
            // trailing false, is decided in CommonBindingAdapters.
            CommonBindingAdapters.setVisibilityState(this.leftIcon, vmSearchStrJavaLangObjectVmSearchStrGetValueIsEmpty, false);
        }
        // One-time wiring on the first pass and after invalidateAll: a text watcher that feeds
        // searchInputandroidTextAttrChanged, the debounced confirm click on titleView, and a fixed
        // title text.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchInputandroidTextAttrChanged);
            CommonBindingAdapters.setDebouncingClick(this.titleView, this.clickHandler);
                CommonBindingAdapters.setTitleBar(this.titleBar, "手工绑定", null, null, null, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // leftIcon gets the stub that calls onClearSearchClick, and submitView gets the one
            // that calls onSearchClick; both pass the clicked view along.
            this.leftIcon.setOnClickListener(cClickClickUnbindSubmitClickJavaLangObjectClickFunction0Component2);
            this.submitView.setOnClickListener(cClickClickUnbindSubmitClickJavaLangObjectClickFunction0Component1);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            CommonBindingAdapters.setBbsListData(this.resultList, vmSearchListDataGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int arg0, android.view.View clickCallbackArg_0) {
        // localize variables for thread safety
        com.daldenia.app.supplychain.ui.activity.SupplyChainGoodsBindActivity.GoodsBindActionHandler click = mClick;
        // click != null
        boolean JavaLangObjectNull = false;



        // mClick is read once into a local; with no handler set, the click is ignored.
        JavaLangObjectNull = (click) != (null);
        if (JavaLangObjectNull) {



            click.onConfirmSelect();
        }
    }
    // Listener Stub Implementations
    public static class UnbindClickListener implements android.view.View.OnClickListener{
        public com.daldenia.app.supplychain.ui.activity.SupplyChainGoodsBindActivity.GoodsBindActionHandler value;
        /**
         * Stores the handler and returns this stub, or null for a null handler, so a caller that
         * installs the result as a click listener clears it instead of installing a stub with
         * nothing to call.
         */
        public UnbindClickListener setValue(com.daldenia.app.supplychain.ui.activity.SupplyChainGoodsBindActivity.GoodsBindActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onSearchClick on the handler stored by the last
            // setValue.
            this.value.onSearchClick(arg0); 
        }
    }
    public static class BindClickListener implements android.view.View.OnClickListener{
        public com.daldenia.app.supplychain.ui.activity.SupplyChainGoodsBindActivity.GoodsBindActionHandler value;
        /**
         * Same contract as UnbindClickListener.setValue: a null handler returns null.
         */
        public BindClickListener listener(com.daldenia.app.supplychain.ui.activity.SupplyChainGoodsBindActivity.GoodsBindActionHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClearSearchClick.
            this.value.onClearSearchClick(arg0); 
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.searchStr
        flag 1 (0x2L): vm.searchListData
        flag 2 (0x4L): vm.listData
        flag 3 (0x8L): vm
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
