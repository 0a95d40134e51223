/*
 * Keeps the gift-selection screen's views in step with a goods-selection view model, and routes
 * one click to the bound activity. Setters and observed view-model fields only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes a copy of those bits and clears
 * them, then reads only the view-model properties whose bits are set. It re-registers observers on
 * those properties and pushes their values into the recycler list, a frame's visibility and the
 * title bar. The title view's listener is attached once, on the full-refresh pass, and looks up
 * its click target only when tapped.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.daldenia.app.pos.service.ui.activity.ServiceSalesSelectGiftActivity;
import com.daldenia.app.pos.service.ui.activity.ServiceSalesSelectGoodsBaseActivity;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesSelectGoodsViewModel;
import com.daldenia.component.lkui.view.AppSearchView;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import callback.ClickHandler;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

import jp.lorronia.ListDataModel;

public class ServiceSalesSelectGiftLayoutBindingImpl extends ServiceSalesSelectGiftLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views that carry no layout binding tag are found by id and stored at slots 5 to 7 of the
        // bindings array. Slots 0 to 4 are filled from tagged views.
        sViewsWithIds.put(R.id.fl_title_layout, 5);
        sViewsWithIds.put(R.id.app_search_view, 6);
        sViewsWithIds.put(R.id.confirm_layout, 7);
    }
    // views
    @NonNull
    public final ConstraintLayout mRootView;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback;

    public ServiceSalesSelectGiftLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into 8 slots, which matches the highest index, 7, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ServiceSalesSelectGiftLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, ids 0 to 3, and matches the cases in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (AppSearchView) bindings[6]
            , (BBSRecyclerView2) bindings[2]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[5]
            , (TitleBarLayout) bindings[1]
            , (TextView) bindings[4]
            );
        // Clears the tags that mapping used on the tagged views, so each view's tag property is
        // free again. The root gets the binding's own tag from setRootTag.
        this.recyclerView.setTag(null);
        this.frameSecond.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.titleBar.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        // The field initializer sets every bit, but this call replaces it with 0x40 alone. The
        // first executeBindings therefore reads every view-model property and also attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 marks a full refresh, and every mask tested in executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the click bit, which no binding step
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than vm and click, so callers can tell the variable does not
        // belong to this layout.
        if (BR.vm == variableId) {
            setVm((ServiceSalesSelectGoodsViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((ServiceSalesSelectGiftActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ServiceSalesSelectGoodsViewModel Vm) {
        // The view model itself is not observed. Only its four fields are observed, once
        // executeBindings registers them.
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable ServiceSalesSelectGiftActivity Click) {
        this.click = Click;
        synchronized(this) {
            // No section of executeBindings tests 0x20, so changing the click target redraws
            // nothing. The listener reads this.click at tap time instead.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings: 0 is the frame flag, 1 the title, 2 the list and 3 the notify flag.
        // Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmFlag((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeVmList((MutableLiveData<ListDataModel>) object, fieldId);
            case 3 :
                return onChangeVmNotify((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmFlag(LiveData<Boolean> VmFlag, int fieldId) {
        // Only whole-object notifications (BR._all) mark the field dirty. Notifications for any
        // other field id are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmTitle(ObservableField<String> VmTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmList(MutableLiveData<ListDataModel> VmList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmNotify(MutableLiveData<Boolean> VmNotify, int fieldId) {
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
            // The copy and clear happen under the lock. Changes that arrive during binding then
            // set fresh bits and cause another pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmFlagViewVisibilityGONEViewVisible = 0;
        ServiceSalesSelectGoodsViewModel vm = this.vm;
        boolean vmNotifyGetValue = false;
        LiveData<Boolean> vmFlag = null;
        ListDataModel vmListGetValue = null;
        String vmTitleGet = null;
        MutableLiveData<Boolean> vmNotify = null;
        LiveData<ListDataModel> vmList = null;
        boolean vmFlagGetValue = false;
        ObservableField<String> vmTitle = null;

        // 0x5f is every bit except click (0x20). Each nested mask pairs one field bit with vm
        // (0x10) and all (0x40). Example: setVm sets 0x10, which passes 0x51, 0x52, 0x54 and 0x58,
        // so all four properties are re-read and re-registered.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    if (vm != null) {
                        vmFlag = vm.getFrameVisible();
                    }
                    // Re-registering moves the observer to the current LiveData, or drops it when
                    // vm is null. LiveData updates reach onFieldChange only while the binding has
                    // a lifecycle owner.
                    updateLiveDataRegistration(0, vmFlag);


                    // a missing value counts as false
                    vmFlagGetValue = ViewDataBinding.safeUnbox(vmFlag != null ? vmFlag.getValue() : null);
                if((dirtyFlags & 0x51L) != 0) {
                    if(vmFlagGetValue) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }


                    // Example: a value of true gives VISIBLE. A value of false, a null value or a
                    // null vm all unbox to false and give GONE.
                    vmFlagViewVisibilityGONEViewVisible = ((vmFlagGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (vm != null) {
                        vmTitle = vm.getTitle();
                    }
                    // The title is an ObservableField, so it is watched with a property callback
                    // rather than through a lifecycle owner like the LiveData fields.
                    updateRegistration(1, vmTitle);


                    if (vmTitle != null) {
                        vmTitleGet = vmTitle.get();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (vm != null) {
                        vmList = vm.getListData();
                    }
                    updateLiveDataRegistration(2, vmList);


                    if (vmList != null) {
                        vmListGetValue = vmList.getValue();
                    }
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (vm != null) {
                        vmNotify = vm.getNotifyCurrentListChanged();
                    }
                    updateLiveDataRegistration(3, vmNotify);


                    vmNotifyGetValue = ViewDataBinding.safeUnbox(vmNotify != null ? vmNotify.getValue() : null);
            }
        }
        // A null vm or a LiveData holding no value passes null list data to the adapter.
        if ((dirtyFlags & 0x54L) != 0) {

            CommonBindingAdapters.setBbsListData(this.recyclerView, vmListGetValue);
        }
        if ((dirtyFlags & 0x58L) != 0) {

            CommonBindingAdapters.setNotifyListChanged(this.recyclerView, vmNotifyGetValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Attached only on a full refresh, because mCallback is created once and never
            // replaced.
            this.titleView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.frameSecond.setVisibility(vmFlagViewVisibilityGONEViewVisible);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Only the title text is supplied; the other four arguments are passed as null.
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Reads the click target at tap time, so a setClick made after binding takes effect
        // without a rebind. sourceId is not checked because this is the only listener.
        ServiceSalesSelectGoodsBaseActivity click = this.click;
        boolean clickJavaLangObjectNull = false;
        ServiceSalesSelectGoodsBaseActivity click1 = null;



        // With no click target set, a tap on the title view does nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {

            click1 = click;

            click1.handleConfirmEvent();
        }
    }
    // dirty flag bits: 0x1 flag, 0x2 title, 0x4 list, 0x8 notify, 0x10 vm, 0x20 click, 0x40 all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
