/*
 * Fills the five annotated view fields of PosterCategoryActivity from its layout and clears them
 * again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id
 * is missing or the view has another type, so the layout must contain all five views.
 */
package com.quarinex.decoration.poster.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class PosterCategoryActivity_ViewBinding implements Unbinder {
  public PosterCategoryActivity target;

  @UiThread
  public PosterCategoryActivity_ViewBinding(PosterCategoryActivity target) {
    // Looks up the views from the window's decor view, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosterCategoryActivity_ViewBinding(PosterCategoryActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.llTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'llTitleLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterCategoryActivity target = this.target;
    // A second unbind throws. The target reference is cleared before the fields are nulled, so the
    // binding no longer holds the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.llTitleLayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.stStateLayout = null;
  }
}
