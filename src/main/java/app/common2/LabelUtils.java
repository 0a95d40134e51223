/*
 * Supplies a label image URL, a label title and a SKU set, each cached in a static field once
 * PrefsStore returns a usable value, and renders text prefixed by the label image. setLabelText
 * loads the URL from getLabelName through Glide into a TextView target. Either the loaded image,
 * scaled to 14dp tall, or the bundled label drawable becomes a span on a leading placeholder
 * character.
 */
package app.common2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarinex.component.R;

import java.util.Set;

import span.DrawableSpan;

public class LabelUtils {
    /**
     * Holds what getQuariNexLabelImage returned; while it is empty, every getLabelName call reads
     * the preference again.
     */
    public static String labelWord;  // 标签
    public static String labelName;  // 标签名字
    public static Set<String> labelSet;  // sku列表

    public static String getLabelName(Context context) {
        if (TextUtils.isEmpty(labelWord)) {
            labelWord = PrefsStore.getQuariNexLabelImage(context);
        }
        return labelWord;
    }

    public static String getLabelWord(Context context) {
        // The string resource is the fallback when the preference is empty. That fallback is
        // cached too, so the preference is not read again while the field stays set.
        if (TextUtils.isEmpty(labelName)) {
            labelName = PrefsStore.getQuariNexLabelTitle(context);
        }
        if (TextUtils.isEmpty(labelName)) {
            labelName = context.getResources().getString(R.string.kids_want_label_word);
        }
        return labelName;
    }

    public static Set<String> getLabelSet(Context context) {
        // Caches only a non-null result; a null from PrefsStore is fetched again on the next call.
        if (labelSet == null) {
            labelSet = PrefsStore.getQuariNexSkuList(context);
        }
        return labelSet;
    }

    public static void setLabelText(final Context context, final TextView textView, final String text) {
        // Nothing is loaded or changed when the context, view or text is missing.
        if (context == null || textView == null || TextUtils.isEmpty(text)) {
            return;
        }

        CustomViewTarget<TextView, Drawable> target = new CustomViewTarget<TextView, Drawable>(textView) {

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Builds the span from the bundled drawable at its intrinsic size, not from the
                // error drawable Glide passes in.
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.kids_want_label);
                if (drawable == null) {
                    return;
                }
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                DrawableSpan drawableSpan = new DrawableSpan(drawable);
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // The '*' is a placeholder character that the span over index 0 to 1 replaces with
                // the image; the space separates the image from the text.
                ssb.append("* ").append(text);
                ssb.setSpan(drawableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(ssb);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Keeps the aspect ratio at a fixed 14dp height. A 60x20 image gives ratio 3, so
                // on a screen where 14dp is 28px the bounds become 84x28.
                float wHRatio = resource.getIntrinsicWidth() * 1.0f / resource.getIntrinsicHeight();
                resource.setBounds(0, 0, (int) (wHRatio * context.getResources().getDimension(R.dimen._14dp)), (int) context.getResources().getDimension(R.dimen._14dp));
                DrawableSpan drawableSpan = new DrawableSpan(resource);
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("* ").append(text);
                ssb.setSpan(drawableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(ssb);
            }

            @Override
            public void onResourceCleared(@Nullable Drawable placeholder) {

            }
        };

        Glide.with(context).load(getLabelName(context))
                .placeholder(R.drawable.kids_want_label).error(R.drawable.kids_want_label)
                .into(target);
    }
}
