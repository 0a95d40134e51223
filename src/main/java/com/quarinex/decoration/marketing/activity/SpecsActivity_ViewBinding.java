/*
 * Fills SpecsActivity's seven bound view fields by looking each one up by id, and sets them back
 * to null on unbind. It follows the same pattern as the advance-sale binding but has no tips
 * layout. The one-argument constructor searches the decor view, so the activity's layout must
 * already be set.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class SpecsActivity_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind, so a null value means the bindings were already released.
     */
    private SpecsActivity target;

    @UiThread
    public SpecsActivity_ViewBinding(SpecsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecsActivity_ViewBinding(SpecsActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the field's type, and the
        // quoted text names the field in any error.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.initLayout = Utils.findRequiredViewAsType(source, R.id.init_layout, "field 'initLayout'", RelativeLayout.class);
        target.tvChoice = Utils.findRequiredViewAsType(source, R.id.choice, "field 'tvChoice'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvReset = Utils.findRequiredViewAsType(source, R.id.reset, "field 'tvReset'", TextView.class);
        target.tvCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'tvCommit'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SpecsActivity target = this.target;
        // A second unbind throws here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.initLayout = null;
        target.tvChoice = null;
        target.contentLayout = null;
        target.recyclerView = null;
        target.tvReset = null;
        target.tvCommit = null;
    }
}
