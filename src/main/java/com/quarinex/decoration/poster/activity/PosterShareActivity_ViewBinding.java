/*
 * Binds the activity's six view fields to views found by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType looks up each
 * id and casts the view to the field's type, and the quoted field name appears in its error
 * message.
 */
package com.quarinex.decoration.poster.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

public class PosterShareActivity_ViewBinding implements Unbinder {
    public PosterShareActivity target;

    @UiThread
    public PosterShareActivity_ViewBinding(PosterShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterShareActivity_ViewBinding(PosterShareActivity target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'ivImg'", ImageView.class);
        target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'tvWeixin'", TextView.class);
        target.tvCircle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'tvCircle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.save, "field 'tvSave'", TextView.class);
        target.tvExit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'tvExit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterShareActivity target = this.target;
        // A second unbind throws because target was already nulled, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so the binding keeps no reference to the activity
        // afterwards.
        this.target = null;

        target.titleBarLayout = null;
        target.ivImg = null;
        target.tvWeixin = null;
        target.tvCircle = null;
        target.tvSave = null;
        target.tvExit = null;
    }
}
