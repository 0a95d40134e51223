/*
 * Binds the seven views that AddSingleRuleActivity reads and writes: the title bar, the name
 * field, the type and description labels, the two required-choice labels and the save button.
 * unbind clears them again. Lookups run once, at construction, under a root view. unbind nulls
 * every field and rejects a second call.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class AddSingleRuleActivity_ViewBinding implements Unbinder {
  public AddSingleRuleActivity target;

  @UiThread
  public AddSingleRuleActivity_ViewBinding(AddSingleRuleActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be in its
    // window, or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSingleRuleActivity_ViewBinding(AddSingleRuleActivity target, View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.type, "field 'tvType'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tvDesc'", TextView.class);
    target.tvNotNecessary = Utils.findRequiredViewAsType(source, R.id.not_necessary, "field 'tvNotNecessary'", TextView.class);
    target.tvNecessary = Utils.findRequiredViewAsType(source, R.id.necessary, "field 'tvNecessary'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSingleRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind throw instead of nulling the
    // fields again.
    this.target = null;

    target.titleBarLayout = null;
    target.tvName = null;
    target.tvType = null;
    target.tvDesc = null;
    target.tvNotNecessary = null;
    target.tvNecessary = null;
    target.tvSave = null;
  }
}
