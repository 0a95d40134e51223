/*
 * Connects PosSelectGoodsOrderReturnActivity's title bar, list and confirm fields to views in its
 * layout, and clears them again on unbind. The one-argument constructor searches from the window's
 * decor view, so the layout must already be set.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;

public class PosSelectGoodsOrderReturnActivity_ViewBinding implements Unbinder {
  public PosSelectGoodsOrderReturnActivity target;

  @UiThread
  public PosSelectGoodsOrderReturnActivity_ViewBinding(PosSelectGoodsOrderReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosSelectGoodsOrderReturnActivity_ViewBinding(PosSelectGoodsOrderReturnActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or has another type.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosSelectGoodsOrderReturnActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.recyclerView = null;
    target.comfirm = null;
  }
}
