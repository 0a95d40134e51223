package com.daldenia.app.xiaotongren.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.daldenia.app.xiaotongren.activity.LKXiaoTongRenPosterActivity;
import com.daldenia.app.xiaotongren.mvvm.viewmodel.XiaoTongRenPosterViewModel;

import java.util.List;

import app.poster.binding.PosterBindings;
import cn.udesk.BR;
import jp.lorronia.ListDataModel;

/**
 * Shows vm.title, lays vm.viewState's items out in the poster (PosterBindings.bindGoodsList) and hands the poster
 * to clickHandler.attachPosterView on the button.
 */
public class XiaoTongRenPosterLayoutBindingImpl extends XiaoTongRenPosterLayoutBinding implements View.OnClickListener {

    private long mDirtyFlags = 0xffffffffffffffffL;

    public XiaoTongRenPosterLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private XiaoTongRenPosterLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (android.widget.TextView) bindings[1], (android.widget.LinearLayout) bindings[2],
                (android.widget.TextView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        titleView.setTag(null);
        posterView.setTag(null);
        saveView.setTag(null);
        saveView.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
            setVm((XiaoTongRenPosterViewModel) variable);
            return true;
        }
        if (BR.clickHandler == variableId) {
            setClickHandler((LKXiaoTongRenPosterActivity.PosterClickHandler) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable XiaoTongRenPosterViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable LKXiaoTongRenPosterActivity.PosterClickHandler clickHandler) {
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickHandler);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        LKXiaoTongRenPosterActivity.PosterClickHandler clickHandler = mClickHandler;
        if (clickHandler != null) {
            clickHandler.attachPosterView();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        XiaoTongRenPosterViewModel vm = mVm;
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableField<String> title = vm != null ? vm.title : null;
            updateRegistration(0, title);
            TextViewBindingAdapter.setText(titleView, title != null ? title.get() : null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            MutableLiveData<ListDataModel> viewState = vm != null ? vm.viewState : null;
            updateLiveDataRegistration(1, viewState);
            ListDataModel state = viewState != null ? viewState.getValue() : null;
            PosterBindings.bindGoodsList(posterView, state != null ? (List<Object>) (List<?>) state.getList() : null);
        }
    }
}
