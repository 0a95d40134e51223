/*
 * Fills the advance-sale activity's eight bound view fields by looking each one up by id, and sets
 * them back to null on unbind. The two-argument constructor does the work, and the one-argument
 * form searches the activity's whole decor view. After unbind the activity's view fields are null,
 * and a second unbind throws.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class SpecsActivityForAdvanceSale_ViewBinding implements Unbinder {

    /**
     * Nulled by unbind, so a null value means the bindings were already released.
     */
    private SpecsActivityForAdvanceSale target;

    @UiThread
    public SpecsActivityForAdvanceSale_ViewBinding(SpecsActivityForAdvanceSale target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SpecsActivityForAdvanceSale_ViewBinding(SpecsActivityForAdvanceSale target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the field's type. The
        // quoted text names the field in any error. tipsLayout is bound here but not in the
        // SpecsActivity binding.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'tipsLayout'", LinearLayout.class);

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
        SpecsActivityForAdvanceSale target = this.target;
        // Clearing target before the fields makes any later call fail here instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.tipsLayout = null;
        target.initLayout = null;
        target.tvChoice = null;
        target.contentLayout = null;
        target.recyclerView = null;
        target.tvReset = null;
        target.tvCommit = null;
    }
}
