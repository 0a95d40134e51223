/*
 * Horizontal coupon layout built on CmsCouponView. initViews inflates its layout into this view
 * and finds the four text fields along with the inherited unclaimed and claimed views.
 * renderCoupon fills the description, name, validity range and amount from one coupon.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model36007;

import util.DateUtils;

/**
 * 水平样式优惠券
 */
public class CmsCouponHorView extends CmsCouponView {

    private TextView priceView; //券金额
    private TextView promotionView; //券描述
    private TextView contentView; //券名称
    private TextView timeView; //时间

    public CmsCouponHorView(Context context) {
        this(context, null);
    }

    public CmsCouponHorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsCouponHorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        // Passing this as root attaches the children and returns this, so view and this are the
        // same object for the lookups below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_cms_coupon_hor_view, this);
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        priceView = view.findViewById(R.id.tv_price);
        promotionView = view.findViewById(R.id.tv_coupon_promotion);
        contentView = view.findViewById(R.id.tv_coupon_content);
        // Looked up on this rather than on view, which finds the same child because both refer to
        // the same object.
        timeView = findViewById(R.id.tv_time_distance);

        // These fields are declared in CmsCouponView; this layout supplies their views.
        unclaimedView = view.findViewById(R.id.sl_now_draw);
        claimedView = view.findViewById(R.id.sl_now_used);
    }

    @Override
    protected void renderCoupon(Cms4Model36007.CouponInfo couponInfo) {
        // A null or empty description or name becomes an empty string instead of leaving the old
        // text.
        promotionView.setText(TextUtils.isEmpty(couponInfo.couponDesc) ? "" : couponInfo.couponDesc);
        contentView.setText(TextUtils.isEmpty(couponInfo.couponName) ? "" : couponInfo.couponName);
        String startTimeStr = DateUtils.formatDate(couponInfo.startUseTime);
        String endTimeStr = DateUtils.formatDate(couponInfo.endUseTime);
        // Both dates are formatted by DateUtils and joined into one validity line with the 至...有效
        // pattern.
        timeView.setText(String.format("%s至%s有效", startTimeStr, endTimeStr));
        // The amount text comes from formatPrice in CmsCouponView.
        priceView.setText(formatPrice(couponInfo.couponAmt));
    }

}
