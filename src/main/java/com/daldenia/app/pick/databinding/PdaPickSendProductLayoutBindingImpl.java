package com.daldenia.app.pick.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pick.R;

import cn.udesk.BR;

/**
 * Binds pda_pick_send_product_layout: the bill's goods into the list, its number, receiver, counts and remark; send posts the bill, the other taps go to the actions.
 */
public class PdaPickSendProductLayoutBindingImpl extends PdaPickSendProductLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_bill_number, 2);
        sViewsWithIds.put(R.id.tv_receive_dept, 3);
        sViewsWithIds.put(R.id.tv_statistics, 4);
        sViewsWithIds.put(R.id.tv_remark, 5);
        sViewsWithIds.put(R.id.bbs_recycler_view, 6);
        sViewsWithIds.put(R.id.tv_reload, 7);
        sViewsWithIds.put(R.id.tv_close, 8);
        sViewsWithIds.put(R.id.tv_send, 9);
    }

    private long mDirtyFlags = -1L;

    public PdaPickSendProductLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PdaPickSendProductLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]);
        ((View) bindings[0]).setTag(null);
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
        if (BR.viewModel == variableId) {
            setViewModel((com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickSendProductViewModel) variable);
            return true;
        }
        if (BR.action == variableId) {
            setAction((com.daldenia.app.pick.ui.activity.PdaPickSendProductActivity.PdaPickSendProductActions) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickSendProductViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setAction(@Nullable com.daldenia.app.pick.ui.activity.PdaPickSendProductActivity.PdaPickSendProductActions action) {
        this.mAction = action;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.action);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 2L << localFieldId;
        }
        return true;
    }

    /**
     * Whether a full rebind (bit 0) or a change of the observed field (bit field + 1) is pending.
     */
    private static boolean changed(long dirtyFlags, int localFieldId) {
        return (dirtyFlags & (1L | (2L << localFieldId))) != 0;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickSendProductViewModel viewModel = mViewModel;
        final com.daldenia.app.pick.ui.activity.PdaPickSendProductActivity.PdaPickSendProductActions action = mAction;
        androidx.lifecycle.LiveData<jp.lorronia.ListDataModel> listData = viewModel != null ? viewModel.getListData() : null;
        updateLiveDataRegistration(0, listData);
        androidx.lifecycle.MutableLiveData<java.lang.String> billNumber = viewModel != null ? viewModel.getBillNumber() : null;
        updateLiveDataRegistration(1, billNumber);
        androidx.lifecycle.MutableLiveData<com.daldenia.app.pick.model.PdaPickBillInfoResult> billInfo = viewModel != null ? viewModel.getBillInfo() : null;
        updateLiveDataRegistration(2, billInfo);
        androidx.lifecycle.MutableLiveData<java.lang.Integer[]> statistics = viewModel != null ? viewModel.getSendProductStatisticsArray() : null;
        updateLiveDataRegistration(3, statistics);
        if (this.titleBar.getContext() instanceof android.app.Activity) {
            app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "发货");
        }
        if (changed(dirtyFlags, 0)) {
            app.binding.common.CommonBindingAdapters.setBbsListData((com.daldenia.component.ui.view.bbsview.BBSRecyclerView2) this.bbsRecyclerView, (listData != null ? listData.getValue() : null));
        }
        com.daldenia.app.pick.model.PdaPickBillInfoResult info = (billInfo != null ? billInfo.getValue() : null);
        this.tvBillNumber.setText((billNumber != null ? billNumber.getValue() : null));
        this.tvReceiveDept.setText(info != null ? info.showReceiveDeptDesc() + " " + info.showReceiveDeptText() : null);
        Integer[] counts = (statistics != null ? statistics.getValue() : null);
        // Goods / amount delivered / difference from the plan.
        this.tvStatistics.setText(counts == null ? null : "共" + counts[0] + "种 发货" + counts[1] + "件 差异" + counts[2] + "件");
        this.tvRemark.setText(info != null && info.getRemark() != null && !info.getRemark().isEmpty() ? info.getRemark() : "备注");
        this.tvRemark.setOnClickListener(action == null ? null : v -> action.showRemarkDialog());
        this.tvReload.setOnClickListener(action == null ? null : v -> action.reloadData());
        this.tvClose.setOnClickListener(action == null ? null : v -> action.closePage());
        this.tvSend.setOnClickListener(viewModel == null ? null : v -> viewModel.getRequest().sendBillNumbers());
    }
}
