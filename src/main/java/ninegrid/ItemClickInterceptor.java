/*
 * Returns whether a grid image click, given position and list, is intercepted.
 */
package ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public interface ItemClickInterceptor<T> {
    boolean intercept(Context context, ImageView imageView, int position, List<T> imageList);
}
