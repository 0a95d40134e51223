/*
 * Binds the batch-entry screen's views into fields of a PosAddOtherBatchActivity and routes taps
 * on the two date fields, the confirm view and the cancel view to the activity's single
 * onClick(View) method. The constructor must run after the activity's layout is inflated, because
 * every lookup is required and throws if an id is absent. unbind() reverses the work by nulling
 * the activity's view fields and detaching the four click listeners, and it may be called only
 * once.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pandian.R;

public class PosAddOtherBatchActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind() and null afterwards, which is how a second unbind() call is detected.
     */
    public PosAddOtherBatchActivity target;

    /**
     * Kept only so unbind() can remove the listeners; these are the same views whose clicks are
     * forwarded to the activity.
     */
    public View viewBeginDate;
    public View viewEndDate;
    public View viewEnsure;
    public View viewCancel;

    @UiThread
    public PosAddOtherBatchActivity_ViewBinding(PosAddOtherBatchActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosAddOtherBatchActivity_ViewBinding(final PosAddOtherBatchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text only names the field in that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.ll_batch = Utils.findRequiredViewAsType(source, R.id.ll_batch, "field 'll_batch'", LinearLayout.class);
        target.et_batch = Utils.findRequiredViewAsType(source, R.id.et_batch, "field 'et_batch'", EditText.class);
        target.ll_begin = Utils.findRequiredViewAsType(source, R.id.ll_begin, "field 'll_begin'", LinearLayout.class);
        // The date field is looked up once as a plain View, so the same object serves both the
        // typed field and the click wiring.
        view = Utils.findRequiredView(source, R.id.et_begin_date, "field 'et_begin_date' and method 'onClick'");
        target.et_begin_date = Utils.castView(view, R.id.et_begin_date, "field 'et_begin_date'", TextView.class);
        viewBeginDate = view;
        // The debouncing listener filters rapid repeated taps before calling the activity; all
        // four clickable views share onClick, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_end = Utils.findRequiredViewAsType(source, R.id.ll_end, "field 'll_end'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_end_date, "field 'et_end_date' and method 'onClick'");
        target.et_end_date = Utils.castView(view, R.id.et_end_date, "field 'et_end_date'", TextView.class);
        viewEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Confirm and cancel get no field on the activity, only a click handler.
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
        viewEnsure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    
    @Override
    @CallSuper
    public void unbind() {
        PosAddOtherBatchActivity target = this.target;
        // A second call fails here instead of reaching listeners that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ll_batch = null;
        target.et_batch = null;
        target.ll_begin = null;
        target.et_begin_date = null;
        target.ll_end = null;
        target.et_end_date = null;

        // Detaching the listeners drops the anonymous handlers' references to the activity.
        viewBeginDate.setOnClickListener(null);
        viewBeginDate = null;
        viewEndDate.setOnClickListener(null);
        viewEndDate = null;
        viewEnsure.setOnClickListener(null);
        viewEnsure = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
