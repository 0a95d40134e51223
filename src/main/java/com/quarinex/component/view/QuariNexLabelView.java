/*
 * A label whose content text can start with room for a self-support badge view and with inline
 * drawable icons. Color, text size and max lines come from attributes and are applied to the
 * inflated text views. setLabel pads the start of the text with spaces wide enough for the badge
 * word, then adds two characters per positive drawable id, and puts an image span on the first
 * character of each pair before setting the text.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quarinex.component.R;

import span.DrawableSpan;

import app.common2.LabelUtils;

public class QuariNexLabelView extends FrameLayout {

    public TextView selfSupportView;
    public TextView contentView;
    public int maxLines;
    public float textSize;
    public int textColor;
    /**
     * The badge width computed in the last setLabel call that had selfSupport true.
     */
    public float selfSupportWidth;

    /**
     * This path uses the attrs constructor with no attributes, so the defaults apply.
     */
    public QuariNexLabelView(@NonNull Context context) {
        this(context, null);
    }

    public QuariNexLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.KWLabelView);
        // Defaults: color _999999, 10 px text (getDimension returns pixels, so the raw 10 is used
        // as px), and no line limit.
        textColor = style.getColor(R.styleable.KWLabelView_text_color, ContextCompat.getColor(getContext(), R.color._999999));
        textSize = style.getDimension(R.styleable.KWLabelView_text_size, 10);
        maxLines = style.getInt(R.styleable.KWLabelView_max_line, Integer.MAX_VALUE);
        style.recycle();

        // Must run after the attributes are read, because it applies them to the views.
        initViews();
    }

    public final void initViews() {
        // With attachToRoot true, inflate returns this view, so the lookups search the inflated
        // children.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.kids_want_self_support_label, this, true);
        selfSupportView = rootView.findViewById(R.id.tv_self_support);
        contentView = rootView.findViewById(R.id.tv_content);
        TextView flagView = rootView.findViewById(R.id.tv_flag);
        selfSupportView.setText(LabelUtils.getLabelWord(getContext()));

        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentView.setTextColor(textColor);
        contentView.setMaxLines(maxLines);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        flagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setLabel(boolean selfSupport, String content, int... drawId) {
        // Empty or null content returns early, leaving the previous text and badge visibility as
        // they were.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        selfSupportView.setVisibility(selfSupport ? View.VISIBLE : View.GONE);

        int space = 0;
        if (selfSupport) {
            Paint paint = new Paint();
            // The badge width is measured at a 10dp text size plus 6dp of extra space, not from
            // the badge view's own text size.
            paint.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen._10dp));
            selfSupportWidth = paint.measureText(LabelUtils.getLabelWord(getContext()))
                    + getResources().getDimension(R.dimen._6dp);
            paint.setTextSize(contentView.getTextSize());
            float spaceWidth = paint.measureText(" ");
            // Converts the badge width into spaces at the content's text size and adds one spare
            // space. For example, 40 px over a 5.5 px space gives ceil(7.27) = 8, plus 1, so 9
            // spaces.
            space = (int) Math.ceil(selfSupportWidth / spaceWidth) + 1;
        }

        SpannableStringBuilder str = new SpannableStringBuilder();
        for (int i = 0; i < space; i++) {
            str.append(" ");
        }
        // Skips non-positive ids in the same way as the span loop below, so the number of reserved
        // pairs matches the number of spans.
        for (int i = 0; i < drawId.length; i++) {
            int id = drawId[i];
            if (id <= 0) {
                continue;
            }
            str.append("  ");
        }
        str.append(content);

        for (int i = 0; i < drawId.length; i++) {
            int id = drawId[i];
            if (id <= 0) {
                continue;
            }

            Drawable drawable = ContextCompat.getDrawable(getContext(), id);
            // When a drawable cannot be loaded, its two characters stay as plain spaces, but the
            // offset still advances so later spans line up.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                DrawableSpan drawSpan = new DrawableSpan(drawable);
                // space grows by two per positive id, so the spans sit at
                // space, space + 2, space + 4, each on the first of its pair.
                str.setSpan(drawSpan, space, space + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            space += 2;
        }

        contentView.setText(str);
    }

    /**
     * Changes only the content view. The maxLines field read from the attributes is left as it
     * was.
     */
    public void setMaxLines(int maxLines) {
        contentView.setMaxLines(maxLines);
    }

    public void setMinLines(int minLines) {
        contentView.setMinLines(minLines);
    }

}
