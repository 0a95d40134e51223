/*
 * Callback that draws one list item into an ImageView at a grid position.
 */
package ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public interface GridImageLoader<T> {
    void displayImages(Context context, ImageView imageView, int position, List<T> imageList);
}
