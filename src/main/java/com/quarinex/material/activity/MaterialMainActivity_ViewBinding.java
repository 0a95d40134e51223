/*
 * Links MaterialMainActivity's bound fields to views in its layout by id, and clears them again.
 * The one-argument constructor looks up the views under the window's decor view. ButterKnife's
 * findRequired helpers throw if an id is missing or has the wrong type, so layout changes must
 * keep every one of these ids.
 */
package com.quarinex.material.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialMainActivity_ViewBinding implements Unbinder {
  public MaterialMainActivity target;

  @UiThread
  public MaterialMainActivity_ViewBinding(MaterialMainActivity target) {
    // The activity must already have its content view set, because the lookup runs under its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialMainActivity_ViewBinding(MaterialMainActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", SmartRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.mSpaceView = Utils.findRequiredView(source, R.id.view_space, "field 'mSpaceView'");
    target.mTopBgView = Utils.findRequiredView(source, R.id.ll_top_bg, "field 'mTopBgView'");
    target.mStatusView = Utils.findRequiredView(source, R.id.view_status, "field 'mStatusView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run once. A second call finds target cleared and throws. Each field is set back
    // to null so the activity no longer holds its views.
    MaterialMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvContent = null;
    target.srlLayout = null;
    target.rootView = null;
    target.mSpaceView = null;
    target.mTopBgView = null;
    target.mStatusView = null;
  }
}
