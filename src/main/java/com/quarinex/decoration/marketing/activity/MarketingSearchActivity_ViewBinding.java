/*
 * Connects MarketingSearchActivity's fields to views found under a root view: the search button,
 * the edit field and the refresh layout. The search button gets a debounced listener that calls
 * SearchData. unbind reverses all of this and may be called only once.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketingSearchActivity_ViewBinding implements Unbinder {
    private MarketingSearchActivity target;

    private View searchView;

    @UiThread
    public MarketingSearchActivity_ViewBinding(MarketingSearchActivity target) {
        // With no root given, the activity window's decor view is used for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketingSearchActivity_ViewBinding(final MarketingSearchActivity target, View source) {
        this.target = target;

        View view;
        // The required lookup throws if the ID is missing. The description string only names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'SearchData'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
        searchView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not send two
        // searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SearchData();
            }
        });
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketingSearchActivity target = this.target;
        // A second unbind fails here, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.searchEdit = null;
        target.smartRefreshLayout = null;

        // Removes the listener so the button no longer holds a reference to the activity.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
