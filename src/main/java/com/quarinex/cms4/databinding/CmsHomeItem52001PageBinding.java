package com.quarinex.cms4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.Cms4Model52001;

/**
 * Binding of the cms_home_item_52001_page layout: one page of the 52001 data cards, the RecyclerView that holds
 * its cells.
 */
public abstract class CmsHomeItem52001PageBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    public Cms4Model52001 vm;

    public CmsHomeItem52001PageBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setVm(@Nullable Cms4Model52001 vm);

    @Nullable
    public Cms4Model52001 getVm() {
        return vm;
    }

    @NonNull
    public static CmsHomeItem52001PageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cms_home_item_52001_page, root, attachToRoot);
    }

    public static CmsHomeItem52001PageBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
