/*
 * Action-bar entry shown as an image: getActionView creates a centered ImageView from the stored
 * resource id, and setImageRes updates both the id and any view already built.
 */
package app.actionbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * image action
 */
public abstract class ImageAction extends Action2 {

    public ImageView imageView;
    public int imageResId;

    public ImageAction(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setImageRes(int imageResId) {
        this.imageResId = imageResId;

        if (imageView != null) {
            imageView.setImageResource(imageResId);
        }
    }

    @Override
    public View getActionView(ViewGroup parent) {
        // actionAttrs is read unguarded, so setActionAttrs must run first; each call replaces the
        // tracked view that setImageRes updates.
        imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(imageResId);
        if (actionAttrs.getActionBackground() != 0) {
            imageView.setBackgroundResource(actionAttrs.getActionBackground());
        }
        return imageView;
    }
}
