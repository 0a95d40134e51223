/*
 * Abstract binding for the poster material item layout. It holds the container, the name text and
 * the rounded cover image, plus the bindable PosterMaterialInfo. A subclass writes the model
 * through setVm. The static inflate and bind helpers all target poster_material_item_layout, and
 * the shorter ones add the default binding component before forwarding.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.PosterMaterialInfo;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class PosterMaterialItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final RoundedImageView ivCover;
    /**
     * Only the subclass's setVm assigns this field. Until then getVm returns null.
     */
    @Bindable
    public PosterMaterialInfo mVm;

    public PosterMaterialItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llContainer
        , TextView tvName
        , RoundedImageView ivCover
    ) {
        // The subclass passes 1 here, one slot for the observed model.
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
        this.tvName = tvName;
        this.ivCover = ivCover;
    }

    /**
     * The implementation registers the model for change notifications before storing it, so
     * whole-object changes also trigger a rebind.
     */
    public abstract void setVm(@Nullable PosterMaterialInfo Vm);

    @Nullable
    public PosterMaterialInfo getVm() {
        return mVm;
    }

    @NonNull
    public static PosterMaterialItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PosterMaterialItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PosterMaterialItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot behave as in LayoutInflater.inflate.
        return (PosterMaterialItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.poster_material_item_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PosterMaterialItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the new root is left unattached.
        return (PosterMaterialItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.poster_material_item_layout, null, false, component);
    }

    public static PosterMaterialItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PosterMaterialItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout rather than creating new views.
        return (PosterMaterialItemLayoutBinding)bind(component, view, R.layout.poster_material_item_layout);
    }

}
