/*
 * Binds the gift-selection activity's views by resource id into its fields and wires the confirm,
 * scan and search views to its onClick. The single-argument constructor binds against the window's
 * decor view, so the layout must already be set or the required lookups fail. The three clickable
 * views are kept here so unbind can detach their listeners. unbind clears every bound field, and a
 * second call throws IllegalStateException because target is already null.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosSelectGiftActivity_ViewBinding implements Unbinder {
  public PosSelectGiftActivity target;

  public View tvEnsureView;

  public View ivScanView;

  public View searchView;

  @UiThread
  public PosSelectGiftActivity_ViewBinding(PosSelectGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosSelectGiftActivity_ViewBinding(final PosSelectGiftActivity target, View source) {
    this.target = target;

    // tvJiner and searchEdit take no clicks, so neither is kept as a separate view reference for
    // unbind.
    target.tvJiner = Utils.findRequiredViewAsType(source, R.id.tv_jiner, "field 'tvJiner'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on confirm does not
    // call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PosSelectGiftActivity target = this.target;
    if (target==null){throw new IllegalStateException("Bindings already cleared.");}
    // Nulling target first marks the binding as cleared, so any later unbind call hits the check
    // above.
    this.target = null;

    target.tvJiner = null;
    target.tvEnsure = null;
    target.searchEdit = null;
    target.ivScan = null;
    target.search = null;

    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    searchView.setOnClickListener(null);
    searchView = null;

  }
}
