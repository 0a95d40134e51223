/*
 * Connects SelectPlatformNumActivity to its layout. The constructor finds three required views and
 * assigns them to the activity's fields, then attaches the confirm button's click to
 * onViewClicked. unbind undoes all of this and may run only once. It keeps the target and the
 * confirm view so it can clear them later.
 */
package com.quarinex.login.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.login.R;

public class SelectPlatformNumActivity_ViewBinding implements Unbinder {
  public SelectPlatformNumActivity target;

  public View confirmLoginView;

  @UiThread
  public SelectPlatformNumActivity_ViewBinding(SelectPlatformNumActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPlatformNumActivity_ViewBinding(SelectPlatformNumActivity target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_login, "method 'onViewClicked'");
    // Kept so unbind can remove the listener from this exact view.
    confirmLoginView = view;
    // DebouncingOnClickListener ignores clicks that follow another click too quickly, so one
    // confirm normally triggers only one result and finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectPlatformNumActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.titleBar = null;
    target.recyclerView = null;

    // Removing the listener stops a late click from calling into an activity whose bindings are
    // gone.
    confirmLoginView.setOnClickListener(null);
    confirmLoginView = null;
  }
}
