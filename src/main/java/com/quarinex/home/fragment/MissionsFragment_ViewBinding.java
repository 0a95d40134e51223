/*
 * Binds MissionsFragment's recycler view and state layout from the view that onCreateView
 * produces, called through ButterKnife.bind. findRequiredViewAsType throws at once if either id is
 * missing or has the wrong type. unbind clears both fields and throws on a second call.
 */
package com.quarinex.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.home.R;

public class MissionsFragment_ViewBinding implements Unbinder {
    public MissionsFragment target;

    @UiThread
    public MissionsFragment_ViewBinding(MissionsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.stStateLayout = Utils.findRequiredViewAsType(source, R.id.st_state_layout, "field 'stStateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MissionsFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.stStateLayout = null;
    }
}
