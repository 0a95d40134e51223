/*
 * Connects the submit view of the sub-product selection screen to its onClick handler, and takes
 * that connection down again. Construction looks up the required submit view under a root view and
 * installs a debouncing click listener. unbind clears that listener and the held references.
 */
package com.quarinex.pos.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosProductSuitVariousSpecificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then throws.
   */
  public PosProductSuitVariousSpecificationActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view.
   */
  public View submitView;

  @UiThread
  public PosProductSuitVariousSpecificationActivity_ViewBinding(
      PosProductSuitVariousSpecificationActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosProductSuitVariousSpecificationActivity_ViewBinding(
      final PosProductSuitVariousSpecificationActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws if the submit view is missing from the layout, so
    // binding fails at once rather than later.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    // The debouncing listener filters rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosProductSuitVariousSpecificationActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
