/*
 * Renders a row of styled tag labels in front of ordinary text in one TextView. setTaggedText
 * joins all tag strings and then the text into one string. It draws each tag as a small TextView
 * inside a padded FrameLayout and snapshots that to a bitmap with captureView. The bitmap is laid
 * over the tag's own characters as a DrawableSpan, starting at the offset from getTagOffset.
 */
package com.quarinex.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import span.DrawableSpan;

import java.util.List;

public class TagTextView extends AppCompatTextView {

    /**
     * Kept from the constructor to build the tag views.
     */
    public Context context;

    public TagTextView(Context context) {
        super(context);
        this.context = context;
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public static Bitmap captureView(View view) {
        // UNSPECIFIED specs let the view take its natural size; layout then gives it that size at
        // the origin so the drawing cache has content.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    public void setTaggedText(String text, List<TagInfo2> tags) {
        // Without tags the text goes in unchanged and gravity is left as it was.
        if (tags == null || tags.isEmpty()) {
            setText(text);
        } else {
            if (TextUtils.isEmpty(text)) {
                // Empty text becomes a single space, so a character still follows the last tag
                // span.
                text = " ";
            }

            StringBuffer sbTag = new StringBuffer();
            for (TagInfo2 tag : tags) {
                sbTag.append(tag.text);
            }
            // Tags come first, in list order: tags New and Hot with text abc give NewHotabc.
            text = sbTag.append(text).toString();

            SpannableString spannable = new SpannableString(text);

            Resources resouces = getResources();

            for (int i = 0; i < tags.size(); i++) {
                TagInfo2 tagInfo = tags.get(i);
                TextView tagTV = new TextView(context);
                tagTV.setText(tagInfo.text);
                tagTV.setIncludeFontPadding(false);
                tagTV.setTextColor(tagInfo.textColor);
                tagTV.setGravity(Gravity.CENTER);
                // textSize is applied as pixels, not sp.
                tagTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagInfo.textSize);
                tagTV.setBackgroundResource(tagInfo.backgroundRes);
                tagTV.setPadding(tagInfo.horizontalPadding, tagInfo.verticalPadding, tagInfo.horizontalPadding, tagInfo
                        .verticalPadding);

                FrameLayout container = new FrameLayout(context);
                // rightMargin becomes right padding of the wrapper, so the gap after each tag is
                // part of its bitmap.
                container.setPadding(0, 0, tagInfo.rightMargin, 0);
                container.addView(tagTV);

                Bitmap b = captureView(container);
                Drawable drawable = new BitmapDrawable(resouces, b);
                // container width and height are set only by the layout call inside captureView,
                // so the capture must come before these reads.
                drawable.setBounds(0, 0, container.getWidth(), container
                        .getHeight());

                DrawableSpan mDrawableSpan = new DrawableSpan(drawable);

                // For NewHotabc, tag 1 gets offset 3 and its span covers 3 to 6, the characters of
                // Hot.
                int offset = getTagOffset(tags, i);
                spannable.setSpan(mDrawableSpan, offset, offset + tagInfo.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            setText(spannable);
            // Gravity is changed only on the tagged path.
            setGravity(Gravity.CENTER_VERTICAL);
        }

    }

    /**
     * Sums the lengths of all tags before index: index 0 gives 0, and index equal to tags.size()
     * gives where the plain text starts.
     */
    public final int getTagOffset(List<TagInfo2> tags, int index) {
        int offset = 0;
        for (int i = 0; i < index; i++) {
            offset += tags.get(i).text.length();
        }
        return offset;
    }

    /**
     * Style for one tag; sizes and paddings are pixel values, and backgroundRes is a drawable
     * resource id passed to setBackgroundResource.
     */
    public static class TagInfo2 {

        public String text;
        public int textColor;
        public int textSize;
        public int backgroundRes;
        public int horizontalPadding;
        public int verticalPadding;
        public int rightMargin;

        public TagInfo2(String text, int textColor, int textSize, int backgroundRes, int horizontalPadding, int verticalPadding, int rightMargin) {
            this.text = text;
            this.textColor = textColor;
            this.textSize = textSize;
            this.backgroundRes = backgroundRes;
            this.horizontalPadding = horizontalPadding;
            this.verticalPadding = verticalPadding;
            this.rightMargin = rightMargin;
        }
    }
}
