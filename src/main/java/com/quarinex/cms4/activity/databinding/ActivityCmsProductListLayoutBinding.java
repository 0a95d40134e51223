/*
 * Declares the product list screen's recycler view, container and title bar together with a
 * bindable CmsProductListViewModel. It also provides static factories that inflate or bind
 * R.layout.activity_cms_product_list_layout. The constructor stores views a subclass has located.
 * setVm is abstract, so the subclass decides how a new view model is applied, and getVm returns
 * whatever was last stored.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.ui.mvvm.viewmodel.CmsProductListViewModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class ActivityCmsProductListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final BBSRecyclerView2 recyclerView;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final TitleBarLayout titleBar;

    /**
     * Null until a subclass's setVm stores a view model.
     */
    @Bindable
    public CmsProductListViewModel vm;

    /**
     * The three views are stored as given and never reassigned.
     */
    public ActivityCmsProductListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BBSRecyclerView2 recyclerView, FrameLayout flContainer, TitleBarLayout titleBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.flContainer = flContainer;
        this.titleBar = titleBar;
    }

    public abstract void setVm(@Nullable CmsProductListViewModel vm);

    @Nullable
    public CmsProductListViewModel getVm() {
        return vm;
    }

    /**
     * root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
     * inflated screen.
     */
    @NonNull
    public static ActivityCmsProductListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCmsProductListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCmsProductListLayoutBinding>inflateInternal(inflater, R.layout.activity_cms_product_list_layout, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent and the default component. The caller must attach the root
     * view itself, for example through setContentView.
     */
    @NonNull
    public static ActivityCmsProductListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCmsProductListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCmsProductListLayoutBinding>inflateInternal(inflater, R.layout.activity_cms_product_list_layout, null, false, component);
    }

    /**
     * Binds a view that is already inflated. The cast assumes it came from this screen's layout.
     */
    public static ActivityCmsProductListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCmsProductListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCmsProductListLayoutBinding) ViewDataBinding.bind(component, view, R.layout.activity_cms_product_list_layout);
    }
}
