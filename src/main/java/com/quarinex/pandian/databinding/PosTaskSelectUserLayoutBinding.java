package com.quarinex.pandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pandian.R;

import cn.udesk.BR;

/**
 * Binding of pos_task_select_user_layout (the data binding compiler's output for the stock count's layouts is missing): the views
 * the code uses, found by their ids, and the variables set on it.
 */
public class PosTaskSelectUserLayoutBinding extends ViewDataBinding {
    public final android.widget.EditText search;
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView;
    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosTaskSelectUserViewModel mViewModel;
    public com.daldenia.app.pos.pandian.ui.activity.PosTaskSelectUserActivity.ActionHandler mAction;
    public com.daldenia.app.pos.pandian.ui.activity.PosTaskSelectUserActivity.SearchKeyListener mSearchListener;
    private boolean mDirty = true;

    public PosTaskSelectUserLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        search = root.findViewById(R.id.et_search);
        bbsRecyclerView = root.findViewById(R.id.bbs_recyclerView);
        root.setTag(null);
        setRootTag(root);
    }

    public void setViewModel(com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosTaskSelectUserViewModel viewModel) {
        this.mViewModel = viewModel;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosTaskSelectUserViewModel getViewModel() {
        return mViewModel;
    }

    public void setAction(com.daldenia.app.pos.pandian.ui.activity.PosTaskSelectUserActivity.ActionHandler action) {
        this.mAction = action;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.ui.activity.PosTaskSelectUserActivity.ActionHandler getAction() {
        return mAction;
    }

    public void setSearchListener(com.daldenia.app.pos.pandian.ui.activity.PosTaskSelectUserActivity.SearchKeyListener searchListener) {
        this.mSearchListener = searchListener;
        mDirty = true;
        requestRebind();
    }

    public com.daldenia.app.pos.pandian.ui.activity.PosTaskSelectUserActivity.SearchKeyListener getSearchListener() {
        return mSearchListener;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.viewModel == variableId) {
            setViewModel((com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosTaskSelectUserViewModel) value);
            return true;
        }
        if (BR.action == variableId) {
            setAction((com.daldenia.app.pos.pandian.ui.activity.PosTaskSelectUserActivity.ActionHandler) value);
            return true;
        }
        if (BR.searchListener == variableId) {
            setSearchListener((com.daldenia.app.pos.pandian.ui.activity.PosTaskSelectUserActivity.SearchKeyListener) value);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An observed value changed: bind again.
        if (localFieldId < 0) {
            mDirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        search.setOnKeyListener(mSearchListener);
    }

    @NonNull
    public static PosTaskSelectUserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_task_select_user_layout, root, attachToRoot);
    }

    @NonNull
    public static PosTaskSelectUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.pos_task_select_user_layout, null, false);
    }

    public static PosTaskSelectUserLayoutBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
