/*
 * Binds the title bar and the phone edit field of LSUpdateUserInfoActivity's layout into the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. Call unbind only once
 * after construction.
 */
package com.quarinex.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSUpdateUserInfoActivity_ViewBinding implements Unbinder {
  public LSUpdateUserInfoActivity target;

  @UiThread
  public LSUpdateUserInfoActivity_ViewBinding(LSUpdateUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSUpdateUserInfoActivity_ViewBinding(LSUpdateUserInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSUpdateUserInfoActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails loudly rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etPhone = null;
  }
}
