/*
 * Binds the activity's search view field and attaches onClick to the reset and confirm buttons in
 * a given root view, keeping the button references so unbind can detach them.
 */
package com.daldenia.app.pos.service.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;
import com.daldenia.component.lkui.view.AppSearchView;

public class ServiceSalesViolationOrderActivity_ViewBinding implements Unbinder {
  public ServiceSalesViolationOrderActivity target;

  public View view2763;

  public View view2762;

  @UiThread
  public ServiceSalesViolationOrderActivity_ViewBinding(ServiceSalesViolationOrderActivity target) {
    // Uses the window's decor view as the root in which to look up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSalesViolationOrderActivity_ViewBinding(final ServiceSalesViolationOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the root, so the layout must contain all
    // three ids.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'mSearchView'", AppSearchView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    view2763 = view;
    // A debouncing listener, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
    view2762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ServiceSalesViolationOrderActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;

    // Removes the listeners and drops the references so the views no longer point back to the
    // activity.
    view2763.setOnClickListener(null);
    view2763 = null;
    view2762.setOnClickListener(null);
    view2762 = null;
  }
}
