package com.quarinex.pandian.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import jp.lorronia.ListDataModel;

/**
 * The binding of one tab's task list (layout pos_recheck_plan_list_layout): the list shows the responseModel's rows.
 */
public abstract class PosRecheckPlanListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BBSRecyclerView2 recyclerView;

    @Bindable
    public ListDataModel mResponseModel;

    public PosRecheckPlanListLayoutBinding(Object component, View root, int localFieldCount, BBSRecyclerView2 recyclerView) {
        super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setResponseModel(@Nullable ListDataModel responseModel);

    @Nullable
    public ListDataModel getResponseModel() {
        return mResponseModel;
    }
}
