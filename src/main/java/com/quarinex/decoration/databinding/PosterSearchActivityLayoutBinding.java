/*
 * Abstract binding for the poster search screen layout. It exposes the search field, its icon, the
 * search bar container and the cancel text. Besides the PosterSearchViewModel, it carries three
 * handler variables typed by nested classes of PosterSearchActivity: click actions, a text watcher
 * and a key listener. Each variable has an abstract setter for a subclass to implement and a
 * getter that returns the last value set. The static inflate and bind helpers all target
 * poster_search_activity_layout, and the shorter overloads add the default binding component.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.activity.PosterSearchActivity;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterSearchViewModel;

public abstract class PosterSearchActivityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivSearchIcon;
    @NonNull
    public final LinearLayout layoutSearch;
    @NonNull
    public final TextView tvCancel;
    /**
     * Holds the click actions handler. It is null until setClick is called, and getClick returns
     * this field unchanged.
     */
    @Bindable
    public PosterSearchActivity.SearchActions mClick;
    /**
     * Holds the text watcher. It is null until setEdit is called.
     */
    @Bindable
    public PosterSearchActivity.SearchTextWatcher mEdit;
    /**
     * Holds the key listener. It is null until setSearch is called.
     */
    @Bindable
    public PosterSearchActivity.SearchKeyListener mSearch;
    @Bindable
    public PosterSearchViewModel mVm;

    public PosterSearchActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etSearch
        , ImageView ivSearchIcon
        , LinearLayout layoutSearch
        , TextView tvCancel
    ) {
        // _localFieldCount sets how many observable slots the base class tracks for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivSearchIcon = ivSearchIcon;
        this.layoutSearch = layoutSearch;
        this.tvCancel = tvCancel;
    }

    /**
     * The abstract setters leave storing the value and scheduling a rebind to the subclass. The
     * getters here only read the fields.
     */
    public abstract void setClick(@Nullable PosterSearchActivity.SearchActions Click);

    @Nullable
    public PosterSearchActivity.SearchActions getClick() {
        return mClick;
    }

    public abstract void setEdit(@Nullable PosterSearchActivity.SearchTextWatcher Edit);

    @Nullable
    public PosterSearchActivity.SearchTextWatcher getEdit() {
        return mEdit;
    }

    public abstract void setSearch(@Nullable PosterSearchActivity.SearchKeyListener Search);

    @Nullable
    public PosterSearchActivity.SearchKeyListener getSearch() {
        return mSearch;
    }

    public abstract void setVm(@Nullable PosterSearchViewModel Vm);

    @Nullable
    public PosterSearchViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static PosterSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PosterSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PosterSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate.
        return (PosterSearchActivityLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.poster_search_activity_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PosterSearchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root is not attached.
        return (PosterSearchActivityLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.poster_search_activity_layout, null, false, component);
    }

    public static PosterSearchActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PosterSearchActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (PosterSearchActivityLayoutBinding)bind(component, view, R.layout.poster_search_activity_layout);
    }

}
