/*
 * Binds PosSetMealFragment's two views from a root view and releases them. The constructor looks
 * up R.id.search_edit as an EditText and R.id.search as a TextView, and fails if either is missing
 * or has the wrong type. unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.quarinex.pos.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

public class PosSetMealFragment_ViewBinding implements Unbinder {
    public PosSetMealFragment target;

    @UiThread
    public PosSetMealFragment_ViewBinding(PosSetMealFragment target, View source) {
        this.target = target;

        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosSetMealFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so a repeated unbind hits the check above.
        this.target = null;

        target.searchEdit = null;
        target.search = null;
    }
}
