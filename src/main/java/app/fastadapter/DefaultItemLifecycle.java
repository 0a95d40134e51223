/*
 * Maps RecyclerView holder events onto the callbacks of the library ViewHolder, keeping the bound
 * item in the item view's fastadapter_item tag. bindItem must come first. It reads the adapter
 * from the fastadapter_item_adapter tag, which it never sets itself, fetches the item at the
 * position and stores it. attachItem, detachItem, unbindItem and checkItemAttached then read that
 * tag, and without it they do nothing or return false. Holders of other types are ignored
 * throughout.
 */
package app.fastadapter;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.adapter.adapters.AbsFastAdapter;
import com.quarinex.adapter.holder.ViewHolder;

public class DefaultItemLifecycle<Model> implements ItemLifecycle {
    @Override
    public boolean checkItemAttached(RecyclerView.ViewHolder holder, int position) {
        // Asks the holder's shouldIntercept about the stored item. Returns false for other holder
        // types or when no item has been bound yet.
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            Object data = h.itemView.getTag(com.quarinex.component.R.id.fastadapter_item);
            if (data != null) {
                return h.shouldIntercept(data);
            }
        }
        return false;
    }

    @Override
    public void unbindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            Object viewTag = holder.itemView.getTag(com.quarinex.component.R.id.fastadapter_item);
            // Calls onPause before clearing, then drops both tags. After this, attach or detach
            // calls find no item, and a new bindItem finds no adapter until the adapter tag is set
            // again.
            if (viewTag != null) {
                h.onPause(viewTag);
                holder.itemView.setTag(com.quarinex.component.R.id.fastadapter_item, null);
                holder.itemView.setTag(com.quarinex.component.R.id.fastadapter_item_adapter, null);
            }
        }
    }

    @Override
    public void attachItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            Object item = h.itemView.getTag(com.quarinex.component.R.id.fastadapter_item);
            if (item != null) {
                h.onStart(item);
            }
        }
    }

    @Override
    public void detachItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            Object item = holder.itemView.getTag(com.quarinex.component.R.id.fastadapter_item);
            if (item != null) {
                h.onStop(item);
            }
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        //region =================== onResume ===================
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            Object adapter = holder.itemView.getTag(com.quarinex.component.R.id.fastadapter_item_adapter);
            // The instanceof test also rejects a missing tag, so without an adapter tag nothing is
            // resumed or stored.
            if (adapter instanceof AbsFastAdapter) {
                Object item = ((AbsFastAdapter) adapter).getItem(position);
                if (item != null) {
                    h.onResume(item);
                    // Storing the item here is what lets the other lifecycle callbacks reach it
                    // later.
                    holder.itemView.setTag(com.quarinex.component.R.id.fastadapter_item, item);
                }
            }
        }
        //endregion
    }
}
