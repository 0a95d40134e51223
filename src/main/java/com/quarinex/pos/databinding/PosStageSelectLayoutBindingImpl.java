/*
 * Keeps the views of this layout in step with a RuleSelectViewModel. It reads a title, a rule
 * value, a list model and a list-changed flag from vm and pushes them into the title bar,
 * orderStageText and the recycler view. Setters and change callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes just the views whose bits are set. Each observable is re-registered at its own slot, 0
 * to 3, whenever it is re-read, so its later changes come back through onFieldChange. A click on
 * emptyText goes through mCallback0 to finishWithResult on the click handler.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;

import com.quarinex.pos.R;

import callback.ClickHandler;

import linebinding.ValueBindingAdapter;

import jp.lorronia.ListDataModel;

/**
 * Implements ClickCallback so the ClickHandler built in the constructor routes clicks back to
 * _internalCallbackOnClick with its source id.
 */
public class PosStageSelectLayoutBindingImpl extends PosStageSelectLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views carry an id but no binding expression, so they get fixed slots in the
        // bindings array: fl_title_layout at 5 and ll_OrderStageValue at 6.
        sViewsWithIds.put(R.id.fl_title_layout, 5);
        sViewsWithIds.put(R.id.ll_OrderStageValue, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView orderStageText;
    /**
     * This is the only listener in the layout; the source id 1 given to its ClickHandler is what
     * _internalCallbackOnClick receives.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback0;

    /**
     * Bit set of pending work, decoded in the flag mapping at the end; the initial -1 is replaced
     * by 0x40 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;

    public PosStageSelectLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 7 slots, one per tagged or
        // id-mapped view, which the next constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public PosStageSelectLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the four cases handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            );
        // Clears the tag that mapBindings used to locate this view, so the tag is free again after
        // binding.
        this.recyclerView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderStageText = (android.widget.TextView) bindings[2];
        this.orderStageText.setTag(null);
        this.emptyText.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new ClickHandler(this, 1);
        // Marks everything dirty so the first executeBindings fills every view and installs the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone passes every mask tested in executeBindings, because each of 0x5f,
                // 0x51, 0x52, 0x54, 0x58 and 0x40 contains it.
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
        // An unknown id leaves the binding untouched and returns false, so the caller can tell the
        // variable is not part of this layout.
        if (BR.vm == variableId) {
            setVm((com.quarinex.pos.mvvm.viewmodel.RuleSelectViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quarinex.pos.activity.PosStageSelectActivity.StageSelectClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.pos.mvvm.viewmodel.RuleSelectViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is in each of the masks 0x51, 0x52, 0x54 and 0x58, so a new vm makes all four
            // observables be read again and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quarinex.pos.activity.PosStageSelectActivity.StageSelectClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // No block in executeBindings tests 0x20; mClick is read only when a click arrives, so
            // this bit just triggers a rebind pass.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Returning true tells the base class to schedule a rebind; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmGiftSaleResponse((androidx.lifecycle.MutableLiveData<com.quarinex.pos.model.PosGiftSaleResponse.RuleListBean>) object, fieldId);
            case 2 :
                return onChangeVmListData((androidx.lifecycle.LiveData<ListDataModel>) object, fieldId);
            case 3 :
                return onChangeVmNotifyCurrentListChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmTitle(androidx.databinding.ObservableField<java.lang.String> VmTitle, int fieldId) {
        // Only BR._all is handled, since the title is watched as a whole; any other field id
        // returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGiftSaleResponse(androidx.lifecycle.MutableLiveData<com.quarinex.pos.model.PosGiftSaleResponse.RuleListBean> VmGiftSaleResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmListData(androidx.lifecycle.LiveData<ListDataModel> VmListData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmNotifyCurrentListChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmNotifyCurrentListChanged, int fieldId) {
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
            // Copy and clear happen in one locked step, so a change flagged while the views are
            // being updated stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinex.pos.mvvm.viewmodel.RuleSelectViewModel vm = mVm;
        java.lang.String vmTitleGet = null;
        androidx.lifecycle.LiveData<ListDataModel> vmListData = null;
        ListDataModel vmListDataGetValue = null;
        com.quarinex.pos.model.PosGiftSaleResponse.RuleListBean vmGiftSaleResponseGetValue = null;
        androidx.lifecycle.MutableLiveData<com.quarinex.pos.model.PosGiftSaleResponse.RuleListBean> vmGiftSaleResponse = null;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        boolean vmNotifyCurrentListChangedGetValueJavaLangObjectNullBooleanFalseVmNotifyCurrentListChangedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmNotifyCurrentListChanged = null;
        java.lang.Boolean vmNotifyCurrentListChangedGetValue = null;

        // 0x5f is the union of the four read masks below; if only 0x20 is set, nothing is read.
        if ((dirtyFlags & 0x5fL) != 0) {
            // Example: a title change sets 0x1. 0x1 & 0x51 is non-zero, but 0x1 & 0x52, 0x54 and
            // 0x58 are all zero, so only the title is read and only setTitleBar runs.
            if ((dirtyFlags & 0x51L) != 0) {
                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                }
                // This runs even when vmTitle is null, which drops the listener on any title
                // registered before.
                updateRegistration(0, vmTitle);

                if (vmTitle != null) {
                    // read vm.title.get()
                    vmTitleGet = vmTitle.get();
                }
            }
            if ((dirtyFlags & 0x52L) != 0) {
                if (vm != null) {
                    // read vm.posGiftSaleResponse
                    vmGiftSaleResponse = vm.getPosGiftSaleResponse();
                }
                updateLiveDataRegistration(1, vmGiftSaleResponse);

                if (vmGiftSaleResponse != null) {
                    // read vm.posGiftSaleResponse.getValue()
                    vmGiftSaleResponseGetValue = vmGiftSaleResponse.getValue();
                }
            }
            if ((dirtyFlags & 0x54L) != 0) {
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
            if ((dirtyFlags & 0x58L) != 0) {
                if (vm != null) {
                    // read vm.notifyCurrentListChanged
                    vmNotifyCurrentListChanged = vm.getNotifyCurrentListChanged();
                }
                updateLiveDataRegistration(3, vmNotifyCurrentListChanged);

                // A null vm, a null LiveData or a null value all end as false through safeUnbox.
                if (vmNotifyCurrentListChanged != null) {
                    // read vm.notifyCurrentListChanged.getValue()
                    vmNotifyCurrentListChangedGetValue = vmNotifyCurrentListChanged.getValue();
                }

                // read vm.notifyCurrentListChanged.getValue().booleanValue()
                vmNotifyCurrentListChangedGetValueJavaLangObjectNullBooleanFalseVmNotifyCurrentListChangedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmNotifyCurrentListChangedGetValue);
            }
        }
        // The view updates reuse the read masks, so a view is only touched when the value it shows
        // was just re-read.
        if ((dirtyFlags & 0x54L) != 0) {
            CommonBindingAdapters.setBbsListData(this.recyclerView, vmListDataGetValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, vmNotifyCurrentListChangedGetValueJavaLangObjectNullBooleanFalseVmNotifyCurrentListChangedGetValue);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            ValueBindingAdapter.setRuleValue(this.orderStageText, vmGiftSaleResponseGetValue);
        }
        // Only a full invalidation installs the listener; mCallback0 is final, so no other bit
        // needs to set it again.
        if ((dirtyFlags & 0x40L) != 0) {
            CommonBindingAdapters.setDebouncingClick(this.emptyText, mCallback0);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mClick is read at click time, so a handler set after the last rebind is still the one
        // called.
        com.quarinex.pos.activity.PosStageSelectActivity.StageSelectClickHandler click = mClick;
        boolean clickJavaLangObjectNull = false;

        // sourceId is not checked because this layout has a single listener; with no handler set,
        // the click is ignored.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            click.finishWithResult();
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.posGiftSaleResponse
        flag 2 (0x4L): vm.listData
        flag 3 (0x8L): vm.notifyCurrentListChanged
        flag 4 (0x10L): vm
        flag 5 (0x20L): click
        flag 6 (0x40L): null
    flag mapping end*/
}
