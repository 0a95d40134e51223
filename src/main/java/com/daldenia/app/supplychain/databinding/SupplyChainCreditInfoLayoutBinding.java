/*
 * Declares the data-binding contract for the credit info screen layout: two bindable variables (a
 * click handler and a view model) plus the title views the layout exposes by id. Callers get an
 * instance through inflate or bind, which resolve supply_chain_credit_info_layout and return the
 * concrete subclass the binding library picks, then call setVm and setClick. The getters return
 * whatever was last stored in the public fields.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.ui.activity.SupplyChainCreditInfoActivity;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCreditInfoViewModel;

public abstract class SupplyChainCreditInfoLayoutBinding extends ViewDataBinding {

    /**
     * Holds the handler passed to setClick; getClick returns it unchanged, including null.
     */
    @Bindable
    public SupplyChainCreditInfoActivity.CreditInfoActionHandler mClick;
    @Bindable
    public SupplyChainCreditInfoViewModel mVm;

    /**
     * Both view fields are assigned once in the constructor from views the subclass has already
     * located, so they are never reassigned.
     */
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final FrameLayout titleLayout;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass will register;
     * the view arguments are stored as passed.
     */
    public SupplyChainCreditInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout titleLayout
        , TitleBarLayout titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.titleBar = titleBar;
    }

    public abstract void setClick(@Nullable SupplyChainCreditInfoActivity.CreditInfoActionHandler click);

    public abstract void setVm(@Nullable SupplyChainCreditInfoViewModel vm);

    @Nullable
    public SupplyChainCreditInfoActivity.CreditInfoActionHandler getClick() {
        return mClick;
    }

    @Nullable
    public SupplyChainCreditInfoViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static SupplyChainCreditInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The shortcut overloads fall through to the component-taking versions with the library's
        // default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SupplyChainCreditInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent, the layout is inflated detached (root null, attachToRoot false), so no
        // parent layout params are applied to its root.
        return (SupplyChainCreditInfoLayoutBinding)inflateInternal(inflater, R.layout.supply_chain_credit_info_layout, null, false, component);
    }

    @NonNull
    public static SupplyChainCreditInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SupplyChainCreditInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SupplyChainCreditInfoLayoutBinding)inflateInternal(inflater, R.layout.supply_chain_credit_info_layout, root, attachToRoot, component);
    }

    public static SupplyChainCreditInfoLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SupplyChainCreditInfoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view; the cast assumes the view came from this same layout
        // resource.
        return (SupplyChainCreditInfoLayoutBinding)bind(component, view, R.layout.supply_chain_credit_info_layout);
    }
}
