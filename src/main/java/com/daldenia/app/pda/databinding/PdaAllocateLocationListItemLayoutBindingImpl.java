package com.daldenia.app.pda.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldenia.app.pda.R;

import cn.udesk.BR;

/**
 * Binds pda_allocate_location_list_item_layout: every change of a variable or of an observed field sets the views again.
 */
public class PdaAllocateLocationListItemLayoutBindingImpl extends PdaAllocateLocationListItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_location, 1);
        sViewsWithIds.put(R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.iv_selected, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PdaAllocateLocationListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PdaAllocateLocationListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pda.model.PdaLocationInfo) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.allocate.ui.activity.PdaAllocateLocationListActivity.ItemClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.model.PdaLocationInfo vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pda.allocate.ui.activity.PdaAllocateLocationListActivity.ItemClickListener click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        com.daldenia.app.pda.model.PdaLocationInfo vm = mVm;
        com.daldenia.app.pda.allocate.ui.activity.PdaAllocateLocationListActivity.ItemClickListener click = mClick;
        TextViewBindingAdapter.setText(this.tvLocation, vm != null ? vm.getLocationCode() + " " + vm.getLocationName() : null);
        TextViewBindingAdapter.setText(this.tvAmount, vm != null && vm.getAmount() != null ? app.pda.util.PdaUtils.INSTANCE.trimTrailingZeros(String.valueOf(vm.getAmount())) : null);
        final com.daldenia.app.pda.model.PdaLocationInfo row = vm;
        final com.daldenia.app.pda.allocate.ui.activity.PdaAllocateLocationListActivity.ItemClickListener listener = click;
        this.mboundView0.setOnClickListener(listener == null || row == null ? null : v -> listener.select(row));
    }
}
