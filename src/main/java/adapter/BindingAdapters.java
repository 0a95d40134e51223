package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.cms4.widget.CircularProgressView;

import money.PriceUtils;

/**
 * The binding adapters of the CMS activity pages' layouts: prices in cents as "¥" and yuan, pictures by address
 * (with a placeholder where given), corner marks, sizes, colours and visibility.
 */
public class BindingAdapters {

    private BindingAdapters() {
    }

    public static void bindPrice(TextView view, String priceCents, int textSizeSp) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setText(PriceUtils.priceSpan(priceCents));
    }

    public static void setPrice(TextView view, String priceCents, int textSizeSp) {
        bindPrice(view, priceCents, textSizeSp);
    }

    /** The price before the discount: struck through, and hidden when there is none. */
    public static void bindOriginPrice(TextView view, String priceCents, int textSizeSp) {
        if (TextUtils.isEmpty(priceCents)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        view.setText(PriceUtils.priceSpan(priceCents));
    }

    public static void setOriginPrice(TextView view, String priceCents, int textSizeSp) {
        bindOriginPrice(view, priceCents, textSizeSp);
    }

    /** A text that is shown only when there is one. */
    public static void bindProperty(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    /** A corner mark picture, hidden when the product has none. */
    public static void bindCorner(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        Glide.with(view).load(url).into(view);
    }

    public static void setCornerImage(ImageView view, String url) {
        bindCorner(view, url);
    }

    public static void loadImage(ImageView view, String url) {
        loadImage(view, null, url, 0);
    }

    public static void loadImageUrl(ImageView view, String url) {
        loadImage(view, null, url, 0);
    }

    /** The picture at url (the placeholder, where above 0, until it comes and when there is none). */
    public static void loadImage(ImageView view, @Nullable Context context, String url, int placeholder) {
        RequestBuilder<Drawable> request = Glide.with(context != null ? context : view.getContext()).load(url);
        if (placeholder > 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(view);
    }

    public static void loadPicture(ImageView view, @Nullable Context context, String url, int placeholder) {
        loadImage(view, context, url, placeholder);
    }

    /** A product picture, centred and cropped to the view. */
    public static void setMiddleImage(ImageView view, @Nullable Context context, String url, int placeholder) {
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImage(view, context, url, placeholder);
    }

    /** The picture at url as the view's background. */
    public static void loadBackgroundImage(View view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view).load(url).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                getView().setBackground(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                getView().setBackground(resource);
            }
        });
    }

    /** Tints the view's background with a colour such as "#FF5747" (left as it is for no or a bad colour). */
    public static void setBackgroundColorFilter(View view, String color) {
        Integer parsed = parseColor(color);
        if (parsed != null && view.getBackground() != null) {
            view.getBackground().mutate().setColorFilter(parsed, PorterDuff.Mode.SRC_IN);
        }
    }

    public static void setBackgroundResourceId(View view, int resourceId) {
        if (resourceId != 0) {
            view.setBackgroundResource(resourceId);
        }
    }

    public static void setTextColor(TextView view, String color) {
        Integer parsed = parseColor(color);
        if (parsed != null) {
            view.setTextColor(parsed);
        }
    }

    public static void setProgress(CircularProgressView view, int percent) {
        view.setProgress(percent);
    }

    /** A square of the given size in pixels (0: the layout's own size). */
    public static void setSize(View view, int sizePx) {
        if (sizePx <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(sizePx, sizePx);
        }
        params.width = sizePx;
        params.height = sizePx;
        view.setLayoutParams(params);
    }

    public static void setSpannableText(TextView view, Spannable text) {
        view.setText(text);
    }

    /** The text with an icon at its end (a tap on it explains the text). */
    public static void setTextWithIcon(TextView view, String text, Drawable icon) {
        view.setText(text);
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
    }

    public static void setViewSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    /** Shown, or hidden: out of the layout, or keeping its space when keepSpace is set. */
    public static void setVisibilityState(View view, boolean visible, boolean keepSpace) {
        view.setVisibility(visible ? View.VISIBLE : (keepSpace ? View.INVISIBLE : View.GONE));
    }

    /** Whether the text view cuts its text short. */
    public static boolean isEllipsized(TextView view) {
        Layout layout = view.getLayout();
        if (layout == null) {
            return false;
        }
        for (int line = 0; line < layout.getLineCount(); line++) {
            if (layout.getEllipsisCount(line) > 0) {
                return true;
            }
        }
        return false;
    }

    static Integer parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
