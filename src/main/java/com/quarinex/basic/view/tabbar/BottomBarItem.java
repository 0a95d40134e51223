package com.quarinex.basic.view.tabbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the bottom bar: icon and title in the tab's colours (normal or selected), and an
 * unread badge, a dot or a number.
 */
public class BottomBarItem extends FrameLayout {

    public enum UnreadType {
        POINT, NUMBER
    }

    private final BottomBarModel model;
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView badgeView;

    public BottomBarItem(Context context, BottomBarModel model) {
        super(context);
        this.model = model;
        float density = getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        content.addView(iconView, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        titleView = new TextView(context);
        titleView.setTextSize(11);
        titleView.setText(model.getContentText());
        content.addView(titleView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(9);
        badgeView.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#FF3B30"));
        badge.setCornerRadius(8 * density);
        badgeView.setBackground(badge);
        badgeView.setVisibility(GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = (int) (14 * density);
        badgeParams.topMargin = (int) (2 * density);
        addView(badgeView, badgeParams);
        setSelectedState(false);
    }

    public BottomBarModel getModel() {
        return model;
    }

    public void setSelectedState(boolean selected) {
        setSelected(selected);
        titleView.setTextColor(Color.parseColor(selected ? model.getSelectedColor() : model.getTextColor()));
        Drawable icon = selected ? model.getSelectedDrawable() : model.getNormalDrawable();
        if (icon == null) {
            icon = selected ? model.getSelectedDefaultDrawable() : model.getNormalDefaultDrawable();
        }
        iconView.setImageDrawable(icon);
    }

    /**
     * A count of zero or less hides the badge; POINT shows a dot, NUMBER the count (99+ above 99).
     */
    public void setUnreadCount(int count, UnreadType type) {
        if (count <= 0) {
            badgeView.setVisibility(GONE);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        if (type == UnreadType.POINT) {
            badgeView.setText("");
            badgeView.setMinWidth((int) (8 * density));
            badgeView.setMinHeight((int) (8 * density));
        } else {
            badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
            badgeView.setMinWidth((int) (16 * density));
            badgeView.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        }
        badgeView.setVisibility(VISIBLE);
    }
}
