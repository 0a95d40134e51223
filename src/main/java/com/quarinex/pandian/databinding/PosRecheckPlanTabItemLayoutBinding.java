package com.quarinex.pandian.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of a recheck tab (layout pos_recheck_plan_tab_item_layout): its title, marked while isChecked.
 */
public abstract class PosRecheckPlanTabItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tabItemTitle;

    @Bindable
    public Boolean mIsChecked;

    public PosRecheckPlanTabItemLayoutBinding(Object component, View root, int localFieldCount, TextView tabItemTitle) {
        super(component, root, localFieldCount);
        this.tabItemTitle = tabItemTitle;
    }

    public abstract void setIsChecked(@Nullable Boolean isChecked);

    @Nullable
    public Boolean getIsChecked() {
        return mIsChecked;
    }
}
