package com.daldenia.component.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * What a list shows instead of its items: loading, a failure (a tap tries again), no data (its
 * text and picture set by the page), or nothing (hidden).
 */
public class EmptyLayout extends FrameLayout {

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    private String noDataContent = "暂无数据";
    private int noDataImage;
    private OnClickListener layoutClickListener;
    private int errorType = HIDE_LAYOUT;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#ff999999"));
        textView.setGravity(Gravity.CENTER);
        content.addView(progressBar);
        content.addView(imageView);
        content.addView(textView);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorType == NETWORK_ERROR && layoutClickListener != null) {
                    layoutClickListener.onClick(v);
                }
            }
        });
        setErrorType(HIDE_LAYOUT);
    }

    public int getErrorType() {
        return errorType;
    }

    /** getErrorType under the name some screens read. */
    public int getErrorState() {
        return getErrorType();
    }

    public void setErrorType(int type) {
        errorType = type;
        setVisibility(type == HIDE_LAYOUT ? GONE : VISIBLE);
        progressBar.setVisibility(type == NETWORK_LOADING ? VISIBLE : GONE);
        imageView.setVisibility(type == NODATA && noDataImage != 0 ? VISIBLE : GONE);
        if (type == NODATA && noDataImage != 0) {
            imageView.setImageResource(noDataImage);
        }
        if (type == NETWORK_ERROR) {
            textView.setText("加载失败，点击重试");
        } else if (type == NETWORK_LOADING) {
            textView.setText("加载中…");
        } else {
            textView.setText(noDataContent);
        }
    }

    public void hide() {
        setErrorType(HIDE_LAYOUT);
    }

    public void setNoDataContent(String text) {
        noDataContent = text;
        if (errorType == NODATA) {
            textView.setText(text);
        }
    }

    public void setNoDataImage(int imageRes) {
        noDataImage = imageRes;
        if (errorType == NODATA) {
            setErrorType(NODATA);
        }
    }

    /** The empty picture's width and height, in dp. */
    public void setNoDataImageSize(int sizeDp) {
        int px = (int) (sizeDp * getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(px, px));
    }

    public void setNoDataTextSize(float size) {
        textView.setTextSize(size);
    }

    public void setContentGravity(int gravity) {
        ((LayoutParams) content.getLayoutParams()).gravity = gravity | Gravity.CENTER_HORIZONTAL;
        content.requestLayout();
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        layoutClickListener = listener;
    }

    public String getText() {
        return textView.getText().toString();
    }
}
