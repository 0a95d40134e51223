/*
 * Binds one coupon row. It holds a batch entry (vm), the list that owns the coupons (vmList) and a
 * click handler. On each rebind it looks up the coupon for the batch's id, fills two text views
 * and sets the visibility of two square frames. Setters record what changed as bits in mDirtyFlags
 * and request a rebind. executeBindings takes and clears those bits, then recomputes only the
 * parts whose bits are set. The two frames get their click listeners on a full refresh, and a tap
 * on either one passes the current vm to the handler's primary or secondary action.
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

public class ActivityCmsTemplate31212ItemLayout1BindingImpl extends ActivityCmsTemplate31212ItemLayout1Binding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array. Slot
        // 0 is the root and slots 1 to 4 hold the expression-bound views, so these ids take slots
        // 5 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gl_content_left, 5);
        sViewsWithIds.put(R.id.gl_cover_image_left, 6);
        sViewsWithIds.put(R.id.ll_operation, 7);
        sViewsWithIds.put(R.id.iv_operation, 8);
        sViewsWithIds.put(R.id.iv_operation2, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final com.quarinex.component.view.squareview.SquareFrameLayout mboundView3;
    @NonNull
    public final com.quarinex.component.view.squareview.SquareFrameLayout mboundView4;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback9;
    @Nullable
    public final View.OnClickListener mCallback10;
    // variables
    public long mDirtyFlags = -1L;

    public ActivityCmsTemplate31212ItemLayout1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 10 covers slots 0 to 9: the root, the four bound views and the five views
        // mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityCmsTemplate31212ItemLayout1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views that have ids to the superclass in its parameter order, which puts
        // slots 8 and 9 before slot 7. The 0 is the count of observed local fields, which fits
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each bound view's tag is cleared once it is captured in its field. From here on the
        // views are reached only through these fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.quarinex.component.view.squareview.SquareFrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.quarinex.component.view.squareview.SquareFrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback9 = new ClickHandler(this, 1);
        mCallback10 = new ClickHandler(this, 2);
        // Must run after both listeners are created, because the 0x8 bit it sets is what makes
        // executeBindings attach mCallback9 and mCallback10. It also replaces the field's initial
        // -1L.
        invalidateAll();
    }

    /**
     * Assigns 0x8 rather than ORing it in, so any pending bits are dropped. 0x8 alone passes both
     * the 0xb test and the 0x8 test in executeBindings, so nothing is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x4 from setClick, until executeBindings
            // clears the flags. This holds even though a 0x4 change alone updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for an id this layout does not
     * declare. A known id given a value of another type fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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

    /**
     * Each setter first stores the value, then ORs in its own bit (vmList 0x1, vm 0x2, click 0x4)
     * under the lock, then notifies observers and asks for a rebind. Holding the lock keeps a
     * concurrent executeBindings from wiping the new bit.
     */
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
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quarinex.cms4.activity.view.Cms4View31212.ItemClickHandler Click) {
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
        // Reading and clearing happen together under the lock. A setter that runs after this point
        // sets its bit again and causes another pass.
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

        // 0xb is 0x1 | 0x2 | 0x8, so a change to vmList or vm, or a full refresh, triggers the
        // recompute. Click (0x4) is left out because it is read only at tap time. Example: after
        // setVm alone the flags are 0x2. 0x2 & 0xb is 2, so the coupon views refresh, while 0x2 &
        // 0x8 is 0, so the listeners are not reattached.
        if ((dirtyFlags & 0xbL) != 0) {

                if (vm != null) {
                    // read vm.batch_id
                    vmBatchInfoBatchId = vm.getBatch_id();
                    vmBatchInfoBatchId1 = vmBatchInfoBatchId;
                }

                // findCoupon is still called when vm is null, with a null batch id.
                if (vmList != null) {
                    // read vmList.findCoupon(vm.batch_id)
                    vmListFindCouponVmBatchInfoBatchId1 = vmList.findCoupon(vmBatchInfoBatchId1);
                }

                // When no coupon is found, the text values stay null and both visibility values
                // stay 0, which is View.VISIBLE. The two frames are then shown.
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

            // Views are written only after every read is done, so all four views reflect the same
            // vm and vmList pair.
            BindingAdapters.setSpannableText(this.mboundView1, vmListFindCouponBuildDiscountSpanInt);
            TextViewBindingAdapter.setText(this.mboundView2, vmListFindCouponCouponName);
            this.mboundView3.setVisibility(vmListFindCouponCouponVisibility);
            this.mboundView4.setVisibility(vmListFindCouponBeReceiveVisibility);
        }
        // Listeners are set only on a full refresh. They read vm and click when tapped, so later
        // setVm or setClick calls need no reattachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback9);
            this.mboundView4.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies this.vm and this.click into locals, so the null check and the call use
        // the same handler even if a setter runs in between. vm may be null and is passed on
        // unchecked.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // vm
                com.quarinex.cms4.activity.model.Cms4Model31212.DataEntity.BatchInfo2 vm = this.vm;
                // click
                com.quarinex.cms4.activity.view.Cms4View31212.ItemClickHandler click = this.click;
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {

                    click.onPrimaryClick(vm);
                }
                break;
            }
            // Works the same as case 1 but calls onSecondaryClick. Any other sourceId does
            // nothing.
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

                    click.onSecondaryClick(vm);
                }
                break;
            }
        }
    }
}
