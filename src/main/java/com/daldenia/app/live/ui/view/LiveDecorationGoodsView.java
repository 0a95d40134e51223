/*
 * Shows an icon, a name and a count from its own inflated layout, keeping references to those
 * views. Only the count is ever changed here, through setData; the icon, name and current-data
 * container are looked up but not set in this class.
 */
package com.daldenia.app.live.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldenia.component.live.R;

public class LiveDecorationGoodsView extends LinearLayout {
    private ImageView iconView;
    private TextView nameView;
    private TextView countView;
    private View currentDataLayout;
    public LiveDecorationGoodsView(Context context) {
        this(context, null);
    }

    public LiveDecorationGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveDecorationGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void setData(int size) {
        // For example, setData(3) shows "3"; the int is written as plain decimal text.
        countView.setText(String.format("%s", size));
    }


    /**
     * Called from the constructor. Each further call inflates another copy of the layout into this
     * view and rebinds the fields to the first matching views found.
     */
    public void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_view_decoration_goods_layout, this);
        currentDataLayout = view.findViewById(R.id.ll_current_data);
        iconView = (ImageView) view.findViewById(R.id.iv_current_data_icon);
        nameView = (TextView) view.findViewById(R.id.tv_current_data_name);
        countView = (TextView) view.findViewById(R.id.tv_count);
    }
}
