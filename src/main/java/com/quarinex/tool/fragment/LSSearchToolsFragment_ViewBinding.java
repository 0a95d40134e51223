/*
 * Looks up six views of the search fragment in its inflated root by resource id and stores them in
 * the fragment's fields, throwing if any is missing or of the wrong class. unbind nulls those
 * fields and can run only once. No listeners are attached here, so there is nothing else to
 * release.
 */
package com.quarinex.tool.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.module_tool.R;

public class LSSearchToolsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  public LSSearchToolsFragment target;

  @UiThread
  public LSSearchToolsFragment_ViewBinding(LSSearchToolsFragment target, View source) {
    this.target = target;

    target.llTilteLayout = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'llTilteLayout'", LinearLayout.class);
    // initViewV2 later overwrites this field with a fresh lookup of the same id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mStateeLayout = Utils.findRequiredViewAsType(source, R.id.error_view_rl, "field 'mStateeLayout'", StateLayout.class);
    target.editToolKeysWord = Utils.findRequiredViewAsType(source, R.id.edit_tool_keys_word, "field 'editToolKeysWord'", EditText.class);
    target.tvToolCancel = Utils.findRequiredViewAsType(source, R.id.tv_tool_cancel, "field 'tvToolCancel'", TextView.class);
    target.ivToolClear = Utils.findRequiredViewAsType(source, R.id.iv_tool_clear, "field 'ivToolClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LSSearchToolsFragment target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTilteLayout = null;
    target.mRecyclerView = null;
    target.mStateeLayout = null;
    target.editToolKeysWord = null;
    target.tvToolCancel = null;
    target.ivToolClear = null;

  }
}
