/*
 * Binds one coupon row. Two shadow-layout tiles take their visibility and text from the coupon
 * that vmList finds for vm's batch id, and their clicks go back to the click handler. Setters
 * store a variable, set its bit in mDirtyFlags and request a rebind; executeBindings later takes
 * and clears those bits and redoes only the views whose inputs changed. Click listeners are
 * attached on a full refresh and read vm and click when a tap happens, so swapping click needs no
 * rebind. Every flag read and write is done under the instance lock.
 */
package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31212;
import com.quarinex.cms4.activity.view.Cms4View31212;

import callback.ClickHandler;

public class ActivityCmsTemplate31212ItemLayout3BindingImpl extends ActivityCmsTemplate31212ItemLayout3Binding implements ClickHandler.ClickCallback {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views listed here are found by id rather than by tag. The index given for each must
        // match the bindings slot that the constructor casts, which is 5 and 6 here.
        sViewsWithIds.put(R.id.cl_coupon_top, 5);
        sViewsWithIds.put(R.id.cl_coupon_no_corner_bottom, 6);
    }

    @NonNull
    public final ConstraintLayout rootLayout3;
    @Nullable
    public final View.OnClickListener callback1;
    @Nullable
    public final View.OnClickListener callback2;

    public ActivityCmsTemplate31212ItemLayout3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: index 0 is the root, 1 to 4 are the tagged views, and 5 and 6 are
        // the id-only views registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    public ActivityCmsTemplate31212ItemLayout3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (com.quarinex.component.view.shadowlayout.ShadowLayout) bindings[3]
                , (com.quarinex.component.view.shadowlayout.ShadowLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.leftShadowLayout.setTag(null);
        this.rightShadowLayout.setTag(null);
        this.leftTextView.setTag(null);
        this.rightTextView.setTag(null);
        setRootTag(root);
        // listeners
        this.callback1 = new ClickHandler(this, 1);
        this.callback2 = new ClickHandler(this, 2);
        // Sets the full-refresh bit, so the first executeBindings both attaches the listeners and
        // fills the tiles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit. It is part of the 0xb mask, so this one bit forces
            // every binding step, including listener attachment, which no setter triggers.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than vmList, vm or click, so the caller learns that this
        // binding does not hold that variable. A value of the wrong type throws ClassCastException
        // at the cast.
        boolean variableSet = true;
        if (cn.udesk.BR.vmList == variableId) {
            setVmList((Cms4Model31212.DataEntity) variable);
        } else if (cn.udesk.BR.vm == variableId) {
            setVm((Cms4Model31212.DataEntity.BatchInfo2) variable);
        } else if (cn.udesk.BR.click == variableId) {
            setClick((Cms4View31212.ItemClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVmList(@Nullable Cms4Model31212.DataEntity VmList) {
        this.vmList = VmList;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(cn.udesk.BR.vmList);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable Cms4Model31212.DataEntity.BatchInfo2 Vm) {
        this.vm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(cn.udesk.BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable Cms4View31212.ItemClickHandler Click) {
        this.click = Click;
        synchronized (this) {
            // Bit 0x4 is in neither mask in executeBindings, so changing click updates no view.
            // Taps still use the new handler because the callback reads this.click when it fires.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(cn.udesk.BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a setter that runs during binding
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Cms4Model31212.DataEntity vmList = this.vmList;
        Cms4Model31212.DataEntity.BatchInfo2 vm = this.vm;

        int vmListBeReceiveVisibility = 0;
        int vmListCouponVisibility = 0;
        java.lang.String vmListCouponName = null;
        java.lang.String vmBatchInfoBatchId = null;
        android.text.Spannable vmListDiscountSpannableString = null;
        Cms4Model31212.DataEntity.Coupon vmListVmBatchInfoCoupon = null;

        // 0xb combines vmList (0x1), vm (0x2) and full refresh (0x8). For example, setVm alone
        // leaves dirtyFlags at 0x2: 0x2 & 0xb is nonzero, so the coupon is looked up again, while
        // 0x2 & 0x8 is zero, so the listeners are not attached again.
        if ((dirtyFlags & 0xbL) != 0) {

                if (vm != null) {
                    // read vm.batch_id
                    vmBatchInfoBatchId = vm.getBatch_id();
                }
                if (vmList != null) {
                    // read vmList.findCoupon(vm.batch_id)
                    vmListVmBatchInfoCoupon = vmList.findCoupon(vmBatchInfoBatchId);
                }

                // If no coupon is found, both visibilities stay 0, which equals View.VISIBLE, and
                // the name and span stay null, so both tiles show with empty text.
                if (vmListVmBatchInfoCoupon != null) {
                    // read vmList.findCoupon(vm.batch_id)?.beReceiveVisibility()
                    vmListBeReceiveVisibility = vmListVmBatchInfoCoupon.getBeReceiveVisibility();
                    // read vmList.findCoupon(vm.batch_id)?.couponVisibility()
                    vmListCouponVisibility = vmListVmBatchInfoCoupon.getCouponVisibility();
                    // read vmList.findCoupon(vm.batch_id)?.couponName()
                    vmListCouponName = vmListVmBatchInfoCoupon.getCouponName();
                    // read vmList.findCoupon(vm.batch_id)?.buildDiscountSpan(14)
                    vmListDiscountSpannableString = vmListVmBatchInfoCoupon.buildDiscountSpan(14);
                }

        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are set only on a full refresh, since callback1 and callback2 are final
            // and never change.
            this.leftShadowLayout.setOnClickListener(callback1);
            this.rightShadowLayout.setOnClickListener(callback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The left tile follows the coupon's own visibility and the right tile follows the
            // received-state visibility.
            this.leftShadowLayout.setVisibility(vmListCouponVisibility);
            this.rightShadowLayout.setVisibility(vmListBeReceiveVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftTextView, vmListCouponName);
            // The span is built with 14 and passed as is; a null span reaches setSpannableText
            // unchanged.
            adapter.BindingAdapters.setSpannableText(this.rightTextView, vmListDiscountSpannableString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case first copies vm and click into locals, so the null check and the call use the
        // same handler even if a setter runs in between. When click is null the tap does nothing;
        // vm may be null and is passed on as it is.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                Cms4Model31212.DataEntity.BatchInfo2 vm = this.vm;
                // click
                Cms4View31212.ItemClickHandler click = this.click;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.onPrimaryClick(vm);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // vm
                Cms4Model31212.DataEntity.BatchInfo2 vm = this.vm;
                // click
                Cms4View31212.ItemClickHandler click = this.click;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.onSecondaryClick(vm);
                }
                break;
            }
        }
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmList
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
