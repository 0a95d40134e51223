package com.daldenia.app.xiaotongren.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.xiaotongren.activity.LKXiaoTongRenPosterActivity;
import com.daldenia.app.xiaotongren.mvvm.viewmodel.XiaoTongRenPosterViewModel;

/**
 * Binding of the xiaotongren poster screen (xiao_tong_ren_poster_layout), written from the screen: its title, the
 * poster (posterView, the items of vm.viewState) and the button that hands the poster to the click handler.
 */
public abstract class XiaoTongRenPosterLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout posterView;
    @NonNull
    public final TextView saveView;

    @Bindable
    public XiaoTongRenPosterViewModel mVm;
    @Bindable
    public LKXiaoTongRenPosterActivity.PosterClickHandler mClickHandler;

    public XiaoTongRenPosterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, LinearLayout posterView, TextView saveView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.posterView = posterView;
        this.saveView = saveView;
    }

    public abstract void setVm(@Nullable XiaoTongRenPosterViewModel vm);

    public abstract void setClickHandler(@Nullable LKXiaoTongRenPosterActivity.PosterClickHandler clickHandler);
}
