/*
 * Fills the second coupon row from a batch entry and the list that owns its coupons. On rebind it
 * looks up the coupon for the batch's id, writes the coupon's discount span and name into two text
 * views, and shows or hides two more text views that take clicks. mDirtyFlags records which of
 * vmList, vm, click or a full refresh changed. Setters set the bits and request a rebind, and
 * executeBindings takes and clears them before touching any view. Taps on the two clickable views
 * reach _internalCallbackOnClick, which forwards the current vm to the click handler.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.cms4.activity.R;

import adapter.BindingAdapters;
import cn.udesk.BR;
import callback.ClickHandler;

public class ActivityCmsTemplate31212ItemLayout2BindingImpl extends ActivityCmsTemplate31212ItemLayout2Binding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the operation layout has an id without a binding expression. It takes slot 5, after
        // the root in slot 0 and the four bound views in slots 1 to 4.
        sViewsWithIds.put(R.id.ll_operation, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback6;
    @Nullable
    public final View.OnClickListener mCallback7;
    // variables
    public long mDirtyFlags = -1L;

    public ActivityCmsTemplate31212ItemLayout2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityCmsTemplate31212ItemLayout2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields means nothing is tracked for changes, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickHandler(this, 1);
        mCallback7 = new ClickHandler(this, 2);
        // Runs last so both listeners exist before the 0x8 bit asks for them to be attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending bits. 0x8 alone already passes
                // both tests in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A lone click change (0x4) reports pending even though executeBindings writes no view
            // for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id so the caller can tell the value was ignored. A known id
        // given a value of another type throws ClassCastException.
        boolean variableSet = true;
        if (BR.vmList == variableId) {
            setVmList((com.quarinex.cms4.activity.model.Cms4Model31212.DataEntity) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.quarinex.cms4.activity.model.Cms4Model31212.DataEntity.BatchInfo2) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quarinex.cms4.activity.view.Cms4View31212.ItemClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmList(@Nullable com.quarinex.cms4.activity.model.Cms4Model31212.DataEntity VmList) {
        this.vmList = VmList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vmList);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.quarinex.cms4.activity.model.Cms4Model31212.DataEntity.BatchInfo2 Vm) {
        // Sets bit 0x2. The coupon is looked up by vm's batch id, so changing vm alone reruns the
        // lookup against the current vmList.
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quarinex.cms4.activity.view.Cms4View31212.ItemClickHandler Click) {
        // Bit 0x4 causes no view update. The handler is read fresh on each tap.
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the same lock the setters use, so a bit set while views
        // are being updated survives until the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmBatchInfoBatchId = null;
        com.quarinex.cms4.activity.model.Cms4Model31212.DataEntity.Coupon vmListFindCouponVmBatchInfoBatchId1 = null;
        java.lang.String vmBatchInfoBatchId1 = null;
        com.quarinex.cms4.activity.model.Cms4Model31212.DataEntity.BatchInfo2 vm = this.vm;
        android.text.Spannable vmListFindCouponBuildDiscountSpanInt = null;
        com.quarinex.cms4.activity.model.Cms4Model31212.DataEntity vmList = this.vmList;
        java.lang.String vmListFindCouponCouponName = null;
        int vmListFindCouponBeReceiveVisibility = 0;
        int vmListFindCouponCouponVisibility = 0;

        // Example: right after construction the flags are 0x8. 0x8 & 0xb is 8, so the first pass
        // fills the views and, further down, attaches the listeners.
        if ((dirtyFlags & 0xbL) != 0) {

                if (vm != null) {
                    // read vm.batch_id
                    vmBatchInfoBatchId = vm.getBatch_id();
                    vmBatchInfoBatchId1 = vmBatchInfoBatchId;
                }

                // With a null vm the lookup still runs, using a null id.
                if (vmList != null) {
                    // read vmList.findCoupon(vm.batch_id)
                    vmListFindCouponVmBatchInfoBatchId1 = vmList.findCoupon(vmBatchInfoBatchId1);
                }

                // When no coupon is found, the name stays null and both visibility values stay 0
                // (View.VISIBLE), so both clickable views are shown.
                if (vmListFindCouponVmBatchInfoBatchId1 != null) {
                    // read vmList.findCoupon(vm.batch_id).buildDiscountSpan(18)
                    vmListFindCouponBuildDiscountSpanInt = vmListFindCouponVmBatchInfoBatchId1.buildDiscountSpan(18);
                    // read vmList.findCoupon(vm.batch_id).beReceiveVisibility
                    vmListFindCouponBeReceiveVisibility = vmListFindCouponVmBatchInfoBatchId1.getBeReceiveVisibility();
                    // read vmList.findCoupon(vm.batch_id).couponVisibility
                    vmListFindCouponCouponVisibility = vmListFindCouponVmBatchInfoBatchId1.getCouponVisibility();
                    // read vmList.findCoupon(vm.batch_id).CouponName
                    vmListFindCouponCouponName = vmListFindCouponVmBatchInfoBatchId1.getCouponName();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            BindingAdapters.setSpannableText(this.mboundView1, vmListFindCouponBuildDiscountSpanInt);
            TextViewBindingAdapter.setText(this.mboundView2, vmListFindCouponCouponName);
            // The visibility ints come straight from the coupon getters and go unchanged into
            // setVisibility, so they need to be View visibility constants.
            this.mboundView3.setVisibility(vmListFindCouponCouponVisibility);
            this.mboundView4.setVisibility(vmListFindCouponBeReceiveVisibility);
        }
        // Only the 0x8 bit attaches listeners. A pass caused only by setVm or setVmList keeps the
        // listeners already in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback6);
            this.mboundView4.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId matches the id given to each ClickHandler. The clicked View argument is not
        // read.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.quarinex.cms4.activity.model.Cms4Model31212.DataEntity.BatchInfo2 vm = this.vm;
                // click
                com.quarinex.cms4.activity.view.Cms4View31212.ItemClickHandler click = this.click;
                // click != null
                boolean clickJavaLangObjectNull = false;

                // A null click handler means the tap is dropped. vm is passed on even when it is
                // null.
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.onPrimaryClick(vm);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                com.quarinex.cms4.activity.model.Cms4Model31212.DataEntity.BatchInfo2 vm = this.vm;
                // click
                com.quarinex.cms4.activity.view.Cms4View31212.ItemClickHandler click = this.click;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    // Receives the same vm as the primary action; only the handler method differs.
                    click.onSecondaryClick(vm);
                }
                break;
            }
        }
    }
}
