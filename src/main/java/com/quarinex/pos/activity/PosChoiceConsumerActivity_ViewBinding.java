/*
 * Connects the four view fields of PosChoiceConsumerActivity to the views in its layout and later
 * releases them. The constructor looks up each id under the source view and stores the typed view
 * in the activity. unbind nulls those fields and drops the target, so it may be called only once.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;

public class PosChoiceConsumerActivity_ViewBinding implements Unbinder {
  public PosChoiceConsumerActivity target;

  @UiThread
  public PosChoiceConsumerActivity_ViewBinding(PosChoiceConsumerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosChoiceConsumerActivity_ViewBinding(PosChoiceConsumerActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'tvSearch'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'edSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosChoiceConsumerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.tvSearch = null;
    target.edSearch = null;
    target.recyclerView = null;
  }
}
