/*
 * ButterKnife-style binder: it looks up the activity's time label, recycler view and title bar by
 * id, assigns them to the activity's fields, and forwards debounced taps on the time label to
 * onTypeClick. unbind clears those fields and the click listener, and it may run only once per
 * binder.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pandian.R;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public class PosExpiryBatchActivity_ViewBinding implements Unbinder {

    public PosExpiryBatchActivity target;

    public View sourceView;

    @UiThread
    public PosExpiryBatchActivity_ViewBinding(PosExpiryBatchActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosExpiryBatchActivity_ViewBinding(final PosExpiryBatchActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is absent, naming the field and method in the message.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onTypeClick'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        sourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeClick(v);
            }
        });
        target.mBBSRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbs_recyclerView, "field 'mBBSRecyclerView'", BBSRecyclerView2.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosExpiryBatchActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_time = null;
        target.mBBSRecyclerView = null;
        target.titleBar = null;

        // Removing the listener stops the view from keeping the activity reachable.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
