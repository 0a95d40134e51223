/*
 * Binds the input dialog's title, edit field, divider and two buttons by id, and routes clicks on
 * both buttons to the dialog's onViewClicked. The constructor keeps the button views so unbind can
 * detach their click listeners before nulling every field. Each binding can be unbound once.
 */
package com.daldenia.app.pos.pandian.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pandian.R;

public class PosInventoryInputDialog_ViewBinding implements Unbinder {
  public PosInventoryInputDialog target;

  public View btnCancelView;

  public View btnConfirmView;

  @UiThread
  public PosInventoryInputDialog_ViewBinding(final PosInventoryInputDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", EditText.class);
    // The divider is looked up as a plain View, since only its visibility is changed.
    target.vLine = Utils.findRequiredView(source, R.id.line, "field 'vLine'");
    View view;
    // Found once and then cast, so the same view both fills the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosInventoryInputDialog target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.vLine = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Listeners are removed so the buttons no longer call back into the dialog after unbinding.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
