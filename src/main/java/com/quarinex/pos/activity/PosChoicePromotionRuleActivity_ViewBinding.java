/*
 * Connects the three @BindView fields of PosChoicePromotionRuleActivity to views looked up by id,
 * and sets them back to null on unbind.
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

public class PosChoicePromotionRuleActivity_ViewBinding implements Unbinder {
    public PosChoicePromotionRuleActivity target;

    @UiThread
    public PosChoicePromotionRuleActivity_ViewBinding(PosChoicePromotionRuleActivity target) {
        // Without an explicit root, views are searched under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosChoicePromotionRuleActivity_ViewBinding(PosChoicePromotionRuleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has a different type.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosChoicePromotionRuleActivity target = this.target;
        // A second unbind throws; target is cleared first so the binding stops referencing the
        // activity, then each view field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.recyclerView = null;
        target.comfirm = null;
    }
}
