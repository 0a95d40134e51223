/*
 * Binds the fragment's search field and list view by id and makes the search button call
 * performSearch. unbind reverses this, nulling the fields and detaching the click listener.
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

public class BDAssociatedProductFragment_ViewBinding implements Unbinder {
  public BDAssociatedProductFragment target;

  public View searchView;

  @UiThread
  public BDAssociatedProductFragment_ViewBinding(final BDAssociatedProductFragment target,
      View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.mBBSRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbs_recyclerView, "field 'mBBSRecyclerView'", BBSRecyclerView2.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'performSearch'");
    searchView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BDAssociatedProductFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.mBBSRecyclerView = null;

    // Removing the listener drops the button's reference to the fragment through target.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
