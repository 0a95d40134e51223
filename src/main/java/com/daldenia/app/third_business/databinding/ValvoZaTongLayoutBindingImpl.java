/*
 * Drives the xiao_e_tong_layout screen: it shows vm.pageTitle in a text view, follows later
 * changes to that observable field, and sends taps on the left and right icons to the click
 * handler as exitPage and showCloseConfirm. Setters and field-change callbacks only set dirty bits
 * and ask for a rebind; executeBindings takes the bits under the lock and updates the views. Bits:
 * 0x1 pageTitle content changed, 0x2 vm replaced, 0x4 click replaced, 0x8 full refresh.
 */
package com.daldenia.app.third_business.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.udesk.BR;

import com.daldenia.app.third_business.R;

import callback.ClickHandler;

public class ValvoZaTongLayoutBindingImpl extends ValvoZaTongLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    @Nullable
    public final android.view.View.OnClickListener mCallback14;
    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final TextView mboundView3;
    static {
        sIncludes = null;
        // These four views have ids but no bindings; mapBindings places them in slots 4 to 7,
        // after the bound views in 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_title_layout, 4);
        sViewsWithIds.put(R.id.title_bar, 5);
        sViewsWithIds.put(R.id.srl_layout, 6);
        sViewsWithIds.put(R.id.web_layout, 7);
    }

    public ValvoZaTongLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // Eight slots: 0 root layout, 1 left icon, 2 right icon, 3 title text, and 4 to 7 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ValvoZaTongLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // One local field: slot 0 is the observed vm.pageTitle, matching the case in onFieldChange
        // and the updateRegistration call.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new ClickHandler(this, 1);
        mCallback14 = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x8 only; since every mask in executeBindings includes 0x8, this still
                // redoes the title and the listeners.
                mDirtyFlags = 0x8L;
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
            setVm((com.daldenia.app.xiaoetong.ui.mvvm.viewmodel.ValvoZaTongViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.xiaoetong.ui.activity.ValvoZaTongActivity.ConfirmCloseHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.xiaoetong.ui.mvvm.viewmodel.ValvoZaTongViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.xiaoetong.ui.activity.ValvoZaTongActivity.ConfirmCloseHandler Click) {
        this.click = Click;
        synchronized(this) {
            // No mask in executeBindings contains 0x4, so a new handler redraws nothing; taps read
            // this.click when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVmPageTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onVmPageTitle(androidx.databinding.ObservableField<java.lang.String> VmPageTitle, int fieldId) {
        // Only a whole-field notification marks the title dirty; any other field id returns false,
        // so nothing is rebound.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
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
        com.daldenia.app.xiaoetong.ui.mvvm.viewmodel.ValvoZaTongViewModel vm = this.vm;

        androidx.databinding.ObservableField<java.lang.String> vmPageTitle = null;
        java.lang.String vmPageTitleGet = null;

        // 0xb is pageTitle changed, vm replaced or full refresh.
        if ((dirtyFlags & 0xbL) != 0) {


            if (vm != null) {
                // read vm.pageTitle
                vmPageTitle = vm.pageTitle;
            }
            // Moves the observer in slot 0 to the current pageTitle field, or drops it when vm or
            // its pageTitle is null, so changes to a field from an earlier vm no longer mark this
            // binding dirty.
            updateRegistration(0, vmPageTitle);


            if (vmPageTitle != null) {
                // read vm.pageTitle.get()
                vmPageTitleGet = vmPageTitle.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Set once per full refresh; the listeners read click at tap time, so they never need
            // replacing.
            this.leftIcon.setOnClickListener(mCallback13);
            this.rightIcon.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // A null vm, a null pageTitle or a field holding null all give null text here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmPageTitleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null click makes either tap do nothing; any other source id matches no case and is
        // ignored.
        switch(sourceId) {
            case 1: {
                com.daldenia.app.xiaoetong.ui.activity.ValvoZaTongActivity.ConfirmCloseHandler click = this.click;
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.exitPage();
                }
                break;
            }
            case 2: {
                com.daldenia.app.xiaoetong.ui.activity.ValvoZaTongActivity.ConfirmCloseHandler click = this.click;
                // click != null
                boolean clickJavaLangObjectNull = false;


                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.showCloseConfirm();
                }
                break;
            }
        }
    }
}
