/*
 * Binds the fragment's recyclerView field to the R.id.recycler_view view in the given source, and
 * clears that field on unbind.
 */
package com.quarinex.decoration.poster.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.decoration.R;

public class PosterCategoryFragmentOld_ViewBinding implements Unbinder {
    public PosterCategoryFragmentOld target;

    @UiThread
    public PosterCategoryFragmentOld_ViewBinding(PosterCategoryFragmentOld target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RecyclerView, naming the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterCategoryFragmentOld target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
