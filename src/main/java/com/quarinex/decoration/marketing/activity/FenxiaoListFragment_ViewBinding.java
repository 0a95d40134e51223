/*
 * Binds FenxiaoListFragment's search button, list and search box under a given root view and wires
 * the button to performSearch. The button view is kept in a field so unbind can remove its click
 * listener after clearing the fragment's fields; unbind may run only once.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.decoration.R;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public class FenxiaoListFragment_ViewBinding implements Unbinder {
    public FenxiaoListFragment target;

    /**
     * Kept separately from the fragment's field so unbind can still detach the listener after
     * target.search is nulled.
     */
    public View searchView;

    @UiThread
    public FenxiaoListFragment_ViewBinding(final FenxiaoListFragment target,
                                           View source) {
        this.target = target;

        View view;
        // The same view serves as both the search field and the click target, so one lookup feeds
        // both.
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'performSearch'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
        searchView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so a fast double tap starts
        // one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.performSearch();
            }
        });
        target.mBBSRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbs_recyclerView, "field 'mBBSRecyclerView'", BBSRecyclerView2.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FenxiaoListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.search = null;
        target.mBBSRecyclerView = null;
        target.searchEdit = null;

        // Removing the listener stops the view from still calling into the fragment after unbind.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
