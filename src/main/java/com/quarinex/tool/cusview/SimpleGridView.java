/*
 * Lays out a BaseAdapter's views as a vertical stack of horizontal rows of square cells,
 * columnCount per row, with an optional header above and footer below. setAdapter registers a
 * DataSetObserver and builds the grid at once. Every data change and every later setAdapter call
 * clears all children and rebuilds the whole grid through buildViews, with no view reuse. Clicks
 * on a cell are forwarded, with the adapter item and its index, to whichever OnItemClickListener
 * is set at click time.
 */
package com.quarinex.tool.cusview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class SimpleGridView extends LinearLayout {

    public static final int NO_RESOURCE = -1;

    public final LayoutInflater inflater;

    public int dividerId = NO_RESOURCE;

    /**
     * Read once in the constructor to size cells, so changing it later alters the row split in
     * buildViews but not itemSize.
     */
    public int columnCount = 4;

    public BaseAdapter adapter;

    public DataSetObserver dataObserver;

    /**
     * Width and height in pixels of each cell and row: the screen width divided by columnCount.
     * For a 1080px wide screen and 4 columns it is 270px.
     */
    public int itemSize;

    public View headerView;

    public View footerView;
    public Context context;

    public SimpleGridView(Context context) {
        this(context, null);
    }

    public SimpleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflater = LayoutInflater.from(getContext());
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        itemSize = dm.widthPixels / columnCount;

        setOrientation(LinearLayout.VERTICAL);
    }

    public void setDividerView(int resId) {
        // Zero is accepted; only negative ids throw.
        if (resId < 0) {
            throw new IllegalStateException("Resource Id cannot be negative");
        }
        this.dividerId = resId;
    }

    /**
     * Header and footer are added only in buildViews, so setting one after the adapter takes
     * effect only on the next rebuild.
     */
    public void setFooterView(View view) {
        this.footerView = view;
    }

    public void setFooterView(int resId) {
        this.footerView = inflater.inflate(resId, this, false);
    }

    public View getFooterView() {
        return footerView;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setHeaderView(View view) {
        this.headerView = view;
    }

    public void setHeaderView(int resId) {
        this.headerView = inflater.inflate(resId, this, false);
    }

    public final void clearViews() {
        removeAllViews();
        invalidate();
    }

    /**
     * Needs an adapter, since getCount is read without a check. Callers clear the children first,
     * as setAdapter and the observer do; otherwise the rows would be appended after the existing
     * ones.
     */
    public final void buildViews() {

        if (headerView != null) {
            addView(headerView);
        }

        int count = adapter.getCount();
        // Integer division already floors, so childFullCount is the number of full rows, while
        // childCount rounds up to include a partial one. With 10 items and 4 columns there are 2
        // full rows and 3 rows in total, and the third row gets 10 % 4 = 2 cells. With 0 items no
        // rows are built.
        int childFullCount = (int) Math.floor(count / columnCount);
        int childCount = (int) Math.ceil((double) count / columnCount);

        for (int i = 0; i < childCount; ++i) {

            LinearLayout childLayout = new LinearLayout(context);
            childLayout.setOrientation(LinearLayout.HORIZONTAL);
            childLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemSize));

            // the last row may hold fewer items than a full row
            int num = i + 1 > childFullCount ? count % columnCount : columnCount;

            for (int j = 0; j < num; ++j) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        itemSize, itemSize);

                // convertView is always null, so the adapter creates a fresh view for each cell.
                final View itemView = adapter.getView(i * columnCount + j, null, this);
                itemView.setLayoutParams(layoutParams);
                // Captured per cell so the click handler reports the flat index: row times
                // columnCount plus column.
                final int position = i * columnCount + j;
                itemView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener field is read at click time, so a listener set after
                        // building still receives clicks.
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(adapter.getItem(position), itemView, position);
                        }
                    }
                });
                childLayout.addView(itemView);

            }

            addView(childLayout);
        }

        if (footerView != null) {
            addView(footerView);
        }

    }

    public void setAdapter(BaseAdapter adapter) {
        if (adapter == null) {
            throw new NullPointerException("Adapter may not be null");
        }
        // Detaches the previous adapter's observer so that adapter's changes no longer rebuild
        // this grid.
        if (this.adapter != null && dataObserver != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        dataObserver = new AdapterDataObserver();
        this.adapter.registerDataSetObserver(dataObserver);
        clearViews();
        buildViews();
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        public void onItemClick(Object item, View view, int position);
    }

    public class AdapterDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            // Any change notification from the adapter clears and rebuilds all rows, header and
            // footer included.
            super.onChanged();
            clearViews();
            buildViews();
        }
    }

}
