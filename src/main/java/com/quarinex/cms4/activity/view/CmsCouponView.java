/*
 * Abstract coupon card whose subclass supplies the views and the content. The constructor runs
 * initViews, which must assign unclaimedView and claimedView. It then runs bindClickListeners,
 * which wires those two views to the shared CouponListener. setCouponInfo stores the coupon, lets
 * the subclass draw it through renderCoupon, and then shows one of the two status views according
 * to beReceive. The listener is read at click time, so it can be set before or after the views are
 * bound.
 */
package com.quarinex.cms4.activity.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarinex.cms4.activity.model.Cms4Model36007;

import ui.PriceFormatter;

/**
 * 优惠券抽象基类
 * 负责处理状态切换和点击事件分发
 */
public abstract class CmsCouponView extends ConstraintLayout {

    /**
     * Last coupon passed to setCouponInfo, null included; both click handlers pass this value, so
     * they report whichever coupon was set most recently.
     */
    public Cms4Model36007.CouponInfo couponInfo;
    public Cms4Model36007.CouponListener couponClickListener;

    // 状态视图容器
    public View unclaimedView;
    public View claimedView;

    public CmsCouponView(Context context) {
        this(context, null);
    }

    public CmsCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews runs before the subclass's own field initializers and constructor body, so
     * anything it assigns must not depend on them or be reset by them.
     */
    public CmsCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 强制子类实现 initViews 进行视图绑定
        initViews();
        // 绑定点击事件
        bindClickListeners();
    }

    /**
     * 初始化视图，由子类实现
     */
    protected abstract void initViews();

    /**
     * 渲染优惠券数据，由子类实现
     */
    protected abstract void renderCoupon(Cms4Model36007.CouponInfo info);

    // 优惠券金额格式化，"¥ " 前缀单独设置字号
    public CharSequence formatPrice(long price) {
        // If the formatter yields null or empty text, a plain unstyled "¥ 0" is returned instead
        // of a spannable.
        String amount = PriceFormatter.format(price, true);
        if (TextUtils.isEmpty(amount)) {
            return "¥ 0";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("¥ ").append(amount);
        // The span covers indices 0 to 2, the "¥ " prefix, at an absolute size of 34 pixels; for
        // example, amount "12.50" gives "¥ 12.50" with only "¥ " resized and the digits left at
        // the TextView's own size.
        builder.setSpan(new AbsoluteSizeSpan(34), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * Only views that are non-null at this point get a listener, so the status views must be
     * assigned in initViews; views assigned later stay without handlers.
     */
    public final void bindClickListeners() {
        if (unclaimedView != null) {
            // Tapping the unclaimed view reports onCouponExpose, while tapping the claimed view
            // reports onCouponReceive, each with the current couponInfo.
            unclaimedView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (couponClickListener != null) {
                        couponClickListener.onCouponExpose(couponInfo);
                    }
                }
            });
        }
        if (claimedView != null) {
            claimedView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (couponClickListener != null) {
                        couponClickListener.onCouponReceive(couponInfo);
                    }
                }
            });
        }
    }

    public void setOnCouponClickListener(Cms4Model36007.CouponListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    /**
     * 切换显示的状态视图
     */
    public final void updateStatusViews(Cms4Model36007.CouponInfo info) {
        // Both status views are used without null checks, so both must exist before this is
        // called.
        if (info.beReceive) {
            // 已领取状态
            claimedView.setVisibility(View.VISIBLE);
            unclaimedView.setVisibility(View.GONE);
        } else {
            // 未领取状态
            claimedView.setVisibility(View.GONE);
            unclaimedView.setVisibility(View.VISIBLE);
        }
    }

    public void setCouponInfo(Cms4Model36007.CouponInfo info) {
        this.couponInfo = info;
        // A null coupon is still stored, so later clicks pass null, but the content and the status
        // views are left as they were.
        if (info == null) {
            return;
        }
        // Content is rendered before the visibility switch, so the subclass fills the card before
        // one state view is shown.
        renderCoupon(info);
        updateStatusViews(info);
    }
}
