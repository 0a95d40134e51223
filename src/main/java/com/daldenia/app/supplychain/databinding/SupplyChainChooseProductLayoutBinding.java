/*
 * Declares the typed view references and the two bindable variables, vm and click, for the
 * supply_chain_choose_product_layout layout, plus the static factories that produce a binding for
 * it. A concrete subclass supplies the views to the constructor and implements setVm and setClick,
 * while the getters only return the stored fields. Every inflate and bind overload ends in the
 * data binding library with this layout id, the shorter ones filling in DataBindingUtil's default
 * component.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

/**
 * 选择商品页面
 */
public abstract class SupplyChainChooseProductLayoutBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    public com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainChooseProductViewModel vm;
    /**
     * Written by the subclass in setClick; holds the page's click proxy, or null.
     */
    @Bindable
    public com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment.ClickProxy click;
    /**
     * Each view field is final and comes from the constructor, so it stays fixed for the life of
     * the binding.
     */
    @NonNull
    public final com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    public final android.widget.EditText searchEditText;
    @NonNull
    public final android.widget.FrameLayout topFrame;
    @NonNull
    public final android.widget.FrameLayout bottomFrame;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.LinearLayout leftLayout;
    @NonNull
    public final android.widget.LinearLayout rightLayout;
    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;
    @NonNull
    public final android.widget.TextView confirmView;
    @NonNull
    public final android.widget.TextView cancelView;

    public SupplyChainChooseProductLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.daldenia.component.ui.view.bbsview.BBSRecyclerView2 recyclerView, androidx.constraintlayout.widget.ConstraintLayout rootContainer
        , android.widget.EditText searchEditText, android.widget.FrameLayout topFrame
        , android.widget.FrameLayout bottomFrame, android.widget.ImageView imageView
        , android.widget.TextView titleView, android.widget.TextView subtitleView
        , android.widget.LinearLayout leftLayout, android.widget.LinearLayout rightLayout
        , com.quarinex.component.view.titlebar.TitleBarLayout titleBar, android.widget.TextView confirmView
        , android.widget.TextView cancelView
        ) {
        // _localFieldCount tells the base how many observable objects the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootContainer = rootContainer;
        this.searchEditText = searchEditText;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleBar = titleBar;
        this.confirmView = confirmView;
        this.cancelView = cancelView;
    }
    /**
     * getVm only reads the field, so the field changes only through the subclass's implementation
     * of this setter.
     */
    public abstract void setVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainChooseProductViewModel Vm);
    @Nullable
    public com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainChooseProductViewModel getVm() {
        return vm;
    }
    public abstract void setClick(@Nullable com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment.ClickProxy Click);
    @Nullable
    public com.daldenia.app.supplychain.ui.fragment.SupplyChainChooseProductFragment.ClickProxy getClick() {
        return click;
    }
    @NonNull
    public static SupplyChainChooseProductLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component, which DataBindingUtil holds as a process-wide setting.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SupplyChainChooseProductLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only serves as the parent for layout parameters and the
        // view is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SupplyChainChooseProductLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflates the layout through the data binding library and returns its binding object
        // typed as this class.
        return androidx.databinding.ViewDataBinding.<SupplyChainChooseProductLayoutBinding>inflateInternal(inflater, com.daldenia.app.supplychain.R.layout.supply_chain_choose_product_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static SupplyChainChooseProductLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Passes a null parent and no attach, so the inflated root gets no layout parameters from
        // a parent.
        return androidx.databinding.ViewDataBinding.<SupplyChainChooseProductLayoutBinding>inflateInternal(inflater, com.daldenia.app.supplychain.R.layout.supply_chain_choose_product_layout, null, false, component);
    }
    public static SupplyChainChooseProductLayoutBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from this layout; the default component is filled in.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SupplyChainChooseProductLayoutBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The base bind looks up or creates the binding for this layout id, and the cast relies on
        // that id matching this class.
        return (SupplyChainChooseProductLayoutBinding)bind(component, view, com.daldenia.app.supplychain.R.layout.supply_chain_choose_product_layout);
    }
}
