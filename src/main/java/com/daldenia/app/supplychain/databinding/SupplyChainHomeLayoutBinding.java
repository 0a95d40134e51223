/*
 * Declares the view fields and the vm variable for the supply chain home layout, along with static
 * helpers that inflate or bind that layout and return this type. SupplyChainHomeLayoutBindingImpl
 * supplies setVm and the data logic, while the constructor here only stores the six views that the
 * concrete constructor passes in. Each overload without a component argument fetches
 * DataBindingUtil's default component and delegates to the deprecated overload that takes one.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.supplychain.R;

public abstract class SupplyChainHomeLayoutBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observable slots the concrete class watches; the views
     * arrive in the listed order and are assigned as given.
     */
    public SupplyChainHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.daldenia.component.ui.view.EmptyLayout emptyLayout, android.widget.FrameLayout titleLayout, android.view.View horizontalLine,
        com.google.android.material.tabs.TabLayout tabLayout, com.quarinex.component.view.titlebar.TitleBarLayout titleBar,
        com.quarinex.component.view.NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.titleLayout = titleLayout;
        this.horizontalLine = horizontalLine;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }


    /**
     * SupplyChainHomeLayoutBindingImpl stores the model, marks the view-model bit dirty and
     * requests a rebind.
     */
    public abstract void setVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel vm);

    @NonNull
    public final com.daldenia.component.ui.view.EmptyLayout emptyLayout;
    @NonNull
    public final android.widget.FrameLayout titleLayout;
    @NonNull
    public final View horizontalLine;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;
    @NonNull
    public final com.quarinex.component.view.NoScrollViewPager viewPager;
    

    /**
     * Returns the last value passed to setVm, or null before any set.
     */
    @Nullable
    public com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel getVm() {
        return mVm;
    }
    
    /** TargetClass = com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel*/    
    @Bindable
    public com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainHomeViewModel mVm;
    
    @NonNull
    public static SupplyChainHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
         // Goes through the four-argument form with no parent, so the layout is created detached
         // and takes no layout params from a container.
         return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SupplyChainHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object bindingComponent) {
        return inflate(inflater, null, false, bindingComponent);
    }

    @NonNull
    public static SupplyChainHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // With a parent and attachToRoot false, the root gets layout params from that parent but
        // is left for the caller to attach.
        return inflate(inflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SupplyChainHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup viewGroup,
                                                                   boolean attachToRoot,
                                                                   @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.supply_chain_home_layout and returns the binding made
        // for it; the cast relies on that layout mapping to this binding type.
        return (SupplyChainHomeLayoutBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.supply_chain_home_layout, viewGroup, attachToRoot, bindingComponent);
    }

    /**
     * For a view already inflated from this layout; it returns the binding for that view, using
     * the default component.
     */
    public static SupplyChainHomeLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SupplyChainHomeLayoutBinding bind(@NonNull View view,
                                                              @Nullable Object bindingComponent) {
        // The layout id tells bind which binding class to produce for the view.
        return (SupplyChainHomeLayoutBinding)bind(bindingComponent, view, R.layout.supply_chain_home_layout);
    }
}
