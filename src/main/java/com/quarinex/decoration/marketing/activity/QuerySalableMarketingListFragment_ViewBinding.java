/*
 * Attaches the fragment's bound fields to views found under a given root and routes taps on the
 * search view to performSearch; unbind undoes both. Each lookup is required, so binding fails at
 * once if the layout lacks an id or holds the wrong view type. Unbind may run only once.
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

/**
 * @see QuerySalableMarketingListFragment
 */
public class QuerySalableMarketingListFragment_ViewBinding implements Unbinder {
  public QuerySalableMarketingListFragment target;

  public View searchView;

  @UiThread
  public QuerySalableMarketingListFragment_ViewBinding(final QuerySalableMarketingListFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'performSearch'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    // Debounced, so a burst of taps within one frame starts one search rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performSearch();
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.mBBSRecyclerView = Utils.findRequiredViewAsType(source, R.id.bbs_recyclerView, "field 'mBBSRecyclerView'", BBSRecyclerView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuerySalableMarketingListFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.search = null;
    target.searchEdit = null;
    target.mBBSRecyclerView = null;

    // Removing the listener drops its reference to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
