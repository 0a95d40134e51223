/*
 * Binds LSUpdatePassWordActivity's title bar, three text fields and submit button. Each text field
 * gets its own TextWatcher that sends before, on and after callbacks to the activity's three
 * shared methods, and the submit button sends clicks to changePasss. Every field and watcher pair
 * is kept here so unbind can remove exactly the watchers it added.
 */
package com.quarinex.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSUpdatePassWordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public LSUpdatePassWordActivity target;

  /**
   * Each field is kept with its watcher because removeTextChangedListener needs the same instance
   * that was added.
   */
  public View etPhoneView;
  public TextWatcher etPhoneWatcher;
  public View etNewPassView;
  public TextWatcher etNewPassWatcher;
  public View etEnsurePassView;
  public TextWatcher etEnsurePassWatcher;
  public View tvSubmitView;

  /**
   * Uses the window's decor view as the root for every id lookup.
   */
  @UiThread
  public LSUpdatePassWordActivity_ViewBinding(LSUpdatePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSUpdatePassWordActivity_ViewBinding(final LSUpdatePassWordActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // The description string names the field and all three methods so that a lookup failure says
    // what depended on this id.
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    etPhoneView = view;
    // The three watchers forward unchanged to the same activity methods, so the activity cannot
    // tell which field fired except through the CharSequence it receives.
    etPhoneWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneWatcher);
    // Bound in the same way as et_phone, with its own watcher instance.
    view = Utils.findRequiredView(source, R.id.et_new_pass, "field 'etNewPass', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.etNewPass = Utils.castView(view, R.id.et_new_pass, "field 'etNewPass'", ClearEditText.class);
    etNewPassView = view;
    etNewPassWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etNewPassWatcher);
    // Bound in the same way as the other two fields; all three watchers feed the same enable check
    // in the activity.
    view = Utils.findRequiredView(source, R.id.et_ensure_pass, "field 'etEnsurePass', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.etEnsurePass = Utils.castView(view, R.id.et_ensure_pass, "field 'etEnsurePass'", ClearEditText.class);
    etEnsurePassView = view;
    etEnsurePassWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(etEnsurePassWatcher);
    // The submit button becomes both a field and the changePasss trigger, with debouncing to
    // filter repeated taps.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'changePasss'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TypeFaceTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePasss();
      }
    });
  }

  /**
   * Removes every watcher and the click listener, then drops the references; a second call throws
   * because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LSUpdatePassWordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The activity's fields are nulled first; the views are still reachable through the fields
    // kept here.
    target.titleBar = null;
    target.etPhone = null;
    target.etNewPass = null;
    target.etEnsurePass = null;
    target.tvSubmit = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneWatcher);
    // The watcher reference is dropped only after removal, since removal needs that exact object.
    etPhoneWatcher = null;
    etPhoneView = null;
    ((TextView) etNewPassView).removeTextChangedListener(etNewPassWatcher);
    etNewPassWatcher = null;
    etNewPassView = null;
    ((TextView) etEnsurePassView).removeTextChangedListener(etEnsurePassWatcher);
    etEnsurePassWatcher = null;
    etEnsurePassView = null;
    // The submit listener goes last; the order among these releases does not matter, as each pair
    // stands on its own.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
