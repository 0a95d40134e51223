package com.quarinex.basic.view.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the bottom bar: its icon over its text, in the model's normal or selected colour and
 * icon, and an unread mark on the icon (a dot, or a number; 99+ above 99).
 */
public class BottomBarItem extends LinearLayout {

    public enum UnreadType {
        POINT,
        NUMBER
    }

    private static final int DEFAULT_TEXT_COLOR = Color.parseColor("#999999");
    private static final int DEFAULT_SELECTED_COLOR = Color.parseColor("#FF397E");

    private final ImageView iconView;
    private final TextView textView;
    private final TextView unreadView;
    private BottomBarModel model;

    public BottomBarItem(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;

        FrameLayout iconFrame = new FrameLayout(context);
        iconView = new ImageView(context);
        int iconSize = (int) (24 * density);
        iconFrame.addView(iconView, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        unreadView = new TextView(context);
        unreadView.setTextColor(Color.WHITE);
        unreadView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        unreadView.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(DEFAULT_SELECTED_COLOR);
        badge.setCornerRadius(8 * density);
        unreadView.setBackground(badge);
        unreadView.setVisibility(GONE);
        iconFrame.addView(unreadView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams((int) (40 * density), (int) (28 * density)));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setModel(BottomBarModel model) {
        this.model = model;
        textView.setText(model != null ? model.getContentText() : null);
        refreshState();
    }

    public BottomBarModel getModel() {
        return model;
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refreshState();
    }

    private void refreshState() {
        if (model == null) {
            return;
        }
        boolean selected = isSelected();
        textView.setTextColor(parseColor(selected ? model.getSelectedColor() : model.getTextColor(),
                selected ? DEFAULT_SELECTED_COLOR : DEFAULT_TEXT_COLOR));
        Drawable icon = selected
                ? firstNonNull(model.getSelectedDrawable(), model.getSelectedDefaultDrawable())
                : firstNonNull(model.getNormalDrawable(), model.getNormalDefaultDrawable());
        iconView.setImageDrawable(icon);
    }

    private static Drawable firstNonNull(Drawable a, Drawable b) {
        return a != null ? a : b;
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * num <= 0 hides the mark; a POINT mark shows no number.
     */
    public void setUnreadCount(int num, UnreadType type) {
        if (num <= 0) {
            unreadView.setVisibility(View.GONE);
            return;
        }
        unreadView.setVisibility(View.VISIBLE);
        float density = getResources().getDisplayMetrics().density;
        if (type == UnreadType.POINT) {
            unreadView.setText(null);
            unreadView.setMinWidth((int) (8 * density));
            unreadView.setMinHeight((int) (8 * density));
            unreadView.setPadding(0, 0, 0, 0);
        } else {
            unreadView.setText(num > 99 ? "99+" : String.valueOf(num));
            unreadView.setMinWidth((int) (16 * density));
            unreadView.setMinHeight(0);
            unreadView.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        }
    }

    public TextView getUnreadView() {
        return unreadView;
    }
}
