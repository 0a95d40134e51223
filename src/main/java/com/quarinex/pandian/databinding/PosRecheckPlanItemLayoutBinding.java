package com.quarinex.pandian.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pos.pandian.model.PosRecheckTaskResponse;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosRecheckInventoryPlanViewModel;

/**
 * The binding of a recheck task row (layout pos_recheck_plan_item_layout): the goods' name, code and counted amount of
 * the responseModel, and the give-up button.
 */
public abstract class PosRecheckPlanItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView giveUpButton;

    @Bindable
    public PosRecheckInventoryPlanViewModel mModel;
    @Bindable
    public PosRecheckTaskResponse.RecheckItem mResponseModel;

    public PosRecheckPlanItemLayoutBinding(Object component, View root, int localFieldCount, TextView tvName, TextView tvCode,
                                           TextView tvAmount, TextView giveUpButton) {
        super(component, root, localFieldCount);
        this.tvName = tvName;
        this.tvCode = tvCode;
        this.tvAmount = tvAmount;
        this.giveUpButton = giveUpButton;
    }

    public abstract void setModel(@Nullable PosRecheckInventoryPlanViewModel model);

    public abstract void setResponseModel(@Nullable PosRecheckTaskResponse.RecheckItem responseModel);
}
