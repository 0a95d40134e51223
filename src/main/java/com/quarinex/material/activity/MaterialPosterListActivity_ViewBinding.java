package com.quarinex.material.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;

/**
 * Binds MaterialPosterListActivity's title bar field to the title_bar view and clears it again. As
 * with ButterKnife's other required lookups, a missing id or a view of the wrong type throws.
 */
public class MaterialPosterListActivity_ViewBinding implements Unbinder {
  public MaterialPosterListActivity target;

  @UiThread
  public MaterialPosterListActivity_ViewBinding(MaterialPosterListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialPosterListActivity_ViewBinding(MaterialPosterListActivity target, View source) {
    this.target = target;

    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'tblTitle'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialPosterListActivity target = this.target;
    // unbind may run once, because a second call throws. It clears the field so the activity drops
    // its title bar reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tblTitle = null;
  }
}
