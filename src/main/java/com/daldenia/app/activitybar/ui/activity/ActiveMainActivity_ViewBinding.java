/*
 * Connects the activity's tabLayout and viewPager fields to the views with ids tab_layout and
 * view_pager. The views are looked up from the window's decor view unless another root is given,
 * and unbind clears the fields again.
 */
package com.daldenia.app.activitybar.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.daldenia.app.activitybar.R;

public class ActiveMainActivity_ViewBinding implements Unbinder {

    public ActiveMainActivity target;

    @UiThread
    public ActiveMainActivity_ViewBinding(ActiveMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActiveMainActivity_ViewBinding(ActiveMainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if a view is missing or of
        // another type, so the layout must contain both ids.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveMainActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
