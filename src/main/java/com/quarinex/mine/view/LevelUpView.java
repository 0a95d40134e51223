/*
 * Compound view showing progress toward one level requirement: a label, a circular progress ring,
 * a percentage, and "current/total" text with the current count colored. Every constructor
 * inflates the layout into this view. bindData picks the label and colors from type 1, type 2, or
 * any other value.
 */
package com.quarinex.mine.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.mine.R;

import java.math.BigDecimal;

public class LevelUpView extends LinearLayout {
    public Context context;

    public TextView nameView;
    public CircularProgressView progressView;
    public TextView percentView;
    public TextView descView;
    public int levelType = 1;

    public LevelUpView(Context context) {
        this(context, null);
    }

    public LevelUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so every construction path inflates the layout once.
     */
    public LevelUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        // Inflating with this view as the root attaches the layout's children to it, so the
        // lookups below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.txz_levelup_view, this);

        this.context = context;
        nameView = view.findViewById(R.id.name);
        progressView = view.findViewById(R.id.progress);
        percentView = view.findViewById(R.id.percent);
        descView = view.findViewById(R.id.desc);
    }

    public void bindData(int type,int current, int total) {
        // Text reads as the raw counts, e.g. "3/10".
        SpannableString spannableString = new SpannableString(current + "/" + total);
        BigDecimal bigDecimal1 = new BigDecimal(current);
        BigDecimal bigDecimal2 = new BigDecimal(total);
        int percendata=0;
        // The ratio is rounded to two decimals half-up, times 100, and truncated: 1/3 → 0.33 → 33,
        // 2/3 → 0.67 → 67. A total of zero or below yields 0 and avoids dividing by zero. A
        // current above total gives over 100, e.g. 5/4 → 125.
        if(total>0) {
            percendata = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).intValue();
        }
        if(type==1) {//新客
            nameView.setText("新客");
            progressView.setColors(R.color._ffb800, R.color._ffa400);

            progressView.setProgress(percendata);
            percentView.setText(percendata+ "%");
            percentView.setTextColor(Color.parseColor("#ff9800"));
            // The span covers exactly the characters of current, including a minus sign if it is
            // negative; the "/total" part keeps the default color.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9800")),0,String.valueOf(current).length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            descView.setText(spannableString);
        }else if(type==2) {//订单数量
            nameView.setText("订单数量");
            progressView.setColors(R.color._ffa502, R.color._ff4900);

            progressView.setProgress(percendata);
            percentView.setText(percendata+ "%");
            percentView.setTextColor(Color.parseColor("#ff5747"));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5747")),0,String.valueOf(current).length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            descView.setText(spannableString);
        }else {
            nameView.setText("销售额");

            progressView.setProgress(percendata);
            progressView.setColors(R.color._0cd8d5, R.color._20c8fc);

            percentView.setText(percendata+ "%");
            percentView.setTextColor(Color.parseColor("#0A9AC6"));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0A9AC6")),0,String.valueOf(current).length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            descView.setText(spannableString);
        }
    }
}
