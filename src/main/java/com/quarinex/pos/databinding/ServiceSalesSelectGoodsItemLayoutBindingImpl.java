/*
 * Binds one goods-item row to a ServiceSalesItemModel: the icon's selected state, the item name
 * and a display price. The model itself is observed, and its change notifications are split. A
 * change to selected alone refreshes only the icon, while a whole-model change refreshes every
 * bound view. As with the screen binding, setters and notifications only mark dirty bits, and
 * executeBindings applies them in a single pass.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.pos.R;
import com.daldenia.app.pos.service.model.ServiceSalesItemModel;

import sales.util.SalesHelper;

import sales.binding.SalesBindingAdapters;

import app.binding.common.CommonBindingAdapters;

import cn.udesk.BR;

public class ServiceSalesSelectGoodsItemLayoutBindingImpl extends ServiceSalesSelectGoodsItemLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The price label and the divider carry no binding tags, so they are found by id at slots
        // 4 and 5. Tagged views fill slots 0 to 3.
        sViewsWithIds.put(R.id.tv_price_label, 4);
        sViewsWithIds.put(R.id.line, 5);
    }
    // views
    @NonNull
    public final ConstraintLayout mRootView;

    public ServiceSalesSelectGoodsItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ServiceSalesSelectGoodsItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0, which is the item model itself.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (View) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.icon.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and both masks in executeBindings include it.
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
            setVm((ServiceSalesItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ServiceSalesItemModel Vm) {
        // Registering before storing moves the observer from the old model to the new one. After
        // that, notifications from a replaced item no longer mark this row dirty.
        updateRegistration(0, Vm);
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((ServiceSalesItemModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVm(ServiceSalesItemModel Vm, int fieldId) {
        // BR._all sets 0x1, which refreshes name, price and icon. BR.selected sets only 0x2, which
        // touches the icon alone. Any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.selected) {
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
        boolean vmGetSelected = false;
        ServiceSalesItemModel vm = this.vm;
        String vmGetStkName = null;
        String salesHelperGetDisplayPriceVm = null;

        // Example: a change to selected leaves only 0x2. 0x2 & 0x7 is nonzero, so getSelected is
        // re-read and the icon updated. 0x2 & 0x5 is zero, so name and price keep their current
        // text.
        if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves selected false, so the icon is shown unselected.
                if (vm != null) {
                    vmGetSelected = vm.getSelected();
                }
                if ((dirtyFlags & 0x5L) != 0) {

                        if (vm != null) {
                            vmGetStkName = vm.getStkName();
                        }


                        // The helper receives the whole model and is called even when vm is null.
                        salesHelperGetDisplayPriceVm = SalesHelper.INSTANCE.getDisplayPrice(vm);
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CommonBindingAdapters.setViewSelected(this.icon, vmGetSelected);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvName, vmGetStkName);
            // tvLabel and the divider are never written here, so they keep what the layout
            // declares.
            SalesBindingAdapters.setSalesItemPrice(this.tvPrice, salesHelperGetDisplayPriceVm, 30.0f);
        }
    }
    // dirty flag bits: 0x1 vm, 0x2 selected, 0x4 all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
