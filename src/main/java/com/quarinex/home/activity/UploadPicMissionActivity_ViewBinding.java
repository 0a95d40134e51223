/*
 * Fills the five @BindView fields of UploadPicMissionActivity by resource id, and clears them in
 * unbind. Without a root, the lookup runs over the activity's decor view. findRequiredViewAsType
 * raises an exception naming the field when an id is absent or the view has the wrong type. unbind
 * nulls target before the fields, so calling it a second time throws IllegalStateException.
 */
package com.quarinex.home.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.home.R;

public class UploadPicMissionActivity_ViewBinding implements Unbinder {

    public UploadPicMissionActivity target;

    @UiThread
    public UploadPicMissionActivity_ViewBinding(UploadPicMissionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadPicMissionActivity_ViewBinding(UploadPicMissionActivity target, View source) {
        this.target = target;

        // Each failure message names the field, which identifies the missing view when binding
        // fails.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tvDesc'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadPicMissionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity keeps no references to the bound views.
        target.titleBarLayout = null;
        target.tvTitle = null;
        target.tvDesc = null;
        target.recyclerView = null;
        target.tvSave = null;
    }
}
