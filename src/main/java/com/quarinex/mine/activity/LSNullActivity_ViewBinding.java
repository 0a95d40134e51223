/*
 * Binds LSNullActivity's titleBar field to the title_bar view of a source view, by default the
 * activity's decor view, and throws if the view is absent or of another type. unbind clears the
 * field and the target, and throws when called again.
 */
package com.quarinex.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSNullActivity_ViewBinding implements Unbinder {
  public LSNullActivity target;

  @UiThread
  public LSNullActivity_ViewBinding(LSNullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSNullActivity_ViewBinding(LSNullActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSNullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
