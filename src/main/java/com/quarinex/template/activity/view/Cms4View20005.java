/*
 * Shows a countdown banner that runs until the item's expiry time. setData reads the model's
 * expiry string and parses it with the pattern "yyyy/MM/dd HH:mm:ss". If the data is missing, the
 * string cannot be parsed, or the time has already passed, the module is hidden and its height
 * collapses to WRAP_CONTENT with zero margins. Otherwise it starts a one-second CountDownTimer,
 * styles the digit boxes, and applies the container's height, margins, colors and font size. The
 * countDownTimer field is shared between calls. setData cancels the old timer before deciding
 * anything, and detaching from the window cancels it too.
 */
package com.quarinex.template.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.component.view.shadowlayout.ShadowLayout;
import com.quarinex.template.CmsConstant;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.R;
import com.quarinex.template.activity.core.auchor.IAnchorListener;
import com.quarinex.template.activity.model.Cms4Model20005;
import com.quarinex.template.model.CmsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import annotation.ModuleId;

import app.common2.DensityUtil;

import config.CmsDisplayConfig;

@ModuleId(moduleId = "10020005")
public class Cms4View20005 extends LinearLayout implements CmsView, IAnchorListener {

    /**
     * Holds the timer for the current expiry. It is replaced on each successful setData and
     * cancelled on detach, so a hidden or removed module stops ticking.
     */
    public CountDownTimer countDownTimer;

    public Cms4Model20005 model;
    public CmsViewListener listener;
    // 父容器
    public ShadowLayout shadowLayout;
    // 标题
    public TextView titleView;
    // 天，小时，分钟，秒
    public TextView dayView, dayUnitView, hourView, hourUnitView, minuteView, minuteUnitView, secondView;

    public Cms4View20005(Context context) {
        this(context, null);
    }

    public Cms4View20005(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the children at construction, so every view field is set before setData or any
     * styling method runs.
     */
    public Cms4View20005(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);
        initViews(getContext());
    }

    /**
     * Inflating with this view as the parent attaches the layout directly, so the findViewById
     * lookups below search this module's own subtree.
     */
    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_cms_template_20005, this);
        shadowLayout = findViewById(R.id.shadowLayout);
        titleView = findViewById(R.id.tv_title);
        dayView = findViewById(R.id.tv_day);
        dayUnitView = findViewById(R.id.tv_day_unit);
        hourView = findViewById(R.id.tv_hour);
        hourUnitView = findViewById(R.id.tv_hour_unit);
        minuteView = findViewById(R.id.tv_minute);
        minuteUnitView = findViewById(R.id.tv_minute_unit);
        secondView = findViewById(R.id.tv_second);
    }

    @Override
    public String getCurrentAnchor() {
        if (model != null && model.getSetting() != null) {
            return model.getSetting().getAnchor();
        }
        return null;
    }

    @Override
    public void setCurrentAnchor(String anchor) {

    }

    @Override
    public String getIdCurrentAnchor() {
        if (model != null) {
            return model.getOriginId();
        }
        return null;
    }

    @Override
    public void setIdCurrentAnchor(String id) {

    }

    @Override
    public void setCmsViewListener(CmsViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(CmsModel cmsModel, CmsDisplayConfig config) {
        // Other model types are ignored, and the module keeps whatever it showed before.
        if (!(cmsModel instanceof Cms4Model20005)) {
            return;
        }

        model = (Cms4Model20005) cmsModel;

        Cms4Model20005.StyleEntity style = model.getStyle();
        Cms4Model20005.DataEntity data = model.getData();

        // Cancelling before any early return keeps a previous model's timer from still ticking
        // into views that are about to be hidden.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // 如果data为null或者item为null则不显示
        if (data == null || data.getItem() == null) {
            setVisibility(View.GONE);
            setLayoutMargins(0, 0, 0, true);
            return;
        }

        long now = System.currentTimeMillis();
        // The expiry string must match this pattern. If it does not, parse throws, endDate stays
        // null, and the branch below hides the module.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
        String expireTime = data.getItem().getExpireTime();
        Date endDate = null;
        try {
            endDate = format.parse(expireTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (endDate == null) {
            setVisibility(View.GONE);
            setLayoutMargins(0, 0, 0, true);
            return;
        }

        // A time equal to or before now counts as expired, so only future expiries reach
        // startCountDown.
        if (now >= endDate.getTime()) {
            setVisibility(View.GONE);
            setLayoutMargins(0, 0, 0, true);
            return;
        }

        setVisibility(View.VISIBLE);
        // Without a time style, showTime receives nulls and falls back to black digit boxes and
        // the default text color.
        if (style == null || style.getTime() == null) {
            showTime(data.getItem().getText(), endDate, null, null);
        } else {
            showTime(data.getItem().getText(), endDate, style.getTime().getBackgroundColor(), style.getTime().getColor());
        }

        // Passing false makes setLayoutMargins use the configured height. A height of 0 becomes 90
        // before px conversion.
        if (style != null && style.getContainer() != null) {
            setLayoutMargins(CmsUtil.convertPx(getContext(), style.getContainer().getHeight()), CmsUtil.convertPx(getContext(), style.getContainer().getMarginTop()), CmsUtil.convertPx(getContext(), style.getContainer().getMarginBottom()), false);
            applyColors(style.getContainer().getBackgroundColor(), style.getContainer().getColor());
            setFontSize(style.getContainer().getFontSize());
        } else {
            setLayoutMargins(0, 0, 0, true);
            applyColors(null, null);
            // 32 is used only when there is no container style. A style whose font size is 0 gets
            // 28 from setFontSize instead.
            setFontSize(32);
        }
    }

    /**
     * A size of 0 means "unset" and becomes 28. The converted size is applied to the title and to
     * every digit and unit view, so they all stay the same size.
     */
    private void setFontSize(int size) {
        if (size == 0) {
            size = 28;
        }
        size = CmsUtil.convertSp(size);
        titleView.setTextSize(size);
        dayView.setTextSize(size);
        dayUnitView.setTextSize(size);
        hourView.setTextSize(size);
        hourUnitView.setTextSize(size);
        minuteView.setTextSize(size);
        minuteUnitView.setTextSize(size);
        secondView.setTextSize(size);
    }

    /**
     * A background color of 0 is fully transparent ARGB. Only the title and the unit labels get
     * the text color here; the digit colors are set by showTime.
     */
    public final void applyColors(String bg, String color) {
        int convertedBg = CmsUtil.convertColor(bg, 0);
        int convertedColor = CmsUtil.convertColor(color, CmsConstant.DEFAULT_TEXT_COLOR);
        shadowLayout.setBgColor(convertedBg);
        shadowLayout.invalidate();
        titleView.setTextColor(convertedColor);
        dayUnitView.setTextColor(convertedColor);
        hourUnitView.setTextColor(convertedColor);
        minuteUnitView.setTextColor(convertedColor);
    }

    /**
     * Starts the timer before styling. The digits get their values on the first onTick, not here.
     */
    public final void showTime(String title, Date date, String bgTimeColor, String timeColor) {
        startCountDown(date);

        int convertedBg = CmsUtil.convertColor(bgTimeColor, Color.BLACK);
        int convertedTimeColor = CmsUtil.convertColor(timeColor, CmsConstant.DEFAULT_TEXT_COLOR);
        // 3dp of horizontal padding around each digit inside its rounded box.
        int dp3 = DensityUtil.dp2px(getContext(), 3);

        titleView.setText(title);

        dayView.setTextColor(convertedTimeColor);
        // Each digit view gets its own drawable from createBackground rather than one shared
        // instance.
        dayView.setBackground(createBackground(convertedBg));
        dayView.setPadding(dp3, 0, dp3, 0);

        hourView.setTextColor(convertedTimeColor);
        hourView.setBackground(createBackground(convertedBg));
        hourView.setPadding(dp3, 0, dp3, 0);

        minuteView.setTextColor(convertedTimeColor);
        minuteView.setBackground(createBackground(convertedBg));
        minuteView.setPadding(dp3, 0, dp3, 0);

        secondView.setTextColor(convertedTimeColor);
        secondView.setBackground(createBackground(convertedBg));
        secondView.setPadding(dp3, 0, dp3, 0);
    }

    public final void startCountDown(Date date) {
        // 获取传入时间
        Calendar endCalTime = Calendar.getInstance();
        endCalTime.setTime(date);
        long endTime = endCalTime.getTimeInMillis();
        // 当前时间
        long currentTimeMillis = System.currentTimeMillis();
        // 倒计时的总毫秒数
        long sumTime = endTime - currentTimeMillis;
        countDownTimer = new CountDownTimer(sumTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 93,784,000 ms gives 93784 s, 1563 min and 26 h, so days=1, hours=2,
                // minutes=3, seconds=4.
                long totalSeconds = millisUntilFinished / 1000;
                long totalMinutes = totalSeconds / 60;
                long totalHours = totalMinutes / 60;

                long days = totalHours / 24;
                long hours = totalHours % 24;
                long minutes = totalMinutes % 60;
                long seconds = totalSeconds % 60;
                // Only the day pair uses day mode, so it disappears once fewer than 24 hours
                // remain, while hours and minutes keep showing "00".
                updateUnitViews(dayView, dayUnitView, days, true);
                updateUnitViews(hourView, hourUnitView, hours, false);
                updateUnitViews(minuteView, minuteUnitView, minutes, false);
            }

            @Override
            public void onFinish() {
                // When time runs out, the module hides itself and collapses the same way setData
                // does for an expired item.
                setVisibility(View.GONE);
                setLayoutMargins(0, 0, 0, true);
            }
        };
        countDownTimer.start();
    }

    /**
     * In day mode a zero value hides both the number and its unit. Otherwise both are made
     * visible. The text is set in either case.
     */
    public final void updateUnitViews(final TextView digitalView, final TextView unitView, long value, boolean dayMode) {
        if (value == 0 && dayMode) {
            digitalView.setVisibility(GONE);
            unitView.setVisibility(GONE);
        } else {
            digitalView.setVisibility(View.VISIBLE);
            unitView.setVisibility(View.VISIBLE);
        }
        digitalView.setText(formatTwoDigits(value));
    }

    /**
     * Builds a rectangle with 4dp rounded corners, filled with the single given color.
     */
    public final GradientDrawable createBackground(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gd.setCornerRadius(DensityUtil.dp2px(getContext(), 4));
        gd.setColor(color);
        return gd;
    }

    /**
     * Pads to at least two characters: 5 gives "05", 42 gives "42", and 123 stays "123".
     */
    public final String formatTwoDigits(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * When the flag is true, the height is WRAP_CONTENT and the height argument is ignored. When
     * it is false, a 0 height becomes 90 converted to px. Existing params are reused, or new
     * full-width ones are created when none are attached yet.
     */
    public final void setLayoutMargins(int height, int top, int bottom, boolean visible) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        if (height == 0 && !visible) {
            height = CmsUtil.convertPx(getContext(), 90);
        }
        // The height, top margin and bottom margin are written to the params.
        layoutParams.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        layoutParams.topMargin = top;
        layoutParams.bottomMargin = bottom;
        setLayoutParams(layoutParams);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
