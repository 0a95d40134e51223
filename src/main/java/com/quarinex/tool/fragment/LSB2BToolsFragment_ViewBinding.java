package com.quarinex.tool.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarinex.module_tool.R;
import com.quarinex.tool.view.LSB2BToolsEntranceLayout;
import com.quarinex.tool.view.LSB2BToolsTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the tools home's views (the fields with @BindView) and its search click (@OnClick), as the
 * bindings of the other tools pages do; LSToolHomeFragment is bound through this one.
 */
public class LSB2BToolsFragment_ViewBinding implements Unbinder {
    public LSB2BToolsFragment target;
    public View searchView;

    @UiThread
    public LSB2BToolsFragment_ViewBinding(final LSB2BToolsFragment target, View source) {
        this.target = target;

        target.mTopBgView = Utils.findRequiredView(source, R.id.view_top_bg, "field 'mTopBgView'");
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleMessage = Utils.findRequiredViewAsType(source, R.id.title_message, "field 'titleMessage'", ImageView.class);
        target.titleMessageTip = Utils.findRequiredViewAsType(source, R.id.title_message_tip, "field 'titleMessageTip'", ImageView.class);
        target.stickyTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab_layout, "field 'stickyTabLayout'", LSB2BToolsTabLayout.class);
        target.elEntrance = Utils.findRequiredViewAsType(source, R.id.el_entrance, "field 'elEntrance'", LSB2BToolsEntranceLayout.class);
        searchView = Utils.findRequiredView(source, R.id.tools_edt_search, "field 'edtSearch' and method 'onViewClicked'");
        target.edtSearch = Utils.findRequiredViewAsType(searchView, R.id.tools_edt_search, "field 'edtSearch'", TextView.class);
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llFirstTitle = Utils.findRequiredViewAsType(source, R.id.ll_first_title, "field 'llFirstTitle'", LinearLayout.class);
        target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.ctl_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
        target.ivEnter1 = Utils.findRequiredViewAsType(source, R.id.iv_enter_1, "field 'ivEnter1'", ImageView.class);
        target.ivEnter2 = Utils.findRequiredViewAsType(source, R.id.iv_enter_2, "field 'ivEnter2'", ImageView.class);
        target.ivEnter3 = Utils.findRequiredViewAsType(source, R.id.iv_enter_3, "field 'ivEnter3'", ImageView.class);
        target.ivEnter4 = Utils.findRequiredViewAsType(source, R.id.iv_enter_4, "field 'ivEnter4'", ImageView.class);
        target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        target.mSpaceView = Utils.findRequiredView(source, R.id.mSpaceView, "field 'mSpaceView'");
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LSB2BToolsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBgView = null;
        target.rvContent = null;
        target.toolbar = null;
        target.titleMessage = null;
        target.titleMessageTip = null;
        target.stickyTabLayout = null;
        target.elEntrance = null;
        target.edtSearch = null;
        target.llFirstTitle = null;
        target.rl_title = null;
        target.appBar = null;
        target.toolbarLayout = null;
        target.srlLayout = null;
        target.ivEnter1 = null;
        target.ivEnter2 = null;
        target.ivEnter3 = null;
        target.ivEnter4 = null;
        target.ivMenu = null;
        target.mSpaceView = null;
        target.llMenu = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
