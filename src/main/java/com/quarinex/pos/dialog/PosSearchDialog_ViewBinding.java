/*
 * Binds the views of a PosSearchDialog to its fields and sends clicks on its cancel, confirm and
 * scan views to the dialog's onViewClicked. The constructor looks up each required view in the
 * source tree and assigns the typed fields on the target. It also keeps its own references to the
 * three clickable views so that unbind can later detach their listeners. unbind works once per
 * binding: it clears the target's fields and the listeners, then drops the target.
 */
package com.quarinex.pos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosSearchDialog_ViewBinding implements Unbinder {
  public PosSearchDialog target;

  /**
   * Kept apart from target.btnCancel so its listener can still be removed in unbind after the
   * target's fields have been cleared.
   */
  public View cancelView;

  public View confirmView;

  /**
   * The scan view has no field on the target, so this reference is the only handle used to remove
   * its listener.
   */
  public View scanView;

  @UiThread
  public PosSearchDialog_ViewBinding(final PosSearchDialog target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is absent from source, so the inflated layout
    // must contain every id bound here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", EditText.class);
    target.vLine = Utils.findRequiredView(source, R.id.line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    cancelView = view;
    // All three listeners call the same target method with the clicked view, so onViewClicked can
    // tell the buttons apart only by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
    scanView = view;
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
    PosSearchDialog target = this.target;
    // The first call nulls this.target below, so any second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.vLine = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
