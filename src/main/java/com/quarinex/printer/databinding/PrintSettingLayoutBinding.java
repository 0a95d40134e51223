package com.quarinex.printer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of print_setting_layout: the print switch (on/off), the printer row and the save button under the
 * title bar, which shows vm.title.
 */
public abstract class PrintSettingLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flTitleLayout;

    @NonNull
    public final android.widget.TextView printOffView;

    @NonNull
    public final android.widget.TextView printOnView;

    @NonNull
    public final android.widget.RelativeLayout rlLyView;

    @NonNull
    public final android.widget.TextView saveView;

    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;

    @NonNull
    public final android.widget.TextView tv4;

    @NonNull
    public final android.widget.TextView tvContent;

    @Bindable
    protected com.quarinex.printer.ui.mvvm.viewmodel.PrintSettingViewModel vm;

    protected PrintSettingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout flTitleLayout, android.widget.TextView printOffView,
            android.widget.TextView printOnView, android.widget.RelativeLayout rlLyView,
            android.widget.TextView saveView, com.quarinex.component.view.titlebar.TitleBarLayout titleBar,
            android.widget.TextView tv4, android.widget.TextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flTitleLayout = flTitleLayout;
        this.printOffView = printOffView;
        this.printOnView = printOnView;
        this.rlLyView = rlLyView;
        this.saveView = saveView;
        this.titleBar = titleBar;
        this.tv4 = tv4;
        this.tvContent = tvContent;
    }

    public abstract void setVm(@Nullable com.quarinex.printer.ui.mvvm.viewmodel.PrintSettingViewModel vm);

    @Nullable
    public com.quarinex.printer.ui.mvvm.viewmodel.PrintSettingViewModel getVm() {
        return vm;
    }
}
