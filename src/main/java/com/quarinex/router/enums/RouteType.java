package com.quarinex.router.enums;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.quarinex.router.facade.template.IProvider;

public enum RouteType {
    ACTIVITY, FRAGMENT, PROVIDER, UNKNOWN;

    public static RouteType of(Class<?> destination) {
        if (destination == null) return UNKNOWN;
        if (Activity.class.isAssignableFrom(destination)) return ACTIVITY;
        if (Fragment.class.isAssignableFrom(destination)) return FRAGMENT;
        if (IProvider.class.isAssignableFrom(destination)) return PROVIDER;
        return UNKNOWN;
    }
}
