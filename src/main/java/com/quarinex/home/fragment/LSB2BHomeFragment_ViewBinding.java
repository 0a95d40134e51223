/*
 * Binds the view fields of an LSB2BHomeFragment to views looked up by id in a source view, in the
 * Butterknife style, and clears them again on unbind. The constructor fills all eleven fields, and
 * findRequiredViewAsType throws if a view is missing or of the wrong type. unbind nulls the same
 * fields and can run only once; a second call throws IllegalStateException.
 */
package com.quarinex.home.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.home.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class LSB2BHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  public LSB2BHomeFragment target;

  @UiThread
  public LSB2BHomeFragment_ViewBinding(LSB2BHomeFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    // Typed as the refresh-layout interface, so the view with this id must implement it.
    target.srlLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'srlLayout'", RefreshLayout.class);
    target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.llTitleContent = Utils.findRequiredViewAsType(source, R.id.ll_title_content, "field 'llTitleContent'", LinearLayout.class);
    target.titleLeftAction = Utils.findRequiredViewAsType(source, R.id.title_left_action, "field 'titleLeftAction'", ImageView.class);
    target.titleSearchDesc = Utils.findRequiredViewAsType(source, R.id.title_search_desc, "field 'titleSearchDesc'", TextView.class);
    target.titleSearch = Utils.findRequiredViewAsType(source, R.id.title_search, "field 'titleSearch'", LinearLayout.class);
    target.titleRightAction1 = Utils.findRequiredViewAsType(source, R.id.title_right_action_1, "field 'titleRightAction1'", ImageView.class);
    target.titleRightAction2 = Utils.findRequiredViewAsType(source, R.id.title_right_action_2, "field 'titleRightAction2'", ImageView.class);
    target.titleRightAction3 = Utils.findRequiredViewAsType(source, R.id.title_right_action_3, "field 'titleRightAction3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSB2BHomeFragment target = this.target;
    // Copying target into a local before nulling the field lets the cleanup below still reach the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.srlLayout = null;
    target.stStateLayout = null;
    target.rootView = null;
    target.llTitleContent = null;
    target.titleLeftAction = null;
    target.titleSearchDesc = null;
    target.titleSearch = null;
    target.titleRightAction1 = null;
    target.titleRightAction2 = null;
    target.titleRightAction3 = null;
  }
}
