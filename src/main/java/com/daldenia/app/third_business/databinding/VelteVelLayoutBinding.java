/*
 * Declares the binding type for xing_bei_layout, which exposes no views and no variables. Every
 * static inflate and bind method ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.xing_bei_layout, the overloads without a component using DataBindingUtil's default one,
 * and casts the result to this type.
 */
package com.daldenia.app.third_business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.third_business.R;

public abstract class VelteVelLayoutBinding extends ViewDataBinding {

    public VelteVelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        // _localFieldCount is passed straight through; the concrete class gives 0, as it has
        // nothing to observe.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static VelteVelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VelteVelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static VelteVelLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VelteVelLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout; the layout id lets the mapper pick the
        // concrete binding.
        return (VelteVelLayoutBinding)bind(component, view, R.layout.xing_bei_layout);
    }

    @NonNull
    @Deprecated
    public static VelteVelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (VelteVelLayoutBinding)inflateInternal(inflater, R.layout.xing_bei_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static VelteVelLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (VelteVelLayoutBinding)inflateInternal(inflater, R.layout.xing_bei_layout, null, false, component);
    }
}
