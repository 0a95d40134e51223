/*
 * Vertical coupon layout built on CmsCouponView that shows only the amount and the description.
 * The top and bottom backgrounds are chosen once in the constructor from the is_no_corner_bg
 * styleable attribute. The constructor uses topView and bottomView right after super returns, and
 * only initViews assigns them, so initViews must already have run by then.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model36007;

/**
 * 垂直样式优惠券
 */
public class CmsCouponVerView extends CmsCouponView {

    private TextView priceView; //券金额
    private TextView contentView; //券描述

    private View topView;
    private View bottomView;
    /**
     * Set from the layout attribute, false by default; it selects the corner or no-corner
     * background pair.
     */
    private boolean noCornerBg;

    public CmsCouponVerView(Context context) {
        this(context, null);
    }

    public CmsCouponVerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CmsCouponVerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With null attrs, as for views created in code, the lookup returns the defaults, so the
        // flag is false and the corner backgrounds are used.
        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.CouponVerView);
        noCornerBg = typed.getBoolean(R.styleable.CouponVerView_is_no_corner_bg, false);
        // The TypedArray is recycled once the single boolean has been read.
        typed.recycle();
        // True selects the no-corner top and bottom drawables, and false selects the corner ones;
        // both views always change together.
        if (noCornerBg) {
            topView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.activity_cms_coupon_no_corner_top_icon));
            bottomView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.activity_cms_coupon_no_corner_bottom_icon));
        } else {
            topView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.activity_cms_coupon_corner_top_icon));
            bottomView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.activity_cms_coupon_corner_bottom_icon));
        }
    }

    @Override
    protected void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_cms_coupon_ver_view, this);
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        priceView = view.findViewById(R.id.tv_price);
        contentView = view.findViewById(R.id.tv_coupon_content);

        // These fields are declared in CmsCouponView; this layout supplies their views.
        unclaimedView = view.findViewById(R.id.sl_now_draw);
        claimedView = view.findViewById(R.id.sl_now_used);

        topView = view.findViewById(R.id.cl_coupon_top);
        // Found under the cl_coupon_no_corner_bottom id but used for both background styles in the
        // constructor.
        bottomView = view.findViewById(R.id.cl_coupon_no_corner_bottom);
    }

    @Override
    protected void renderCoupon(Cms4Model36007.CouponInfo couponInfo) {
        // A null or empty description becomes an empty string; the amount is formatted by
        // formatPrice in CmsCouponView.
        contentView.setText(TextUtils.isEmpty(couponInfo.couponDesc) ? "" : couponInfo.couponDesc);
        priceView.setText(formatPrice(couponInfo.couponAmt));
    }
}
