/*
 * Binds the preview screen's title bar, container, state layout and refresh layout to fields of
 * MaterialProductPreviewActivity and clears them in unbind. Each lookup fails if the view is
 * missing or of the wrong type, and the one-argument constructor searches from the window's decor
 * view. No click listeners are set, so unbind only nulls fields, and it must run once because a
 * second call throws.
 */
package com.quarinex.material.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MaterialProductPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what makes a repeated unbind throw.
   */
  public MaterialProductPreviewActivity target;

  @UiThread
  public MaterialProductPreviewActivity_ViewBinding(MaterialProductPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialProductPreviewActivity_ViewBinding(MaterialProductPreviewActivity target,
      View source) {
    this.target = target;

    target.mTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'mTitleBarLayout'", TitleBarLayout.class);
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mContainerView'", FrameLayout.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'mStateLayout'", StateLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialProductPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBarLayout = null;
    target.mContainerView = null;
    target.mStateLayout = null;
    target.mSmartRefreshLayout = null;
  }
}
