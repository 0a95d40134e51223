/*
 * Binds one list item's view model to its title, amount, target, percent text and circular
 * progress, and sends a tap on the title back to a presenter. The setters for vm and click store
 * the value, set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object lock, then re-applies only the views that depend on what changed.
 * The presenter is never pushed into a view. Instead, the title's listener is a ClickHandler that
 * calls _internalCallbackOnClick, which reads the current vm and presenter at the moment of the
 * tap.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.cms4.activity.R;

import adapter.BindingAdapters;
import callback.ClickHandler;
import cn.udesk.BR;

/**
 * Binds one 52001 list item: the title with an info icon, the amount, the target, the percent text
 * and a circular progress. It also receives taps on the title through ClickHandler.
 */
public class ActivityCmsHomeItem52001DataBindingImpl extends ActivityCmsHomeItem52001DataBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only ll_data_left is looked up by id. It goes to slot 6 of the bindings array and is
        // passed to the superclass, while slots 0 to 5 hold the views this class binds itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_data_left, 6);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout2;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView amountView;
    @NonNull
    public final android.widget.TextView targetView;
    @NonNull
    public final android.widget.TextView percentView;
    @NonNull
    public final com.quarinex.cms4.widget.CircularProgressView progressView;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public ActivityCmsHomeItem52001DataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots, enough to reach index 6, the highest slot read by the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityCmsHomeItem52001DataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            );
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been taken from the array.
        this.rootLayout2.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.amountView = (android.widget.TextView) bindings[2];
        this.amountView.setTag(null);
        this.targetView = (android.widget.TextView) bindings[3];
        this.targetView.setTag(null);
        this.percentView = (android.widget.TextView) bindings[4];
        this.percentView.setTag(null);
        this.progressView = (com.quarinex.cms4.widget.CircularProgressView) bindings[5];
        this.progressView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickHandler(this, 1);
        // Marks everything stale, so the first executeBindings reads the vm (possibly still null)
        // and attaches the title listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh. It is assigned rather than ORed, so it replaces
                // any bits already pending.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, even the click bit 0x2 on its own, which executeBindings
            // then consumes without touching a view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id returns false so the caller can tell it was not handled; a value
        // of the wrong type fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.quarinex.cms4.activity.model.Cms4Model52001.Cms52001Data.Cms52001Item) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quarinex.cms4.activity.view.Cms4View52001.ToastPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.cms4.activity.model.Cms4Model52001.Cms52001Data.Cms52001Item Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x1 marks the vm as changed. It is ORed in so that bits already pending survive
            // until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quarinex.cms4.activity.view.Cms4View52001.ToastPresenter Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x2 is never tested by executeBindings, which checks only 0x4 and 0x5. A new
            // presenter therefore re-applies no view and is instead read from mClick when a tap
            // arrives.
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock. A setter running during binding then sets
            // fresh bits and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmTitle = null;
        java.lang.String vmShowPercentText = null;
        android.text.SpannableString vmTarget = null;
        int vmPercentValue = 0;
        com.quarinex.cms4.activity.model.Cms4Model52001.Cms52001Data.Cms52001Item vm = mVm;
        android.text.SpannableString vmAmount = null;
        int vmTextColor = 0;

        // Mask 0x5 covers a vm change (0x1) or a full refresh (0x4). For example, after only
        // setClick, dirtyFlags is 0x2, 0x2 & 0x5 is 0, and none of the view updates run.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null vm every local keeps its default: null texts, percent 0 and text
                // color 0, which is a fully transparent ARGB color.
                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                    // read vm.target
                    vmTarget = vm.getTarget();
                    // read vm.amount
                    vmAmount = vm.getAmount();
                    // read vm.textColor
                    vmTextColor = vm.getTextColor();
                    // read vm.percentValue
                    vmPercentValue = vm.getPercentValue();
                    // read vm.showPercentText
                    vmShowPercentText = vm.getShowPercentText();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full refresh, because mCallback3 is final and
            // never changes after construction.
            this.titleView.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The info drawable is resolved again from the title view's context on every vm
            // change.
            BindingAdapters.setTextWithIcon(this.titleView, vmTitle, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.titleView.getContext(), R.drawable.activity_cms_52001_icon_info));
            TextViewBindingAdapter.setText(this.amountView, vmAmount);
            this.amountView.setTextColor(vmTextColor);
            TextViewBindingAdapter.setText(this.targetView, vmTarget);
            TextViewBindingAdapter.setText(this.percentView, vmShowPercentText);
            BindingAdapters.setProgress(this.progressView, vmPercentValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.quarinex.cms4.activity.model.Cms4Model52001.Cms52001Data.Cms52001Item vm = null;
        com.quarinex.cms4.activity.view.Cms4View52001.ToastPresenter Click = null;
        java.lang.String vmTitle = null;
        boolean vmNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxClickNull = false;

        // basic setters
        vm = mVm;
        Click = mClick;

        // null checks
        vmNull = vm != null;

        androidxDatabindingViewDataBindingSafeUnboxClickNull = Click != null;
        // The presenter is called only when both it and the vm are set; if either is null the tap
        // is silently dropped.
        if (androidxDatabindingViewDataBindingSafeUnboxClickNull && vmNull) {
            vmTitle = vm.getTitle();
            Click.setupToastIcon(callbackArg_0 , vmTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
