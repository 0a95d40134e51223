/*
 * Compound view showing task progress as a bar: a background sized to screen width minus 85dp, and
 * a second bar over it sized to the completed fraction. It also shows a percentage and
 * "current/total" text with the current count colored. bindData computes the ratio, chooses one of
 * two percentage labels at a 20% threshold, sets both bar widths, and picks the label, color and
 * bar drawable from the task type.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.mine.R;

import java.math.BigDecimal;

import app.common2.DensityUtil;

public class TaskView extends LinearLayout {
    public Context context;

    public TextView nameView;
    public TextView descView;
    public TextView percent1View;
    public TextView percent2View;
    public RelativeLayout firstBgView;
    public RelativeLayout secondBgView;
    public int type = 1;

    public TaskView(Context context) {
        this(context, null);
    }

    public TaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so the layout is inflated for every construction
     * path.
     */
    public TaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public void initViews(Context context) {
        // Inflating with this view as the root attaches the children here, so the lookups below
        // resolve them.
        View view = LayoutInflater.from(context).inflate(R.layout.txz_task_view, this);

        this.context = context;
        nameView = view.findViewById(R.id.name);
        descView = view.findViewById(R.id.desc);
        firstBgView = view.findViewById(R.id.first_bg);
        percent1View = view.findViewById(R.id.percent1);
        secondBgView = view.findViewById(R.id.second_bg);
        percent2View = view.findViewById(R.id.percent2);
    }

    public void bindData(int taskType, int current, int total) {
        SpannableString spannableString = new SpannableString(current + "/" + total);
        BigDecimal bigDecimal1 = new BigDecimal(current);
        BigDecimal bigDecimal2 = new BigDecimal(total);
        BigDecimal percent;
        // A zero total gives 0% instead of an ArithmeticException from divide. The equals check
        // works because new BigDecimal(int) has scale 0, like ZERO.
        if(BigDecimal.ZERO.equals(bigDecimal2)){
            percent = BigDecimal.ZERO;
        }else {
            // Rounded half-up to two decimals, e.g. 12/40 → 0.30. The same ratio scales the second
            // bar: at 1080px screen width and 3x density, the full bar is 1080 − 255 = 825px, and
            // 0.30 gives 247px after the int cast.
            percent = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP);
        }
        // Below 0.2 the first percent label is shown; otherwise the second is. For example, 0.15
        // shows "15%" in percent1 and 0.30 shows "30%" in percent2.
        if (percent.floatValue() < 0.2) {
            percent1View.setVisibility(VISIBLE);
            percent2View.setVisibility(GONE);
            // Multiplying by 100 and truncating turns 0.33 into 33.
            percent1View.setText(percent.multiply(new BigDecimal(100)).intValue() + "%");
        } else {
            percent1View.setVisibility(GONE);
            percent2View.setVisibility(VISIBLE);
            percent2View.setText(percent.multiply(new BigDecimal(100)).intValue() + "%");
        }

        ((RelativeLayout.LayoutParams) firstBgView.getLayoutParams()).width = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 85.0F);
        ((RelativeLayout.LayoutParams) secondBgView.getLayoutParams()).width = (int) ((DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 85.0F)) * percent.floatValue());
        // Type 1 gets the red count and the first bar drawable; any other value gets blue and the
        // second drawable.
        if (taskType == 1) {
            nameView.setText("拉新人数");
            // The whole current count is colored: "12/40" colors "12".
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#DE302E")),0,String.valueOf(current).length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            descView.setText(spannableString);
            secondBgView.setBackgroundResource(R.drawable.taskview_second_bg1);
        } else {
            // The span covers only the current count's characters, as in the branch above.
            nameView.setText("订单数");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3570FE")),0,String.valueOf(current).length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            descView.setText(spannableString);
            secondBgView.setBackgroundResource(R.drawable.taskview_second_bg2);
        }

    }
}
