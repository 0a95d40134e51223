package com.daldenia.app.xiaotongren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.xiaotongren.model.Poster;

/**
 * Binding of the poster's mini program code item (xiao_tong_ren_poster_minicode_item_layout): the code picture and
 * its tips; its variable vm is a Poster.MiniCode and may be null.
 */
public abstract class XiaoTongRenPosterMinicodeItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView miniCodeView;
    @NonNull
    public final TextView tipsView;

    @Bindable
    public Poster.MiniCode vm;

    public XiaoTongRenPosterMinicodeItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView miniCodeView, TextView tipsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.miniCodeView = miniCodeView;
        this.tipsView = tipsView;
    }

    public abstract void setVm(@Nullable Poster.MiniCode vm);

    @Nullable
    public Poster.MiniCode getVm() {
        return vm;
    }
}
