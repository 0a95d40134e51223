/*
 * Connects PosCommonProductActivity to its layout: each required view is found by id and stored in
 * the matching field, and the amount, confirm and cancel views all send taps to onButtonClick.
 * unbind clears those fields and listeners and throws if the bindings were already cleared.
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

public class PosCommonProductActivity_ViewBinding implements Unbinder {
  public PosCommonProductActivity target;

  public View view1062;

  public View view1005;

  public View view1004;

  @UiThread
  public PosCommonProductActivity_ViewBinding(PosCommonProductActivity target) {
    // The one-argument form searches the window's decor view, so every field resolves against the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosCommonProductActivity_ViewBinding(final PosCommonProductActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    // et_num is both a field and a click target, so it is found once, cast to TextView for the
    // field, and kept as view1062 so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.et_num, "field 'et_num' and method 'onButtonClick'");
    target.et_num = Utils.castView(view, R.id.et_num, "field 'et_num'", TextView.class);
    view1062 = view;
    // DebouncingOnClickListener filters rapid repeat taps before passing the view to
    // onButtonClick, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.llChuwei = Utils.findRequiredViewAsType(source, R.id.ll_chuwei, "field 'llChuwei'", LinearLayout.class);
    target.tvChuwei = Utils.findRequiredViewAsType(source, R.id.tv_chuwei, "field 'tvChuwei'", TextView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onButtonClick'");
    view1005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onButtonClick'");
    view1004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosCommonProductActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.tvContent = null;
    target.tv_stock = null;
    target.et_num = null;
    target.llChuwei = null;
    target.tvChuwei = null;
    target.bottom_layout = null;

    // Listeners are removed from the three kept views so they no longer call into the activity
    // after unbinding.
    view1062.setOnClickListener(null);
    view1062 = null;
    view1005.setOnClickListener(null);
    view1005 = null;
    view1004.setOnClickListener(null);
    view1004 = null;
  }
}
