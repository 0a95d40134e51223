/*
 * Builds one poster element that shows either a single picture or a logo strip of up to three
 * remote images over a gradient background. onLayout drives the flow. It first calls
 * updateLogoInfo to fill the element's size and logo fields from the app settings. Then setAttr
 * picks loadAttr for a plain picture or loadLogo for the strip. Last, it sizes the views through
 * PosterUtils.scaleToScreenWidth. loadLogo measures the three images in parallel with RxJava, fits
 * them into the strip with calculateWH and draws them with Glide; it keeps its subscription in a
 * field so onDestroy can dispose it.
 */
package com.daldenia.app.poster.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.example.linkkids_poster.R;
import com.quarinex.common.function.model.AppSettingConfig;
import com.daldenia.app.poster.ui.dialog.PosterImageDialog;
import com.daldenia.app.poster.ui.model.BBSSharePicEntry;
import com.daldenia.app.poster.ui.model.ParamsInfo;

import decoration.LogoDecorationView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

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

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import app.login.UserSession;

import app.poster.util.PosterUtils;
import app.poster.util.RoundCornerTransform;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PosterImageView extends BasePosterView implements LogoDecorationView {

    private final ImageView mMommyImageView;
    private final ImageView mLogoImageView;
    private final ImageView mLineImageView;
    /**
     * Container for the logo strip; loadLogo makes it visible and hides the plain picture and its
     * tip.
     */
    private final View mLogoView;

    public ImageView imageView;
    public TextView tip;
    public ConstraintLayout imageViewLayout;
    /**
     * Corner radius in screen pixels, scaled from the attr's image radius; half of it goes to
     * RoundCornerTransform, and it stays 0 when there is no attr.
     */
    int radio = 0;
    /**
     * Fallback strip height in poster units, used when the settings give no height or one that
     * does not parse.
     */
    private static final int DEFAULT_HEIGHT = 128;
    /**
     * Fallback image URLs that updateLogoInfo uses when the settings give no line or logo image.
     */
    public static final String DEFAULT_LINE = "https://poster-assets.example/100100/b6892040-b6e8-11eb-83b4-b1a054fbd683_size_56x78";
    public static final String DEFAULT_LINK_KIDS_LOGO = "https://poster-assets.example/100100/e0dc6460-b6e8-11eb-83b4-b1a054fbd683_size_420x104";

    public PosterImageView(final Context context) {
        super();
        // Inflated with no parent, so the root's XML layout attributes are not applied; onLayout
        // sets FrameLayout params later.
        imageViewLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.decoration_poster_img_view, null);
        imageView = imageViewLayout.findViewById(R.id.image);
        tip = imageViewLayout.findViewById(R.id.tip);
        mLineImageView = imageViewLayout.findViewById(R.id.iv_line);
        mLogoImageView = imageViewLayout.findViewById(R.id.iv_logo);
        mMommyImageView = imageViewLayout.findViewById(R.id.iv_mommy);
        mLogoView = imageViewLayout.findViewById(R.id.ll_logo);

        this.context = context;

        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no size, the dialog gets 0 x 0; otherwise it gets the unscaled poster-unit
                // size.
                int width = 0;
                int height = 0;
                if (paramsInfo != null && paramsInfo.getSize() != null) {
                    width = paramsInfo.getSize().getWidth();
                    height = paramsInfo.getSize().getHeight();
                }
                PosterImageDialog posterITMImageDialog = PosterImageDialog.newInstance(width, height);
                // The element id serves as the request code.
                posterITMImageDialog.setHostAndRequestCode(context, paramsInfo.getId());
                // The context must be an AppCompatActivity for this cast to succeed.
                posterITMImageDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
            }
        });
    }

    /**
     * 根据屏幕的宽度进行压缩
     *
     * @param map
     */
    private void calculateWH(Map<String, BBSSharePicEntry> map) {
        // The strip is fitted in two passes. First each image is brought to the strip height, then
        // all three are shrunk by one shared factor if their widths together overflow the strip.
        // Example: a 300 x 60 strip and widths of 200 + 20 + 180 = 400 after the height pass give
        // a factor of 0.75, so the widths become 150, 15 and 135 and the heights 45.
        int screenWidth = PosterUtils.scaleToScreenWidth(paramsInfo.getSize().getWidth());
        int screenHeight = PosterUtils.scaleToScreenWidth(paramsInfo.getSize().getHeight());
        BBSSharePicEntry mommy = map.get("mommy");
        BBSSharePicEntry logo = map.get("logo");
        BBSSharePicEntry line = map.get("line");

        compressByHeight(mommy, screenHeight);
        compressByHeight(logo, screenHeight);
        compressByHeight(line, screenHeight);

        // Images that failed to load have width 0 and add nothing; if all three are 0 there is
        // nothing to fit.
        int all = mommy.width + logo.width + line.width;
        if (all == 0) {
            return;
        }
        if (all > screenWidth) {
            // The int casts truncate, so the scaled widths can add up to slightly less than
            // screenWidth.
            float scale = screenWidth * 1.0f / all;
            mommy.width = (int) (mommy.width * scale);
            mommy.height = (int) (mommy.height * scale);
            logo.width = (int) (logo.width * scale);
            logo.height = (int) (logo.height * scale);
            line.width = (int) (line.width * scale);
            line.height = (int) (line.height * scale);
        }
    }

    /**
     * 根据屏幕和高度进行压缩
     *
     * @param bbsSharePicEntry
     * @param height
     */
    private void compressByHeight(BBSSharePicEntry bbsSharePicEntry, int height) {
        // Entries with height 0 come from failed loads; returning early here also avoids dividing
        // by zero.
        if (bbsSharePicEntry == null || height == 0 || bbsSharePicEntry.height == 0) {
            return;
        }
        float scale = height * 1.0f / bbsSharePicEntry.height;
        // Only images taller than the target (scale < 1) or much shorter (scale > 1.5) are
        // resized. Example with target 60: an image of 100 x 40 gives exactly 1.5 and keeps its
        // size, while one of 100 x 30 gives 2 and becomes 200 x 60.
        if (scale < 1) {
            bbsSharePicEntry.width = (int) (bbsSharePicEntry.width * scale);
            bbsSharePicEntry.height = height;
        } else if (scale > 1.5F) {
            bbsSharePicEntry.width = (int) (bbsSharePicEntry.width * scale);
            bbsSharePicEntry.height = height;
        }
    }

    /**
     * Subscription from loadLogo's zip, disposed in onDestroy.
     */
    private Disposable subscribe;

    /**
     * Emits one entry carrying the URL and the bitmap's pixel size. onErrorReturn turns any
     * failure into a 0 x 0 entry, so a zip over several of these still emits, and width 0 later
     * means hide the image.
     */
    private Observable<BBSSharePicEntry> createBgBitmap(final String url) {
        return Observable.create(new ObservableOnSubscribe<BBSSharePicEntry>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BBSSharePicEntry> emitter) throws Exception {
                // Disk and memory caches are both skipped for this size probe.
                Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                                    bbsSharePicEntry.picWebUrl = url;
                                    bbsSharePicEntry.width = width;
                                    bbsSharePicEntry.height = height;
                                    emitter.onNext(bbsSharePicEntry);
                                    emitter.onComplete();
                                } else {
                                    // A null bitmap is treated like a failed load.
                                    emitter.onError(new RuntimeException("bitmap null"));
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                emitter.onError(new RuntimeException("load failed"));
                            }


                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                // tryOnError does nothing once the emitter has finished, so a
                                // clear after a successful load raises nothing.
                                emitter.tryOnError(new RuntimeException("cleared"));
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .onErrorReturn(new Function<Throwable, BBSSharePicEntry>() {
                    @Override
                    public BBSSharePicEntry apply(@NonNull Throwable throwable) throws Exception {
                        // This zero-sized entry is the "missing" marker that the zip combiner,
                        // calculateWH and loadPic all check for.
                        BBSSharePicEntry bbsSharePicEntry = new BBSSharePicEntry();
                        bbsSharePicEntry.picWebUrl = url;
                        bbsSharePicEntry.width = 0;
                        bbsSharePicEntry.height = 0;
                        return bbsSharePicEntry;
                    }
                });
    }

    /**
     * Plain-picture mode sets the corner radius, the placeholder and the scale type, then loads
     * the hint image. It also blocks taps when the element is not editable.
     */
    private void loadAttr() {
        if (this.paramsInfo != null && this.paramsInfo.getAttr() != null) {
            radio = PosterUtils.scaleToScreenWidth(this.paramsInfo.getAttr().getImageRadius());
        }
        int defaultIcon = R.drawable.decoration_poster_icon_default_bg;
        // The "headportrait" key gets a head placeholder instead of the default background.
        if (TextUtils.equals(this.paramsInfo.getAttr().getKey(), "headportrait")) {
            defaultIcon = R.drawable.decoration_poster_icon_head;
        }

        // A fit type of "1" shows the whole image; any other value crops it to fill the view.
        if (TextUtils.equals("1", this.paramsInfo.getAttr().getFitType())) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // Loads the hint URL when there is one, otherwise the local drawable resource.
        Glide.with(context)
                .load(TextUtils.isEmpty(this.paramsInfo.getAttr().getHint()) ? Integer.valueOf(defaultIcon) : this.paramsInfo.getAttr().getHint())
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new RoundCornerTransform(context, radio / 2))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);

        // In preview the picture cannot be tapped and the tip stays hidden.
        if (this.paramsInfo.isEdit() == false) {
            imageView.setClickable(false);
            tip.setVisibility(View.GONE);
        }
    }

    /**
     * Logo-strip mode. The user's logo goes in the "logo" slot; the line and mommy URLs are the
     * ones updateLogoInfo stored on logonew.
     */
    private void loadLogo(ParamsInfo.Logo logonew, String logoUrl) {
        imageView.setVisibility(View.GONE);
        tip.setVisibility(View.GONE);
        mLogoView.setVisibility(View.VISIBLE);
        updateLogoBg(logonew);
        // For mini app type 3 only the user's logo is fetched.
        int type = UserSession.getInstance().getLsLoginInfoModel().getMiniAppType();


        Observable<BBSSharePicEntry> ob1 = createBgBitmap(logoUrl);

        Observable<BBSSharePicEntry> ob2;
        Observable<BBSSharePicEntry> ob3;
        if (type == 3) {
            // The null URLs make Glide report a failed load, so these become 0 x 0 entries and are
            // hidden.
            ob2 = createBgBitmap(null);
            ob3 = createBgBitmap(null);
        } else {
            ob2 = createBgBitmap(logonew.getLine());
            ob3 = createBgBitmap(logonew.getMommy());
        }

        // zip waits for all three entries. Because each source turns errors into 0 x 0 entries,
        // the combiner runs once with all of them.
        subscribe = Observable.zip(ob1, ob2, ob3, new Function3<BBSSharePicEntry, BBSSharePicEntry, BBSSharePicEntry, Map<String, BBSSharePicEntry>>() {
            @Override
            public Map<String, BBSSharePicEntry> apply(@NonNull BBSSharePicEntry logo, @NonNull BBSSharePicEntry line, @NonNull BBSSharePicEntry mommy) throws Exception {
                if (logo.width == 0 || logo.height == 0 || mommy.width == 0 || mommy.height == 0) {//logo和妈妈的有一个不存在，就只显示logo
                    line.width = 0;
                    line.height = 0;
                }
                HashMap<String, BBSSharePicEntry> map = new HashMap<>();
                map.put("logo", logo);
                map.put("line", line);
                map.put("mommy", mommy);
                return map;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, BBSSharePicEntry>>() {
                    @Override
                    public void accept(Map<String, BBSSharePicEntry> map) throws Exception {
                        // 在此判断宽高，压缩图片等
                        calculateWH(map);
                        //渲染图片
                        loadPicByMap(map);
                    }
                }, new Consumer<Throwable>() {
                    // Errors are dropped and the strip stays as it was.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Hides the view for a missing entry; otherwise it decodes the image at the size that
     * calculateWH computed.
     */
    private void loadPic(ImageView imageView, BBSSharePicEntry bbsSharePicEntry) {
        if (bbsSharePicEntry == null || bbsSharePicEntry.width == 0 || bbsSharePicEntry.height == 0) {
            imageView.setVisibility(View.GONE);
            return;
        }

        Glide.with(context)
                .load(bbsSharePicEntry.picWebUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .override(bbsSharePicEntry.width, bbsSharePicEntry.height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }

    /**
     * With a line, mommy is pushed to the start and the logo to the end so they sit against the
     * separator; without one, both are centred.
     */
    private void loadPicByMap(Map<String, BBSSharePicEntry> map) {
        BBSSharePicEntry line = map.get("line");
        if (line.width == 0 || line.height == 0) {
            mMommyImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mLogoImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            mMommyImageView.setScaleType(ImageView.ScaleType.FIT_START);
            mLogoImageView.setScaleType(ImageView.ScaleType.FIT_END);
        }
        loadPic(mMommyImageView, map.get("mommy"));
        loadPic(mLogoImageView, map.get("logo"));
        loadPic(mLineImageView, line);
    }

    /**
     * An empty start colour leaves the current background unchanged. Colours that fail to parse
     * become 0, which is transparent; for example "#FF0000" with a bad end colour gives red fading
     * to transparent.
     */
    private void updateLogoBg(ParamsInfo.Logo logonew) {
        if (TextUtils.isEmpty(logonew.getBgStart())) {
            return;
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        int bgStart = 0;
        try {
            bgStart = Color.parseColor(logonew.getBgStart());
        } catch (Exception ignored) {
        }
        int bgEnd = 0;
        try {
            bgEnd = Color.parseColor(logonew.getBgEnd());
        } catch (Exception ignored) {
        }
        gradientDrawable.setColors(new int[]{bgStart, bgEnd});
        gradientDrawable.setOrientation(mapOrientation(logonew));
        imageViewLayout.setBackground(gradientDrawable);
    }

    /**
     * Angle codes 0 to 7 choose among eight gradient directions. Missing, unparsable or
     * out-of-range codes all give the code 3 direction, LEFT_RIGHT.
     */
    private GradientDrawable.Orientation mapOrientation(ParamsInfo.Logo logonew) {
        int angle = 3;
        try {
            angle = Integer.parseInt(logonew.getBgAngle());
        } catch (Exception e) {

        }
        switch (angle) {
            case 0:
                return GradientDrawable.Orientation.BL_TR;
            case 1:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 2:
                return GradientDrawable.Orientation.BR_TL;
            case 3:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 4:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5:
                return GradientDrawable.Orientation.TL_BR;
            case 6:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7:
                return GradientDrawable.Orientation.TR_BL;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }

    /**
     * Returns the parsed number, or min only when parsing fails; there is no clamping, so
     * checkInt(0, "-5") is -5 and checkInt(0, "abc") is 0.
     */
    public static int checkInt(int min, String value) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            return min;
        }
    }

    /**
     * Runs only for elements with a logo position. It fills the element's size and the logo's URLs
     * and colours from the settings for position "1" (top) or "2" (bottom). Any other position
     * keeps the defaults: no offsets, DEFAULT_HEIGHT and no colours.
     */
    private void updateLogoInfo(ParamsInfo paramsInfo) {
        ParamsInfo.Logo logonew = paramsInfo.getLogonew();
        if (logonew == null || TextUtils.isEmpty(logonew.getPosition())) {
            return;
        }
        ParamsInfo.Size size = paramsInfo.getSize();
        // A size is created when missing, so onLayout's size check after this call passes for logo
        // elements.
        if (size == null) {
            size = new ParamsInfo.Size();
            paramsInfo.setSize(size);
        }
        AppSettingConfig appSettingConfig = UserSession.getInstance().getAppSettingConfig();
        int offsetTop = 0;
        int offsetBottom = 0;
        int height = DEFAULT_HEIGHT;
        String line = null;
        String logo = null;
        String bgStart = null;
        String bgEnd = null;
        String bgAngle = null;
        if (appSettingConfig != null && appSettingConfig.getMpConfig() != null) {
            AppSettingConfig.MPConfig mpConfig = appSettingConfig.getMpConfig();
            if (TextUtils.equals(logonew.getPosition(), "1")) {//top
                offsetTop = checkInt(0, mpConfig.getTop_offset());
                // If the top-bottom offset does not parse, it falls back to the top offset, not to
                // 0.
                offsetBottom = checkInt(offsetTop, mpConfig.getTop_offset_bottom());
                height = checkInt(DEFAULT_HEIGHT, mpConfig.getTop_height());
                line = mpConfig.getTop_lineUrl();
                bgStart = mpConfig.getTop_bg_start();
                bgEnd = mpConfig.getTop_bg_end();
                bgAngle = mpConfig.getTop_bg_angle();
                // Mini app type 1 takes one logo URL from the settings, and every other type takes
                // the other.
                if (UserSession.getInstance().getLsLoginInfoModel().getMiniAppType() == 1) {
                    logo = mpConfig.getTop_mmjs_logoUrl();
                } else {
                    logo = mpConfig.getTop_csz_logoUrl();
                }
            } else if (TextUtils.equals(logonew.getPosition(), "2")) {//bottom
                offsetTop = checkInt(0, mpConfig.getBottom_offset_top());
                offsetBottom = checkInt(0, mpConfig.getBottom_offset());
                height = checkInt(DEFAULT_HEIGHT, mpConfig.getBottom_height());
                line = mpConfig.getBottom_lineUrl();
                bgStart = mpConfig.getBottom_bg_start();
                bgEnd = mpConfig.getBottom_bg_end();
                bgAngle = mpConfig.getBottom_bg_angle();
                if (UserSession.getInstance().getLsLoginInfoModel().getMiniAppType() == 1) {
                    logo = mpConfig.getBottom_mmjs_logoUrl();
                } else {
                    logo = mpConfig.getBottom_csz_logoUrl();
                }
            }
        }
        //logo信息
        if (TextUtils.isEmpty(logo)) {
            logo = DEFAULT_LINK_KIDS_LOGO;
        }
        //线信息
        if (TextUtils.isEmpty(line)) {
            line = DEFAULT_LINE;
        }
        // The width is the background entry's width, or 654 when there is no background entry.
        String width = mBgEntry == null ? "654" : (mBgEntry.width + "");
        String left = "0";
        String top = offsetTop + "";
        String bottom = offsetBottom + "";
        // The height includes both offsets; for example, height 128 with top 10 and bottom 6 gives
        // "144". onLayout then turns the offsets into padding.
        String height2 = (height + offsetTop + offsetBottom) + "";
        size.setWidth(width);
        size.setLeft(left);
        size.setHeight(height2);
        size.setTop(top);
        size.setBottom(bottom);
        logonew.setLine(line);
        // The settings logo is stored as the "mommy" image.
        logonew.setMommy(logo);
        // These are written even when null; updateLogoBg then returns early because the start
        // colour is empty.
        logonew.setBgStart(bgStart);
        logonew.setBgEnd(bgEnd);
        logonew.setBgAngle(bgAngle);
    }

    @Override
    public View getEditView() {
        tip.setVisibility(View.VISIBLE);
        return this.imageViewLayout;
    }

    @Override
    public void getPicUrl(String picUrl) {
        // Recomputed here because this can run before setAttr has set the radius.
        if (this.paramsInfo != null && this.paramsInfo.getAttr() != null) {
            radio = PosterUtils.scaleToScreenWidth(this.paramsInfo.getAttr().getImageRadius());
        }
        // The URL is trimmed unless empty; CenterCrop runs before the corner transform so the
        // rounding applies to the cropped bitmap.
        Glide.with(context)
                .load(TextUtils.isEmpty(picUrl) ? picUrl : picUrl.trim())
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(new CenterCrop(), new RoundCornerTransform(context, radio / 2))
                .into(imageView);
    }

    @Override
    public View getPreviewView() {
        tip.setVisibility(View.GONE);
        return this.imageViewLayout;
    }

    @Override
    public View getView() {
        // A missing paramsInfo is treated as edit mode.
        if (this.paramsInfo == null || this.paramsInfo.isEdit()) {
            return getEditView();
        } else {
            return getPreviewView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending three-image load so it does not touch views after destroy.
        if (subscribe != null && subscribe.isDisposed() == false) {
            subscribe.dispose();
        }
    }

    @Override
    public void onLayout() {
        if (context == null || this.paramsInfo == null) {
            return;
        }
        // This must run before the size check and setAttr, since it may create the size and set
        // the URLs that loadLogo reads.
        updateLogoInfo(this.paramsInfo);
        if (this.paramsInfo.getSize() == null) {
            return;
        }
        setAttr();
        // The inner image always gets the scaled element size.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = PosterUtils.scaleToScreenWidth(this.paramsInfo.getSize().getWidth());
        params.height = PosterUtils.scaleToScreenWidth(this.paramsInfo.getSize().getHeight());

        this.imageView.setLayoutParams(params);

        int width = PosterUtils.scaleToScreenWidth(this.paramsInfo.getSize().getWidth());

        FrameLayout.LayoutParams layoutParams;
        // A plain picture is placed at its scaled left/top as margins with a fixed width and
        // height.
        if (paramsInfo.getLogonew() == null || TextUtils.isEmpty(paramsInfo.getLogonew().getPosition())) {
            layoutParams = new FrameLayout.LayoutParams(
                    width,
                    PosterUtils.scaleToScreenWidth(this.paramsInfo.getSize().getHeight()));
            layoutParams.setMargins(
                    PosterUtils.scaleToScreenWidth(this.paramsInfo.getSize().getLeft()),
                    PosterUtils.scaleToScreenWidth(this.paramsInfo.getSize().getTop()),
                    0, 0);
        } else {
            // A logo strip spans the parent's width. The offsets become padding and gravity pins
            // it to the top ("1") or bottom ("2").
            layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    PosterUtils.scaleToScreenWidth(this.paramsInfo.getSize().getHeight()));
            imageViewLayout.setPadding(PosterUtils.scaleToScreenWidth(this.paramsInfo.getSize().getLeft()),
                    PosterUtils.scaleToScreenWidth(this.paramsInfo.getSize().getTop()), 0,
                    PosterUtils.scaleToScreenWidth(this.paramsInfo.getSize().getBottom()));
            if (TextUtils.equals(paramsInfo.getLogonew().getPosition(), "1")) {
                layoutParams.gravity = Gravity.TOP;
            } else if (TextUtils.equals(paramsInfo.getLogonew().getPosition(), "2")) {
                layoutParams.gravity = Gravity.BOTTOM;
            }
        }

        this.imageViewLayout.setLayoutParams(layoutParams);

    }

    @Override
    public void setAttr() {
        // Logo mode is chosen whenever logonew exists, even with no position.
        if (this.paramsInfo == null || this.paramsInfo.getAttr() == null) {
            return;
        }
        ParamsInfo.Logo logonew = this.paramsInfo.getLogonew();
        String userLogo = UserSession.getInstance().getLsLoginInfoModel().getLogo();
        if (logonew == null) {
            loadAttr();
        } else {
            loadLogo(logonew, userLogo);
        }

    }

    @Override
    public void setEditView() {
        // The tip shows only when editing, or when there is no paramsInfo to say otherwise.
        if (this.paramsInfo == null || this.paramsInfo.isEdit()) {
            tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setPreviewView() {
        tip.setVisibility(View.GONE);
    }

}
