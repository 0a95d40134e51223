/*
 * Declares the binding type for xiao_e_tong_layout: it holds six views of the layout as final
 * fields and two variables, click and vm, whose setters are left to the concrete class. Its static
 * inflate and bind methods all end in ViewDataBinding's inflateInternal or bind with
 * R.layout.xiao_e_tong_layout, the overloads without a component using DataBindingUtil's default
 * one, and cast the result to this type.
 */
package com.daldenia.app.third_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.third_business.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ValvoZaTongLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout flTitleLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RelativeLayout webLayout;

    // variables.
    @Bindable
    public com.daldenia.app.xiaoetong.ui.activity.ValvoZaTongActivity.ConfirmCloseHandler click;

    /**
     * Set it through setVm rather than directly: only the setter marks it dirty and requests a
     * rebind, so a direct write leaves the title text stale until some other rebind.
     */
    @Bindable
    public com.daldenia.app.xiaoetong.ui.mvvm.viewmodel.ValvoZaTongViewModel vm;


    /**
     * _localFieldCount is the number of observable slots the subclass will watch; the view
     * arguments arrive already looked up from the inflated tree.
     */
    public ValvoZaTongLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flTitleLayout
        , ImageView leftIcon
        , ImageView rightIcon
        , SmartRefreshLayout refreshLayout
        , ConstraintLayout contentLayout
        , RelativeLayout webLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTitleLayout = flTitleLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.webLayout = webLayout;
    }

    public abstract void setClick(@Nullable com.daldenia.app.xiaoetong.ui.activity.ValvoZaTongActivity.ConfirmCloseHandler Click);

    @Nullable
    public com.daldenia.app.xiaoetong.ui.activity.ValvoZaTongActivity.ConfirmCloseHandler getClick() {
        return click;
    }


    public abstract void setVm(@Nullable com.daldenia.app.xiaoetong.ui.mvvm.viewmodel.ValvoZaTongViewModel Vm);

    @Nullable
    public com.daldenia.app.xiaoetong.ui.mvvm.viewmodel.ValvoZaTongViewModel getVm() {
        return vm;
    }

    @NonNull
    public static ValvoZaTongLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component; with attachToRoot true
        // the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ValvoZaTongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static ValvoZaTongLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ValvoZaTongLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout; the layout id tells the mapper which
        // concrete binding to build.
        return (ValvoZaTongLayoutBinding)bind(component, view, R.layout.xiao_e_tong_layout);
    }

    @NonNull
    @Deprecated
    public static ValvoZaTongLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ValvoZaTongLayoutBinding)inflateInternal(inflater, R.layout.xiao_e_tong_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ValvoZaTongLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ValvoZaTongLayoutBinding)inflateInternal(inflater, R.layout.xiao_e_tong_layout, null, false, component);
    }
}
