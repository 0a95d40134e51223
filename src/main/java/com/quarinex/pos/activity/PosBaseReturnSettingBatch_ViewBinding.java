/*
 * Binds the six views of the batch-setting form (title bar, batch number, two date views,
 * quantity, confirm) to its fields by id lookup in a root view, and unbind clears them all again.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;

public class PosBaseReturnSettingBatch_ViewBinding implements Unbinder {
    public PosBaseReturnSettingBatch target;

    @UiThread
    public PosBaseReturnSettingBatch_ViewBinding(PosBaseReturnSettingBatch target) {
        // Searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosBaseReturnSettingBatch_ViewBinding(PosBaseReturnSettingBatch target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or has the wrong view type.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.batchno = Utils.findRequiredViewAsType(source, R.id.batchno, "field 'batchno'", EditText.class);
        // The stime view goes to tvStartime, and the etime view goes to tvEndtime on the next
        // line.
        target.tvStartime = Utils.findRequiredViewAsType(source, R.id.stime, "field 'tvStartime'", TextView.class);
        target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.etime, "field 'tvEndtime'", TextView.class);
        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
        target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosBaseReturnSettingBatch target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.batchno = null;
        target.tvStartime = null;
        target.tvEndtime = null;
        target.number = null;
        target.comfirm = null;
    }
}
