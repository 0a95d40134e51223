/*
 * Assigns the activity's seven @BindView fields by looking up each id in a root view and casting
 * it to the field's type. The root is the window's decor view unless another view is given. unbind
 * clears the same fields and the target.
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

public class PosReturnMealChoiceActivity_ViewBinding implements Unbinder {
  public PosReturnMealChoiceActivity target;

  @UiThread
  public PosReturnMealChoiceActivity_ViewBinding(PosReturnMealChoiceActivity target) {
    // The decor view is searched, so the content layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosReturnMealChoiceActivity_ViewBinding(PosReturnMealChoiceActivity target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.store, "field 'tvStore'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'tvSearch'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'edSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosReturnMealChoiceActivity target = this.target;
    // unbind works only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.tvName = null;
    target.tvStore = null;
    target.tvSearch = null;
    target.edSearch = null;
    target.recyclerView = null;
    target.tvSave = null;
  }
}
