/*
 * Shows a label and a value side by side from the pos_view_line layout. The setText variants all
 * route into update, where a zero argument leaves that property as it was. Because zero skips
 * rather than resets, styling from an earlier call persists across later ones.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common2.DensityUtil;

import com.quarinex.pos.R;

public class LineView extends LinearLayout {

    public TextView leftText;
    public TextView rightText;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        this.setOrientation(HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated straight into this layout, so the returned view is this one, and the layout
        // must contain tv_left and tv_right.
        View view = inflater.inflate(R.layout.pos_view_line, this, true);
        this.leftText = view.findViewById(R.id.tv_left);
        this.rightText = view.findViewById(R.id.tv_right);
    }

    public void setText(CharSequence left, CharSequence right) {
        update(left, right, 0, 0, 0, 0);
    }

    public void setTextWithWidth(CharSequence left, CharSequence right, int width) {
        update(left, right, width, 0, 0, 0);
    }

    /**
     * The colour argument styles the right text only.
     */
    public void setTextWithBackground(CharSequence left, CharSequence right, int background, int color) {
        update(left, right, 0, background, color, 0);
    }

    public void setTextWithColors(CharSequence left, CharSequence right,int width, int background, int rightColor) {
        update(left, right, width, background, rightColor, 0);
    }

    /**
     * width is in dp and converted to pixels. background and the colours are resource ids. Only
     * this method can set leftColor, since every setter passes 0 for it.
     */
    public void update(CharSequence left, CharSequence right, int width, int background, int rightColor, int leftColor) {
        if (width != 0) {
            ViewGroup.LayoutParams layoutParams = leftText.getLayoutParams();
            layoutParams.width = DensityUtil.dpToPx(getContext(), width);
            this.leftText.setLayoutParams(layoutParams);
        }
        if (leftColor != 0) {
            this.leftText.setTextColor(ContextCompat.getColor(getContext(), leftColor));
        }
        if (rightColor != 0) {
            this.rightText.setTextColor(ContextCompat.getColor(getContext(), rightColor));
        }
        if (background != 0) {
            this.rightText.setBackground(ContextCompat.getDrawable(getContext(), background));
            // A background also gives the value 6 dp horizontal and 4 dp vertical padding and
            // centres its text.
            this.rightText.setPadding( DensityUtil.dpToPx(getContext(), 6.0f), DensityUtil.dpToPx(getContext(), 4.0f),  DensityUtil.dpToPx(getContext(), 6.0f), DensityUtil.dpToPx(getContext(), 4.0f));
            this.rightText.setGravity(Gravity.CENTER);
        }
        this.leftText.setText(left);
        this.rightText.setText(right);
    }
}
