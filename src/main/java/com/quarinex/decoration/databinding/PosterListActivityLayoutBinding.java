/*
 * Abstract binding for the poster list screen layout. It exposes the recycler view, the title
 * frame and the title bar as final fields, and holds the bindable PosterListViewModel that a
 * subclass writes through setVm. Every static inflate and bind overload resolves to
 * poster_list_activity_layout. The shorter overloads add the default binding component and forward
 * to the longer ones.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterListViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class PosterListActivityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final BBSRecyclerView2 recyclerView;
    @NonNull
    public final FrameLayout flTitleLayout;
    @NonNull
    public final com.quarinex.component.view.titlebar.TitleBarLayout titleBar;
    /**
     * Only a subclass's setVm assigns this field. getVm returns the last value set, or null before
     * any call.
     */
    @Bindable
    public PosterListViewModel mVm;

    public PosterListActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BBSRecyclerView2 recyclerView
        , FrameLayout flTitleLayout
        , com.quarinex.component.view.titlebar.TitleBarLayout titleBar
    ) {
        // _localFieldCount tells the base class how many observable slots to track.
        // PosterListActivityLayoutBindingImpl passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.flTitleLayout = flTitleLayout;
        this.titleBar = titleBar;
    }

    /**
     * An implementation stores the model, marks it dirty and requests a rebind, so the views
     * update on the next binding pass rather than at once.
     */
    public abstract void setVm(@Nullable PosterListViewModel Vm);

    @Nullable
    public PosterListViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static PosterListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PosterListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PosterListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed to inflation with the same meaning as in
        // LayoutInflater.inflate.
        return (PosterListActivityLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.poster_list_activity_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PosterListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is not attached to any view group.
        return (PosterListActivityLayoutBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.poster_list_activity_layout, null, false, component);
    }

    public static PosterListActivityLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PosterListActivityLayoutBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Attaches a binding to a view already inflated from this layout instead of inflating a
        // new one.
        return (PosterListActivityLayoutBinding)bind(component, view, R.layout.poster_list_activity_layout);
    }

}
