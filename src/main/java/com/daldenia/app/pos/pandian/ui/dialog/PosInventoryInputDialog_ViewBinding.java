package com.daldenia.app.pos.pandian.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pandian.R;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds the title, input, divider and both buttons, and routes clicks on either button to
 * onViewClicked.
 */
public class PosInventoryInputDialog_ViewBinding implements Unbinder {
  public PosInventoryInputDialog target;

  public View btnCancelView;

  public View btnConfirmView;

  @UiThread
  public PosInventoryInputDialog_ViewBinding(final PosInventoryInputDialog target, View source) {
    this.target = target;

    target.tvTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = ViewFinder.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", EditText.class);
    target.vLine = ViewFinder.findRequiredView(source, R.id.line, "field 'vLine'");
    View view;
    view = ViewFinder.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = ViewFinder.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    // The button view is kept so unbind can detach its click listener.
    btnCancelView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = ViewFinder.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    view.setOnClickListener(new ClickListener() {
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
    // A second unbind throws, so it must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.vLine = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Removing the listeners drops each button's reference to the dialog once its views are
    // destroyed.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
