/*
 * Binds the recharge detail screen's name, title and submit views by id to the activity's fields
 * and routes submit clicks to onClick. unbind clears these and the click listener, and may run
 * only once.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosRechargeDetailActivity_ViewBinding implements Unbinder {
  public PosRechargeDetailActivity target;

  /**
   * Kept only so unbind can detach the submit listener.
   */
  public View viewTvSubmit;

  @UiThread
  public PosRechargeDetailActivity_ViewBinding(PosRechargeDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosRechargeDetailActivity_ViewBinding(final PosRechargeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    // castView checks that the found view really is a TextView before it is assigned.
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // The debouncing listener drops clicks that come too quickly after one another, so a fast
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosRechargeDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSubmit = null;
    target.tvTitleDesc = null;

    // Removing the listener drops its reference to the old activity.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
