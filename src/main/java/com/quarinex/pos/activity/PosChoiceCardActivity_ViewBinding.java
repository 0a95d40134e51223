/*
 * Looks up the seven views PosChoiceCardActivity uses and writes them into its fields: the title
 * bar, two summary lines, the remark box, the card list and the cancel and confirm buttons. unbind
 * clears them again. Each lookup fails with an exception when the id is missing or the view has
 * another type, rather than leaving a field null.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;

public class PosChoiceCardActivity_ViewBinding implements Unbinder {

    public PosChoiceCardActivity activity;

    @UiThread
    public PosChoiceCardActivity_ViewBinding(PosChoiceCardActivity activity) {
        // Searches the whole window through its decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PosChoiceCardActivity_ViewBinding(PosChoiceCardActivity activity, View source) {
        this.activity = activity;
        activity.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        activity.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        activity.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        activity.contentDesc = Utils.findRequiredViewAsType(source, R.id.content_desc, "field 'contentDesc'", EditText.class);
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        activity.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
        activity.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PosChoiceCardActivity target = this.activity;
        // Unbinding a second time throws, since the first call clears activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Clearing each field drops the activity's references to its views.
        target.titleBarLayout = null;
        target.tv1 = null;
        target.tv2 = null;
        target.contentDesc = null;
        target.recyclerView = null;
        target.cancle = null;
        target.comfirm = null;
    }
}
