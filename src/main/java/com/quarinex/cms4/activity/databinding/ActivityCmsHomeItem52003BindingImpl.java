/*
 * Keeps a home card's views in step with a Cms4Model52003 and a set of click actions. setVm and
 * setClick store their value, set a bit in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the object lock and updates only the views each bit affects.
 * Clicks return through two ClickHandler listeners. The ids 1 and 2 in _internalCallbackOnClick
 * choose refresh or navigate, using the click actions and model current at click time.
 */
package com.quarinex.cms4.activity.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.udesk.BR;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model52003;
import com.quarinex.cms4.activity.view.Cms4View52003;

import callback.ClickHandler;

/**
 * Binds a Cms4Model52003 and its click actions to the card's views. It also receives view clicks
 * through ClickHandler, told apart by the id each listener was built with.
 */
public class ActivityCmsHomeItem52003BindingImpl extends ActivityCmsHomeItem52003Binding implements ClickHandler.ClickCallback {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;
    @NonNull
    public final android.widget.TextView mboundView9;
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.widget.TextView mboundView11;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    static {
        sIncludes = null;
        // Ids of views that are only referenced, not bound to data, get fixed slots 10 to 15 in
        // the bindings array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.ll_data, 12);
        sViewsWithIds.put(R.id.ll_data1, 13);
        sViewsWithIds.put(R.id.ll_data2, 14);
        sViewsWithIds.put(R.id.ll_data3, 15);
    }

    public ActivityCmsHomeItem52003BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the bindings array and must cover the highest slot used, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ActivityCmsHomeItem52003BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot number must match the id table above and the layout. Each cast assumes the
        // view in that slot has that type, otherwise a ClassCastException is thrown.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[3]
                , (com.quarinex.component.view.shadowlayout.ShadowLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[11]
        );
        // Clears the tags of the views this binding writes to. setRootTag then ties the binding to
        // the root view.
        this.fifthLayout.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[2];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[4];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[5];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[6];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[7];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[8];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[9];
        this.mboundView11.setTag(null);
        this.shadowLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        // Marks a full rebind so the first pass attaches the listeners and fills every
        // model-driven view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. It replaces any pending bits because both masks used in
            // executeBindings, 0x5 and 0x4, match it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x2 from setClick, which executeBindings
            // never acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than vm and click, so the caller learns the variable does
        // not belong to this layout.
        if (BR.vm == variableId) {
            setVm((Cms4Model52003) variable);
        } else if (BR.click == variableId) {
            setClick((com.quarinex.cms4.activity.view.Cms4View52003.ClickActions) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable Cms4Model52003 Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // mDirtyFlags is updated under the same lock executeBindings uses to read and clear
            // it, so a bit set during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.quarinex.cms4.activity.view.Cms4View52003.ClickActions Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 0x2 triggers no view update. New actions take effect because the click callback
            // reads mClick at the moment of the click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to ClickHandler in the constructor. An id other than 1 or 2
        // does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                Cms4View52003.ClickActions click = mClick;
                // A click before setClick, or after click is set to null, is ignored.
                if (click != null) {
                    click.onRefresh();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                Cms4Model52003 vm = mVm;
                Cms4View52003.ClickActions click = mClick;
                // Navigation needs both the actions and a model whose getData is non-null. If any
                // is missing, the click is dropped.
                if (click != null && vm != null) {
                    Cms4Model52003.Cms52003Data vmGetData = vm.getData();
                    if (vmGetData != null) {
                        click.onNavigate(vmGetData.getUrl());
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear the bits in one locked step. A setter running during this pass
            // then leaves its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        SpannableString vmDataData2 = null;
        SpannableString vmDataData1 = null;
        // The model is read once into a local, so the whole pass uses a single model even if setVm
        // runs meanwhile.
        com.quarinex.cms4.activity.model.Cms4Model52003 vm = mVm;
        java.lang.String vmDataLast_update_time = null;
        java.lang.String vmDataTitle2 = null;
        SpannableString vmDataData3 = null;
        java.lang.String vmDataTitle1 = null;
        int vmDataMoreVisibility = 0;
        java.lang.String vmDataTitle3 = null;
        com.quarinex.cms4.activity.model.Cms4Model52003.Cms52003Data vmData = null;

        // 0x5 means the vm bit or the full-rebind bit. For example, setVm gives 0x1 and 0x1 & 0x5
        // is 1, so the data is re-read. setClick alone gives 0x2, which matches neither mask, so
        // the views stay as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            if (vm != null) {
                vmData = vm.getData();
            }
            // With no model or no data the locals keep their defaults. The texts below are then
            // set to null and the visibility to 0, which is View.VISIBLE.
            if (vmData != null) {
                vmDataData1 = vmData.getData1();
                vmDataTitle3 = vmData.getTitle3();
                vmDataData3 = vmData.getData3();
                vmDataMoreVisibility = vmData.getMoreVisibility();
                vmDataTitle2 = vmData.getTitle2();
                vmDataData2 = vmData.getData2();
                vmDataTitle1 = vmData.getTitle1();
                vmDataLast_update_time = vmData.getLast_update_time();
            }
        }

        // Listeners are attached only on a full rebind, since both are fixed after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.fifthLayout.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // moreVisibility is passed straight to setVisibility, so it must be one of the View
            // visibility constants.
            this.fifthLayout.setVisibility(vmDataMoreVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, vmDataTitle1);
            TextViewBindingAdapter.setText(this.mboundView7, vmDataData1);
            TextViewBindingAdapter.setText(this.mboundView8, vmDataTitle2);
            TextViewBindingAdapter.setText(this.mboundView9, vmDataData2);
            TextViewBindingAdapter.setText(this.mboundView10, vmDataTitle3);
            TextViewBindingAdapter.setText(this.mboundView11, vmDataData3);
            TextViewBindingAdapter.setText(this.titleView, vmDataLast_update_time);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
