/*
 * Wires LSForgetPassWordActivity to its layout. The constructor finds each view under source,
 * stores it in the activity's fields, and attaches debounced click listeners that call
 * getCheckCode and submitPassWord. The two clickable views are kept so unbind can detach their
 * listeners, and unbind nulls every field the constructor set. unbind may run only once after
 * construction.
 */
package com.quarinex.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.common.view.countdown.CountDownButton;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.login.R;

public class LSForgetPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  public LSForgetPassWordActivity target;

  public View viewGetVerCode;

  public View viewSubmit;

  @UiThread
  public LSForgetPassWordActivity_ViewBinding(LSForgetPassWordActivity target) {
    // Uses the window's decor view, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSForgetPassWordActivity_ViewBinding(final LSForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the view is missing or of another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCheckMessage = Utils.findRequiredViewAsType(source, R.id.et_check_message, "field 'etCheckMessage'", ClearEditText.class);
    target.etNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_pass, "field 'etNewPass'", ClearEditText.class);
    target.etEnsurePass = Utils.findRequiredViewAsType(source, R.id.et_ensure_pass, "field 'etEnsurePass'", ClearEditText.class);
    // One lookup serves both the getcheck field and its click handler; castView then checks the
    // type.
    view = Utils.findRequiredView(source, R.id.tv_getVerCode, "field 'getcheck' and method 'getCheckCode'");
    target.getcheck = Utils.castView(view, R.id.tv_getVerCode, "field 'getcheck'", CountDownButton.class);
    viewGetVerCode = view;
    // Debounced, so rapid repeat taps on the code button are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCheckCode();
      }
    });
    // The submit view has no field, only a click handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitPassWord'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitPassWord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LSForgetPassWordActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etPhone = null;
    target.etCheckMessage = null;
    target.etNewPass = null;
    target.etEnsurePass = null;
    target.getcheck = null;

    // Removing the listeners drops their references to the activity.
    viewGetVerCode.setOnClickListener(null);
    viewGetVerCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
