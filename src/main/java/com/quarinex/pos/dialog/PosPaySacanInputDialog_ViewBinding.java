/*
 * Wires the nine views of a PosPaySacanInputDialog layout into the dialog's fields. It sends
 * clicks on scan, btnCancel and btnConfirm to the dialog's onViewClicked. The constructor looks
 * each view up by id under the given root. It keeps the three clickable views so unbind can remove
 * their listeners after nulling the target's fields. unbind works once per binding and throws on a
 * repeat call.
 */
package com.quarinex.pos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosPaySacanInputDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private PosPaySacanInputDialog target;

  private View viewScan;

  private View viewBtnCancel;

  private View viewBtnConfirm;

  @UiThread
  public PosPaySacanInputDialog_ViewBinding(final PosPaySacanInputDialog target, View source) {
    this.target = target;

    View view;
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", EditText.class);
    // findRequiredView throws when the id is absent, naming the field and method from the
    // description string.
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    viewScan = view;
    // Debouncing drops a repeat tap that arrives before the listener resets, so one quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // wxShow and tvMessage1 get no click listener; only their references are stored.
    target.wxShow = Utils.findRequiredViewAsType(source, R.id.wx_show, "field 'wxShow'", LinearLayout.class);
    target.tvMessage1 = Utils.findRequiredViewAsType(source, R.id.tv_message_1, "field 'tvMessage1'", EditText.class);
    // vLine is kept as a plain View, so no cast is needed.
    target.vLine = Utils.findRequiredView(source, R.id.line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    viewBtnConfirm = view;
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
    PosPaySacanInputDialog target = this.target;
    // A second unbind would find target null and stop here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.scan = null;
    target.wxShow = null;
    target.tvMessage1 = null;
    target.vLine = null;
    target.btnCancel = null;
    target.btnConfirm = null;

    // Listeners are removed through the kept references because the target's fields are already
    // null at this point.
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
