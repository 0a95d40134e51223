/*
 * Binds MaterialDetailActivity's title bar and container fields and routes confirm-button clicks
 * to onClickConfirm. unbind undoes all of this.
 */
package com.quarinex.material.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;

public class MaterialDetailActivity_ViewBinding implements Unbinder {
  public MaterialDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  public View confirmView;

  @UiThread
  public MaterialDetailActivity_ViewBinding(MaterialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialDetailActivity_ViewBinding(final MaterialDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'mTitleBarLayout'", TitleBarLayout.class);
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainerView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
    confirmView = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still pending,
    // so a quick double tap reaches onClickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MaterialDetailActivity target = this.target;
    // A second unbind throws. The first nulls both fields and removes the listener so the button
    // no longer refers to the activity.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTitleBarLayout = null;
    target.mContainerView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
