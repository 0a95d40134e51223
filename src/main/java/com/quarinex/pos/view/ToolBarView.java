package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quarinex.pos.R;

import pos.util.OnFiveClickListener;

/**
 * The bottom tool bar of the POS sale screens: five equal items, each an icon above a label. A
 * screen sets each item (setItem) and its click; selectItem marks one item with another icon and
 * colour and gives the others back what setItem gave them.
 */
public class ToolBarView extends LinearLayout {

    private final TextView[] items = new TextView[5];
    private final int[] icons = new int[5];
    private final int[] colors = new int[5];
    // The package sale's items (PosServiceSaleActivity sets none); the other screens set their own.
    private static final String[] WORDS = {"套餐销售", "购物车", "编码输入", "会员输入", "营业员输入"};
    private static final int[] ICONS = {R.drawable.pos_icon_taocan_select, R.drawable.pos_icon_gouwuche_select,
            R.drawable.pos_icon_zpff, R.drawable.pos_icon_hysr, R.drawable.pos_icon_yyy};

    public ToolBarView(Context context) {
        this(context, null);
    }

    public ToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < items.length; i++) {
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(12);
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            items[i] = item;
            setItem(ICONS[i], item, R.color.text_color_999999, WORDS[i]);
        }
    }

    public TextView getTvOne() {
        return items[0];
    }

    public TextView getTvTwo() {
        return items[1];
    }

    public TextView getTvThree() {
        return items[2];
    }

    public TextView getTvFour() {
        return items[3];
    }

    public TextView getTvFive() {
        return items[4];
    }

    /** Gives an item its icon (above the label), label colour and label. */
    public void setItem(int iconRes, TextView item, int colorRes, String text) {
        int index = indexOf(item);
        if (index >= 0) {
            icons[index] = iconRes;
            colors[index] = colorRes;
        }
        show(item, iconRes, colorRes);
        item.setText(text);
    }

    /** setItem under the short name the sale screen calls. */
    public void a(int iconRes, TextView item, int colorRes, String text) {
        setItem(iconRes, item, colorRes, text);
    }

    /** Marks item with the icon and colour given; the other items get back those of setItem. */
    public void selectItem(int iconRes, TextView item, int colorRes) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != item && icons[i] != 0) {
                show(items[i], icons[i], colors[i]);
            }
        }
        show(item, iconRes, colorRes);
    }

    public void setOneClickListener(View.OnClickListener listener) {
        items[0].setOnClickListener(listener);
    }

    public void setTwoClickListener(View.OnClickListener listener) {
        items[1].setOnClickListener(listener);
    }

    public void setThreeClickListener(View.OnClickListener listener) {
        items[2].setOnClickListener(listener);
    }

    public void setFourCarClickListener(View.OnClickListener listener) {
        items[3].setOnClickListener(listener);
    }

    public void setFiveClickListener(View.OnClickListener listener) {
        items[4].setOnClickListener(listener);
    }

    public void setFiveClickListener(final OnFiveClickListener listener) {
        items[4].setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFiveClick(v);
            }
        });
    }

    private int indexOf(TextView item) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == item) {
                return i;
            }
        }
        return -1;
    }

    private void show(TextView item, int iconRes, int colorRes) {
        item.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        item.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
