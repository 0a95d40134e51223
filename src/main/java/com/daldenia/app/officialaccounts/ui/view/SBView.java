package com.daldenia.app.officialaccounts.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarinex.decoration.marketing.model.CoverImgBean;

import java.util.List;

/**
 * The covers of a moment in the account's list: up to three pictures side by side, a play mark over
 * a video's cover, and the pictures dimmed when the moment broke the rules.
 */
public class SBView extends FrameLayout {

    private static final int MAX_SHOWN = 3;

    private final LinearLayout pictures;

    private final TextView playMark;

    public SBView(Context context) {
        this(context, null);
    }

    public SBView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pictures = new LinearLayout(context);
        pictures.setOrientation(LinearLayout.HORIZONTAL);
        addView(pictures, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        playMark = new TextView(context);
        playMark.setText("▶");
        playMark.setGravity(Gravity.CENTER);
        addView(playMark, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setData(List<CoverImgBean> covers, boolean video, boolean violated) {
        pictures.removeAllViews();
        int count = covers == null ? 0 : Math.min(covers.size(), video ? 1 : MAX_SHOWN);
        int size = getResources().getDisplayMetrics().widthPixels / MAX_SHOWN;
        for (int i = 0; i < count; i++) {
            ImageView picture = new ImageView(getContext());
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            picture.setAlpha(violated ? 0.4f : 1f);
            pictures.addView(picture, new LinearLayout.LayoutParams(size, size));
            Glide.with(this).load(covers.get(i).getUrl()).into(picture);
        }
        playMark.setVisibility(video && count > 0 ? VISIBLE : GONE);
    }
}
