/*
 * Finds the splash layout's ad image, countdown label and skip layout under a root view and stores
 * them in the activity's fields. Clicks on the image and on the skip layout are forwarded to the
 * activity's handlers. unbind undoes all of this and may run only once.
 */
package com.quarinex.main.splash.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.main.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  public View adView;

  public View skipView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no root given, the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    int id = R.id.iv_ad;
    // findRequiredView throws an exception naming this description when the ID is absent from the
    // layout.
    view = Utils.findRequiredView(source, id, "field 'ivAd' and method 'onIvAdClicked'");
    target.ivAd = Utils.castView(view, id, "field 'ivAd'", ImageView.class);
    // The clickable views are kept so unbind can detach their listeners.
    adView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // cannot trigger navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvAdClicked();
      }
    });
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    id = R.id.layout_skip;
    view = Utils.findRequiredView(source, id, "field 'layoutSkip' and method 'onLayoutSkipClicked'");
    target.layoutSkip = Utils.castView(view, id, "field 'layoutSkip'", LinearLayout.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutSkipClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAd = null;
    target.tvSecond = null;
    target.layoutSkip = null;

    adView.setOnClickListener(null);
    adView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
