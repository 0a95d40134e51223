/*
 * A ButterKnife view binding for PosConfirmDialog. It looks up the tvConfirm view and routes its
 * clicks to the dialog's onViewClicked. unbind clears the listener and the references, and it
 * throws if it is called a second time.
 */
package com.quarinex.pos.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosConfirmDialog_ViewBinding implements Unbinder {
  public PosConfirmDialog target;

  public View tvConfirmView;

  @UiThread
  public PosConfirmDialog_ViewBinding(final PosConfirmDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tvConfirm view; the text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onViewClicked'");
    tvConfirmView = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked is not run twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
