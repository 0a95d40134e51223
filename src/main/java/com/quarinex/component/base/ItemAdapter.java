/*
 * A RecyclerView adapter base that holds a list of items, can add one load-more footer row after
 * them, and passes taps and long presses on item rows to listeners. The framework overrides are
 * final and hand off to the abstract onCreateViewHolder(int, ViewGroup) and onBindViewHolder(int,
 * ViewHolder), except for view type 999, which inflates the footer layout itself. Listeners kept
 * on the adapter are copied into each holder when it is created, so swapping them later affects
 * only holders created afterwards. None of the list mutators notify the RecyclerView, so callers
 * must call a notify method after changing items or the footer flag.
 */
package com.quarinex.component.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<T> extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    public interface ItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }

    /**
     * Footer holders are built without listeners in the 999 branch of onCreateViewHolder, so taps
     * on the footer report nothing.
     */
    public static class FooterViewHolder extends ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The click handlers are registered once in the constructor and read the listener fields at
     * tap time, so the setters below can change the listeners afterwards.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private ItemClickListener mItemClickListener;
        private ItemLongClickListener mItemLongClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is NO_POSITION while the holder is detached or its position
                    // is pending, so clicks then are dropped instead of reporting an invalid index.
                    if (mItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false when there is no listener or no position leaves the long
                    // press unconsumed.
                    if (mItemLongClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        return mItemLongClickListener.onItemLongClick(v, getAdapterPosition());
                    }
                    return false;
                }
            });
        }

        public void setItemClickListener(
                ItemClickListener itemClickListener) {
            this.mItemClickListener = itemClickListener;
        }

        public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
            mItemLongClickListener = itemLongClickListener;
        }
    }

    /**
     * setItems stores the given list itself and getItems returns this same list, so changes made
     * through either reference show up in the adapter.
     */
    private List<T> mItems = new ArrayList<T>();
    private ItemClickListener mItemClickListener;
    private ItemLongClickListener mItemLongClickListener;
    /**
     * When true, getItemCount reports one extra row, which getItemViewType maps to the footer.
     */
    private boolean mShowFooter;

    public ItemAdapter() {
        this(null, null);
    }

    public ItemAdapter(ItemClickListener itemClickListener) {
        this(itemClickListener, null);
    }

    public ItemAdapter(ItemLongClickListener itemLongClickListener) {
        this(null, itemLongClickListener);
    }

    public ItemAdapter(ItemClickListener itemClickListener,
                       ItemLongClickListener itemLongClickListener) {
        this.mItemClickListener = itemClickListener;
        this.mItemLongClickListener = itemLongClickListener;
    }

    public void addItem(T item) {
        mItems.add(item);
    }

    public void addItem(T item, int index) {
        mItems.add(index, item);
    }

    public void addItems(List<T> item) {
        mItems.addAll(item);
    }

    public void addItemAll(List<T> item, int index) {
        mItems.addAll(index, item);
    }

    /**
     * Removes only the first element equal to item.
     */
    public void removeItem(T item) {
        if(mItems.contains(item)){
            mItems.remove(item);
        }
    }

    /**
     * Replaces the first element equal to item, or appends item when none matches; for [a, b] and
     * an item equal to b, index 1 is overwritten and the size stays 2.
     */
    public void resetItem(T item) {
        int index = mItems.size();
        int itemIndex = -1;
        for (int i = 0; i < index; i++) {
            if (mItems.get(i).equals(item)) {
                itemIndex = i;
                break;
            }
        }
        if (itemIndex == -1) {
            mItems.add(item);
        }else{
            mItems.set(itemIndex, item);
        }
    }

    /**
     * With T as Integer, a call such as removeItem(5) binds to this index overload rather than
     * removeItem(T).
     */
    public void removeItem(int index) {
        mItems.remove(index);
    }

    public void removeItemAll(List<T> item) {
        mItems.removeAll(item);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.mItemLongClickListener = itemLongClickListener;
    }

    public void clear() {
        mItems.clear();
    }

    public void setItems(List<T> items) {
        mItems = items;
    }

    /**
     * i must be below the item count that excludes the footer, since the footer row has no backing
     * element.
     */
    public final T getItem(int i) {
        return mItems.get(i);
    }

    @Override
    public int getItemCount() {
        return mItems.size() + (mShowFooter ? 1 : 0);
    }

    /**
     * Ids equal positions, so an item's id changes whenever items are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        onBindViewHolder(position, holder);
    }

    @Override
    public final int getItemViewType(int position) {
        // positions past the items belong to the load-more footer
        if (position >= mItems.size()) {
            // 999 is also the type that onCreateViewHolder treats as the footer, so
            // onGetItemViewType must not return 999 for an item.
            return 999;
        }
        return onGetItemViewType(position);
    }

    /**
     * Subclasses override this for several row layouts; the default puts every item in type 0.
     */
    public int onGetItemViewType(int position) {
        return 0;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 999) {
            return new FooterViewHolder(((LayoutInflater) parent.getContext().getSystemService("layout_inflater")).inflate(R.layout.recycleview_footer_loadmore, parent, false));
        } else {
            // Each subclass holder receives the listeners that are current at creation time.
            ViewHolder holder = onCreateViewHolder(viewType, parent);
            holder.setItemClickListener(mItemClickListener);
            holder.setItemLongClickListener(mItemLongClickListener);
            return holder;
        }
    }

    public abstract ViewHolder onCreateViewHolder(int viewType, ViewGroup parent);

    public abstract void onBindViewHolder(int index, ViewHolder holder);

    public List<T> getItems() {
        return mItems;
    }

    /**
     * Only sets the flag; the row appears or disappears once the caller notifies the adapter.
     */
    public void showFooterView(boolean showFooter) {
        this.mShowFooter = showFooter;
    }
}
