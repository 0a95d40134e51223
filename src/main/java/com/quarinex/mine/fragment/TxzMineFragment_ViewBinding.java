/*
 * Attaches four views from an inflated root to a fragment's fields and detaches them later. The
 * constructor stores the fragment and resolves each view by resource id. unbind clears the stored
 * fragment and the four fields, and may be called only once.
 */
package com.quarinex.mine.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;


public class TxzMineFragment_ViewBinding implements Unbinder {
  public TxzMineFragment target;

  @UiThread
  public TxzMineFragment_ViewBinding(TxzMineFragment target, View source) {
    this.target = target;

    // Throws when the id is not found or the view is not the requested class, and the quoted label
    // identifies the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", com.scwang.smartrefresh.layout.api.RefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TxzMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target now null, a second unbind throws at the check above.
    this.target = null;

    target.titleBar = null;
    target.rvContent = null;
    target.srlLayout = null;
    target.rootView = null;
  }
}
