/*
 * Connects the inflated layout to PosPayInputDialog. It looks up each required view by id, casts
 * it and stores it in the dialog's fields. It also sends clicks on the cancel and confirm buttons
 * to the dialog's onViewClicked. unbind undoes all of this: it nulls the fields and removes both
 * click listeners.
 */
package com.quarinex.pos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosPayInputDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. unbind uses the null value to detect a second call.
   */
  public PosPayInputDialog target;

  public View cancelView;

  public View confirmView;

  @UiThread
  public PosPayInputDialog_ViewBinding(final PosPayInputDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no view with this id, or if the view has the
    // wrong type. The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
        "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message,
        "field 'tvMessage'", EditText.class);
    target.wxShow = Utils.findRequiredViewAsType(source, R.id.wx_show,
        "field 'wxShow'", LinearLayout.class);
    target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_message_1,
        "field 'tvMessage1'", EditText.class);
    target.vLine = Utils.findRequiredView(source, R.id.line,
        "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.btnCancel,
        "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel,
        "field 'btnCancel'", TextView.class);
    // The button view is also kept here so unbind can remove its click listener later.
    cancelView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm,
        "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm,
        "field 'btnConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosPayInputDialog target = this.target;
    // Calling unbind a second time fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.wxShow = null;
    target.tvMessage1 = null;
    target.vLine = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Clearing the listeners means the button views no longer hold the dialog through their click
    // callbacks.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
