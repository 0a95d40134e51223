/*
 * Shows an editable poster picture: an inflated layout holding an ImageView and a tip label,
 * placed and sized from the model's container style. bindData runs from init and reads the raw
 * container size. It wires a throttled click on the image that opens PosterImageDialog with that
 * size, scales the size and the left and top offsets into layout params, then calls loadImage.
 * loadImage draws the model's image, or a default drawable when that is empty, with rounded
 * corners and no caching, and locks the image when editing is not allowed. getPicUrl shows a newly
 * picked path the same way, and the tip label marks the edit state.
 */
package app.poster;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.linkkids_poster.R;
import com.daldenia.app.poster.ui.dialog.PosterImageDialog;
import com.daldenia.app.poster.ui.model.Cms4Model31218;

import app.poster.util.PosterUtils;
import app.poster.util.RoundCornerTransform;
import decoration.LogoDecorationView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding3.view.RxView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 海报图片组件
 */
public class PosterPicComponent extends PosterComponent implements LogoDecorationView {
    /**
     * Typed view of the base model, set by bindData; null until then.
     */
    public Cms4Model31218 model3;
    public ImageView imageView;
    public TextView tipView;
    public View rootView;
    /** 圆角 */
    public int cornerRadius = 0;

    public PosterPicComponent(Context context) {
        // Inflated without a parent, so rootView has no layout params of its own until bindData
        // sets them.
        rootView = LayoutInflater.from(context).inflate(R.layout.decoration_poster_img_view, null);
        imageView = rootView.findViewById(R.id.image);
        tipView = rootView.findViewById(R.id.tip);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void bindData() {
        if (context == null) {
            return;
        }
        if (model == null) {
            return;
        }
        model3 = (Cms4Model31218) model;
        if (model3.getData() != null) {
            if (model3.getStyle() != null) {
                if (model3.getStyle().getContainer() != null) {
                    // Raw container size, unscaled: the dialog receives it as is, while the layout
                    // code below scales it.
                    final int width = Integer.valueOf(model3.getStyle().getContainer().getWidth());
                    final int height = Integer.valueOf(model3.getStyle().getContainer().getHeight());

                    // 图片选择对话框
                    RxView.clicks(imageView)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    PosterImageDialog posterImageDialog = PosterImageDialog.newInstance(width, height);
                                    // getId is read when the click fires, not at bind time, so the
                                    // id handed over as request code is whatever was set by then.
                                    posterImageDialog.setHostAndRequestCode(context, getId());
                                    // Requires the context from init to be an AppCompatActivity,
                                    // or this cast throws ClassCastException.
                                    posterImageDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
                                }
                            }, new Consumer<Throwable>() {
                                // Because an error consumer is given, click-stream errors end here
                                // instead of reaching RxJava's default error handler; they are
                                // ignored.
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });

                    // The image gets the scaled container size; the root below gets the same size
                    // plus margins.
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = PosterUtils.scaleToContentWidth(context, width);
                    layoutParams.height = PosterUtils.scaleToContentWidth(context, height);
                    imageView.setLayoutParams(layoutParams);

                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(PosterUtils.scaleToContentWidth(context, width), PosterUtils.scaleToContentWidth(context, height));
                    // Container left and top are scaled like the size and used as top-left
                    // margins; right and bottom margins stay zero.
                    params.setMargins(PosterUtils.scaleToContentWidth(context, Integer.valueOf(model3.getStyle().getContainer().getLeft())), PosterUtils.scaleToContentWidth(context, Integer.valueOf(model3.getStyle().getContainer().getTop())), 0, 0);
                    rootView.setLayoutParams(params);
                    // Must come after the click subscription: RxView registers a click listener,
                    // which makes the view clickable again, so loadImage's setClickable(false)
                    // only holds when it runs later.
                    loadImage();
                }
            }
        }
    }

    @Override
    public void loadImage() {
        if (model3 == null || model3.getStyle() == null || model3.getStyle().getContainer() == null) {
            return;
        }
        Cms4Model31218.ContainerBean container = model3.getStyle().getContainer();
        // Example: if scaling gives 30, RoundCornerTransform receives 15, because the radius is
        // halved below.
        cornerRadius = PosterUtils.scaleToContentWidth(context, container.getCornerRadius());
        final int decoration_poster_icon_default_bg = R.drawable.decoration_poster_icon_default_bg;
        // An empty or null image falls back to the default drawable resource, while a real URL is
        // trimmed first. Disk and memory caching are both off, so each load fetches the source
        // again.
        com.bumptech.glide.Glide.with(context)
                .load(TextUtils.isEmpty(model3.getData().getImage()) ? decoration_poster_icon_default_bg : model3.getData().getImage()
                        .trim())
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new RoundCornerTransform(context, cornerRadius / 2))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);

        // A locked picture stops taking clicks and hides the tip; nothing in loadImage reverses
        // this when editing is allowed.
        if (!container.isAllowEdit()) {
            imageView.setClickable(false);
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * 可编辑view
     */
    @Override
    public View getEditView() {
        // Showing the tip is a side effect of fetching the edit view, which both getView and the
        // base setOnClickListener trigger.
        tipView.setVisibility(View.VISIBLE);
        return rootView;
    }

    /**
     * 获取图片url
     */
    @Override
    public void getPicUrl(String path) {
        // path must be non-null because it is trimmed. The radius is refreshed from the model when
        // one is bound, or else the last value is reused; the path is not written into model3.
        if (model3 != null) {
            if (model3.getStyle() != null) {
                if (model3.getStyle().getContainer() != null) {
                    cornerRadius = PosterUtils.scaleToContentWidth(context, model3.getStyle().getContainer().getCornerRadius());
                }
            }
        }
        // Unlike loadImage, CenterCrop runs before the corners are rounded, so the picked picture
        // is cropped to the view's proportions first.
        com.bumptech.glide.Glide.with(context)
                .load(path.trim())
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new CenterCrop(), new RoundCornerTransform(context, cornerRadius / 2))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(imageView);
    }

    /**
     * 预览view
     */
    @Override
    public View getPreviewView() {
        tipView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public View getView() {
        // Without container style the component falls back to the preview view, which hides the
        // tip.
        if (model3 == null || model3.getStyle() == null || model3.getStyle().getContainer() == null) {
            return getPreviewView();
        }

        if (model3.getStyle().getContainer().isAllowEdit()) {
            return getEditView();
        } else {
            return getPreviewView();
        }
    }

    @Override
    public void showEdit() {
        tipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEdit() {
        tipView.setVisibility(View.GONE);
    }
}
