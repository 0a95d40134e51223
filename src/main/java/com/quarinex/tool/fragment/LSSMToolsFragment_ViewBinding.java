/*
 * Looks up the fragment's views in an inflated root view by resource id, stores them into the
 * fragment's fields, and attaches a debounced click handler to the search view that calls the
 * fragment's onViewClicked. All binding happens in the constructor. unbind reverses it by nulling
 * every bound field and detaching the click handler. It may run only once, because the cleared
 * target is what marks the bindings as released.
 */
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

public class LSSMToolsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  public LSSMToolsFragment target;

  /**
   * Kept only so unbind can remove the click listener. The listener's anonymous class captures the
   * fragment, so leaving it attached would keep the fragment reachable from the view.
   */
  public View searchClickView;

  @UiThread
  public LSSMToolsFragment_ViewBinding(final LSSMToolsFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the source view or the view is not of
    // the requested class; the quoted text names the field in that error.
    target.elEntrance = Utils.findRequiredViewAsType(source, R.id.el_entrance, "field 'elEntrance'", LSB2BToolsEntranceLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", TextView.class);
    searchClickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.stickyTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'stickyTabLayout'", LSB2BToolsTabLayout.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    // These two are bound as plain View, so no class check applies to them.
    target.mSpaceView = Utils.findRequiredView(source, R.id.view_space, "field 'mSpaceView'");
    target.mTopBgView = Utils.findRequiredView(source, R.id.ll_top_bg, "field 'mTopBgView'");
    target.ivEnter1 = Utils.findRequiredViewAsType(source, R.id.iv_enter_1, "field 'ivEnter1'", ImageView.class);
    target.ivEnter2 = Utils.findRequiredViewAsType(source, R.id.iv_enter_2, "field 'ivEnter2'", ImageView.class);
    target.ivEnter3 = Utils.findRequiredViewAsType(source, R.id.iv_enter_3, "field 'ivEnter3'", ImageView.class);
    target.ivEnter4 = Utils.findRequiredViewAsType(source, R.id.iv_enter_4, "field 'ivEnter4'", ImageView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSSMToolsFragment target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.elEntrance = null;
    target.edtSearch = null;
    target.llMenu = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.toolbar = null;
    target.rl_title = null;
    target.rvContent = null;
    target.stickyTabLayout = null;
    target.srlLayout = null;
    target.mSpaceView = null;
    target.mTopBgView = null;
    target.ivEnter1 = null;
    target.ivEnter2 = null;
    target.ivEnter3 = null;
    target.ivEnter4 = null;
    target.ivSearch = null;

    // Detaching the listener drops its captured fragment reference; the view field is then
    // released as well.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
