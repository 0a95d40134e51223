/*
 * Binds the storage dialog's five views by id into its fields and clears them again. The
 * constructor stores each found view on the target, and a later single call to unbind sets all of
 * them back to null.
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

public class PosInventoryEntryStorageDialog_ViewBinding implements Unbinder {
  public PosInventoryEntryStorageDialog target;

  @UiThread
  public PosInventoryEntryStorageDialog_ViewBinding(PosInventoryEntryStorageDialog target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class. The message names the field that failed.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_storage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'tv_storage'", TextView.class);
    target.ll_select_location = Utils.findRequiredViewAsType(source, R.id.ll_select_location, "field 'll_select_location'", LinearLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosInventoryEntryStorageDialog target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_storage = null;
    target.ll_select_location = null;
    target.btnCancel = null;
    target.btnConfirm = null;
  }
}
