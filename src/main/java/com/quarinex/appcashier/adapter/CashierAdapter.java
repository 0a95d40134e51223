/*
 * Builds and binds the rows of a cashier payment list and keeps the screen's current payment
 * choices for the host to read back. Each ListItem's getOrder value is used as the view type, and
 * onCreateViewHolder maps it to one layout and one holder class. The host supplies the click
 * listeners; holders attach them to their views and put tags such as pay type, card id or
 * instalment total on those views for the listener to read. Expand/collapse of extra pay types and
 * the choice between two wallet amounts go through the CashierOnClickListener callbacks. The
 * selection fields (card, instalments, payback, amounts, promotion, expand flag) are only stored
 * and returned here; other code sets and reads them through the setters and getters.
 */
package com.quarinex.appcashier.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quarinex.appcashier.KWCashierApi;
import com.quarinex.appcashier.R;
import com.quarinex.appcashier.activity.CashierActivity;
import com.quarinex.appcashier.activity.WalletAuthH5Activity;
import com.quarinex.appcashier.dialog.CashierMommyPayExplainDialog;
import com.quarinex.appcashier.eventbus.PayTimeCountEvent;
import com.quarinex.appcashier.model.BxhDisableMsgModel;
import com.quarinex.appcashier.model.BxhPayModel;
import com.quarinex.appcashier.model.BxhPayTitleModel;
import com.quarinex.appcashier.model.BxhPromotionTypeModel;
import com.quarinex.appcashier.model.CashierMorePayModel;
import com.quarinex.appcashier.model.CashierRespModel;
import com.quarinex.appcashier.model.NormalPayModel;
import com.quarinex.appcashier.model.OrderAmountModel;
import com.quarinex.appcashier.model.TopTipModel;
import com.quarinex.appcashier.model.XbAmountModel;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.function.kibana.KWKibanaException;

import app.net.KidInternal;

import cashier.CashierConfig;

import app.common2.TrackHelper2;

import adapter.ListItem;

import provider.ActivityEventProvider;

import app.event.EventBusHelper;

/**
 * Rows are ListItem objects whose getOrder value doubles as the view type, so each item's order
 * must be one of the numbers handled in onCreateViewHolder.
 */
public class CashierAdapter extends ItemAdapter<ListItem> {

    private View.OnClickListener mItemClickListener;
    private View.OnClickListener mBxhDetailClickListener;
    private View.OnClickListener mCardListIvClickListener;
    private View.OnClickListener mBxhPromotionIvClickListener;
    private CashierOnClickListener mClickListener;
    private CashierRespModel.OrderPayModel mOrderPayModel;
    private LayoutInflater mInflater;
    private String mPromotionCfs;
    private String mSeType;
    private String mXbParam;
    /**
     * Starts at -1 until setSelectedInstalmentTotal stores a value. Because it is a boxed Integer,
     * a null passed to the setter is returned unchanged by the getter.
     */
    private Integer mSelectedInstalmentTotal = -1;//选择的分期信息
    private String mSelectedTotalPayBack = "";//选择的实现返金额
    private String mBxhPayAmount = "";
    private String mCurrentCardName;
    /**
     * Starts as the string "-1" until setCurrentCardID stores a card id.
     */
    private String mCurrentCardID = "-1";
    private Context mContext;

    /**
     * Stays 0 until setClickedPayType is called; the adapter itself never reads it.
     */
    private int clickedPayType;

    /**
     * Only stored and returned here; the more-pay-types row reads and flips the expand flag on its
     * own CashierMorePayModel, not this field.
     */
    private boolean mIsExpand = false;//是否展开

    /**
     * The listeners are kept and handed to each holder as it is created, so every row of one type
     * shares the same listener instance. The inflater comes from the context's layout inflater
     * service.
     */
    public CashierAdapter(Context context, View.OnClickListener itemClickListener, View.OnClickListener detailClickListener, View.OnClickListener listIvClickListener,
                          View.OnClickListener bxhPromotionIvClickListener, CashierOnClickListener clickListener) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mItemClickListener = itemClickListener;
        this.mBxhDetailClickListener = detailClickListener;
        this.mCardListIvClickListener = listIvClickListener;
        this.mBxhPromotionIvClickListener = bxhPromotionIvClickListener;
        this.mClickListener = clickListener;
    }

    /**
     * Passes the current order pay model to Utils to work out the selected other pay type.
     * getOrderPayModel substitutes an empty model when none has been set, so Utils always receives
     * an object.
     */
    public Integer getSelectOtherPayType() {
        CashierRespModel.OrderPayModel orderPayModel = getOrderPayModel();
        if (orderPayModel == null) {
            return 0;
        }
        return Utils.getSelectOtherPayType(orderPayModel);
    }

    @Override
    public CashierAdapter.ViewHolder onCreateViewHolder(int viewType, ViewGroup parent) {
        CashierAdapter.ViewHolder holder = null;

        View view = null;
        switch (viewType) {
            case 1:
                view = mInflater.inflate(R.layout.item_cashier_top_tips, parent, false);
                holder = new TopTipViewHolder(mContext, view);
                break;
            case 2:
                view = mInflater.inflate(R.layout.item_cashier_order_amount, parent, false);
                holder = new OrderAmountViewHolder(view, mContext);
                break;
            case 3: {
                view = mInflater.inflate(R.layout.item_cashier_way, parent, false);
                holder = new NormalViewHolder(mContext, view, mItemClickListener, mCardListIvClickListener);
                break;
            }
            case 4:
                view = mInflater.inflate(R.layout.item_cashier_bxh_title, parent, false);
                holder = new BxhTitleViewHolder(mContext, view);
                break;
            case 5:
                view = mInflater.inflate(R.layout.item_cashier_bxh_detail, parent, false);
                holder = new BxhViewHolder(mContext, view, mBxhDetailClickListener);
                break;
            case 6:
                view = mInflater.inflate(R.layout.item_cashier_bxh_promotion_type, parent, false);
                holder = new BxhPromotionTypeViewHolder(view, mBxhPromotionIvClickListener);
                break;
            case 7:
                view = mInflater.inflate(R.layout.item_cashier_bxh_disable_msg, parent, false);
                holder = new BxhDisableMsgViewHolder(view);
                break;
            case 8:
                // The space row reuses OrderAmountViewHolder, which only updates its views when
                // the bound item is an OrderAmountModel, so a spacer item that is not one is left
                // as inflated.
                view = mInflater.inflate(R.layout.item_cashier_space, parent, false);
                holder = new OrderAmountViewHolder(view, mContext);
                break;
            case 9:
                view = mInflater.inflate(R.layout.item_cashier_other_pay_type_title, parent, false);
                holder = new OtherPayTypeTitleViewHolder(view);
                break;
            case 10:
                view = mInflater.inflate(R.layout.item_cashier_more_pay_type, parent, false);
                holder = new MorePayTypeViewHolder(view, mClickListener);
                break;
            case 11:
                view = mInflater.inflate(R.layout.item_cashier_xing_bei_amount, parent, false);
                holder = new XbAmountTypeViewHolder(view, mClickListener);
                break;
        }
        return holder;
    }

    public String getBxhPayAmount() {
        return mBxhPayAmount;
    }

    public int getClickedPayType() {
        return clickedPayType;
    }

    public String getCurrentCardID() {
        return mCurrentCardID;
    }

    public String getCurrentCardName() {
        return mCurrentCardName;
    }

    public CashierRespModel.OrderPayModel getOrderPayModel() {
        // When no model has been set, this returns a new empty OrderPayModel on every call, so
        // changes made to that returned object are not kept.
        return mOrderPayModel == null ? new CashierRespModel.OrderPayModel() : mOrderPayModel;
    }

    public String getPromotionCfs() {
        return mPromotionCfs;
    }

    public String getSeType() {
        return mSeType;
    }

    public Integer getSelectedInstalmentTotal() {
        return mSelectedInstalmentTotal;
    }

    public String getSelectedTotalPayBack() {
        return mSelectedTotalPayBack;
    }

    public String getXbParam() {
        return mXbParam;
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    @Override
    public void onBindViewHolder(int position, ItemAdapter.ViewHolder vh) {
        if (vh != null) {
            ((ViewHolder) vh).bindView(getItem(position));
        }
    }

    @Override
    public int onGetItemViewType(int position) {
        // The item's order field is the view type, so items with the same order always share a
        // holder class and layout.
        return getItem(position).getOrder();
    }

    public void setBxhPayAmount(String s) {
        mBxhPayAmount = s;
    }

    public void setClickedPayType(int clickedPayType) {
        this.clickedPayType = clickedPayType;
    }

    public void setCurrentCardID(String id) {
        mCurrentCardID = id;
    }

    public void setCurrentCardName(String name) {
        mCurrentCardName = name;
    }


    public void setExpand(boolean expand) {
        mIsExpand = expand;
    }

    public void setOrderPayModel(CashierRespModel.OrderPayModel payModel) {
        this.mOrderPayModel = payModel;
    }

    public void setPromotionCfs(String str) {
        mPromotionCfs = str;
    }

    public void setSeType(String se_type) {
        mSeType = se_type;
    }

    public void setSelectedInstalmentTotal(Integer total) {
        mSelectedInstalmentTotal = total;
    }

    public void setSelectedTotalPayBack(String payback) {
        mSelectedTotalPayBack = payback;
    }

    public void setXbParam(String xbParam) {
        mXbParam = xbParam;
    }

    /**
     * Toggle row for showing more pay types. Its arrow rotates to 180 degrees when expanded and 0
     * when collapsed, and the expanded state lives in the bound CashierMorePayModel, so it
     * survives rebinding.
     */
    public static class MorePayTypeViewHolder extends ViewHolder implements View.OnClickListener {
        private ViewGroup vg;
        private ImageView iv;
        private Animator mUpAnimator;
        private Animator mDownAnimator;
        private CashierOnClickListener mListener;
        private CashierMorePayModel cashierMorePayModel;

        public MorePayTypeViewHolder(View itemView, CashierOnClickListener listener) {
            super(itemView);
            vg = itemView.findViewById(R.id.cashier_more_pay);
            iv = itemView.findViewById(R.id.more_pay_iv);
            mListener = listener;
            vg.setOnClickListener(this);
        }

        /**
         * Cancels a running up-rotation first so that two animators do not fight over the same
         * rotation property. The animation starts from the current angle, so reversing halfway
         * (for example at 90 degrees) turns only 90 to 0 over the fixed 200 ms.
         */
        private void doDownAnimator() {
            if (mUpAnimator != null && mUpAnimator.isRunning()) {
                mUpAnimator.cancel();
            }

            ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "rotation", new float[]{iv.getRotation(), 0f}).setDuration(200);
            // mDownAnimator is set when the animation starts and cleared on end or cancel, so it
            // is non-null only while the collapse is running; doUpAnimator relies on this to
            // decide whether to cancel it.
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mDownAnimator = animation;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mDownAnimator = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mDownAnimator = null;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }

        /**
         * Mirror of doDownAnimator: it cancels any running collapse, then rotates from the current
         * angle to 180 degrees in 200 ms, and tracks itself in mUpAnimator only while running.
         */
        private void doUpAnimator() {
            if (mDownAnimator != null && mDownAnimator.isRunning()) {
                mDownAnimator.cancel();
            }

            ObjectAnimator animator = ObjectAnimator.ofFloat(iv, "rotation", new float[]{iv.getRotation(), 180f}).setDuration(200);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    mUpAnimator = animation;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    mUpAnimator = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mUpAnimator = null;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        }

        @Override
        public void bindView(ListItem ci) {
            super.bindView(ci);
            if (ci instanceof CashierMorePayModel) {
                CashierMorePayModel cashierMorePayModel = (CashierMorePayModel) ci;
                this.cashierMorePayModel = cashierMorePayModel;
                iv.setRotation(cashierMorePayModel.isExpand() ? 180f : 0f);
            }
        }

        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            int viewId = v.getId();
            if (R.id.cashier_more_pay == viewId) {
                if (mListener != null && cashierMorePayModel != null) {
                    boolean preIsExpand = cashierMorePayModel.isExpand();
                    if (preIsExpand) {
                        //需要收缩
                        doDownAnimator();
                    } else {
                        doUpAnimator();
                    }
                    cashierMorePayModel.setExpand(!preIsExpand);
                    mListener.onMorePayClick(cashierMorePayModel);
                }
            }
        }
    }

    /**
     * 显示超MOM支付说明弹窗
     */
    private static void showCashierMommyPayExplainDialog(Context context) {
        // 埋点-新收银台-超码付详情查看 start
        KWKibanaException exception = new KWKibanaException("event_b2b_pay_info",
                "b2b_lkpay_help_info_click", "INFO");
        // The Kibana INFO event is reported on every call, even when the context is not a
        // FragmentActivity and no dialog is shown.
        KidInternal.getInstance().getKibanaer().reportException(exception);
        // 埋点-新收银台-详情查看 end

        if (context instanceof FragmentActivity) {
            // The dialog needs a FragmentActivity's support fragment manager. Any other context
            // skips the dialog silently. No tag is given to the transaction.
            new CashierMommyPayExplainDialog.Builder().build().show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }
    }

    /**
     * Callbacks for the two holders that do not use plain View listeners. onMorePayClick receives
     * the model after its expand flag has been flipped, and onXbWalletClick receives the key of
     * the newly selected wallet amount.
     */
    public interface CashierOnClickListener {
        void onMorePayClick(CashierMorePayModel cashierMorePayModel);

        void onXbWalletClick(int selectType);
    }

    /**
     * Row for one payment method. The host's item listener gets the pay type, and for bank cards
     * also the card id and number, through tags on cashierItemRL. The card-list listener is
     * attached only to cash rows that have details.
     */
    public static class NormalViewHolder extends ViewHolder {

        ViewGroup cashierItemRL;
        TextView selTv;
        ImageView payImage;
        TextView nameTv;
        TextView leftTv;
        TextView amountTv;
        TextView openTv;
        //添加打折专用TV
        TextView discountTv;
        ImageView cardListTv;
        Context mContext;
        View.OnClickListener mListener;
        View.OnClickListener mCardListener;
        View mNoticeView;
        private final View mRemindView;

        public NormalViewHolder(Context mContext, View itemView, View.OnClickListener Listener, View.OnClickListener cardListener) {
            super(itemView);
            mListener = Listener;
            mCardListener = cardListener;
            this.mContext = mContext;
            cashierItemRL = itemView.findViewById(R.id.cashier_Item_RL);
            selTv = itemView.findViewById(R.id.sel_tv);
            payImage = itemView.findViewById(R.id.pay_image);
            nameTv = itemView.findViewById(R.id.account_name_tv);
            leftTv = itemView.findViewById(R.id.account_left_tv);
            amountTv = itemView.findViewById(R.id.pay_amount_tv);
            discountTv = itemView.findViewById(R.id.discountTv);
            openTv = itemView.findViewById(R.id.pay_open_tv);
            cardListTv = itemView.findViewById(R.id.card_list_tv);
            mNoticeView = itemView.findViewById(R.id.iv_remind);
            mRemindView = itemView.findViewById(R.id.ll_remind);
        }

        @Override
        public void bindView(ListItem ci) {
            super.bindView(ci);

            if (ci instanceof NormalPayModel) {
                final NormalPayModel model = (NormalPayModel) ci;
                // The listener is set even on disabled rows. Android does not deliver clicks to a
                // view while it is disabled, so only enabled methods reach mListener.
                cashierItemRL.setEnabled(model.isEnable());
                cashierItemRL.setOnClickListener(mListener);
                cashierItemRL.setTag(R.id.tag_pay_type, model.getPayType());
                payImage.setEnabled(model.isEnable());
                selTv.setSelected(model.isSelected());
                selTv.setBackgroundResource(R.drawable.icon_wallet_selector);
                // Picks the normal icon for enabled methods and the separate disabled icon
                // otherwise.
                Utils.kwCashierShowProductImg(model.isEnable()
                                ? model.getIcon() : model.getIconUnable(),
                        payImage, model.getIconResource());

                nameTv.setText(model.getName());
                leftTv.setText(model.getLeft());
                leftTv.setVisibility(TextUtils.isEmpty(model.getLeft()) ? View.GONE : View.VISIBLE);

                // The amount shows when the method is selected and has amount text, or when
                // getPaid is above 0 whether or not it is selected. For example, an unselected
                // method with paid 5 still shows its amount text.
                boolean show = model.isSelected() && !TextUtils.isEmpty(model.getAmount());
                boolean hasRefund = model.getPaid() > 0;
                if (show || hasRefund) {
                    amountTv.setText(model.getAmount());
                    amountTv.setVisibility(View.VISIBLE);
                } else {
                    amountTv.setVisibility(View.GONE);
                }
                openTv.setVisibility(View.GONE);
                if (TextUtils.isEmpty(model.getDiscount())) {
                    discountTv.setVisibility(View.GONE);
                } else {
                    discountTv.setText(model.getDiscount());
                    discountTv.setVisibility(View.VISIBLE);
                }
                cardListTv.setVisibility(View.GONE);
                amountTv.setOnClickListener(null);
                mNoticeView.setVisibility(View.GONE);
                mRemindView.setVisibility(View.GONE);
                // Pay-type codes pick the extra UI for each method; codes not listed here keep the
                // defaults set above.
                switch (model.getPayType()) {
                    case 10000: //现金
                        selTv.setBackgroundResource(R.drawable.icon_wallet_selector);
                        // The card-list icon and the amount text both open the card listener, but
                        // only when cash is selected and has detail; otherwise both are cleared
                        // again.
                        if (model.isSelected() && model.isHasDetail()) {
                            cardListTv.setVisibility(View.VISIBLE);
                            cardListTv.setOnClickListener(mCardListener);
                            amountTv.setOnClickListener(mCardListener);
                        } else {
                            cardListTv.setVisibility(View.GONE);
                            amountTv.setOnClickListener(null);
                        }
                        break;
                    case 1000:
                        selTv.setBackgroundResource(R.drawable.icon_wallet_selector);
                        break;
                    case 32: {//银行卡
                        // Bank cards put their id and card number on the row so the item listener
                        // can record which card was tapped; the card-name tag holds getCardNo.
                        cashierItemRL.setTag(R.id.tag_card_id, model.getCardId());
                        cashierItemRL.setTag(R.id.tag_card_name, model.getCardNo());
                        break;
                    }
                    case 66:
                        // These early returns leave the method, so the configured select-icon
                        // override at the end of bindView is not applied to this row.
                        if (openTv == null) {
                            return;
                        }
                        if (mContext == null) {
                            return;
                        }
                        openTv.setText(mContext.getString(R.string.open_now));
                        // The open button shows only while the method is not yet opened.
                        openTv.setVisibility(model.isOpen() ? View.GONE : View.VISIBLE);
                        openTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TrackHelper2.trackClick(
                                        "110401", "001",
                                        "10018", "",
                                        "200120",
                                        "1");
                                // The context given to the adapter must be a CashierActivity here;
                                // the cast runs when the button is clicked.
                                ConfirmDialog.ofTextMessagePositive(model.getAdDesc(),
                                        mContext.getString(R.string.i_know), null)
                                        .show(((CashierActivity) mContext).getSupportFragmentManager(), null);
                            }
                        });
                        break;
                    case 60:
                        if (openTv == null || mContext == null) {
                            return;
                        }
                        // Uses the model's button label, falling back to the active_now string
                        // when the label is empty. A click opens WalletAuthH5Activity with the
                        // model's button URL.
                        openTv.setText(TextUtils.isEmpty(model.getButtonName()) ? mContext.getString(R.string.active_now) : model.getButtonName());
                        openTv.setVisibility(model.isOpen() ? View.GONE : View.VISIBLE);
                        openTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TrackHelper2.trackClick(
                                        "110401", "001",
                                        "10018", "",
                                        "200120",
                                        "2");
                                WalletAuthH5Activity.startActivity(mContext, model.getButtonUrl());
                            }
                        });
                        break;
                    case 68: {
                        if (openTv == null || mContext == null) {
                            return;
                        }
                        // Same label and visibility rules as code 60, but the click shows the
                        // getAdDesc message in a confirm dialog with no tracking call, again
                        // casting the context to CashierActivity.
                        openTv.setText(TextUtils.isEmpty(model.getButtonName()) ? mContext.getString(R.string.active_now) : model.getButtonName());
                        openTv.setVisibility(model.isOpen() ? View.GONE : View.VISIBLE);
                        openTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ConfirmDialog.ofTextMessagePositive(model.getAdDesc(),
                                        mContext.getString(R.string.i_know), null)
                                        .show(((CashierActivity) mContext).getSupportFragmentManager(), null);
                            }
                        });
                    }
                    break;
                    case 100000: {
                        // Both the remind icon and the remind layout are shown and both open the
                        // same explain dialog, so either one can be tapped.
                        mNoticeView.setVisibility(View.VISIBLE);
                        mRemindView.setVisibility(View.VISIBLE);
                        mNoticeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showCashierMommyPayExplainDialog(mContext);
                            }
                        });
                        mRemindView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 显示超MOM支付说明弹窗
                                showCashierMommyPayExplainDialog(mContext);
                            }
                        });
                    }
                    break;
                }
                CashierConfig cashierConfig = KWCashierApi.getInstance().kwGetModuleCashier();
                // Runs after the switch so that a configured select drawable overrides the
                // per-type selector. A value of 0 or less counts as not configured and keeps
                // icon_wallet_selector.
                if (cashierConfig != null && cashierConfig.getSelectIconDrawable() > 0) {
                    selTv.setBackgroundResource(cashierConfig.getSelectIconDrawable());
                }
            }
        }
    }

    /**
     * Header row for the instalment section; the amount text is built by Utils.getRedText using
     * the context.
     */
    public static class BxhTitleViewHolder extends ViewHolder {

        private TextView bxhAmountTv;
        private Context mContext;

        public BxhTitleViewHolder(Context context, View itemView) {
            super(itemView);
            bxhAmountTv = itemView.findViewById(R.id.bxh_amount);
            mContext = context;
        }

        @Override
        public void bindView(ListItem ci) {
            super.bindView(ci);
            if (ci instanceof BxhPayTitleModel) {
                BxhPayTitleModel model = (BxhPayTitleModel) ci;
                bxhAmountTv.setText(Utils.getRedText(model.getAmount(), mContext));
            }
        }
    }

    /**
     * Row with up to two instalment options side by side. Each option cell carries its own pay
     * type and instalment total tags, so one shared detail listener can tell which was tapped.
     */
    public static class BxhViewHolder extends ViewHolder {

        ViewGroup leftDetailVg;
        ViewGroup rightDetailVg;
        TextView leftInstalmentTv;
        TextView leftServiceChargeTv;
        TextView rightInstalmentTv;
        TextView rightServiceChargeTv;

        private View.OnClickListener mListener;
        private Context mContext;

        public BxhViewHolder(Context context, View itemView, View.OnClickListener detailClickListener) {
            super(itemView);

            leftDetailVg = itemView.findViewById(R.id.left_bxh_detail);
            rightDetailVg = itemView.findViewById(R.id.right_bxh_detail);

            leftInstalmentTv = itemView.findViewById(R.id.left_cashier_instalment);
            leftServiceChargeTv = itemView.findViewById(R.id.left_cashier_service_charge);

            rightInstalmentTv = itemView.findViewById(R.id.right_cashier_instalment);
            rightServiceChargeTv = itemView.findViewById(R.id.right_cashier_service_charge);

            mListener = detailClickListener;
            mContext = context;
        }

        /**
         * Tags the cell with pay type and instalment total for the shared listener, then lets
         * Utils set the selected or disabled look and the instalment text. The model must be
         * non-null, since its getters are called without a check.
         */
        private void setDetailView(ViewGroup layout, int payType, TextView instalmentTv, TextView serviceChargeTv, BxhPayModel.BxhModel model) {

            layout.setOnClickListener(mListener);
            layout.setTag(R.id.tag_pay_type, payType);
            layout.setTag(R.id.tag_instalment_total, model.getInstalmentTotal());

            //处理选中框背景和instalment, serviceCharge 的颜色
            Utils.kwBxhSetSelected(mContext, model.isSelect(), model.isEnable(), layout, instalmentTv, serviceChargeTv);
            layout.setEnabled(model.isEnable());

            instalmentTv.setText(Utils.kwBxhGetSelectedText(model.isSelect(), model.getInstalment()));
            serviceChargeTv.setText(model.getServiceCharge());
        }

        @Override
        public void bindView(ListItem ci) {
            super.bindView(ci);
            if (ci instanceof BxhPayModel) {
                BxhPayModel payModel = (BxhPayModel) ci;

                //设置第一个分期
                setDetailView(leftDetailVg, payModel.getPayType(), leftInstalmentTv, leftServiceChargeTv, payModel.getLeftModel());

                //设置第二个分期
                if (payModel.getRightModel() != null) {
                    rightDetailVg.setVisibility(View.VISIBLE);
                    setDetailView(rightDetailVg, payModel.getPayType(), rightInstalmentTv, rightServiceChargeTv, payModel.getRightModel());
                } else {
                    // INVISIBLE keeps the right cell's space in the layout, so a lone left option
                    // keeps the same width and position as when both are shown.
                    rightDetailVg.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Row that shows the current promotion type. Its click goes to the host's promotion listener
     * with no tag, so the listener tells it apart by the view alone.
     */
    public static class BxhPromotionTypeViewHolder extends ViewHolder {
        private ViewGroup bxhPromotionVg;
        private TextView bxhPromotionTypeTv;
        private View.OnClickListener mListener;

        public BxhPromotionTypeViewHolder(View view, View.OnClickListener clickListener) {
            super(view);
            bxhPromotionVg = view.findViewById(R.id.bxh_promotion_ll);
            bxhPromotionTypeTv = view.findViewById(R.id.cashier_bxh_promotion_type_desc_tv);
            mListener = clickListener;
        }

        @Override
        public void bindView(ListItem item) {
            super.bindView(item);
            if (item instanceof BxhPromotionTypeModel) {
                BxhPromotionTypeModel model = (BxhPromotionTypeModel) item;
                bxhPromotionVg.setOnClickListener(mListener);
                bxhPromotionTypeTv.setText(model.getPromotionType());
            }
        }
    }

    /**
     * Shows the model's message text explaining why the instalment section is unavailable.
     */
    public static class BxhDisableMsgViewHolder extends ViewHolder {

        private TextView msgTv;

        public BxhDisableMsgViewHolder(View itemView) {
            super(itemView);
            msgTv = itemView.findViewById(R.id.bxh_promotion_disable_title_tv);
        }

        @Override
        public void bindView(ListItem ci) {
            super.bindView(ci);
            if (ci instanceof BxhDisableMsgModel) {
                BxhDisableMsgModel model = (BxhDisableMsgModel) ci;
                msgTv.setText(model.getDisableMsg());
            }
        }
    }

    /**
     * Static title row; it binds no data, so the base no-op bindView is enough.
     */
    public static class OtherPayTypeTitleViewHolder extends ViewHolder {
        public OtherPayTypeTitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Shows the order amount and, when enabled, a countdown whose TextView is handed off through
     * an event rather than updated here.
     */
    public static class OrderAmountViewHolder extends ViewHolder {
        private TextView amountTv;
        private View timeCountView;
        private TextView timeCountTextView;
        private Context context;

        public OrderAmountViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            amountTv = itemView.findViewById(R.id.amount_tv);
            timeCountView = itemView.findViewById(R.id.ll_time_counter);
            timeCountTextView = itemView.findViewById(R.id.tv_time);
        }

        @Override
        public void bindView(ListItem ci) {
            super.bindView(ci);
            if (ci instanceof OrderAmountModel) {
                OrderAmountModel model = (OrderAmountModel) ci;
                CashierConfig cashierConfig = KWCashierApi.getInstance().kwGetModuleCashier();
                // Applies the configured sum colour only when one is set; a value of 0 keeps the
                // layout's own colour.
                if (cashierConfig != null && cashierConfig.getSumTextColor() != 0) {
                    amountTv.setTextColor(cashierConfig.getSumTextColor());
                }
                amountTv.setText(model.getAmount());
                // The countdown needs all of these: the config allows it, time is left, and the
                // context can give an id through ActivityEventProvider. The event carries that id,
                // the time left and the TextView to update, and it is posted again on every bind.
                if (cashierConfig != null && cashierConfig.isShowTimeCount() && model.getTimeLeft() > 0 && context instanceof ActivityEventProvider) {
                    timeCountView.setVisibility(View.VISIBLE);
                    EventBusHelper.post(new PayTimeCountEvent(((ActivityEventProvider) context).provideId(), model.getTimeLeft(), timeCountTextView));
                } else {
                    timeCountView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Base holder for every row. Its default bindView does nothing; subclasses call super and then
     * act only when the item has their expected model class.
     */
    public static class ViewHolder extends ItemAdapter.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(ListItem ci) {

        }

    }

    /**
     * Row that shows the model's tip text at the top of the list.
     */
    public static class TopTipViewHolder extends ViewHolder {
        Context mContext;
        TextView tv;

        public TopTipViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            tv = itemView.findViewById(R.id.tip_tv);
        }

        @Override
        public void bindView(ListItem ci) {
            super.bindView(ci);
            if (ci instanceof TopTipModel) {
                TopTipModel model = (TopTipModel) ci;
                tv.setText(model.getTips());
            }
        }
    }

    /**
     * Two wallet amount options that behave like a radio pair. The bound option models are kept in
     * fields and changed directly on click.
     */
    public static class XbAmountTypeViewHolder extends ViewHolder implements View.OnClickListener {
        private CashierOnClickListener mListener;
        private ViewGroup vgLeft;
        private TextView tvAmountLeft;
        private TextView tvPromotionLeft;
        private ViewGroup vgRight;
        private TextView tvAmountRight;
        private TextView tvPromotionRight;

        XbAmountModel.AmountModel leftModel;
        XbAmountModel.AmountModel rightModel;

        public XbAmountTypeViewHolder(View itemView, CashierOnClickListener listener) {
            super(itemView);
            mListener = listener;
            //初始化
            vgLeft = itemView.findViewById(R.id.rl_xb_left);
            tvAmountLeft = itemView.findViewById(R.id.tv_amount_left);
            tvPromotionLeft = itemView.findViewById(R.id.tv_promotion_left);
            vgRight = itemView.findViewById(R.id.rl_xb_right);
            tvAmountRight = itemView.findViewById(R.id.tv_amount_right);
            tvPromotionRight = itemView.findViewById(R.id.tv_promotion_right);

            vgLeft.setOnClickListener(this);
            vgRight.setOnClickListener(this);
        }

        /**
         * Redraws both cells from the current option models; it is called after binding and after
         * every selection change.
         */
        private void refreshView() {
            setCommonView(leftModel, vgLeft, tvAmountLeft, tvPromotionLeft);
            setCommonView(rightModel, vgRight, tvAmountRight, tvPromotionRight);
        }

        private void setCommonView(XbAmountModel.AmountModel model, ViewGroup vg, TextView tvAmount, TextView tvPromotion) {
            // A missing option hides its cell, so a reused row shows no earlier option there.
            if (model == null) {
                vg.setVisibility(View.INVISIBLE);
                return;
            }
            vg.setVisibility(View.VISIBLE);
            // Selected and enabled states drive the cell's background through its state drawables,
            // and Utils sets the amount colour from the same two flags.
            vg.setSelected(model.isSelect());
            vg.setEnabled(model.isEnable());
            tvAmount.setText(model.getAmount());
            // The promotion line hides when its text is empty, so the amount stands alone in that
            // cell.
            Utils.kwSetXingBAmountColor(tvAmount, model.isSelect(), model.isEnable());
            tvPromotion.setText(model.getPromotion());
            tvPromotion.setVisibility(TextUtils.isEmpty(model.getPromotion()) ? View.GONE : View.VISIBLE);
        }

        @Override
        public void bindView(ListItem ci) {
            super.bindView(ci);
            if (ci instanceof XbAmountModel) {
                XbAmountModel amountModel = (XbAmountModel) ci;

                leftModel = amountModel.getLeftModel();
                rightModel = amountModel.getRightModel();
                refreshView();
            }
        }

        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            int viewId = v.getId();
            if (R.id.rl_xb_left == viewId) {
                if (leftModel == null) {
                    return;
                }
                if (leftModel.isSelect()) {
                    return;
                }
                leftModel.setSelected(1);
                if (rightModel != null) {
                    rightModel.setSelected(0);
                }
                refreshView();
                mListener.onXbWalletClick(leftModel.getKey());
            } else if (R.id.rl_xb_right == viewId) {
                if (rightModel == null) {
                    return;
                }

                if (rightModel.isSelect()) {
                    return;
                }
                rightModel.setSelected(1);
                if (leftModel != null) {
                    leftModel.setSelected(0);
                }
                refreshView();
                mListener.onXbWalletClick(rightModel.getKey());
            }
        }
    }
}
