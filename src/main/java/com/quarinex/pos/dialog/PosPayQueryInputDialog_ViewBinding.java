/*
 * Wires the views of a PosPayQueryInputDialog layout into the dialog's fields and sends clicks on
 * its scan, cancle and commit views to the dialog's onViewClicked. The constructor finds each view
 * by id under the given root and writes it into the target. It keeps the three clickable views so
 * that unbind can detach their listeners. unbind nulls the target's fields and detaches those
 * listeners. It can succeed only once per binding, because it clears the target reference it
 * checks.
 */
package com.quarinex.pos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosPayQueryInputDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound. It is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private PosPayQueryInputDialog target;

  /**
   * Kept only so unbind can clear the listener, since the target's matching field is nulled first.
   */
  private View viewScan;

  private View viewCancle;

  private View viewCommit;

  @UiThread
  public PosPayQueryInputDialog_ViewBinding(final PosPayQueryInputDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // findRequiredView throws when the id is absent from the inflated layout, and the quoted
    // description goes into that error message.
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    viewScan = view;
    // A ButterKnife debouncing listener drops a click that arrives before the debounce resets, so
    // a quick double tap is dispatched once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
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
    PosPayQueryInputDialog target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etContent = null;
    target.scan = null;
    target.cancle = null;
    target.commit = null;

    // Listeners are removed through the kept view references because the target's fields were just
    // set to null.
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
