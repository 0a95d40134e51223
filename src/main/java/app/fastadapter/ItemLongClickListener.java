/*
 * Callback for a long press on a list item, given the view (possibly null), adapter, item and
 * position, returning a boolean.
 */
package app.fastadapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemLongClickListener<Model> {

    boolean onItemLongClick(@Nullable View view, RecyclerView.Adapter adapter, Model item, int position);
}
