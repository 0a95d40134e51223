/*
 * Base RecyclerView adapter that holds a row list together with the context, its inflater and its
 * resources. Subclasses can report header rows through getHeaderViewCount, and single-row inserts
 * shift their notified position by that count. getItemCount counts the data rows only.
 */
package com.quarinex.component.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import config.CmsDisplayConfig;

public abstract class KWBaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CmsDisplayConfig {

    public List<T> items = new ArrayList<T>();
    public Context context;
    public LayoutInflater inflater;
    public Resources resources;

    public KWBaseRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resources = context.getResources();
    }

    public void addData(T data) {
        // The position is taken before the add, so it is the new row's index; with 4 rows and 1
        // header, position 5 is notified.
        int position = getDataSize();

        if (items != null) {
            items.add(data);
        }

        notifyItemInserted(position+getHeaderViewCount());
    }

    public void addData(int position, T data) {
        if (items != null) {
            items.add(position, data);
        }
        notifyItemInserted(position+getHeaderViewCount());
    }

    public void addData(List<T> data) {
        addData(data, true);
    }

    public void addData(List<T> data, boolean notify) {
        addData(-1, data, notify);
    }

    /**
     * A negative position appends. An exception, such as an index out of range, is printed and no
     * notification is sent.
     */
    public void addData(int position, List<T> data, boolean notify) {
        if(data == null) return;
        try {
            if (items != null) {

                if(position>=0){
                    items.addAll(position, data);
                }else {
                    items.addAll(data);
                }

                if (notify) {
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        clear(true);
    }

    public void clear(boolean notify) {
        if (items != null) {
            items.clear();
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void removeData(T data) {
        if (items != null) {
            items.remove(data);
        }

        notifyDataSetChanged();
    }

    public List<T> getData() {
        // This rebuilds an empty list if setData was given null, so callers always get a list they
        // can add to.
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * The rows under the name the Kotlin lists read them by (dataList).
     */
    public List<T> getDataList() {
        return getData();
    }

    public int getDataSize() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setData(List<T> data) {
        // The caller's list is kept as is, so later changes the caller makes to it show up in the
        // adapter without any notification.
        items = data;
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows are inserted or removed before
        // it.
        return position;
    }
}
