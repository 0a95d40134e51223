/*
 * Creates holders for a layout resource, wraps an existing holder, maps a layout to a view type
 * and reports the factory's own layout resource id.
 */
package app.fastadapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderFactory {

    RecyclerView.ViewHolder wrapHolder(RecyclerView.ViewHolder holder);

    RecyclerView.ViewHolder createHolder(ViewGroup parent, int layoutRes);

    int resolveViewType(int layoutRes);

    /**
     * 布局文件id
     */
    @LayoutRes
    int getLayoutRes();
}
