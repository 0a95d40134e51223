/*
 * Connects the multiple-batch screen's title bar, list and confirm button to its fields and clears
 * them again: the constructors look each view up by id in a root view and assign it, and unbind
 * sets the fields back to null.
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

public class PosBaseReturnChoiceMultipleBatchActivity_ViewBinding implements Unbinder {
    public PosBaseReturnChoiceMultipleBatchActivity target;

    @UiThread
    public PosBaseReturnChoiceMultipleBatchActivity_ViewBinding(PosBaseReturnChoiceMultipleBatchActivity target) {
        // With no root given, the whole window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosBaseReturnChoiceMultipleBatchActivity_ViewBinding(PosBaseReturnChoiceMultipleBatchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not
        // of the requested type.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosBaseReturnChoiceMultipleBatchActivity target = this.target;
        // Clearing target first makes unbind one-shot; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.recyclerView = null;
        target.comfirm = null;
    }
}
