/*
 * Fills the five @BindView fields of LSAddMenuActivity by resource id, and clears them again in
 * unbind. The one-argument constructor searches the activity's decor view; the two-argument one
 * searches any given root. Each lookup raises an exception naming the field if the id is missing
 * or the view has a different type. unbind works once: it nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.quarinex.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.tool.cusview.SimpleGridView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.home.R;

public class LSAddMenuActivity_ViewBinding implements Unbinder {

    public LSAddMenuActivity target;

    @UiThread
    public LSAddMenuActivity_ViewBinding(LSAddMenuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LSAddMenuActivity_ViewBinding(LSAddMenuActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'listView'", ListView.class);
        target.isedit = Utils.findRequiredViewAsType(source, R.id.isedit, "field 'isedit'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.megv = Utils.findRequiredViewAsType(source, R.id.megv, "field 'megv'", SimpleGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LSAddMenuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds the bound views after unbinding.
        target.titleBar = null;
        target.listView = null;
        target.isedit = null;
        target.title = null;
        target.megv = null;
    }
}
