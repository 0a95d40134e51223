/*
 * Attaches twelve views of an AddRuleActivity screen to that activity's fields, and later detaches
 * them, as a ButterKnife Unbinder. The constructor finds each view by resource id under a root
 * view and stores it in the matching field. unbind undoes this by nulling the same fields, and it
 * works only once per binding.
 */
package com.quarinex.decoration.marketing.activity;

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

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class AddRuleActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which activity to clear; unbind sets it back to null.
   */
  public AddRuleActivity target;

  @UiThread
  public AddRuleActivity_ViewBinding(AddRuleActivity target) {
    // Searches from the window's decor view, so an id anywhere in the activity's window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRuleActivity_ViewBinding(AddRuleActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is not of the given
    // class. A mismatched layout therefore fails at bind time instead of leaving a null field.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    target.ivPregnantInfo = Utils.findRequiredViewAsType(source, R.id.pregnant_info, "field 'ivPregnantInfo'", ImageView.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.add_layout, "field 'llAdd'", LinearLayout.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'tvAdd'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tvTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivExamine = Utils.findRequiredViewAsType(source, R.id.examine, "field 'ivExamine'", ImageView.class);
    target.edNumber = Utils.findRequiredViewAsType(source, R.id.number, "field 'edNumber'", EditText.class);
    target.edNotice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'edNotice'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.count, "field 'tvCount'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRuleActivity target = this.target;
    // A repeated unbind ends here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarLayout = null;
    target.tvDate = null;
    target.ivPregnantInfo = null;
    target.llAdd = null;
    target.tvAdd = null;
    target.tvTips = null;
    target.recyclerView = null;
    target.ivExamine = null;
    target.edNumber = null;
    target.edNotice = null;
    target.tvCount = null;
    target.tvCommit = null;
  }
}
