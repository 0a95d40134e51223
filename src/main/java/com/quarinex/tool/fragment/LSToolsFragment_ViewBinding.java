/*
 * Binds LSToolsFragment's five view fields to views found by id under a given root view, and
 * clears them again in unbind.
 */
package com.quarinex.tool.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.module_tool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LSToolsFragment_ViewBinding implements Unbinder {
    private LSToolsFragment target;

    @UiThread
    public LSToolsFragment_ViewBinding(LSToolsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing from source or the view has another type, so binding fails at once instead of
        // leaving a null field.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mStateeLayout = Utils.findRequiredViewAsType(source, R.id.error_view_rl, "field 'mStateeLayout'", StateLayout.class);
        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind works once: target is cleared before the fields, so a second call throws
        // IllegalStateException; @CallSuper requires any override to call this method.
        LSToolsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the fragment's references to the views.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTabLayout = null;
        target.mStateeLayout = null;
        target.tblTitle = null;

    }
}
