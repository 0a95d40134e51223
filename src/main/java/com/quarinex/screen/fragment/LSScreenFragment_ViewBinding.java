/*
 * Connects LSScreenFragment's titleBar field to the title_bar view on binding and clears it on
 * unbind; a binding can be unbound only once.
 */
package com.quarinex.screen.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.screen.R;

public class LSScreenFragment_ViewBinding implements Unbinder {
  public LSScreenFragment target;

  @UiThread
  public LSScreenFragment_ViewBinding(LSScreenFragment target, View source) {
    this.target = target;

    // Throws if source has no title_bar view or that view is not a TitleBarLayout.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSScreenFragment target = this.target;
    // A second unbind fails here because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
