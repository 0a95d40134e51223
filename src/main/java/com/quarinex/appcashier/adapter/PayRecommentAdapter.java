/*
 * Builds the cashier's result list, in which the pay-info card, the recommendation header, the
 * product cards and the end marker each get their own view holder. Each item's getOrder() value is
 * its view type, so onCreateViewHolder picks the layout and holder from it, and onBindViewHolder
 * hands the item to that holder's bindView. The two listeners given to the constructor are passed
 * on to holders when they are created. Product-card taps reach OnProductClickListener with the
 * tapped SKU id. Taps on the pay card's red-envelope image, coupon image and store-wx block reach
 * OnShareClickListener.
 */
package com.quarinex.appcashier.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.model.PaySucBtnModel;
import com.quarinex.appcashier.model.RecommendRespModel;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.view.recommend.KwRecommendView;
import com.quarinex.component.view.recommend.RecommendModel;

import app.api.recommend.RecommendClickAdapter;

import image.ImageUtil;

import org.jetbrains.annotations.Nullable;

import app.common2.TrackHelper2;

import adapter.ListItem;

/**
 * 收银台推荐列表适配器.
 *
 */
public class PayRecommentAdapter extends ItemAdapter<ListItem> {

    private Context mContext;
    private OnProductClickListener mListener;
    private OnShareClickListener mShareListener;
    private LayoutInflater mInflater;

    /**
     * Both listeners are stored here and handed to each new holder in onCreateViewHolder, so they
     * must be set before the list is first laid out; either may be null, which the holders check
     * before calling it.
     */
    public PayRecommentAdapter(Context context, OnProductClickListener listener, OnShareClickListener shareListener) {
        this.mContext = context;
        this.mListener = listener;
        this.mShareListener = shareListener;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Receives the SKU id of a tapped product card; RecomendViewHolder calls it only when that id
     * is non-empty.
     */
    public interface OnProductClickListener {
        void onProductClick(String skuid);
    }

    /**
     * Each of the three callbacks is tied to one view of the pay-info card and dispatched by view
     * id in PayViewHolder.onClick.
     */
    public interface OnShareClickListener {
        void onShareClick();

        void onCouponClick();

        void onDianZongWxClick();
    }

    @Override
    public void onBindViewHolder(int position, ItemAdapter.ViewHolder holder) {
        // Only holders built on the nested ViewHolder class have a bindView, and every holder made
        // by onCreateViewHolder is one of them, so this check passes for all four view types.
        if (holder instanceof ViewHolder) {
            ListItem item = getItem(position);
            ((ViewHolder) holder).bindView(item);
        }

    }

    @Override
    public ItemAdapter.ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The switch covers only the orders 9, 11, 17 and 12; an item with any other order value
        // gets a null holder here, so each list item has to report one of these four.
        switch (viewType) {
            case 9:
                View payView = mInflater.inflate(R.layout.item_pay_payinfo, parent, false);
                viewHolder = new PayViewHolder(payView, mShareListener);
                break;
            case 11:
                View headView = mInflater.inflate(R.layout.item_cashier_recommend_head, parent, false);
                viewHolder = new RecomendTipViewHolder(headView);
                break;
            case 17:
                // The product card is built in code rather than inflated, which RecomendViewHolder
                // relies on when it casts the item view.
                KwRecommendView view = new KwRecommendView(parent.getContext());
                viewHolder = new RecomendViewHolder(view, mListener);
                break;
            case 12:
                View endView = mInflater.inflate(R.layout.item_pay_recommend_end, parent, false);
                viewHolder = new RecomendEndViewHolder(endView);
                break;
        }
        return viewHolder;
    }


    @Override
    public int onGetItemViewType(int position) {
        ListItem item = getItem(position);
        // The view type is the item's order value itself, so one order always maps to one holder
        // class, for example order 17 to a product card.
        return item.getOrder();
    }

    /**
     * The base bindView does nothing; the tip and end holders keep it because their content does
     * not depend on the item, while the product and pay holders override it.
     */
    public static class ViewHolder extends ItemAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(ListItem model) {

        }
    }

    public static class RecomendEndViewHolder extends ViewHolder {

        private TextView end;

        public RecomendEndViewHolder(View itemView) {
            super(itemView);
            // The end text is set once when the holder is created, because every end item shows
            // the same string.
            end = (TextView) itemView.findViewById(R.id.tv_recomment_end);
            end.setText(R.string.cashier_recommend_end);
        }
    }

    public static class RecomendTipViewHolder extends ViewHolder {
        private TextView tip;

        public RecomendTipViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class RecomendViewHolder extends ViewHolder {

        private KwRecommendView view;
        private Context context;
        private OnProductClickListener mListener;

        public RecomendViewHolder(View itemView, OnProductClickListener listener) {
            super(itemView);
            context = itemView.getContext();
            // The view field stays null for any other kind of item view; bindView then uses it
            // without a check, so this holder must be built with a KwRecommendView, as type 17
            // does.
            if (itemView instanceof KwRecommendView) {
                view = (KwRecommendView) itemView;
            }
            this.mListener = listener;
        }

        @Override
        public void bindView(ListItem model) {
            super.bindView(model);
            if (model instanceof RecommendModel) {
                RecommendModel recommendModel = (RecommendModel) model;
                // Cards in this list show no add-to-cart control and get 10dp of left and right
                // padding with none at top or bottom; both are set on every bind, so a reused card
                // view gets the same setup.
                view.setAddCartVisible(false);
                view.setItemPadding(context.getResources().getDimensionPixelOffset(R.dimen._10dp),
                        0,
                        context.getResources().getDimensionPixelOffset(R.dimen._10dp), 0);
                view.bind(recommendModel, new RecommendClickAdapter() {
                    @Override
                    public void onProductClick(@Nullable RecommendModel model) {
                        // A tap is forwarded and tracked only when there is a listener, a model
                        // and a non-empty SKU id; a card without a SKU id is ignored.
                        if (mListener != null && model != null && !TextUtils.isEmpty(model.getSkuid())) {
                            mListener.onProductClick(model.getSkuid());
                            // The last tracking argument joins SKU id, position and message id
                            // with underscores, for example SKU "123", position 4 and message id
                            // "m1" give "123_4_m1".
                            TrackHelper2.trackClick("130101", "001", "10020", "", "20482", model.getSkuid() + "_" + model.getPosition() + "_" + model.getMsgid());
                        }
                    }
                });


            }
        }
    }

    public static class PayViewHolder extends ViewHolder implements View.OnClickListener {
        private TextView price, orderCode, time, payment, discount;
        private LinearLayout mLlPayment, mLlDiscount;
        private Context context;
        private OnShareClickListener listener;
        private ImageView redIV, couponIv;
        private ViewGroup mVgStoreMasterWx;

        /**
         * All view lookups happen once here, and this holder is the click listener for the three
         * tappable views, so a later bind only changes text and visibility.
         */
        public PayViewHolder(View itemView, OnShareClickListener listener) {
            super(itemView);
            this.listener = listener;
            context = itemView.getContext();
            price = (TextView) itemView.findViewById(R.id.tv_price);
            orderCode = (TextView) itemView.findViewById(R.id.tv_order_code);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            payment = (TextView) itemView.findViewById(R.id.tv_order_payment);
            discount = (TextView) itemView.findViewById(R.id.tv_order_discount);
            redIV = (ImageView) itemView.findViewById(R.id.red_iv);
            couponIv = (ImageView) itemView.findViewById(R.id.pay_success_coupon_iv);
            mLlPayment = (LinearLayout) itemView.findViewById(R.id.ll_layout_payment);
            mLlDiscount = (LinearLayout) itemView.findViewById(R.id.ll_layout_discount);
            mVgStoreMasterWx = itemView.findViewById(R.id.rl_dian_zong_wx);
            redIV.setOnClickListener(this);
            couponIv.setOnClickListener(this);
            mVgStoreMasterWx.setOnClickListener(this);
        }

        @Override
        public void bindView(ListItem model) {
            super.bindView(model);
            if (model instanceof RecommendRespModel.PayModelStub) {
                RecommendRespModel.PayModelStub payinfo = (RecommendRespModel.PayModelStub) model;
                // The formatted price string gets a 10sp size span on its first character only
                // (range 0 to 1), so that character is drawn smaller than the rest of the amount.
                SpannableStringBuilder builder = new SpannableStringBuilder(String.format(context.getString(R.string.cashier_price_no_space), Utils.getUnitYuan(payinfo.getPrice())));
                builder.setSpan(new AbsoluteSizeSpan(Utils.sp2px(context, 10)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                price.setText(builder);
                orderCode.setText(payinfo.getOrdercode());
                time.setText(Utils.getDateString(payinfo.getTime()));
                payment.setText(String.format(context.getString(R.string.cashier_price_no_space), String.valueOf(Utils.getUnitYuan(payinfo.getPayment()))));
                discount.setText(String.format("-￥%s", String.valueOf(Utils.getUnitYuan(payinfo.getDiscount()))));
                mLlPayment.setVisibility(View.GONE);
                // The discount row is shown only for a discount greater than zero; zero or a
                // negative value hides it.
                int discountVisible = payinfo.getDiscount() > 0 ? View.VISIBLE : View.GONE;
                mLlDiscount.setVisibility(discountVisible);
                // The store-wx block is shown exactly when the pay model carries that store data,
                // so its click can only reach onDianZongWxClick when the data exists.
                if (payinfo.getCashierPaySuccessDianZongModel() != null) {
                    mVgStoreMasterWx.setVisibility(View.VISIBLE);
                } else {
                    mVgStoreMasterWx.setVisibility(View.GONE);
                }
                RecommendRespModel.RedShareInfo redShareInfo = payinfo.getRedShareInfo();
                if (redShareInfo != null) {
                    redIV.setVisibility(View.VISIBLE);
                    ImageUtil.displayImage(redIV, ImageUtil.normalizeUrl(redShareInfo.getImage()));

                } else {
                    redIV.setVisibility(View.GONE);
                    // A hidden image is also cleared, so a holder reused for an item without a
                    // red-envelope or coupon image does not keep the previous item's picture.
                    redIV.setImageBitmap(null);
                }

                PaySucBtnModel.CouponInfo couponInfo = payinfo.getCouponInfo();
                if (couponInfo != null) {
                    couponIv.setVisibility(View.VISIBLE);
                    ImageUtil.displayImage(couponIv, ImageUtil.normalizeUrl(couponInfo.getPic()));
                } else {
                    couponIv.setVisibility(View.GONE);
                    couponIv.setImageBitmap(null);
                }

            }
        }

        /**
         * Nothing happens when no share listener was given; otherwise the tapped view's id picks
         * which one of the three callbacks runs.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                int viewId = v.getId();
                if (viewId == R.id.red_iv) {
                    listener.onShareClick();
                } else if (viewId == R.id.pay_success_coupon_iv) {
                    listener.onCouponClick();
                } else if (viewId == R.id.rl_dian_zong_wx) {
                    listener.onDianZongWxClick();
                }

            }
        }
    }
}
