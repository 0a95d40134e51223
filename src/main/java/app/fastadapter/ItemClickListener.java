/*
 * Callback for a tap on a list item, given the view (possibly null), adapter, item and position.
 */
package app.fastadapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public interface ItemClickListener<Model> {

    void onItemClick(@Nullable View view, RecyclerView.Adapter adapter, Model item, int position);
}
