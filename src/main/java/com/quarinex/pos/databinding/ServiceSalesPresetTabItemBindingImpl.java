/*
 * Shows one category tab: the TextView gets the model's group name, plus a selected state taken
 * from its selected flag. setVm observes the model under local id 0, so its property changes reach
 * onChangeModel. That method sets 0x1 for a whole-object change or 0x2 for the selected property.
 * executeBindings then re-applies only what those bits call for, so a selection change does not
 * rewrite the text.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daldenia.app.pos.service.model.ServiceSalesCategoryModel;

import cn.udesk.BR;
import app.binding.common.CommonBindingAdapters;

public class ServiceSalesPresetTabItemBindingImpl extends ServiceSalesPresetTabItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RelativeLayout mboundView0;

    public ServiceSalesPresetTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the RelativeLayout root and 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ServiceSalesPresetTabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is used for the observed model.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls in both 0x5 and 0x7, so the first pass sets both the text and the
                // selected state.
                mDirtyFlags = 0x4L;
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
            setVm((ServiceSalesCategoryModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable ServiceSalesCategoryModel Vm) {
        // Registering under id 0 routes the model's property changes to onChangeModel.
        updateRegistration(0, Vm);
        this.vm = Vm;
        synchronized(this) {
            // 0x1 is in both masks, so the next pass rewrites the text and the selected state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ServiceSalesCategoryModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeModel(ServiceSalesCategoryModel Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean booleanValue = false;
        String modelGroupName = null;
        ServiceSalesCategoryModel model = this.vm;

        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // A null model leaves false, so the tab shows as unselected.
                    booleanValue = model.getSelected();
                }
            // Example: dirty 0x2 passes 0x7 but fails 0x5, so only the selected state is
            // refreshed. Dirty 0x1 or 0x4 passes both masks.
            if ((dirtyFlags & 0x5L) != 0) {
                    if (model != null) {
                        modelGroupName = model.getGroupName();
                    }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model, the text is set from a null group name.
            TextViewBindingAdapter.setText(this.textView, modelGroupName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The selected state is re-applied whenever any of the three bits is set.
            CommonBindingAdapters.setViewSelected(this.textView, booleanValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: model
        0x2L: model.selected
        0x4L: invalidate all
    */
}
