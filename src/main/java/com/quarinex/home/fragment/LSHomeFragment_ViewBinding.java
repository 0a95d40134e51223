/*
 * Copies views from LSHomeFragment's inflated layout into its fields and clears them again.
 * ButterKnife.bind in onCreateView creates this binding, and onDestroy calls unbind.
 * findRequiredViewAsType throws if an id is missing or its view has another type, so the layout
 * must contain all seven ids.
 */
package com.quarinex.home.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.home.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LSHomeFragment_ViewBinding implements Unbinder {
    public LSHomeFragment target;

    /**
     * Each field is looked up inside source, which is the view returned by onCreateView.
     */
    @UiThread
    public LSHomeFragment_ViewBinding(LSHomeFragment target, View source) {
        this.target = target;

        target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", RefreshLayout.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
        target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    }

    /**
     * Works only once per binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        LSHomeFragment target = this.target;
        // target is cleared right after this check, so a second unbind call fails here instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the fragment holds no references to the destroyed views.
        target.tblTitle = null;
        target.rvContent = null;
        target.srlLayout = null;
        target.llRoot = null;
        target.stStateLayout = null;
        target.llTitleContent = null;
        target.rootView = null;
    }
}
