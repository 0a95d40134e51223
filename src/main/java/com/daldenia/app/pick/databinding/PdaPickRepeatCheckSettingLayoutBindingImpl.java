package com.daldenia.app.pick.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.daldenia.app.pick.R;

import cn.udesk.BR;

/**
 * Binds pda_pick_repeat_check_setting_layout: the way the view model holds is shown selected, and a tap on a
 * way hands its number to the click handler.
 */
public class PdaPickRepeatCheckSettingLayoutBindingImpl extends PdaPickRepeatCheckSettingLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_type_one, 2);
        sViewsWithIds.put(R.id.tv_type_two, 3);
    }

    private long mDirtyFlags = -1L;

    public PdaPickRepeatCheckSettingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PdaPickRepeatCheckSettingLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]);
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
            setViewModel((com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckSettingViewModel) variable);
            return true;
        }
        if (BR.click == variableId) {
            setClick((com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckSettingActivity.TypeSettingHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckSettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckSettingActivity.TypeSettingHandler click) {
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
        com.daldenia.app.pick.ui.mvvm.viewmodel.PdaPickRepeatCheckSettingViewModel viewModel = mViewModel;
        final com.daldenia.app.pick.ui.activity.PdaPickRepeatCheckSettingActivity.TypeSettingHandler click = mClick;
        MutableLiveData<Integer> typeData = viewModel != null ? viewModel.getRepeatCheckType() : null;
        updateLiveDataRegistration(0, typeData);
        Integer type = typeData != null ? typeData.getValue() : null;
        if (this.titleBar.getContext() instanceof android.app.Activity) {
            app.common.TitleBarHelper.initTitleBar(this.titleBar, (android.app.Activity) this.titleBar.getContext(), "复核设置");
        }
        this.tvTypeOne.setSelected(type != null && type == 1);
        this.tvTypeTwo.setSelected(type != null && type == 2);
        this.tvTypeOne.setOnClickListener(click == null ? null : v -> click.setRepeatCheckType(1));
        this.tvTypeTwo.setOnClickListener(click == null ? null : v -> click.setRepeatCheckType(2));
    }
}
