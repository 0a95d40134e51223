/*
 * Connects the settings screen's views to fields and click handlers on LSSettingActivity, and
 * undoes that link again. The constructor finds each view under the given root by id, stores it in
 * the activity's field where it has one, and gives clickable views a listener that calls the
 * activity method. Each clickable view is also kept in a field here so that unbind can detach its
 * listener later. Build the binding once the content view is set, and call unbind at most once,
 * since a second call throws.
 */
package com.quarinex.mine.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeat
   * unbind is detected.
   */
  public LSSettingActivity target;

  /**
   * Clicked views kept only so unbind can detach their listeners; three of them (check net, clean
   * cache, restart app) have no matching activity field.
   */
  public View tvSubmitView;
  public View updatePassView;
  public View tvVersionView;
  public View tvWifiIpView;
  public View checkNetView;
  public View cleanCacheView;
  public View restartAppView;

  /**
   * Binds against the window's decor view, so every id is looked up across the whole window.
   */
  @UiThread
  public LSSettingActivity_ViewBinding(LSSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils lookup fails at once if a required id is missing or has the wrong type, and the
   * quoted text names the field or method in that error.
   */
  @UiThread
  public LSSettingActivity_ViewBinding(final LSSettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // tv_submit serves both as a field and as the exitLogin trigger, so it is found once, cast for
    // the field and stored for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'exitLogin'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TypeFaceTextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener filters repeated rapid clicks, so a double tap starts exitLogin
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.updatepass, "field 'updatepass' and method 'updatePassWord'");
    target.updatepass = Utils.castView(view, R.id.updatepass, "field 'updatepass'", RelativeLayout.class);
    updatePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updatePassWord();
      }
    });
    // Bound only as a field with no listener; the activity handles any checked-state logic itself.
    target.rbJaldaLia = Utils.findRequiredViewAsType(source, R.id.rb_push_speak, "field 'rbJaldaLia'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'checkUpdate'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TypeFaceTextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wifi_ip, "field 'tvWifiIp' and method 'configWifiPrint'");
    target.tvWifiIp = Utils.castView(view, R.id.tv_wifi_ip, "field 'tvWifiIp'", TypeFaceTextView.class);
    tvWifiIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.configWifiPrint();
      }
    });
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'tvHide'", TypeFaceTextView.class);
    // Only a click handler is bound here, so the view is never cast or given to the activity, just
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_check_net, "method 'checkNet'");
    checkNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkNet();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'cleanCache'");
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cleanCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_restart_app, "method 'restartApp'");
    restartAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.restartApp();
      }
    });
  }

  /**
   * Clears the activity's view fields and every click listener this binding set, so the views no
   * longer hold callbacks into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    LSSettingActivity target = this.target;
    // A second unbind throws instead of failing quietly, because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is read into a local and then cleared first, so the checks on later calls see it as
    // unbound even though the field clearing below still uses the local copy.
    this.target = null;

    target.titleBar = null;
    target.tvSubmit = null;
    target.updatepass = null;
    target.rbJaldaLia = null;
    target.tvVersion = null;
    target.tvWifiIp = null;
    target.tvHide = null;

    // Each stored view drops its listener before the reference is released; leaving it would keep
    // the anonymous listener, and through it the activity, attached to the view.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    updatePassView.setOnClickListener(null);
    updatePassView = null;
    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    tvWifiIpView.setOnClickListener(null);
    tvWifiIpView = null;
    checkNetView.setOnClickListener(null);
    checkNetView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    restartAppView.setOnClickListener(null);
    restartAppView = null;
  }
}
