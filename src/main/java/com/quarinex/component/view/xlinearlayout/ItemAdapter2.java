/*
 * Abstract adapter that holds a context, an item layout id and a list of items, and builds or
 * refills one view per item through getView. A change to the data reaches at most one registered
 * listener through notifyDataSetChanged.
 */
package com.quarinex.component.view.xlinearlayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class ItemAdapter2<T> {

    public Context context;
    public int itemLayoutId;
    public List<T> data;
    public DataChangeListener changeListener;

    public ItemAdapter2(Context context) {
        this(context, 0, null);
    }

    public ItemAdapter2(Context context, int itemLayoutId) {
        this(context, itemLayoutId, null);
    }

    public ItemAdapter2(Context context, int itemLayoutId, List<T> data) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
        this.data = data;
    }

    public void setChangeListener(DataChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * A null list counts as zero items, so callers can loop without a null check.
     */
    public int getDataSize() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    public int getCount() {
        return getDataSize();
    }

    /**
     * The position is not range-checked here, so an index outside the list fails in the list's own
     * get.
     */
    public T getItem(int position) {
        if (data != null) {
            return data.get(position);
        }
        return null;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        setData(data, true);
    }

    /**
     * Passing false swaps the list without notifying the listener, so the views keep showing the
     * old data until notifyDataSetChanged is called.
     */
    public void setData(List<T> data, boolean notify) {
        this.data = data;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * When create is false, convertView is an existing child to refill. When create is true and
     * convertView is null, the implementation must build and return a new view.
     */
    public abstract View getView(final int position, final View convertView, final ViewGroup parent, boolean create);

    /**
     * Does nothing by default; subclasses get called here for children that are hidden because the
     * list shrank.
     */
    public void recycleView(final View convertView, final ViewGroup parent) {
    }

    public void notifyDataSetChanged() {
        if (changeListener != null) {
            changeListener.onChanged();
        }
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public interface DataChangeListener {
        void onChanged();
    }
}
