/*
 * Looks up and stores the views of a CopyBargainActivity by resource id, then clears those
 * references on unbind. The two-argument constructor takes each view from a given root view and
 * assigns it straight into the activity's fields. The one-argument form uses the activity window's
 * decor view as that root. The activity keeps these references until unbind() sets every one back
 * to null, and unbind() may run only once per binding.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.NewUserOnlyView;
import com.quarinex.decoration.marketing.view.SendCouponView;

public class CopyBargainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value here marks the bindings as already cleared.
   */
  public CopyBargainActivity target;

  @UiThread
  public CopyBargainActivity_ViewBinding(CopyBargainActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window content. The content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CopyBargainActivity_ViewBinding(CopyBargainActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the root, ButterKnife throws, and the
    // quoted text names the field in the message. The AsType variants also cast the found view to
    // the given class, so a layout that uses a different view type fails here rather than later.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
    target.section1 = Utils.findRequiredView(source, R.id.ll_section1, "field 'section1'");
    target.llLine_spmc = Utils.findRequiredView(source, R.id.ll_line_spmc, "field 'llLine_spmc'");
    target.llLine_sptp = Utils.findRequiredView(source, R.id.ll_line_sptp, "field 'llLine_sptp'");
    target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
    target.llLine_kksl = Utils.findRequiredView(source, R.id.ll_line_kksl, "field 'llLine_kksl'");
    target.llLine_spyj = Utils.findRequiredView(source, R.id.ll_line_spyj, "field 'llLine_spyj'");
    target.llLine_kjdj = Utils.findRequiredView(source, R.id.ll_line_kjdj, "field 'llLine_kjdj'");
    target.llLine_twxq = Utils.findRequiredView(source, R.id.ll_line_twxq, "field 'llLine_twxq'");
    target.llLine_kssj = Utils.findRequiredView(source, R.id.ll_line_kssj, "field 'llLine_kssj'");
    target.llLine_jssj = Utils.findRequiredView(source, R.id.ll_line_jssj, "field 'llLine_jssj'");
    target.llLine_kjyxq = Utils.findRequiredView(source, R.id.ll_line_kjyxq, "field 'llLine_kjyxq'");
    target.llLine_kjrs = Utils.findRequiredView(source, R.id.ll_line_kjrs, "field 'llLine_kjrs'");
    target.llLine_kkcs = Utils.findRequiredView(source, R.id.ll_line_kkcs, "field 'llLine_kkcs'");
    target.llLine_newuseronly2 = Utils.findRequiredViewAsType(source, R.id.ll_line_newuseronly2, "field 'llLine_newuseronly2'", NewUserOnlyView.class);
    target.llLine_thmd = Utils.findRequiredView(source, R.id.ll_line_thmd, "field 'llLine_thmd'");
    target.llLine_thsj = Utils.findRequiredView(source, R.id.ll_line_thsj, "field 'llLine_thsj'");
    target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
    target.inviteDataView = Utils.findRequiredViewAsType(source, R.id.inviteDataView, "field 'inviteDataView'", InviteDataView.class);
  }

  /**
   * CallSuper makes any subclass that overrides unbind() call this version, so these fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    CopyBargainActivity target = this.target;
    // Calling unbind() a second time throws here, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a call that follows sees the
    // cleared state at once.
    this.target = null;

    // Nulling each view field stops the activity from holding on to its view tree after unbind.
    target.titleBarLayout = null;
    target.section0 = null;
    target.section1 = null;
    target.llLine_spmc = null;
    target.llLine_sptp = null;
    target.rvPicList = null;
    target.llLine_kksl = null;
    target.llLine_spyj = null;
    target.llLine_kjdj = null;
    target.llLine_twxq = null;
    target.llLine_kssj = null;
    target.llLine_jssj = null;
    target.llLine_kjyxq = null;
    target.llLine_kjrs = null;
    target.llLine_kkcs = null;
    target.llLine_newuseronly2 = null;
    target.llLine_thmd = null;
    target.llLine_thsj = null;
    target.sendCouponView = null;
    target.inviteDataView = null;
  }
}
