/*
 * Click callback for items in a container, typed to ImageUrlProvider items so the handler receives
 * the parent, clicked view, position and item.
 */
package graphics.sticker;

import android.view.View;
import android.view.ViewGroup;

public interface ItemClickListener<T extends ImageUrlProvider> {

    public void onItemClick(ViewGroup parent, View view, int position, final T t);


}
