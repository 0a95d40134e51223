/*
 * Connects PreChoiceProductActivity's six view fields to views found by ID under a root view.
 * unbind clears those fields and can run only once. Unlike the search page's binding, this one
 * attaches no listeners; the activity sets its own in initView.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class PreChoiceProductActivity_ViewBinding implements Unbinder {
    private PreChoiceProductActivity target;

    @UiThread
    public PreChoiceProductActivity_ViewBinding(PreChoiceProductActivity target) {
        // With no root given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreChoiceProductActivity_ViewBinding(PreChoiceProductActivity target, View source) {
        this.target = target;

        // Each required lookup throws if its ID is missing or the view has the wrong type. The
        // string names the field in that error.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.specsLayout = Utils.findRequiredViewAsType(source, R.id.specs_layout, "field 'specsLayout'", RelativeLayout.class);
        target.ivToggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'ivToggle'", ImageView.class);
        target.choice = Utils.findRequiredViewAsType(source, R.id.choice, "field 'choice'", LinearLayout.class);
        target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
        target.rlAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'rlAdd'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreChoiceProductActivity target = this.target;
        // A second unbind fails here, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.specsLayout = null;
        target.ivToggle = null;
        target.choice = null;
        target.tvChoice = null;
        target.rlAdd = null;
    }
}
