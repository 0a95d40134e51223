/*
 * Binds the specification screen's views by id to the activity's fields and routes clicks on the
 * confirm view to the activity's onClick. unbind reverses this, clearing each field and the click
 * listener, and may run only once per binding.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.view.SkuGroupLayout;

public class PosProductVariousSpecificationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null state is what makes a second unbind fail.
   */
  public PosProductVariousSpecificationActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  public View viewTvEnsure;

  @UiThread
  public PosProductVariousSpecificationActivity_ViewBinding(
      PosProductVariousSpecificationActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosProductVariousSpecificationActivity_ViewBinding(
      final PosProductVariousSpecificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change fails here rather than later in onCreate.
    target.tbl_title = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tbl_title'",
        TitleBarLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_bm = Utils.findRequiredViewAsType(source, R.id.tv_bm, "field 'tv_bm'", TextView.class);
    target.tv_tm = Utils.findRequiredViewAsType(source, R.id.tv_tm, "field 'tv_tm'", TextView.class);
    target.ly_sku = Utils.findRequiredViewAsType(source, R.id.ly_sku, "field 'ly_sku'", SkuGroupLayout.class);
    // tv_ensure gets no field; it is only wired to onClick.
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
    viewTvEnsure = view;
    // The debouncing listener drops clicks that come too quickly after one another, so a fast
    // double tap does not confirm twice.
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
    PosProductVariousSpecificationActivity target = this.target;
    // A second call throws instead of quietly clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbl_title = null;
    target.iv_icon = null;
    target.tv_title = null;
    target.tv_bm = null;
    target.tv_tm = null;
    target.ly_sku = null;

    // Detaching the listener drops its reference to the old activity.
    viewTvEnsure.setOnClickListener(null);
    viewTvEnsure = null;
  }
}
