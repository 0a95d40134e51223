/*
 * Binds LSLoginActivity's fields to views found under source and attaches debounced click
 * listeners for submit, forgot-password and register, which call toLogin, toForgetPassword and
 * toRegister. The consent toggle and the shake row are bound only as fields, and the activity sets
 * up their behaviour itself. unbind clears the fields, detaches the three listeners, and may run
 * only once.
 */
package com.quarinex.login.activity;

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

import com.quarinex.login.R;

public class LSLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null after that marks the bindings cleared.
   */
  public LSLoginActivity target;

  public View viewSubmit;

  public View viewForgetPassword;

  public View viewRegister;

  @UiThread
  public LSLoginActivity_ViewBinding(LSLoginActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSLoginActivity_ViewBinding(final LSLoginActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type fails with an error naming the field.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Each clickable view is looked up once, cast into its field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'toLogin'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // Debounced, so rapid repeat taps on submit are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'toForgetPassword'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toForgetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'toRegister'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRegister();
      }
    });
    // ck_protocol_agree gets no listener here; LSLoginActivity.initView attaches its own.
    target.ck_protocol_agree = Utils.findRequiredViewAsType(source, R.id.ck_protocol_agree, "field 'ck_protocol_agree'", ImageView.class);
    target.llShake = Utils.findRequiredViewAsType(source, R.id.ll_shake, "field 'llShake'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSLoginActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.tvSubmit = null;
    target.tvForgetPassword = null;
    target.tvRegister = null;
    target.ck_protocol_agree = null;
    target.llShake = null;

    // Detaching the listeners drops their references to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
