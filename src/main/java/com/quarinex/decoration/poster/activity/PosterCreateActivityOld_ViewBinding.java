/*
 * Binds five views of a poster-creation screen to the activity's fields and clears them again. The
 * one-argument constructor passes the window's decor view to the two-argument one, which looks up
 * each id with Utils.findRequiredViewAsType. That lookup throws if a view is missing or has the
 * wrong type. unbind nulls the same five fields and may run only once per binding.
 */
package com.quarinex.decoration.poster.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class PosterCreateActivityOld_ViewBinding implements Unbinder {
    public PosterCreateActivityOld target;

    @UiThread
    public PosterCreateActivityOld_ViewBinding(PosterCreateActivityOld posterCreateActivityOld) {
        // The decor view is the search root, so the layout must already be set on the window, or
        // every required lookup below throws.
        this(posterCreateActivityOld, posterCreateActivityOld.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterCreateActivityOld posterCreateActivityOld = this.target;
        if (posterCreateActivityOld == null) {
            // target is the bound flag: null means unbind already ran, so a second call fails
            // loudly here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling these drops the activity's view references so nothing touches the views after
        // unbinding.
        posterCreateActivityOld.titleBarLayout = null;
        posterCreateActivityOld.scrollView = null;
        posterCreateActivityOld.frameLayout = null;
        posterCreateActivityOld.tvChangeBg = null;
        posterCreateActivityOld.tvSave = null;
    }

    @UiThread
    public PosterCreateActivityOld_ViewBinding(PosterCreateActivityOld posterCreateActivityOld, View view) {
        // Keeps the activity so unbind can clear these same fields later.
        this.target = posterCreateActivityOld;
        posterCreateActivityOld.titleBarLayout = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        posterCreateActivityOld.scrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        posterCreateActivityOld.frameLayout = Utils.findRequiredViewAsType(view, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
        posterCreateActivityOld.tvChangeBg = Utils.findRequiredViewAsType(view, R.id.changebg, "field 'tvChangeBg'", TextView.class);
        posterCreateActivityOld.tvSave = Utils.findRequiredViewAsType(view, R.id.save, "field 'tvSave'", TextView.class);
    }
}
