/*
 * Wires five views of MaterialCategoryActivity's layout into its fields and clears them again on
 * unbind. The constructor that takes only the activity searches its window's decor view.
 */
package com.quarinex.material.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MaterialCategoryActivity_ViewBinding implements Unbinder {
  public MaterialCategoryActivity target;

  @UiThread
  public MaterialCategoryActivity_ViewBinding(MaterialCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialCategoryActivity_ViewBinding(MaterialCategoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the field name if the id is missing or the view has
    // another type, so a layout mismatch shows up here rather than as a later null.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", RefreshLayout.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MaterialCategoryActivity target = this.target;
    // unbind may run once, and a second call finds target null and throws. The first call nulls
    // every bound field so the activity no longer holds the views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.tblTitle = null;
    target.srlLayout = null;
    target.stStateLayout = null;
  }
}
