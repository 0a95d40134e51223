package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesSelectGoodsViewModel;

/**
 * The binding of the nameless-card lookup screen (layout service_sales_select_pkgcard_layout): its title bar shows
 * the view model's title while the card is looked up and added.
 */
public abstract class ServiceSalesSelectPkgcardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TitleBarLayout titleBar;

    @Bindable
    public ServiceSalesSelectGoodsViewModel vm;

    public ServiceSalesSelectPkgcardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }

    public abstract void setVm(@Nullable ServiceSalesSelectGoodsViewModel vm);

    @Nullable
    public ServiceSalesSelectGoodsViewModel getVm() {
        return vm;
    }
}
