/*
 * Wires MarketingChooseProductActivity to its layout by finding six required views by id and
 * storing them in the activity's fields. No click handlers are bound, so unbind only nulls those
 * fields after guarding against a second call.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class MarketingChooseProductActivity_ViewBinding implements Unbinder {
  public MarketingChooseProductActivity target;

  @UiThread
  public MarketingChooseProductActivity_ViewBinding(MarketingChooseProductActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketingChooseProductActivity_ViewBinding(MarketingChooseProductActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.llTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'llTitleLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Stored as a plain View with no cast, since the activity only toggles its visibility.
    target.ll_tab_layout = Utils.findRequiredView(source, R.id.ll_tab_layout, "field 'll_tab_layout'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingChooseProductActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.llTitleLayout = null;
    target.tabLayout = null;
    target.ll_tab_layout = null;
    target.viewPager = null;
    target.stStateLayout = null;
  }
}
