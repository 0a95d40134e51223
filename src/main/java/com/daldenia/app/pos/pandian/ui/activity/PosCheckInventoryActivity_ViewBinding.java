/*
 * Binds the activity's add-inventory layout and recheck button to its onClick handler, and removes
 * those bindings on unbind.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pandian.R;

public class PosCheckInventoryActivity_ViewBinding implements Unbinder {
  public PosCheckInventoryActivity target;

  public View addInventoryLayoutView;

  public View recheckInventoryView;

  @UiThread
  public PosCheckInventoryActivity_ViewBinding(PosCheckInventoryActivity target) {
    // The window's decor view is the root searched for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosCheckInventoryActivity_ViewBinding(final PosCheckInventoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names onClick when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.add_inventory_layout, "method 'onClick'");
    addInventoryLayoutView = view;
    // Both listeners debounce rapid repeat taps and pass along the tapped view, whose id onClick
    // uses to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recheck_inventory, "method 'onClick'");
    recheckInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PosCheckInventoryActivity target = this.target;
    // unbind may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners before dropping the references stops later taps from reaching the
    // released activity.
    addInventoryLayoutView.setOnClickListener(null);
    addInventoryLayoutView = null;
    recheckInventoryView.setOnClickListener(null);
    recheckInventoryView = null;
  }
}
