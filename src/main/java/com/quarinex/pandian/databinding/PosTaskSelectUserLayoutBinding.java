package com.quarinex.pandian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.pandian.R;

import cn.udesk.BR;

/**
 * Binding of pos_task_select_user_layout (the data binding compiler's output for the stock count's layouts is missing): the views
 * the code uses, found by their ids, and the variables set on it. The title shows the view model's keyword, the
 * search field shows and writes taskNo and takes the search key listener, the users (userList) go to the list, and
 * the search, reset and save buttons call the action handler.
 */
public class PosTaskSelectUserLayoutBinding extends ViewDataBinding {
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;
    public final android.widget.EditText search;
    public final android.widget.TextView searchButton;
    public final android.widget.TextView reset;
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 bbsRecyclerView;
    public final android.widget.TextView save;
    public com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosTaskSelectUserViewModel mViewModel;
    public com.daldenia.app.pos.pandian.ui.activity.PosTaskSelectUserActivity.ActionHandler mAction;
    public com.daldenia.app.pos.pandian.ui.activity.PosTaskSelectUserActivity.SearchKeyListener mSearchListener;
    private boolean mDirty = true;
    /** The users handed to the list last. */
    private jp.lorronia.ListDataModel listLastData;

    public PosTaskSelectUserLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        titleBar = root.findViewById(R.id.title_bar);
        search = root.findViewById(R.id.et_search);
        searchButton = root.findViewById(R.id.tv_search);
        reset = root.findViewById(R.id.tv_reset);
        bbsRecyclerView = root.findViewById(R.id.bbs_recyclerView);
        save = root.findViewById(R.id.tv_save);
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
        if (localFieldId >= 0 && localFieldId < 3) {
            mDirty = true;
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosTaskSelectUserViewModel viewModel = mViewModel;
        com.daldenia.app.pos.pandian.ui.activity.PosTaskSelectUserActivity.ActionHandler action = mAction;
        updateRegistration(0, viewModel != null ? viewModel.keyword : null);
        updateRegistration(1, viewModel != null ? viewModel.taskNo : null);
        androidx.lifecycle.MutableLiveData<jp.lorronia.ListDataModel> users = viewModel != null ? viewModel.userList : null;
        updateLiveDataRegistration(2, users);
        app.binding.common.CommonBindingAdapters.setTitleBar(titleBar, viewModel != null ? viewModel.keyword.get() : null, null, null, null, null);
        TextViewBindingAdapter.setText(search, viewModel != null ? viewModel.taskNo.get() : null);
        TextViewBindingAdapter.setTextWatcher(search, null, null, null, () -> {
            if (mViewModel != null) {
                mViewModel.taskNo.set(TextViewBindingAdapter.getTextString(search));
            }
        });
        search.setOnKeyListener(mSearchListener);
        // The users go to the list, and again whenever they change (not again on a rebind for typing).
        if (users == null || users.getValue() != listLastData) {
            listLastData = users != null ? users.getValue() : null;
            app.binding.common.CommonBindingAdapters.setBbsListData(bbsRecyclerView, listLastData);
        }
        searchButton.setOnClickListener(action == null ? null : v -> action.onSearch());
        reset.setOnClickListener(action == null ? null : v -> action.resetSearch());
        save.setOnClickListener(action == null ? null : v -> action.saveTaskUser());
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
