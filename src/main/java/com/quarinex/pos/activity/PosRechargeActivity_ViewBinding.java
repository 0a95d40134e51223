/*
 * Binds the recharge list screen's member header, both search fields and the search view by id to
 * the activity's fields. unbind clears them once and throws on a second call.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.pos.R;
import com.quarinex.pos.view.PosWriteHeadView;

public class PosRechargeActivity_ViewBinding implements Unbinder {
  public PosRechargeActivity target;

  @UiThread
  public PosRechargeActivity_ViewBinding(PosRechargeActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosRechargeActivity_ViewBinding(PosRechargeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type, so layout changes fail
    // at bind time.
    target.vMember = Utils.findRequiredViewAsType(source, R.id.v_member, "field 'vMember'", PosWriteHeadView.class);
    target.search_edit_1 = Utils.findRequiredViewAsType(source, R.id.search_edit_1, "field 'search_edit_1'", EditText.class);
    target.search_edit_2 = Utils.findRequiredViewAsType(source, R.id.search_edit_2, "field 'search_edit_2'", EditText.class);
    // No click handler is bound here; the activity sets the search click listener itself in
    // onCreate.
    target.search_1 = Utils.findRequiredViewAsType(source, R.id.search_1, "field 'search_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosRechargeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vMember = null;
    target.search_edit_1 = null;
    target.search_edit_2 = null;
    target.search_1 = null;
  }
}
