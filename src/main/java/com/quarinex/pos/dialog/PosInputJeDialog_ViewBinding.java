/*
 * Connects PosInputJeDialog to its inflated layout. The constructor finds the title, input field,
 * divider and two buttons by id, writes them into the dialog's fields, and sends both button
 * clicks to onViewClicked, while unbind clears them again. The dialog creates this through
 * ButterKnife.bind in onCreateView and calls unbind from onDestroyView.
 */
package com.quarinex.pos.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.pos.R;

/**
 * Implementation of field and method bindings for {@link PosInputJeDialog}
 */

public class PosInputJeDialog_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, and used to reject a second unbind.
     */
    public PosInputJeDialog target;

    /**
     * The button views are kept here so unbind can remove their click listeners.
     */
    public View viewBtnCancel;
    public View viewBtnConfirm;

    @UiThread
    public PosInputJeDialog_ViewBinding(final PosInputJeDialog target, View source) {
        this.target = target;

        View view;
        // When an id is missing, findRequiredView throws IllegalStateException with the field
        // description, so layout mismatches fail when binding.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", EditText.class);
        target.vLine = Utils.findRequiredView(source, R.id.line, "field 'vLine'");
        view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        viewBtnCancel = view;
        // The debouncing listener drops further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PosInputJeDialog target = this.target;
        // A repeated unbind throws here before it can reach the already-cleared button views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // The dialog's view fields become null here, which the delayed keyboard task checks for.
        target.tvTitle = null;
        target.tvMessage = null;
        target.vLine = null;
        target.btnCancel = null;
        target.btnConfirm = null;

        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
