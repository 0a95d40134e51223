/*
 * Binds the five views of LSCommentActivity from its layout into the activity's fields and clears
 * them on unbind. The one-argument constructor uses the window's decor view as the root. Each
 * lookup is required, so a missing id or wrong view type fails at bind time.
 */
package com.quarinex.comment.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.comment.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;

public class LSCommentActivity_ViewBinding implements Unbinder {
    public LSCommentActivity target;

    @UiThread
    public LSCommentActivity_ViewBinding(LSCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LSCommentActivity_ViewBinding(LSCommentActivity target, View source) {
        this.target = target;
        // The quoted text names the field in the error raised if the view is missing or of another
        // type.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LSCommentActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail at the check above.
        this.target = null;
        target.titleBarLayout = null;
        target.llTitleBar = null;
        target.content = null;
        target.recyclerView = null;
        target.commit = null;
    }
}
