/*
 * Connects PosCommodityDetailActivity to its layout: each required view is looked up by id and
 * stored in the matching activity field, and taps on the confirm and cancel views are routed to
 * onClick. unbind undoes this and may run only once, after which the activity's view fields are
 * null.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pandian.R;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public class PosCommodityDetailActivity_ViewBinding implements Unbinder {
  public PosCommodityDetailActivity target;

  public View view1005;

  public View view1004;

  @UiThread
  public PosCommodityDetailActivity_ViewBinding(PosCommodityDetailActivity target) {
    // The one-argument form searches the window's decor view, so every field resolves against the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosCommodityDetailActivity_ViewBinding(final PosCommodityDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.mBBSRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbs_recyclerView, "field 'mBBSRecyclerView'", BBSRecyclerView2.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llChuwei = Utils.findRequiredViewAsType(source, R.id.ll_chuwei, "field 'llChuwei'", LinearLayout.class);
    target.tvChuwei = Utils.findRequiredViewAsType(source, R.id.tv_chuwei, "field 'tvChuwei'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvStockTotal = Utils.findRequiredViewAsType(source, R.id.tv_stock_total, "field 'tvStockTotal'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
    // view1005 and view1004 keep the clickable views so unbind can remove their listeners.
    view1005 = view;
    // DebouncingOnClickListener filters rapid repeat taps before passing the view to onClick,
    // which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view1004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosCommodityDetailActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mBBSRecyclerView = null;
    target.tvName = null;
    target.llChuwei = null;
    target.tvChuwei = null;
    target.tvContent = null;
    target.tvStockTotal = null;
    target.tvNum = null;
    target.bottom_layout = null;

    view1005.setOnClickListener(null);
    view1005 = null;
    view1004.setOnClickListener(null);
    view1004 = null;
  }
}
