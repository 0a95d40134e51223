/*
 * Binds BDSPUProductFragment's searchEdit and mBBSRecyclerView to views under a given root and
 * wires the search view's click to performSearch. The lookups are required, so the constructor
 * throws if a view is missing or of the wrong type. A debouncing listener drops taps that come too
 * close together. unbind clears the fields and the listener, and may run only once.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.decoration.R;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public class BDSPUProductFragment_ViewBinding implements Unbinder {
    public BDSPUProductFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    public View searchView;

    @UiThread
    public BDSPUProductFragment_ViewBinding(final BDSPUProductFragment target, View source) {
        this.target = target;

        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.mBBSRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbs_recyclerView, "field 'mBBSRecyclerView'", BBSRecyclerView2.class);
        searchView = Utils.findRequiredView(source, R.id.search, "method 'performSearch'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.performSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BDSPUProductFragment target = this.target;
        // Clearing target just after this check makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdit = null;
        target.mBBSRecyclerView = null;

        searchView.setOnClickListener(null);
        searchView = null;

    }
}
