/*
 * Hooks for a RecyclerView holder at a position: bind, attach, detach, unbind and a boolean check.
 * DefaultItemLifecycle forwards them to holder callbacks through view tags.
 */
package app.fastadapter;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemLifecycle {

    boolean checkItemAttached(RecyclerView.ViewHolder holder, int position);

    void unbindItem(RecyclerView.ViewHolder holder, int position);

    void attachItem(RecyclerView.ViewHolder holder, int position);

    void detachItem(RecyclerView.ViewHolder holder, int position);

    void bindItem(RecyclerView.ViewHolder holder, int position);
}
