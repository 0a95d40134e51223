/*
 * Base for the album screens. It picks a transparent album theme, applies the navigation bar style
 * after the parent applies its theme, and keeps the activity as a Context for subclasses.
 */
package com.quarinex.album;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.quarinex.component.base.KidBaseActivity;

import app.media3.NavigationBarUtils;

public abstract class AlbumBaseActivity extends KidBaseActivity implements contract.Ping {

    public Context activity;


    /**
     * 设置相册activity主题
     */
    @Override
    public void addWindowFeatures() {

        // Exactly API 26 gets a separate transparent theme; every other level uses the common one.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setTheme(R.style.KW_Album_Transparent_Theme_Target_26);
        } else {
            setTheme(R.style.KW_Album_Transparent_Theme);
        }
    }

    @Override
    public void applyStyle2ActivityTheme() {
        super.applyStyle2ActivityTheme();
        NavigationBarUtils.applyStyle(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored as a plain Context so subclasses can pass it to loaders, toasts and broadcasts.
        activity = this;
    }
}
