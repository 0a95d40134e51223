/*
 * Binds BDProductFragment's fields to views by resource id and routes taps on the search view to
 * performSearch. Unbind clears those fields and the listener, and calling unbind a second time
 * throws.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.decoration.R;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public class BDProductFragment_ViewBinding implements Unbinder {
    public BDProductFragment target;

    public View searchView;

    @UiThread
    public BDProductFragment_ViewBinding(final BDProductFragment fragment, View source) {
        this.target = fragment;

        fragment.addProduct = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'addProduct'", LinearLayout.class);
        fragment.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        fragment.mBBSRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbs_recyclerView, "field 'mBBSRecyclerView'", BBSRecyclerView2.class);
        // The listener debounces repeated taps so that fast taps do not start several searches.
        View searchView = Utils.findRequiredView(source, R.id.search, "method 'performSearch'");
        this.searchView = searchView;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.performSearch();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BDProductFragment fragment = target;
        // A null target means unbind already ran.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.addProduct = null;
        fragment.searchEdit = null;
        fragment.mBBSRecyclerView = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
