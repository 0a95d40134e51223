/*
 * Filters an adapter's list on the Filter worker thread and pushes the result back into that
 * adapter. The first query that is not empty snapshots the adapter's current data as sourceList.
 * Every later pass works from that snapshot, because by then the adapter holds filtered results.
 * An empty query restores a copy of the full snapshot and clears the listener. Any other query
 * keeps the items the ItemFilter matches, or keeps all of them when no ItemFilter is set.
 * publishResults then replaces the adapter list on the UI thread and reports to the listener.
 */
package app.filter;

import android.widget.Filter;

import adapter.ClearableAdapter;
import app.fastadapter.ItemFilter;
import app.fastadapter.ItemFilterCallback;

import java.util.ArrayList;
import java.util.List;

public class ListAdapterFilter<Model> extends Filter {

    /**
     * Guards the snapshot between the worker thread that fills and copies it and other users.
     */
    public final Object lock = new Object();
    public List<Model> sourceList = null;
    public ClearableAdapter<Model> adapter;
    public ItemFilter<Model> filter;
    public ItemFilterCallback<Model> listener;
    public CharSequence lastConstraint;

    public ListAdapterFilter(ClearableAdapter<Model> adapter) {
        this.adapter = adapter;

    }


    @Override
    public FilterResults performFiltering(CharSequence constraint) {

        FilterResults result = new FilterResults();

        // Before any search there is nothing to restore, so values stay null and publishResults
        // leaves the adapter untouched.
        if (sourceList == null && (null == constraint || constraint.length() == 0)) {
            return result;
        }

        lastConstraint = constraint;

        // The snapshot is taken once and the adapter is not read again, since the adapter will
        // then hold the last filtered list.
        if (sourceList == null) {
            synchronized (lock) {
                sourceList = new ArrayList<>(adapter.getDataList());
            }
        }

        if (constraint == null || constraint.length() == 0) {
            List<Model> list;
            synchronized (lock) {
                list = new ArrayList<>(sourceList);
               }
            result.values = list;
            result.count = list.size();
            if (listener != null) {
                listener.clear();
            }

        } else {
            List<Model> mfilteredList = new ArrayList<>();
            List<Model> items;
            synchronized (lock) {
                items = new ArrayList<>(sourceList);
          }

            if (filter != null) {
                for (Model item : items) {
                    if (filter.matchesFilter(item, constraint)) {
                        mfilteredList.add(item);
                    }
                }
            } else {
                // With no ItemFilter every item passes; this is the copy made above, so the
                // snapshot itself is never handed out.
                mfilteredList = items;
            }


            result.values = mfilteredList;
            result.count = mfilteredList.size();

        }

        return result;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {

        if(results.values!=null) {
            adapter.setNewList((List<Model>) results.values);
        }

        // The listener hears nothing until a snapshot exists, so the early empty return above is
        // not reported.
        if (listener != null && sourceList != null) {
            listener.publishResults(constraint, (List<Model>) results.values);
        }

    }

    /**
     * set filter listener
     */
    public ListAdapterFilter<Model> setFilterListener(ItemFilterCallback<Model> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * set filter
     */
    public ListAdapterFilter<Model> setItemFilter(ItemFilter<Model> filter) {
        this.filter = filter;
        return this;
    }

    public CharSequence getConstraint() {
        return lastConstraint;
    }

}
