/*
 * Declares the binding for the goods binding screen: a click handler and a view model as bindable
 * variables, and eleven views exposed by id. Among them are two BBSRecyclerView2 lists, a search
 * input, a title bar, a submit text and an empty view. Callers get it through inflate or bind with
 * supply_chain_goods_bind_layout, then set the variables through setClick and setVm, which a
 * concrete subclass implements. getClick and getVm return the stored fields unchanged.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.ui.activity.SupplyChainGoodsBindActivity;
import com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainGoodsBindViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class SupplyChainGoodsBindLayoutBinding extends ViewDataBinding {

    /**
     * Both variables start null and stay null until the subclass setters run; the getters apply no
     * default.
     */
    @Bindable
    public SupplyChainGoodsBindActivity.GoodsBindActionHandler mClick;
    @Bindable
    public SupplyChainGoodsBindViewModel mVm;

    /**
     * contentList and resultList share a type, so only their position in the constructor's
     * parameter list keeps them apart; swapping the arguments would swap the lists.
     */
    @NonNull
    public final BBSRecyclerView2 contentList;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final BBSRecyclerView2 resultList;
    /**
     * headerDivider, emptyView and bottomBar are typed as plain View, so only View methods are
     * available on them without a cast.
     */
    @NonNull
    public final View headerDivider;
    @NonNull
    public final View emptyView;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final TextView submitView;
    @NonNull
    public final View bottomBar;

    /**
     * The eleven view parameters are stored in declaration order with no null check; the subclass
     * supplies them from its bindings array.
     */
    public SupplyChainGoodsBindLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BBSRecyclerView2 contentList
        , EditText searchInput
        , FrameLayout containerLayout
        , ImageView leftIcon
        , ImageView rightIcon
        , BBSRecyclerView2 resultList
        , View headerDivider
        , View emptyView
        , TitleBarLayout titleBar
        , TextView submitView
        , View bottomBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentList = contentList;
        this.searchInput = searchInput;
        this.containerLayout = containerLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.resultList = resultList;
        this.headerDivider = headerDivider;
        this.emptyView = emptyView;
        this.titleBar = titleBar;
        this.submitView = submitView;
        this.bottomBar = bottomBar;
    }

    /**
     * Abstract here: the concrete binding returned by inflate or bind supplies the behavior,
     * including whether a rebind is scheduled.
     */
    public abstract void setClick(@Nullable SupplyChainGoodsBindActivity.GoodsBindActionHandler click);

    public abstract void setVm(@Nullable SupplyChainGoodsBindViewModel vm);

    @Nullable
    public SupplyChainGoodsBindActivity.GoodsBindActionHandler getClick() {
        return mClick;
    }

    @Nullable
    public SupplyChainGoodsBindViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static SupplyChainGoodsBindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SupplyChainGoodsBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent: the layout is inflated detached, and the caller attaches the root itself, for
        // example with setContentView(binding.getRoot()).
        return (SupplyChainGoodsBindLayoutBinding)inflateInternal(inflater, R.layout.supply_chain_goods_bind_layout, null, false, component);
    }

    @NonNull
    public static SupplyChainGoodsBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SupplyChainGoodsBindLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The library picks the returned instance's type from the layout id; the cast assumes that
        // type extends this class.
        return (SupplyChainGoodsBindLayoutBinding)inflateInternal(inflater, R.layout.supply_chain_goods_bind_layout, root, attachToRoot, component);
    }

    public static SupplyChainGoodsBindLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SupplyChainGoodsBindLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // bind expects a view already inflated from this layout; a view from another layout would
        // not match the cast.
        return (SupplyChainGoodsBindLayoutBinding)bind(component, view, R.layout.supply_chain_goods_bind_layout);
    }
}
