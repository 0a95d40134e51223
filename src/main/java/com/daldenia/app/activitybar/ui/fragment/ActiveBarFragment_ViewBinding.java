/*
 * Connects ActiveBarFragment's bound fields to their views. The constructor looks up each id in
 * the given root and casts it to the field's type, and unbind clears the same fields again.
 */
package com.daldenia.app.activitybar.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.activitybar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActiveBarFragment_ViewBinding implements Unbinder {
  public ActiveBarFragment target;

  @UiThread
  public ActiveBarFragment_ViewBinding(ActiveBarFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another type, naming the field
    // in the error message.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler_view1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'recyclerView3'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView4'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveBarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail with the exception above instead of
    // clearing the fields twice.
    this.target = null;

    target.titleBarLayout = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.smartRefreshLayout = null;
    target.recyclerView4 = null;
  }
}
