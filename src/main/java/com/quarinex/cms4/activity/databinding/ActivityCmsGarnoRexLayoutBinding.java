package com.quarinex.cms4.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;
import com.quarinex.cms4.activity.ui.mvvm.viewmodel.CmsGarnoRexViewModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;

/**
 * Binding of the product pool screen (activity_cms_product_pool_layout): its title bar, the brand strip and the
 * pool's goods grid, with the screen's view model as vm.
 */
public abstract class ActivityCmsGarnoRexLayoutBinding extends ViewDataBinding {

    @NonNull
    public final BBSRecyclerView2 brandList;
    @NonNull
    public final BBSRecyclerView2 productList;
    @NonNull
    public final TitleBarLayout titleBar;

    @Bindable
    public CmsGarnoRexViewModel vm;

    public ActivityCmsGarnoRexLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BBSRecyclerView2 brandList, BBSRecyclerView2 productList, TitleBarLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandList = brandList;
        this.productList = productList;
        this.titleBar = titleBar;
    }

    public abstract void setVm(@Nullable CmsGarnoRexViewModel vm);

    @Nullable
    public CmsGarnoRexViewModel getVm() {
        return vm;
    }
}
