/*
 * Binds the views of PosSelectSpecificationActivity's layout into the activity's fields and routes
 * taps on three views to its onButtonClick, then undoes all of it in unbind. Every lookup is
 * required, so a missing id or a view of the wrong type throws while the constructor runs rather
 * than later. unbind may run only once: it nulls target first, and a second call finds it null and
 * throws.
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

public class PosSelectSpecificationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value is how unbind recognises that the bindings were already
   * cleared.
   */
  public PosSelectSpecificationActivity target;

  /**
   * The clickable views are kept here as well as on the target, so unbind can detach their
   * listeners even after the target's fields are nulled.
   */
  public View etNumView;

  public View tvEnsureView;

  public View tvCancleView;

  @UiThread
  public PosSelectSpecificationActivity_ViewBinding(PosSelectSpecificationActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosSelectSpecificationActivity_ViewBinding(final PosSelectSpecificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_attr_1 = Utils.findRequiredViewAsType(source, R.id.tv_attr_1, "field 'tv_attr_1'", TextView.class);
    target.tv_attr_2 = Utils.findRequiredViewAsType(source, R.id.tv_attr_2, "field 'tv_attr_2'", TextView.class);
    target.llChuwei = Utils.findRequiredViewAsType(source, R.id.ll_chuwei, "field 'llChuwei'", LinearLayout.class);
    target.tvChuwei = Utils.findRequiredViewAsType(source, R.id.tv_chuwei, "field 'tvChuwei'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tv_stock'", TextView.class);
    // et_num is both a field and a click target, so it is found once as a plain View, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.et_num, "field 'et_num' and method 'onButtonClick'");
    target.et_num = Utils.castView(view, R.id.et_num, "field 'et_num'", TextView.class);
    etNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // tv_ensure and tv_cancle have no field on the target; this reference exists only so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onButtonClick'");
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onButtonClick'");
    tvCancleView = view;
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
    PosSelectSpecificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvName = null;
    target.tvContent = null;
    target.tv_attr_1 = null;
    target.tv_attr_2 = null;
    target.llChuwei = null;
    target.tvChuwei = null;
    target.tv_stock = null;
    target.et_num = null;
    target.bottom_layout = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer hold it.
    etNumView.setOnClickListener(null);
    etNumView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
