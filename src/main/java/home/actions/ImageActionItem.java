/*
 * Image-backed action that shows the image of imageResId centered and unscaled; bindView is left
 * to subclasses.
 */
package home.actions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarinex.kidim.ui.view.TitleBarLayout;

public abstract class ImageActionItem implements ActionItem {


    /**
     * Read when createView runs, so it must be set before that call.
     */
    public int imageResId;

    public ImageActionItem(int resId) {
        imageResId = resId;
    }

    @Override
    public View createView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(imageResId);
        return imageView;
    }

    @Override
    public ViewGroup.LayoutParams getActionLayoutParams() {
        // A square of 48dp converted to pixels, the same size TextActionItem uses; the image stays
        // centered inside it.
        int width = TitleBarLayout.dp2px(48);
        return new LinearLayout.LayoutParams(width, width);
    }
}
