/*
 * Connects PosInventoryEntryDialog's view fields to the views of its layout. The constructor looks
 * up each required view by id, checks its type and assigns it. unbind later nulls the same fields
 * and the target, and works only once.
 */
package com.daldenia.app.pos.pandian.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.pandian.R;

public class PosInventoryEntryDialog_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the binding as spent.
   */
  public PosInventoryEntryDialog target;

  @UiThread
  public PosInventoryEntryDialog_ViewBinding(PosInventoryEntryDialog target, View source) {
    this.target = target;

    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_date_name = Utils.findRequiredViewAsType(source, R.id.tv_date_name, "field 'tv_date_name'", TextView.class);
    target.ll_batch = Utils.findRequiredViewAsType(source, R.id.ll_batch, "field 'll_batch'", LinearLayout.class);
    target.tv_batch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tv_batch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosInventoryEntryDialog target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.btnCancel = null;
    target.ll_date = null;
    target.tv_content = null;
    target.tv_date = null;
    target.tv_date_name = null;
    target.ll_batch = null;
    target.tv_batch = null;
  }
}
