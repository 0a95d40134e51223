/*
 * Connects an AddPrizeActivity's view fields to views found under a root view, and later clears
 * them. The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument constructor looks up each id under the root and casts it, and the lookup fails if a
 * view is absent or has the wrong type. unbind may run only once per binding, because it nulls the
 * stored activity and a second call throws.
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

public class AddPrizeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null here means the bindings were already cleared.
     */
    public AddPrizeActivity activity;

    @UiThread
    public AddPrizeActivity_ViewBinding(AddPrizeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPrizeActivity_ViewBinding(AddPrizeActivity activity, View source) {
        this.activity = activity;
        activity.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        
        activity.relativeLayout = Utils.findRequiredViewAsType(source, R.id.tips, "field 'relativeLayout'", RelativeLayout.class);
        
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        
        activity.tvCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'tvCommit'", TextView.class);
        
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPrizeActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the view fields, so a repeated unbind reaches the exception above instead
        // of running again.
        this.activity = null;
        
        activity.titleBarLayout = null;
        activity.relativeLayout = null;
        activity.recyclerView = null;
        activity.tvCommit = null;
    }
}
