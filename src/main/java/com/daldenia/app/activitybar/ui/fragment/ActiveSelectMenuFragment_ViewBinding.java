/*
 * Copies the fragment's title bar and menu list from a source view into its fields, and sets them
 * back to null on unbind. Unbinding releases the target, so the bindings can be cleared only once.
 */
package com.daldenia.app.activitybar.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.activitybar.R;

public class ActiveSelectMenuFragment_ViewBinding implements Unbinder {
  public ActiveSelectMenuFragment target;

  @UiThread
  public ActiveSelectMenuFragment_ViewBinding(ActiveSelectMenuFragment target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the layout has no view with this id or the
    // view is of another type. The quoted field name is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.rv_menu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rv_menu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveSelectMenuFragment target = this.target;
    // The target was nulled by an earlier unbind, so a second call fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rv_menu = null;
  }
}
