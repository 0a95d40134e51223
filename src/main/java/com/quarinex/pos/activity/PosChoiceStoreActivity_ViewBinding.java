/*
 * Connects the five @BindView fields of PosChoiceStoreActivity to views looked up by id, and sets
 * them back to null on unbind, so the activity's listeners and adapter setup can use them in
 * between.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;

public class PosChoiceStoreActivity_ViewBinding implements Unbinder {
    public PosChoiceStoreActivity target;

    @UiThread
    public PosChoiceStoreActivity_ViewBinding(PosChoiceStoreActivity target) {
        // Views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosChoiceStoreActivity_ViewBinding(PosChoiceStoreActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the expected type, so the
        // EditText and ImageView fields depend on the widgets the layout actually declares.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'tvSearch'", TextView.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'edSearch'", EditText.class);
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'ivScan'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosChoiceStoreActivity target = this.target;
        // A second unbind throws; target is cleared first and then each field, after which the
        // activity's view fields are all null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarLayout = null;
        target.tvSearch = null;
        target.edSearch = null;
        target.ivScan = null;
        target.recyclerView = null;
    }
}
