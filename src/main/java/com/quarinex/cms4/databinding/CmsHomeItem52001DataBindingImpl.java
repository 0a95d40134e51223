/*
 * Binds one item model to a row of text views and a circular progress view, and turns taps on the
 * title into a callback. The constructor maps the inflated views, creates the title's click
 * listener and calls invalidateAll, which schedules the first executeBindings. Setters record what
 * changed as bits in dirtyFlags and request a rebind. executeBindings takes and clears those bits
 * under the instance lock and pushes the model's values into the views. Taps reach onItemClick
 * through the listener, which reads the click handler and model current at that moment.
 */
package com.quarinex.cms4.databinding;

import app.binding.TextViewBindings;
import app.click.PositionClickListener;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.Cms4Model52001;
import com.quarinex.cms4.view.Cms4View52001;
import com.quarinex.cms4.widget.CircularProgressView;

import me.grantland.widget.AutofitTextView;

import cn.udesk.BR;

public class CmsHomeItem52001DataBindingImpl extends CmsHomeItem52001DataBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with an id but no binding expression go here; the value is the slot that
        // mapBindings fills, so ll_data_left lands in slot 6 and is handed to the base
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_data_left, 6);
    }

    // views
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvTarget;
    @NonNull
    public final AutofitTextView tvPercent;
    @NonNull
    public final CircularProgressView progressView;
    @Nullable
    public final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks a new vm, 0x2 a new click handler and 0x4 a full rebind; starting at -1 keeps
     * hasPendingBindings true until the constructor's invalidateAll narrows it to 4.
     */
    public long dirtyFlags = -1;

    public CmsHomeItem52001DataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 5 are the tagged views read below, and 6 is the id-only view from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public CmsHomeItem52001DataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
        );
        this.llContainer = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker left by inflation, so the view's tag is free
        // for other use; the same is done for each view below.
        this.llContainer.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvAmount = (TextView) bindings[2];
        this.tvAmount.setTag(null);
        this.tvTarget = (TextView) bindings[3];
        this.tvTarget.setTag(null);
        this.tvPercent = (AutofitTextView) bindings[4];
        this.tvPercent.setTag(null);
        this.progressView = (CircularProgressView) bindings[5];
        this.progressView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 is set, but executeBindings tests model changes with mask 0x5, so a
            // full rebind also re-reads the model as well as installing the click listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((Cms4Model52001.DataBean.ItemBean) variable);
        } else if (BR.click == variableId) {
            setClick((Cms4View52001.ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.cms4.model.Cms4Model52001.DataBean.ItemBean Vm) {
        this.vm = Vm;
        synchronized (this) {
            // Flags change under the same lock executeBindings uses to read and clear them, so a
            // change made during a bind is kept for the next one.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.quarinex.cms4.view.Cms4View52001.ItemClickListener Click) {
        this.click = Click;
        synchronized (this) {
            // executeBindings never tests bit 0x2; the handler is read from this.click when a tap
            // arrives, so a new handler takes effect without rebinding any view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    /**
     * Reached from the title's PositionClickListener with id 1; since there is a single listener,
     * the id is not inspected.
     */
    @Override
    public final void onItemClick(int id, View view) {
        // click
        com.quarinex.cms4.view.Cms4View52001.ItemClickListener click = this.click;
        // vm.getTitle()
        String Title = null;
        // click != null
        boolean ClickJavaLangObjectNull = false;
        // vm
        com.quarinex.cms4.model.Cms4Model52001.DataBean.ItemBean vm = this.vm;
        // vm != null
        boolean VmJavaLangObjectNull = false;

        ClickJavaLangObjectNull = (click) != (null);
        VmJavaLangObjectNull = (vm) != (null);
        // The tap is dropped unless both the handler and the model are set; the title passed on
        // may still be null if the model returns none.
        if (ClickJavaLangObjectNull) {
            if (VmJavaLangObjectNull) {
                Title = vm.getTitle();
                click.onTitleClick(view, Title);
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags lets setters that run during this bind mark fresh
        // work instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // vm.getPercentInt()
        int vmGetPercentInt = 0;
        // vm.getAmount()
        SpannableString vmGetAmount = null;
        // vm
        com.quarinex.cms4.model.Cms4Model52001.DataBean.ItemBean vm = this.vm;
        // vm.getShowPercentText()
        java.lang.String vmGetShowPercentText = null;
        // vm.getTarget()
        SpannableString vmGetTarget = null;
        // vm.getTitle()
        java.lang.String vmGetTitle = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // info icon shown with the title
        android.graphics.drawable.Drawable titleIcon = null;
        // vm.getTextColor()
        int vmGetTextColor = 0;

        vmJavaLangObjectNull = (vm) != (null);
        // With a null vm the locals keep their defaults: null texts, percent 0 and text colour 0,
        // which Android treats as fully transparent.
        if ((dirtyFlags & 0x5L) != 0 && vmJavaLangObjectNull) {
            vmGetTitle = vm.getTitle();
            vmGetTarget = vm.getTarget();
            vmGetAmount = vm.getAmount();
            vmGetTextColor = vm.getTextColor();
            vmGetPercentInt = vm.getPercentInt();
            vmGetShowPercentText = vm.getShowPercentText();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full rebind; setting vm alone (flags 0x1) skips
            // this step.
            this.tvTitle.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The info drawable is looked up again on every bind that touches the model, including
            // when vm is null.
            titleIcon = AppCompatResources.getDrawable(this.tvTitle.getContext(), R.drawable.cms_52001_icon_info);

            TextViewBindings.setTextWithIcon(this.tvTitle, vmGetTitle, titleIcon);
            TextViewBindingAdapter.setText(this.tvAmount, vmGetAmount);
            this.tvAmount.setTextColor(vmGetTextColor);
            TextViewBindingAdapter.setText(this.tvTarget, vmGetTarget);
            TextViewBindingAdapter.setText(this.tvPercent, vmGetShowPercentText);
            TextViewBindings.setCircularProgress(this.progressView, vmGetPercentInt);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }
}
