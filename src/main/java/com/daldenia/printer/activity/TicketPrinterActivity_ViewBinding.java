/*
 * Wires TicketPrinterActivity's four view fields by id from a root view. Clicks on the header row
 * are routed to onViewClicked through a debouncing listener, and unbind reverses all of it. The
 * one-argument constructor uses the window's decor view as that root. The quoted field
 * descriptions are only used in the error raised when a required view is missing or has the wrong
 * type.
 */
package com.daldenia.printer.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.printer.R;

public class TicketPrinterActivity_ViewBinding implements Unbinder {
  private TicketPrinterActivity target;

  /**
   * The header view is kept so that unbind can remove its click listener.
   */
  private View llHeaderView;

  @UiThread
  public TicketPrinterActivity_ViewBinding(TicketPrinterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketPrinterActivity_ViewBinding(final TicketPrinterActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    // The header is looked up once and used both as the llHeader field and as the click target,
    // which is why the lookup and the cast are separate steps.
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onViewClicked'");
    target.llHeader = Utils.castView(view, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    llHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketPrinterActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabLayout = null;
    target.llHeader = null;
    target.viewPager = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;
  }
}
