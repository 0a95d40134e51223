/*
 * Binds the join-member dialog layout to a CustomJoinMemberViewModel and a click handler. setVm,
 * setClick and the two observed LiveData values (the vm title and the vm info list) each set a bit
 * in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and
 * refreshes only the views whose inputs changed. The title feeds the text of checkedItem and
 * actionText, each behind a fixed prefix, and the list goes to recyclerView through a shared
 * adapter. Three OnPositionClickListener instances send clicks on checkedItem, hintText and
 * tipText back into onItemClick, which forwards them to whatever handler is set at that moment.
 */
package com.quarinex.decoration.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import callback.OnPositionClickListener;
import com.quarinex.decoration.marketing.dialog.CustomJoinMemberDialog;
import com.quarinex.decoration.marketing.mvvm.viewmodel.CustomJoinMemberViewModel;

import jp.lorronia.ListDataModel;

/**
 * Flag bits: 0x1 means the title LiveData changed, 0x2 the info list LiveData changed, 0x4 the vm
 * was replaced, 0x8 the click handler was replaced, and 0x10 a full invalidation.
 */
public class DecorationCustomJoinMemberDialogBindingImpl extends DecorationCustomJoinMemberDialogBinding implements OnPositionClickListener.OnPositionClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public DecorationCustomJoinMemberDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the six views of the layout into an array by binding index, and the
        // other constructor picks them out by that index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public DecorationCustomJoinMemberDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed-field slots are reserved: slot 0 for vm.title and slot 1 for
        // vm.infoListData, matching the ids dispatched in onFieldChange.
        super(bindingComponent, root, 2
            , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[3]
            , (android.widget.CheckedTextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // mapBindings has already located these views through their tags, so the tags are cleared
        // here.
        this.recyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.checkedItem.setTag(null);
        this.hintText.setTag(null);
        this.tipText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // The source ids tie each listener to a branch of onItemClick: 3 confirms, 1 passes the
        // view to onClick, and 2 cancels. The field names do not follow those numbers.
        mCallback1 = new OnPositionClickListener(this, 3);
        mCallback2 = new OnPositionClickListener(this, 1);
        mCallback3 = new OnPositionClickListener(this, 2);
        // Leaves only the 0x10 bit set, so the first executeBindings reads every input and also
        // attaches the click listeners, which later passes skip.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x10 is part of every mask
                // executeBindings tests (0x17, 0x15, 0x16 and 0x10).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the click bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so a caller can tell that the
        // variable was ignored.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.quarinex.decoration.marketing.mvvm.viewmodel.CustomJoinMemberViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quarinex.decoration.marketing.dialog.CustomJoinMemberDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.decoration.marketing.mvvm.viewmodel.CustomJoinMemberViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            // 0x4 sits in both the 0x15 and the 0x16 masks, so a new view model refreshes the
            // title texts and the list together and re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quarinex.decoration.marketing.dialog.CustomJoinMemberDialog.ClickHandler Click) {
        this.click = Click;
        synchronized(this) {
            // No binding tests 0x8. onItemClick reads click when the click happens, so a new
            // handler applies on the next click without any rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmInfoListData((MutableLiveData<ListDataModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmTitle, int fieldId) {
        // Only BR._all, the id used for a whole-value change, marks the title dirty. Any other
        // field id is ignored and returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmInfoListData(MutableLiveData<ListDataModel> VmInfoListData, int fieldId) {
        // Follows the same rule as onChangeVmTitle, but sets bit 0x2, which only the list branch
        // (mask 0x16) tests.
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
        // The flags are taken and cleared under the lock, so changes that arrive while the views
        // are being updated set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomJoinMemberViewModel vm = this.vm;
        boolean vmTitleValueNull = false;
        String vmTitleGetValue = null;
        ListDataModel vmInfoListDataGetValue = null;
        LiveData<String> vmTitle = null;
        LiveData<ListDataModel> vmInfoListData = null;
        String allText = null;
        String titleText = null;

        // Example: only vm.title changed, so dirtyFlags is 0x1. Both 0x1 & 0x17 and 0x1 & 0x15 are
        // non-zero, so the title is re-read. 0x1 & 0x16 is zero, so the list and its observer are
        // left alone.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // Registering slot 0 on each pass keeps one observer on the current title
                    // LiveData. A null vm or title passes null, which drops the earlier observer.
                    updateLiveDataRegistration(0, vmTitle);

                    if (vmTitle != null) {
                        // read vm.title.getValue()
                        vmTitleGetValue = vmTitle.getValue();
                    }
                    vmTitleValueNull = vmTitleGetValue == null;
                if((dirtyFlags & 0x15L) != 0) {
                    if(vmTitleValueNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // read vm.infoListData
                        vmInfoListData = vm.getInfoListData();
                    }
                    // Slot 1 follows the same rule for the list LiveData.
                    updateLiveDataRegistration(1, vmInfoListData);

                    if (vmInfoListData != null) {
                        // read vm.infoListData.getValue()
                        vmInfoListDataGetValue = vmInfoListData.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // a missing title is shown as an empty string
            if (vmTitleValueNull) {
                vmTitleGetValue = "";
            }
            // Because of the substitution above, neither text ends in the literal null that string
            // concatenation would produce.
            titleText = "\u9009\u62e9\u4f1a\u5458" + vmTitleGetValue;
            allText = "\u5168\u90e8" + vmTitleGetValue;
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // A null list value, whether from a null vm, LiveData or value, is passed to the
            // adapter as it is.
            CommonBindingAdapters.setBbsListData(this.recyclerView, vmInfoListDataGetValue);
        }
        // Listeners are attached only on a full invalidation, such as the first pass after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.checkedItem.setOnClickListener(mCallback2);
            this.hintText.setOnClickListener(mCallback3);
            this.tipText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.checkedItem, allText);
            TextViewBindingAdapter.setText(this.actionText, titleText);
        }
    }

    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read once per click, and with no handler set the click is dropped. Source
        // ids other than 1, 2 and 3 do nothing.
        CustomJoinMemberDialog.ClickHandler click = this.click;
        switch(sourceId) {
            case 1: {
                if (click != null) {
                    click.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                if (click != null) {
                    click.onCancel();
                }
                break;
            }
            case 3: {
                if (click != null) {
                    click.onConfirm();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
