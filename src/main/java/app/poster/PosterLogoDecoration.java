/*
 * Builds a poster bar that shows three images in a row inside a ConstraintLayout inflated once in
 * the constructor: the session login model's logo, a divider line and an app logo. The static
 * helpers fill a Cms4Model31224 with a container box and image URLs, taking sizes and URLs from
 * the session's MPConfig and falling back to the built-in defaults. bindData sizes and places the
 * layout from that box and then calls loadImage. loadImage loads the three images in parallel,
 * measures them, shrinks them to fit the bar, and shows each one or hides it when its load failed.
 * The pending load is kept in subscription so reset can cancel it.
 */
package app.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.linkkids_poster.R;
import com.quarinex.common.function.model.AppSettingConfig;
import com.daldenia.app.poster.ui.model.BBSSharePicEntry;
import com.daldenia.app.poster.ui.model.Cms4Model31221;
import com.daldenia.app.poster.ui.model.Cms4Model31224;

import decoration.LogoDecorationView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import app.login.UserSession;
import org.jetbrains.annotations.NotNull;

import app.poster.util.PosterUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Poster decoration showing the store logo, a divider line and the app logo side by side.
 */
public class PosterLogoDecoration extends PosterComponent implements LogoDecorationView {

    /**
     * Bar height used when there is no MPConfig or when the configured height is not a number;
     * applyMpConfig stores it next to the fixed width of 750, and bindData scales both the same
     * way.
     */
    public static final int DEFAULT_HEIGHT = 128;



    /**
     * Fallback app logo URL, used when the config gives no logo URL for the chosen position and
     * mini-app type.
     */
    public static final String DEFAULT_LOGO_URL = "https://poster-images.example/100100/e0dc6460-b6e8-11eb-83b4-b1a054fbd683_size_420x104";


    /**
     * Fallback divider URL, used when the config's line URL is null or empty.
     */
    public static final String DEFAULT_LINE_URL = "https://poster-images.example/100100/b6892040-b6e8-11eb-83b4-b1a054fbd683_size_56x78";

    /**
     * View returned by getView, getEditView and getPreviewView alike; bindData sets its layout
     * params and applySizes reads them back, so applySizes depends on bindData having run first.
     */
    public ConstraintLayout rootLayout;

    public final ImageView logoView;

    public final ImageView lineView;

    public final ImageView mommyView;

    /**
     * Typed copy of the inherited model, set in bindData; while it is null, loadImage does nothing
     * and getView falls back to the preview view.
     */
    public Cms4Model31224 model4;

    /**
     * Handle of the zip started by loadShareImages; each call overwrites it, and reset disposes
     * whichever one is current.
     */
    public Disposable subscription;

    @Override
    public void getPicUrl(String s) {

    }

    /**
     * The layout is inflated without a parent, so it has no layout params until bindData sets
     * FrameLayout params.
     */
    public PosterLogoDecoration(Context context) {
        rootLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.decoration_poster_logo_img_view, null);
        lineView = rootLayout.findViewById(R.id.iv_line);
        logoView = rootLayout.findViewById(R.id.iv_logo);
        mommyView = rootLayout.findViewById(R.id.iv_mommy);
    }

    @Override
    public void reset() {
        super.reset();
        // Disposing the in-flight zip keeps a late result from resizing and loading images into
        // views that have been reset.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Adds an empty data bean, style bean and container bean where they are missing, changing and
     * returning the same model, so applyMpConfig can call getData and getStyle().getContainer()
     * without null checks; a null model is returned as null.
     */
    @NotNull
    public static Cms4Model31224 ensureDefaults(Cms4Model31224 model) {
        if (model == null) {
            return null;
        }
        if (model.getData() == null) {
            model.setData(new Cms4Model31224.DataBean());
        }
        Cms4Model31224.StyleBean styleBean = model.getStyle();
        if (styleBean == null) {
            styleBean = new Cms4Model31224.StyleBean();
            model.setStyle(styleBean);
        }
        if (styleBean.getContainer() == null) {
            styleBean.setContainer(new Cms4Model31224.ContainerBean());
        }
        return model;
    }


    /**
     * Reads the height string from the 31221 model's container; when it parses to a positive
     * number, completes orig with ensureDefaults and positions the bar within that height with
     * applyMpConfig. Returns null when model31221 lacks data, style, container or height, when the
     * height is non-numeric, zero or negative, or when orig is null; model31221 itself must not be
     * null.
     */
    public static Cms4Model31224 buildFromHeight(Cms4Model31221 model31221,Cms4Model31224 orig) {
        if (model31221.getData() != null && model31221.getStyle() != null && model31221.getStyle().getContainer() != null
                && model31221.getStyle().getContainer().getHeight() != null) {
            int height = 0;
            // A parse failure leaves height at 0, which the check below turns into a null result.
            try {
                height = Integer.parseInt(model31221.getStyle().getContainer().getHeight());
            } catch (Exception ignore) {

            }
            if (height <= 0) {
                return null;
            }
            Cms4Model31224 model = ensureDefaults(orig);
            applyMpConfig(model, height);
            return model;
        }
        return null;
    }

    /**
     * Writes the bar's box and image URLs into model: width is always 750 and left is always 0,
     * while top, height, line URL and logo URL come from the session's MPConfig or the defaults.
     * The model must already hold data and a style container, as ensureDefaults guarantees. With
     * no setting or no MPConfig, the bar gets top 0, DEFAULT_HEIGHT and both default URLs,
     * whatever the position.
     */
    public static void applyMpConfig(Cms4Model31224 model, int parentHeight) {
        if (model == null) {
            return;
        }
        AppSettingConfig setting = UserSession.getInstance().getAppSettingConfig();
        int top = 0;
        int height = DEFAULT_HEIGHT;
        String line = DEFAULT_LINE_URL;
        String logoUrl = DEFAULT_LOGO_URL;
        if (setting != null && setting.getMpConfig() != null) {
            AppSettingConfig.MPConfig mpConfig = setting.getMpConfig();
            // Position 0 places the bar at the top, otherwise it is placed above the bottom offset.
            if (model.getData().getPosition() == 0) {
                top = parseIntOr(0, mpConfig.getTop_offset());
                height = parseIntOr(DEFAULT_HEIGHT, mpConfig.getTop_height());
                line = pickUrl(DEFAULT_LINE_URL, mpConfig.getTop_lineUrl());
                // Mini-app type 1 selects the csz logo URL and any other type selects the mmjs
                // one; an empty configured URL falls back to DEFAULT_LOGO_URL.
                logoUrl = UserSession.getInstance().getLsLoginInfoModel().getMiniAppType() == 1 ? pickUrl(DEFAULT_LOGO_URL, mpConfig.getTop_csz_logoUrl()) : pickUrl(DEFAULT_LOGO_URL, mpConfig.getTop_mmjs_logoUrl());
            } else {
                int bottomOffset = parseIntOr(0, mpConfig.getBottom_offset());
                height = parseIntOr(DEFAULT_HEIGHT, mpConfig.getBottom_height());
                // Bottom placement counts back from the parent: with parentHeight 1334, bottom
                // offset 40 and height 128, top = 1334 - 40 - 128 = 1166. Top goes negative when
                // the offset plus the height exceed parentHeight.
                top = parentHeight - bottomOffset - height;
                line = pickUrl(DEFAULT_LINE_URL, mpConfig.getBottom_lineUrl());
                logoUrl = UserSession.getInstance().getLsLoginInfoModel().getMiniAppType() == 1 ? pickUrl(DEFAULT_LOGO_URL, mpConfig.getBottom_csz_logoUrl()) : pickUrl(DEFAULT_LOGO_URL, mpConfig.getBottom_mmjs_logoUrl());
            }
        }
        Cms4Model31224.ContainerBean containerBean = model.getStyle().getContainer();
        // The values are stored as strings because bindData parses them back with Integer.valueOf.
        containerBean.setWidth(750+"");
        containerBean.setLeft(0+"");
        containerBean.setHeight(height+"");
        containerBean.setTop(top+"");
        model.getData().setLine(line);
        model.getData().setDaldeNiaLogo(logoUrl);

    }

    /**
     * Integer.valueOf throws NumberFormatException for null, empty or non-numeric text such as
     * "12px", and any such exception returns fallback instead.
     */
    public static int parseIntOr(int fallback, String value) {
        try {
            return Integer.valueOf(value);
        } catch (Exception ignore) {
            return fallback;
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one yields fallback; any other string,
     * even one of only spaces, is returned as is.
     */
    public static String pickUrl(String fallback, String configUrl) {
        if (!TextUtils.isEmpty(configUrl)) {
            return configUrl;
        }
        return fallback;
    }


    /**
     * Needs the inherited context and model, and returns without touching the view when either is
     * null or when the model lacks data, style or container.
     */
    @Override
    public void bindData() {
        if (context == null || model == null) {
            return;
        }
        model4 = (Cms4Model31224) model;
        if (model4.getData() == null || model4.getStyle() == null || model4.getStyle().getContainer() == null) {
            return;
        }
        Cms4Model31224.ContainerBean container = model4.getStyle().getContainer();
        // The container fields are design-unit integers, and each one passes through
        // PosterUtils.scaleToContentWidth; a non-numeric string makes Integer.valueOf throw out of
        // bindData.
        int width = Integer.valueOf(container.getWidth());
        int height = Integer.valueOf(container.getHeight());
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(PosterUtils.scaleToContentWidth(context, width), PosterUtils.scaleToContentWidth(context, height));
        int left = Integer.valueOf(container.getLeft());
        int top = Integer.valueOf(container.getTop());
        // Only the left and top margins are set, so the bar is placed by its offset from the
        // parent's top-left corner.
        layoutParams.setMargins(PosterUtils.scaleToContentWidth(context, left), PosterUtils.scaleToContentWidth(context, top), 0, 0);
        rootLayout.setLayoutParams(layoutParams);
        // Loading starts only after the params are set, because applySizes later reads the width
        // and height from them.
        loadImage();
    }

    /**
     * Resizes the three measured entries in place. Each entry is first fitted to the container
     * height; if their widths together then exceed the container width, all of them shrink by one
     * shared factor. Example: widths 300, 20 and 400 total 720 against a container width of 600,
     * so the scale 600/720 ≈ 0.833 gives 250, 16 and 333. All three keys must map to non-null
     * entries; a zero total leaves the entries as fitted.
     */
    public final void applySizes(Map<String, BBSSharePicEntry> map) {
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        int containerWidth = layoutParams.width;
        int containerHeight = layoutParams.height;
        BBSSharePicEntry mommyEntry = map.get("mommy");
        BBSSharePicEntry logoEntry = map.get("logo");
        BBSSharePicEntry lineEntry = map.get("line");
        fitHeight(mommyEntry, containerHeight);
        fitHeight(logoEntry, containerHeight);
        fitHeight(lineEntry, containerHeight);
        int totalWidth = mommyEntry.width + logoEntry.width + lineEntry.width;
        if (totalWidth == 0) {
            return;
        }
        if (totalWidth > containerWidth) {
            float scale = containerWidth * 1.0f / totalWidth;
            mommyEntry.width = (int) (mommyEntry.width * scale);
            mommyEntry.height = (int) (mommyEntry.height * scale);
            logoEntry.width = (int) (logoEntry.width * scale);
            logoEntry.height = (int) (logoEntry.height * scale);
            lineEntry.width = (int) (lineEntry.width * scale);
            lineEntry.height = (int) (lineEntry.height * scale);
        }
    }

    /**
     * Scales an entry to the container height only when that shrinks it or enlarges it by more
     * than 1.5 times; between 1 and 1.5 the size is kept. With a container height of 100: 300x200
     * becomes 150x100, 60x40 (scale 2.5) becomes 150x100, and 80x80 (scale 1.25) stays as it is.
     * Null entries, a zero container height and zero heights are left unchanged, so failed 0x0
     * entries stay at zero.
     */
    public final void fitHeight(BBSSharePicEntry entry, int containerHeight) {
        if (entry == null || containerHeight == 0 || entry.height == 0) {
            return;
        }
        float scale = containerHeight * 1.0f / entry.height;
        if (scale < 1) {
            entry.width = (int) (entry.width * scale);
            entry.height = containerHeight;
        } else if (scale > 1.5f) {
            entry.width = (int) (entry.width * scale);
            entry.height = containerHeight;
        }
    }


    /**
     * Returns a cold Observable that, on subscription, downloads url as a bitmap with Glide's
     * memory and disk caches skipped, and emits one entry holding the URL and the bitmap's width
     * and height. A load failure, a null bitmap, or the target being cleared become errors, and
     * onErrorReturn turns each of them into a 0x0 entry for the same URL. The stream therefore
     * always yields one item, so one bad image does not end the zip in loadShareImages.
     */
    public final Observable<BBSSharePicEntry> loadShareInfo(final String url) {
        return Observable.create(new ObservableOnSubscribe<BBSSharePicEntry>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull final ObservableEmitter<BBSSharePicEntry> emitter) throws Exception {
                com.bumptech.glide.Glide.with(context).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        emitter.onError(new RuntimeException("load failed"));
                    }

                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            BBSSharePicEntry entity = new BBSSharePicEntry();
                            entity.picWebUrl = url;
                            entity.width = width;
                            entity.height = height;
                            emitter.onNext(entity);
                            emitter.onComplete();
                        } else {
                            emitter.onError(new RuntimeException("bitmap null"));
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // The guard keeps an error from being sent after the subscriber has
                        // already disposed.
                        if (!emitter.isDisposed()) {
                            emitter.onError(new RuntimeException("cleared"));
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).onErrorReturn(new Function<Throwable, BBSSharePicEntry>() {
            @Override
            public BBSSharePicEntry apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                BBSSharePicEntry entity = new BBSSharePicEntry();
                entity.picWebUrl = url;
                entity.width = 0;
                entity.height = 0;
                return entity;
            }
        });
    }

    /**
     * Needs model4 from bindData; the first image is the session login model's logo, and the other
     * two are the line and logo URLs that applyMpConfig wrote into the data bean.
     */
    @Override
    public void loadImage() {
        if (model4 != null && model4.getStyle() != null && model4.getStyle().getContainer() != null) {
            String line = model4.getData().line;
            String logoUrl = model4.getData().daldeNiaLogo;
            loadShareImages(UserSession.getInstance().getLsLoginInfoModel().getLogo(), line, logoUrl);
        }
    }

    /**
     * Combines the three loads once each has emitted, then applies the sizes and shows the images
     * on the main thread. The zip function receives its arguments in subscribe order, so the entry
     * loaded from mommy is stored under "logo", the one from line under "line" and the one from
     * logo under "mommy". Errors that reach the second consumer are ignored, and the views stay as
     * they were.
     */
    public final void loadShareImages(final String mommy, final String line, final String logo) {
        subscription = Observable.zip(loadShareInfo(mommy), loadShareInfo(line), loadShareInfo(logo), new Function3<BBSSharePicEntry, BBSSharePicEntry, BBSSharePicEntry, Map<String, BBSSharePicEntry>>() {
                    @NonNull
                    @Override
                    public Map<String, BBSSharePicEntry> apply(BBSSharePicEntry mommy, @io.reactivex.annotations.NonNull BBSSharePicEntry logo, @io.reactivex.annotations.NonNull BBSSharePicEntry line) throws Exception {
                        // The divider is only shown when both outer images loaded.
                        if (mommy.width == 0 || mommy.height == 0 || line.width == 0 || line.height == 0) {
                            logo.width = 0;
                            logo.height = 0;
                        }
                        Map<String, BBSSharePicEntry> map = new HashMap<>();
                        map.put("logo", mommy);
                        map.put("line", logo);
                        map.put("mommy", line);
                        return map;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, BBSSharePicEntry>>() {
                    @Override
                    public void accept(Map<String, BBSSharePicEntry> map) throws Exception {
                        applySizes(map);
                        showImages(map);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                    }
                });
    }

    /**
     * A missing entry, or one with zero width or height, hides the view with GONE; this covers
     * both a failed load and a divider dropped in loadShareImages. Otherwise Glide loads the URL
     * again at the fitted size, with a cross-fade and no disk cache.
     */
    public final void showImage(ImageView imageView, BBSSharePicEntry item) {
        if (item == null || item.width == 0 || item.height == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.Glide.with(context).load(item.picWebUrl).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).override(item.width, item.height).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        }
    }

    /**
     * Following the keys set in loadShareImages, mommyView gets the image from the data bean's
     * logo URL and logoView gets the session logo.
     */
    public final void showImages(Map<String, BBSSharePicEntry> map) {
        showImage(mommyView, map.get("mommy"));
        showImage(logoView, map.get("logo"));
        showImage(lineView, map.get("line"));
    }

    /**
     * Both this and hideEdit are empty, so edit mode has no visible effect on this bar.
     */
    @Override
    public void showEdit() {

    }

    @Override
    public void hideEdit() {

    }

    @Override
    public View getEditView() {
        return rootLayout;
    }

    /**
     * Both branches return rootLayout, because getEditView and getPreviewView both return it; when
     * the style is set, its container must not be null.
     */
    @Override
    public View getView() {
        View view = null;
        if (model4 != null && model4.getStyle() != null) {
            if (model4.getStyle().getContainer().isAllowEdit()) {
                view = getEditView();
            } else {
                view = getPreviewView();
            }
        } else {
            view = getPreviewView();
        }
        return view;
    }

    @Override
    public View getPreviewView() {
        return rootLayout;
    }
}
