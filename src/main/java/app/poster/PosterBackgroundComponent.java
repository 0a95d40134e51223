/*
 * Shows a poster's background as a single ImageView sized from the model's container style. After
 * PosterComponent.init supplies the context and model, bindData casts the model and scales the
 * container width and height to content width. It applies them as layout params and calls
 * loadImage, which fetches the model's image with Glide at that size. setBg swaps in a new image
 * URL and writes it back into the model when one is bound. The edit and preview views are the same
 * ImageView.
 */
package app.poster;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.linkkids_poster.R;
import com.daldenia.app.poster.ui.model.Cms4Model31221;

import app.poster.util.PosterUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 海报背景组件
 */
public class PosterBackgroundComponent extends PosterComponent {
    /**
     * Set by bindData and null until then, which is why getView and setBg check it.
     */
    public Cms4Model31221 model2;
    public ImageView imageView;
    /**
     * Scaled size kept for reuse by loadImage and setBg; both stay zero until bindData reaches the
     * container branch.
     */
    public int width;
    public int height;

    public PosterBackgroundComponent(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * 设置背景宽度
     */
    @Override
    public void bindData() {
        if (context == null) {
            return;
        }
        if (model == null) {
            return;
        }
        // Throws ClassCastException if init was given any other CmsModel type.
        model2 = (Cms4Model31221) model;
        if (model2.getData() != null) {
            if (model2.getStyle() != null) {
                if (model2.getStyle().getContainer() != null) {
                    width = PosterUtils.scaleToContentWidth(context, Integer.valueOf(model2.getStyle().getContainer().getWidth()));
                    height = PosterUtils.scaleToContentWidth(context, Integer.valueOf(model2.getStyle().getContainer().getHeight()));
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                    getEditView().setLayoutParams(params);
                    // Must follow the width and height assignments, since loadImage passes them to
                    // override; it runs only after data was checked non-null.
                    loadImage();
                }
            }
        }
    }

    @Override
    public void loadImage() {
        com.bumptech.glide.Glide.with(context)
                .load(model2.getData().getImage())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.decoration_ffffff_bg)
                .dontAnimate()
                .override(width, height)
                .into(imageView);
    }

    @Override
    public View getView() {
        // Either branch returns the same ImageView, because getEditView and getPreviewView both
        // return it.
        if (model2 != null && model2.getStyle() != null && model2.getStyle().getContainer() != null
                && model2.getStyle().getContainer().isAllowEdit()) {
            return getPreviewView();
        }
        return getEditView();
    }

    public void setBg(String bg) {
        if (model2 != null) {
            if (model2.getData() != null) {
                // Stored in the model so a later loadImage shows this image rather than the
                // earlier one.
                model2.getData().setImage(bg);
            }
        }
        com.bumptech.glide.Glide.with(context)
                .load(bg)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.decoration_ffffff_bg)
                .dontAnimate()
                .override(width, height)
                .into(imageView);
    }


    @Override
    public void showEdit() {

    }

    @Override
    public void hideEdit() {

    }

    @Override
    public View getEditView() {
        return imageView;
    }

    @Override
    public View getPreviewView() {
        return imageView;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
