/*
 * Runs a point-of-sale checkout screen. It loads or creates an order through the presenter, shows
 * the coupon, points, promotion, member rebate, order rebate and gift amounts with the paid,
 * unpaid and change totals, and lets the cashier choose pay types until the balance is settled.
 * The activity is the View side of a presenter contract: clicks call presenter methods, and
 * results come back through the Success and Failed callbacks, which update the shared confirmOrder
 * and paidInfo fields and redraw. Scanning, coupon, customer and card choices happen on other
 * screens opened through the Router, and their results return through an EventBus scan event or
 * onActivityResult keyed by the CHOICE_ request codes. A typical payment goes: pick a type, enter
 * an amount, load the cashier to get an ERP order id, dispatch on the pay category, report the
 * payment with scanQueryPayState, then print or finish in commitOrderSuccess.
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.callback.ConfirmListener;
import ui.callback.TextInputListener;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosConfirmDialog;
import com.quarinex.pos.dialog.PosDiscountDialog;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.dialog.PosPayPasswordStateDialog;
import com.quarinex.pos.dialog.PosPayQueryInputDialog;
import com.quarinex.pos.dialog.PosPointsDiscountDialog;
import com.quarinex.pos.dialog.PosSelectPassDialog;
import com.quarinex.pos.event.CancelEvent;
import com.quarinex.pos.event.DismissDialogEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.CreatOrder4PosResponse;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PayTypeListResponse;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.presenter.PosProductCashierContract;
import com.quarinex.pos.presenter.PosProductCashierPresenter;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.router.Router;

import app.common.TitleBarHelper;

import config.ConfigStore;

import callback.ConfirmCallback;

import app.event.EventBusHelper;

import app.login.UserSession;

import printer.PrinterHolder;

import router.Route;

import statusbar.StatusBarUtils;

import ui.PriceFormatter;

import pos.util.MoneyDecimal;
import pos.util.OrderUtils;
import pos.util.PayType;
import pos.util.PosSettingsHelper;
import pos.util.SignUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under the router path "productcashier"; callers pass "posid", "orderid", "uid",
 * "companyid" and an optional serialized "memberinfo" as intent extras, all read in onCreate.
 */
@Route(path = "productcashier")
public class PosProductSaleCashierActivity extends BSBaseActivity<PosProductCashierContract.View, PosProductCashierPresenter> implements View.OnClickListener,
        ConfirmListener, PosProductCashierContract.View {
    /**
     * Request codes for screens opened with navigation(activity, code) and checked in
     * onActivityResult; the promotion rule screen also reuses CHOICE_COUPON, so returning from
     * either one re-requests cashier info.
     */
    public static final int CHOICE_COUPON = 200;
    public static final int CHOICE_CONSUMER = 201;
    public static final int CHOICE_CARD = 202;
    public TitleBarLayout titleBar;
    public TextView total;
    public TextView clearButton;
    public TextView repayButton;
    public LinearLayout discountLayout;
    public RelativeLayout couponDiscountLayout;
    public TextView couponDiscountText;
    public RelativeLayout pointsDiscountLayout;
    public TextView pointsDiscountText;
    public RelativeLayout promotionLayout;
    public RelativeLayout vipPromotionLayout;
    public RelativeLayout giftLayout;
    public RelativeLayout zdzkLayout;
    public TextView promotionText;
    public TextView vipPromotionText;
    public TextView discountButton;
    public TextView discountValueText;
    public TextView giftText;
    public TextView showPayListText;
    public TextView paidText;
    public LinearLayout payListLayout;
    public XLinearLayout listView;
    public TextView needPayText;
    public TextView changeText;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TextView needPayAltText;
    public TextView payText;

    public PayTypeAdapter payTypeAdapter;
    public PaidListAdapter paidAdapter;

    /**
     * Remark sent with each payment report to scanQueryPayState; set from the second argument of
     * onConfirm or from the card screen's "contentDesc" extra.
     */
    public String contentDesc;

    /**
     * Order id from the "orderid" extra; when non-empty, getPayTypeListSuccess hides the discount
     * area and goes straight to tryCardPay instead of requesting cashier info.
     */
    public String presetOrderId;
    /**
     * Amount of the current payment attempt as an int; set by onConfirm (entered amount times
     * 100), by the card screen's "fee" extra, or from total_fee in facePaySuccess.
     */
    public int payMoney;
    /**
     * Remaining balance last drawn by refreshPaymentView; it starts at 0, and a value of 0 makes a
     * pay-type click show the completed toast and stop.
     */
    public int unpaidMoney;
    public ConsumerInfo consumer;

    /**
     * Current order and discount state from the presenter; orderId is set once the order exists
     * and erpOrderId once loadCashierSuccess receives a paynumber, and most edit actions are
     * refused once orderId is non-empty.
     */
    public ConfirmOrderResponse confirmOrder;
    /**
     * Latest cashier payment state; when non-null its paid, unpaid and change values replace the
     * ones derived from confirmOrder in refreshPaymentView.
     */
    public CashierPaidInfo paidInfo;
    /**
     * Replaced by paidInfo's list in refreshPaymentView; a non-empty list blocks coupon and points
     * changes and lets payByCurrentType refuse a second card payment.
     */
    public ArrayList<PaidListBean> paidList = new ArrayList<>();
    /**
     * Whether the paid list is shown; flipped by the show_pay_list click.
     */
    public boolean expanded = true;
    /**
     * The pay type whose select flag the item click set; payment, dialog and dispatch methods read
     * it without a null check, so they run only after a type has been picked.
     */
    public PayTypeInfo selectedPayType;
    public ArrayList<PayTypeInfo> payTypes = new ArrayList<>();
    public ArrayList<SystemParamsInfo> systemParams = new ArrayList<>();
    public String uid;
    public String posId;
    public String companyId;
    /**
     * These config values are parsed with Integer.parseInt when the activity object is built, so
     * they must be stored as integer strings; pointsOpen equal to 1 turns the points row on,
     * pointsEnabled goes to the discount dialog and pointsMax to the points dialog.
     */
    public int pointsEnabled = Integer.parseInt(ConfigStore.getString("ispoints"));
    public int pointsOpen = Integer.parseInt(ConfigStore.getString("pointsOpen"));
    public String promotionPrice;
    public int pointsMax = Integer.parseInt(ConfigStore.getString("pointsMax"));
    /**
     * Set by getPointsDiscountSuccess; while it is false and points are closed, every
     * refreshConfirmOrder asks the presenter cancelPay with a score of "0".
     */
    public boolean pointsDiscounted = false;
    public String couponPayment;
    public String scorePayment;
    /**
     * Card count from getCardNumSuccess, reset to 0 on failure; drawn as a badge on the CZK pay
     * type and a value of 0 stops CZK payment.
     */
    public int cardNum = 0;
    /**
     * Logged-in member from the "memberinfo" extra or the login dialog; when set, getUid returns
     * its uid instead of the intent uid.
     */
    public MemberLoginInfo memberInfo;

    /**
     * Asks for a merchant order number to re-check, builds a ConfirmOrderResponse from it that
     * carries the current ERP order id, and hands it to presenter applyOrderDiscount.
     */
    public void showInputCodeDialog() {
        PosPayQueryInputDialog.newInstance("支付重查", "输入或扫描商户订单号", true, new ConfirmListener() {
            @Override
            public void onConfirm(String orderNo, String remark) {
                // Checks run in order: empty, wrong store prefix, then too short; each failure
                // shows a toast and nothing is sent.
                if (TextUtils.isEmpty(orderNo)) {
                    showToast("商户订单号不能为空");
                } else if (!orderNo.startsWith(PosSettingsHelper.getPosSettingModel().getDeptCode())) {
                    showToast("非本门店订单，不可补录。");
                } else if (orderNo.length() - PosSettingsHelper.getPosSettingModel().getDeptCode().length() < 9) {
                    showToast("商户订单号格式错误");
                } else {
                    // The order number must start with this store's dept code, and the rest must
                    // have at least 9 trailing characters, or it is rejected above. For example, dept
                    // "D1" and order number "D1" + "12345" + "987654321" give shopNo
                    // "12345987654321" and order id "12345".
                    String shopNo = orderNo.substring(PosSettingsHelper.getPosSettingModel().getDeptCode().length());
                    ConfirmOrderResponse repayOrder = new ConfirmOrderResponse();
                    repayOrder.setOrderId(shopNo.substring(0, shopNo.length() - 9));
                    // The ERP id comes from the current order rather than the typed number, so
                    // confirmOrder must already be set when this dialog is confirmed.
                    repayOrder.setErpOrderId(confirmOrder.getErpOrderId());
                    repayOrder.setOut_trade_no(orderNo);
                    getPresenter().applyOrderDiscount(repayOrder);
                }
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }


    @Override
    public PosProductCashierPresenter createPresenter() {
        return new PosProductCashierPresenter();
    }


    /**
     * Draws the totals: the sale total comes from shouldPay, then paidInfo's saleMoney, then 0;
     * paid, unpaid and change come from paidInfo when present, otherwise unpaid is realPay and
     * paid and change are zero. It also updates unpaidMoney, which the pay dialog and the pay-type
     * click guard read.
     */
    public final void refreshPaymentView() {
        int discountPrice;
        if (confirmOrder != null && !TextUtils.isEmpty(confirmOrder.getShouldPay())) {
            // intValue drops any fraction, so "1234.9" shows as 1234.
            discountPrice = new BigDecimal(confirmOrder.getShouldPay()).intValue();
        } else if (paidInfo != null) {
            discountPrice = paidInfo.getResult().getSaleMoney();
        } else {
            discountPrice = 0;
        }
        total.setText(PriceFormatter.formatAmount(discountPrice));
        if (paidInfo != null) {
            int paidMoney = paidInfo.getResult().getPaidMoney();
            unpaidMoney = paidInfo.getResult().getUnpaidMoney();
            paidText.setText("\u00A5" + PriceFormatter.formatMoney(paidMoney, false));
            needPayText.setText("\u00A5" + PriceFormatter.formatMoney(unpaidMoney, false));
            needPayAltText.setText(PriceFormatter.formatMoney(unpaidMoney, false));
            int change = paidInfo.getResult().getChangMoney();
            changeText.setText("\u00A5" + PriceFormatter.formatMoney(change, false));
        } else {
            // Before any cashier data arrives the whole realPay is still owed, for example "500"
            // gives unpaidMoney 500 with paid ¥0.00.
            unpaidMoney = new BigDecimal(confirmOrder.getRealPay()).intValue();
            paidText.setText("\u00A5" + PriceFormatter.formatMoney(0L, false));
            needPayText.setText("\u00A5" + PriceFormatter.formatMoney(unpaidMoney, false));
            needPayAltText.setText(PriceFormatter.formatMoney(unpaidMoney, false));
            changeText.setText("\u00A50.00");
        }
        // The adapter is only given new data when paidInfo carries a list; otherwise it keeps
        // showing the previous entries.
        if (paidInfo != null && paidInfo.getResult() != null && paidInfo.getResult().getPaidList() != null) {
            paidList = (ArrayList<PaidListBean>) paidInfo.getResult().getPaidList();
            paidAdapter.setData(paidList);
            paidAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Rebinds every discount row from confirmOrder and then calls refreshPaymentView; does nothing
     * while confirmOrder is null. Click listeners are set again on each call, replacing the
     * earlier ones.
     */
    public final void refreshConfirmOrder() {
        if (confirmOrder == null) {
            return;
        }
        couponPayment = confirmOrder.getCouponPayment();
        couponDiscountText.setText(getResources().getString(R.string.pos_discount, PriceFormatter.formatPrice(couponPayment)));
        // The coupon row shows only for a non-empty coupon list; its click is refused once a
        // payment is recorded or the order is created, otherwise it opens the coupon screen, whose
        // OK result re-requests cashier info.
        if (confirmOrder.getCouponList() != null && !confirmOrder.getCouponList().isEmpty()) {
            couponDiscountLayout.setVisibility(View.VISIBLE);
            couponDiscountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paidList != null && !paidList.isEmpty()) {
                        showToast("存在已支付信息时，不可修改");
                    } else if (!TextUtils.isEmpty(confirmOrder.getOrderId())) {
                        showToast("订单已创建，不可修改");
                    } else {
                        Router.getInstance().build("choicecoupon")
                                .withSerializable("coupon", confirmOrder.getCouponList())
                                .withString("posid", posId)
                                .withString("uid", getUid())
                                .navigation(PosProductSaleCashierActivity.this, CHOICE_COUPON);
                    }
                }
            });
        } else {
            couponDiscountLayout.setVisibility(View.GONE);
        }

        scorePayment = confirmOrder.getScorePayment();
        // With points open and score info present, clicking the points text opens the points
        // dialog; with points open but no score info the row is hidden.
        if (pointsOpen == 1) {
            if (confirmOrder.getScoreInfo() != null) {
                pointsDiscountLayout.setVisibility(View.VISIBLE);
                pointsDiscountText.setText(getResources().getString(R.string.pos_discount, PriceFormatter.formatPrice(scorePayment)));
                pointsDiscountText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paidList != null && !paidList.isEmpty()) {
                            showToast("存在已支付信息时，不可修改");
                        } else if (!TextUtils.isEmpty(confirmOrder.getOrderId())) {
                            showToast("订单已创建，不可修改");
                        } else {
                            MoneyDecimal integralRatio = new MoneyDecimal(confirmOrder.getScoreInfo().getMaxScore());
                            MoneyDecimal accountIntegral = new MoneyDecimal(confirmOrder.getScoreInfo().getAvailableScore());
                            // The usable points are the smaller of the max and the available
                            // score, for example max 500 and available 320 give "320"; when equal,
                            // the max value is used.
                            String pointsCanDiscount = integralRatio.compareTo(accountIntegral) <= 0 ? integralRatio.toString() : accountIntegral.toString();
                            PosPointsDiscountDialog.create(mContext, pointsMax, pointsCanDiscount, confirmOrder.getScoreInfo().getRatio(), new TextInputListener() {
                                @Override
                                public void onConfirm(String scoreNum) {
                                    // The chosen score goes to presenter cancelPay; its success
                                    // leads to cancelPaySuccess, which queries the order state.
                                    getPresenter().cancelPay(getUid(), scoreNum, posId);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show(getSupportFragmentManager(), "");
                        }
                    }
                });
            } else {
                pointsDiscountLayout.setVisibility(View.GONE);
            }
        } else {
            // When the points feature is closed, any points deduction is reset to "0" until
            // getPointsDiscountSuccess has set pointsDiscounted.
            if (!pointsDiscounted) {
                getPresenter().cancelPay(getUid(), "0", posId);
            }
            pointsDiscountLayout.setVisibility(View.GONE);
        }

        vipPromotionText.setText("\u00A5" + PriceFormatter.formatPrice(confirmOrder.getVipRebate()));
        // The row is hidden only when the rebate string is exactly "0"; any other text, such as
        // "0.00", keeps it visible.
        vipPromotionLayout.setVisibility(TextUtils.equals("0", confirmOrder.getVipRebate()) ? View.GONE : View.VISIBLE);

        promotionPrice = confirmOrder.getPromotionPrice();
        promotionText.setText(getResources().getString(R.string.pos_discount, PriceFormatter.formatPrice(promotionPrice)));
        // The promotion row needs a non-empty rule list and a promotion price other than "0"; its
        // screen is opened with CHOICE_COUPON, so an OK result with data re-requests cashier info.
        if (confirmOrder.getPromotionRuleList() != null && !confirmOrder.getPromotionRuleList().isEmpty()
                && !TextUtils.equals("0", confirmOrder.getPromotionPrice())) {
            promotionLayout.setVisibility(View.VISIBLE);
            promotionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().build("promotionrule")
                            .withSerializable("promotion", confirmOrder.getPromotionRuleList())
                            .navigation(PosProductSaleCashierActivity.this, CHOICE_COUPON);
                }
            });
        } else {
            promotionLayout.setVisibility(View.GONE);
        }

        // A non-empty rebate other than "0" swaps the discount button for the value text; both
        // views go to the same onClick branch, so either one reopens the discount dialog.
        if (!TextUtils.isEmpty(confirmOrder.getOrderRebateValue()) && !TextUtils.equals(confirmOrder.getOrderRebateValue(), "0")) {
            discountButton.setVisibility(View.GONE);
            discountValueText.setVisibility(View.VISIBLE);
            discountValueText.setText(getResources().getString(R.string.pos_discount, PriceFormatter.formatPrice(confirmOrder.getOrderRebateValue())));
        } else {
            discountButton.setVisibility(View.VISIBLE);
            discountValueText.setVisibility(View.GONE);
        }

        giftText.setText(getResources().getString(R.string.pos_gift, PriceFormatter.formatPrice(confirmOrder.getGiftPrice())));
        // The gift row is shown only when the gift price is greater than zero.
        giftLayout.setVisibility(new MoneyDecimal(confirmOrder.getGiftPrice()).compareTo(new BigDecimal(0)) <= 0 ? View.GONE : View.VISIBLE);
        refreshPaymentView();
    }

    /**
     * Stops with a toast when uid or posId is empty; otherwise asks the presenter getOrderDiscount
     * for them.
     */
    public final void requestCashierInfo(String uid, String posId) {
        if (TextUtils.isEmpty(uid)) {
            showToast("uid为空");
            return;
        }
        if (TextUtils.isEmpty(posId)) {
            showToast("posid为空");
            return;
        }
        getPresenter().getOrderDiscount(uid, posId);
    }

    /**
     * Continues a payment once the order has an orderId, choosing the step from
     * OrderUtils.getPayCategory of the selected interface code; categories other than 1, 2, 4 and
     * 5 do nothing.
     */
    public final void payByInterfaceType() {
        if (confirmOrder == null || TextUtils.isEmpty(confirmOrder.getOrderId())) {
            return;
        }
        // dispatch on the category of the selected pay type
        int interfaceType = OrderUtils.getPayCategory(selectedPayType.getInterface_code());
        // Category 1 needs no external response, so an empty PayResponseModel is reported at once.
        if (interfaceType == 1) {
            submitEmptyPayment();
        } else if (interfaceType == 2) {
            // Category 2 either clears promotions for "3018" or opens the scanner, whose result
            // comes back through onEventMainThread with the callback name "result".
            if (TextUtils.equals("3018", selectedPayType.getInterface_code())) {
                getPresenter().getClearProm(confirmOrder.getErpOrderId(), selectedPayType.getInterface_code());
            } else {
                Router.getInstance().build("commonscan")
                        .withString("callbackName", "result")
                        .navigation(mContext);
            }
        } else if (interfaceType == 4) {
            // Category 4 needs a customer: without a member it opens the customer picker (reported
            // with object type "0" in onActivityResult), with one it reports the member with type
            // "1".
            if (memberInfo == null) {
                Router.getInstance().build("customer").navigation(this, CHOICE_CONSUMER);
            } else {
                submitReceiveRequest("1", getUid(), memberInfo.getRealName(), payMoney);
            }
        } else if (interfaceType == 5) {
            if (memberInfo != null) {
                getPresenter().getClearProm(confirmOrder.getErpOrderId(), selectedPayType.getInterface_code());
            } else {
                showToast("会员未登录");
            }
        }
    }

    /**
     * Asks presenter queryTryCard for the current orderId; confirmOrder must be non-null when this
     * runs.
     */
    public final void printOrder() {
        getPresenter().queryTryCard(confirmOrder.getOrderId());
    }

    /**
     * Used by back press and the title-bar back arrow.
     */
    public final void cancelOrder() {
        // An order missing either id is cancelled through confirmOrder with "9"; with both ids the
        // presenter is asked getCardNum for the ERP id instead.
        if (confirmOrder == null || TextUtils.isEmpty(confirmOrder.getOrderId()) || TextUtils.isEmpty(confirmOrder.getErpOrderId())) {
            getPresenter().confirmOrder(posId, getUid(), "9");
        } else {
            getPresenter().getCardNum(confirmOrder.getErpOrderId());
        }
    }

    /**
     * Builds a receipt request for the current bill from the store settings, the customer type,
     * code and name, and the amount, then sends it with saveConsumerInfo; saveConsumerInfoSuccess
     * goes on to submitEmptyPayment.
     */
    public final void submitReceiveRequest(String type, String code, String name, int payMoney) {
        CustReceiveRequest receiveRequest = new CustReceiveRequest();
        receiveRequest.set_platform_num(UserSession.getInstance().getPlatformNum());
        receiveRequest.setDept_code(PosSettingsHelper.getPosSettingModel().getDeptCode());
        receiveRequest.setDept_name(PosSettingsHelper.getPosSettingModel().getDeptName());
        receiveRequest.setBill_number(confirmOrder.getOrderId());
        receiveRequest.setRece_obj(type);
        receiveRequest.setCust_code(code);
        receiveRequest.setCust_name(name);
        // The int amount becomes a plain string, for example 1250 gives "1250", and the same
        // string goes into both the amount and the signature.
        String payMoneyStr = new BigDecimal(payMoney).toPlainString();
        receiveRequest.setWs_money(payMoneyStr);
        receiveRequest.setDirection("1");
        receiveRequest.setSign(SignUtils.sign(confirmOrder.getOrderId(), payMoneyStr));
        receiveRequest.setBill_type("ztxx_3_0");
        getPresenter().saveConsumerInfo(receiveRequest);
    }

    /**
     * Turns the selected pay type, payMoney and a payment response into a PaidListBean for
     * scanQueryPayState; a null response is treated as an empty one, so the response fields are
     * left null.
     */
    public final PaidListBean buildPaidItem(PayResponseModel model) {
        PaidListBean item = new PaidListBean();
        item.setPayMoney(payMoney);
        item.setInterfaceCode(selectedPayType.getInterface_code());
        item.setPaymentCode(selectedPayType.getPayment_code());
        item.setPaymentName(selectedPayType.getPayment_name());
        if (model == null) {
            model = new PayResponseModel();
        }
        // trading water number: current time followed by a random number from 0 to 1000
        long time = System.currentTimeMillis();
        // (int)(Math.random() * 1001) gives 0 to 1000 inclusive, because Math.random is below 1;
        // for example time 1000 and random 42 give "100042".
        int random = (int) (Math.random() * (1000 + 1));
        item.setTradingWaterNo(time+""+random);
        item.setCenterWaterNo(model.getOut_trade_no());
        item.setDesc(model.getMessage());
        // If several channels are "bonus", the amount of the last one in the list is kept.
        if (model.getFund_channel_list() != null && !model.getFund_channel_list().isEmpty()) {
            for (PayResponseModel.FundChannelListBean payInfo : model.getFund_channel_list()) {
                if (TextUtils.equals(payInfo.getFund_channel(), "bonus")) {
                    item.setRedMoney(payInfo.getAmount());
                }
            }
        }
        item.setCardCode("");
        item.setOldcenterWaterNo("");
        // The sub pay type wins only when both the sub merchant id and the sub pay type are
        // non-empty; otherwise pay_type is used.
        if (!TextUtils.isEmpty(model.getSub_mch_id()) && !TextUtils.isEmpty(model.getSub_pay_type())) {
            item.setPayFlag(model.getSub_pay_type());
        } else {
            item.setPayFlag(model.getPay_type());
        }
        return item;
    }

    /**
     * Opens the amount dialog for the selected type, with the unpaid balance passed both as text
     * and as an int, plus the type's change and remark flags.
     */
    public final void showPayDialog() {
        PosPayDialog dialog = PosPayDialog.newInstance(
                selectedPayType.getPayment_name(),
                unpaidMoney + "",
                selectedPayType.getInterface_code(),
                unpaidMoney,
                selectedPayType.getIs_change(),
                selectedPayType.getIs_remark(),
                false);
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * The member's uid wins; the intent uid is read only when no member uid came in, and the login
     * dialog overwrites both.
     */
    public final String getUid() {
        return memberInfo == null ? uid : memberInfo.getUid();
    }

    /**
     * Looks up each view once into the public fields that the rest of the activity reads.
     */
    @Override
    public void initView(View root) {
        titleBar = findViewById(R.id.title_bar);
        total = findViewById(R.id.total);
        clearButton = findViewById(R.id.clear_btn);
        repayButton = findViewById(R.id.repay_btn);
        discountLayout = findViewById(R.id.discount_ayout);
        couponDiscountLayout = findViewById(R.id.coupon_discount_layout);
        couponDiscountText = findViewById(R.id.coupon_discount);
        pointsDiscountLayout = findViewById(R.id.points_discount_layout);
        pointsDiscountText = findViewById(R.id.points_discount);
        promotionLayout = findViewById(R.id.promotion_layout);
        vipPromotionLayout = findViewById(R.id.vip_promotion_layout);
        promotionText = findViewById(R.id.promotion);
        vipPromotionText = findViewById(R.id.vip_promotion);
        discountButton = findViewById(R.id.discount_btn);
        discountValueText = findViewById(R.id.discount_value);
        showPayListText = findViewById(R.id.show_pay_list);
        paidText = findViewById(R.id.paid);
        payListLayout = findViewById(R.id.pay_list);
        listView = findViewById(R.id.listview);
        needPayText = findViewById(R.id.need_pay);
        changeText = findViewById(R.id.change);
        recyclerView = findViewById(R.id.recycler_view);
        needPayAltText = findViewById(R.id.need_pay1);
        payText = findViewById(R.id.pay);
        giftText = findViewById(R.id.tv_gift);
        zdzkLayout = findViewById(R.id.rl_zdzk);
        giftLayout = findViewById(R.id.gift_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_product_cashier;
    }

    /**
     * Reads the intent extras, wires the click listeners and both adapters, starts
     * getPointsDiscount, and then loads the pay types cached in ConfigStore, which leads either to
     * the preset order or to requestCashierInfo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithClickBack(titleBar, this, "收银台");
        EventBusHelper.registerSafely(mContext);
        posId = getIntent().getStringExtra("posid");
        presetOrderId = getIntent().getStringExtra("orderid");
        memberInfo = (MemberLoginInfo) getIntent().getSerializableExtra("memberinfo");
        // The intent uid is kept only when the member object is missing or has no uid.
        if (memberInfo == null || TextUtils.isEmpty(memberInfo.getUid())) {
            uid = getIntent().getStringExtra("uid");
        }
        companyId = getIntent().getStringExtra("companyid");
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });

        // The clear-promotion button shows only when the config value "isClearProm" is "1".
        clearButton.setVisibility(!TextUtils.isEmpty(ConfigStore.getString("isClearProm")) && TextUtils.equals("1", ConfigStore.getString("isClearProm")) ? View.VISIBLE : View.GONE);
        zdzkLayout.setVisibility(ConfigStore.getBoolean("zdzk", false) ? View.VISIBLE : View.GONE);
        paidAdapter = new PaidListAdapter(this);
        paidAdapter.setData(paidList);
        listView.setAdapter(paidAdapter);
        // The pay-type list's layout manager reports that it cannot scroll vertically.
        layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        payTypeAdapter = new PayTypeAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(payTypeAdapter);
        showLoadingProgress();
        getPresenter().getPointsDiscount(companyId);
        showPayListText.setOnClickListener(this);
        discountButton.setOnClickListener(this);
        discountValueText.setOnClickListener(this);
        payText.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        repayButton.setOnClickListener(this);
        // Pay types are cached as JSON under "payTypeList"; when this parses to null the list
        // stays empty and no cashier request is started from here.
        String payListInfo = ConfigStore.getString("payTypeList");
        PayTypeListResponse resp = JSON.toJavaObject(JSON.parseObject(payListInfo), PayTypeListResponse.class);
        if (resp != null) {
            getPayTypeListSuccess(resp.getResult());
        }
    }

    /**
     * Pairs with registerSafely in onCreate so the activity stops getting scan events once
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(this);
    }

    /**
     * Handles scanner results only for the callback name "result"; an empty result shows a toast,
     * a CZK selection is ignored, and otherwise the scanned code is committed with the password
     * flag false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event result) {
        if (result != null && result.getScanResult() != null) {
            if (TextUtils.equals("result", result.getH5CallBack())) {
                if (TextUtils.isEmpty(result.getScanResult())) {
                    showToast("扫码结果失败");
                    return;
                }
                // Card payments do not continue from a scan.
                if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, selectedPayType.getInterface_code())) {
                    return;
                }
                if (confirmOrder != null && !TextUtils.isEmpty(confirmOrder.getOrderId())) {
                    getPresenter().commitOrder(confirmOrder, payMoney, result.getScanResult(), selectedPayType.getInterface_code(), getUid(), false);
                } else {
                    showToast("获取单号失败");
                }
            }
        }
    }

    /**
     * Posts ReInitEvent and CancelEvent, then follows the is_print setting: 0 prints at once, 1
     * finishes, 2 asks first; other values leave the screen open with the loading state unchanged.
     */
    @Override
    public void commitOrderSuccess() {
        EventBusHelper.post(new ReInitEvent());
        EventBusHelper.post(new CancelEvent());
        if (PosSettingsHelper.getPosSettingModel().getIs_print() == 0) {
            printOrder();
        } else if (PosSettingsHelper.getPosSettingModel().getIs_print() == 1) {
            hideLoadingProgress();
            finishActivity();
        } else if (PosSettingsHelper.getPosSettingModel().getIs_print() == 2) {
            hideLoadingProgress();
            BaseConfirmDialog dialog = BaseConfirmDialog.newMessageInstance("是否打印?", true, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    showLoadingProgress();
                    printOrder();
                }

                @Override
                public void onCancel() {
                    finishActivity();
                }
            });
            dialog.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void commitOrderFailed(String string) {
        showToast(string);
        hideLoadingProgress();
    }

    /**
     * Prints the returned text left-aligned at size 24, then closes the screen; the failure path
     * also closes it after a toast.
     */
    @Override
    public void getPrintSuccess(String string) {
        PrinterHolder.getPrinter().printText(string, LocationType.LEFT, false, 24);
        hideLoadingProgress();
        finishActivity();
    }

    @Override
    public void getPrintFailed(String string) {
        showToast(string);
        hideLoadingProgress();
        finishActivity();
    }

    /**
     * Replaces confirmOrder with the response, so an orderId or ERP id set locally on the old
     * object is not carried over.
     */
    @Override
    public void getConfirmOrderSuccess(ConfirmOrderResponse resp) {
        confirmOrder = resp;
        refreshConfirmOrder();
        hideLoadingProgress();
    }

    @Override
    public void getConfirmOrderFailed(String string) {
        hideLoadingProgress();
        showToast(string);
    }

    /**
     * Replaces the pay-type list and redraws it; with a member logged in it also asks getPrint for
     * the member uid.
     */
    public void getPayTypeListSuccess(List<PayTypeInfo> list) {
        payTypes.clear();
        payTypes.addAll(list);
        payTypeAdapter.notifyDataSetChanged();
        if (memberInfo != null) {
            getPresenter().getPrint(getUid());
        }
        // an order id handed in by the caller is used directly
        if (!TextUtils.isEmpty(presetOrderId)) {
            if (confirmOrder == null) {
                confirmOrder = new ConfirmOrderResponse();
            }
            confirmOrder.setOrderId(presetOrderId);
            discountLayout.setVisibility(View.GONE);
            // Mode 2 with false loads the preset order without moving on to a payment step.
            getPresenter().tryCardPay(posId, presetOrderId, companyId, 2, false);
        } else {
            requestCashierInfo(getUid(), posId);
        }
    }

    /**
     * After the recall is reported, the order is cancelled through confirmOrder with "9", the same
     * call cancelOrder makes for an order that is not yet created.
     */
    @Override
    public void recallOrder4PosSuccess() {
        EventBusHelper.post(new CancelEvent());
        getPresenter().confirmOrder(posId, getUid(), "9");
    }

    @Override
    public void recallOrder4PosFailed(String string) {
        hideLoadingProgress();
        showToast(string);
    }

    /**
     * A saved receipt needs no external response, so an empty payment is reported next.
     */
    @Override
    public void saveConsumerInfoSuccess() {
        submitEmptyPayment();
    }

    @Override
    public void saveConsumerInfoFailed(String string) {
        showToast(string);
    }

    /**
     * Stores the new orderId on the current order and forwards loadCashier and isCanSend unchanged
     * to tryCardPay; ignored when there is no current order.
     */
    @Override
    public void creatOrder4PosSuccess(CreatOrder4PosResponse orderInfo, int loadCashier, boolean isCanSend) {
        if (confirmOrder == null) {
            return;
        }
        confirmOrder.setOrderId(orderInfo.getOrderId());
        getPresenter().tryCardPay(posId, orderInfo.getOrderId(), companyId, loadCashier, isCanSend);
    }

    @Override
    public void creatOrder4PosFailed(String string) {
        hideLoadingProgress();
        showToast(string);
    }

    /**
     * Stores the payment state even when confirmOrder is null, then, given a paynumber, records it
     * as the ERP id and redraws. With isCanSend true it stops there; otherwise mode 0 continues to
     * payByInterfaceType, mode 1 asks payRecall and mode 2 only hides the loading state.
     */
    @Override
    public void loadCashierSuccess(CashierPaidInfo paidInfo, int loadCashier, boolean isCanSend) {
        this.paidInfo = paidInfo;
        if (confirmOrder == null) {
            return;
        }
        // An empty paynumber keeps the existing ERP order id, and the method stops without
        // refreshing.
        if (TextUtils.isEmpty(paidInfo.getResult().getPaynumber())) {
            hideLoadingProgress();
            return;
        }
        confirmOrder.setErpOrderId(paidInfo.getResult().getPaynumber());
        refreshPaymentView();
        if (isCanSend) {
            hideLoadingProgress();
            return;
        }
        // Callers choose the mode: onConfirm and payByCurrentType pass 0, the pay button passes 1,
        // and the preset-order path passes 2 to tryCardPay.
        if (loadCashier == 0) {
            hideLoadingProgress();
            payByInterfaceType();
        } else if (loadCashier == 1) {
            getPresenter().payRecall(confirmOrder.getErpOrderId());
        } else if (loadCashier == 2) {
            hideLoadingProgress();
        }
    }

    @Override
    public void loadCashierFailed(String string) {
        hideLoadingProgress();
        showToast(string);
    }

    /**
     * Stores the refreshed payment state and redraws the totals and paid list.
     */
    @Override
    public void payRecallSuccess(CashierPaidInfo info) {
        paidInfo = info;
        refreshPaymentView();
    }

    /**
     * Confirming runs the same steps as a successful commit; cancelling leaves the screen as it
     * is.
     */
    @Override
    public void showPaySuccessDialog() {
        PosConfirmDialog.newInstance(new ConfirmCallback() {
            @Override
            public void onConfirm() {
                commitOrderSuccess();
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * A result of "1" re-fetches the discounts, "9" posts QueryShopEvent and closes the screen,
     * and any other value is ignored.
     */
    @Override
    public void getClearPromSuccess(String json) {
        if (TextUtils.equals("1", json)) {
            getPresenter().getOrderDiscount(getUid(), posId);
        } else if (TextUtils.equals("9", json)) {
            EventBusHelper.post(new QueryShopEvent());
            finishActivity();
        }
    }

    @Override
    public void isScanQueryPaymentStateSuccess(ConfirmOrderResponse response) {

    }

    @Override
    public void isScanQueryPaymentStateFail(String json) {
        showToast(json);
    }

    /**
     * Shows a dialog that cannot be cancelled; retrying reports the payment again through
     * scanQueryPayState.
     */
    @Override
    public void payRecallFailed(String string, final PayResponseModel model) {
        BaseConfirmDialog dialog = new BaseConfirmDialog.Builder()
                .setTitle("上报失败")
                .setContent(TextUtils.isEmpty(string) ? "是否重试" : string)
                .setCancelable(false)
                .setCancelText("放弃")
                .setConfirmText("重新上报")
                .setShowCancel(true)
                .setCallback(new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // A new paid item is built on each retry, so every attempt carries a fresh
                        // trading water number.
                        getPresenter().scanQueryPayState(confirmOrder, buildPaidItem(model), model, contentDesc);
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .build();
        showErrorDialog(dialog);
    }

    /**
     * For QB either opens a choice dialog (when "wallPayPass" is "1") or opens the scanner; for
     * CZK it binds the member to the order with the paid amount, or 0 when no payment state
     * exists.
     */
    @Override
    public void isTryCardPaySuccess(String payTye) {
        if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, payTye)) {
            // The dialog's answer "0" opens the scanner and "1" takes the password path, first
            // asking for member login when the uid is empty or starts with "900".
            if (TextUtils.equals("1", ConfigStore.getString("wallPayPass"))) {
                PosSelectPassDialog passDialog = PosSelectPassDialog.newInstance("钱包", payMoney + "", true, new TextInputListener() {
                    @Override
                    public void onConfirm(String scanCode) {
                        if (TextUtils.equals("0", scanCode)) {
                            Router.getInstance().build("commonscan").withString("callbackName", "result").navigation(mContext);
                        } else if (TextUtils.equals("1", scanCode)) {
                            if (TextUtils.isEmpty(getUid()) || getUid().startsWith("900")) {
                                showMemberLoginDialog();
                            } else {
                                showPassWordDialog();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                passDialog.show(getSupportFragmentManager(), null);
                return;
            } else {
                Router.getInstance().build("commonscan").withString("callbackName", "result").navigation(mContext);
            }
        }
        // The amount passed is paidInfo's paid money, not the unpaid balance.
        if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, payTye)) {
            int need_pay_money = 0;
            if (paidInfo != null) {
                need_pay_money = paidInfo.getResult().getPaidMoney();
            }
            getPresenter().bindMember(memberInfo, confirmOrder.getOrderId(), need_pay_money);
        }
    }

    @Override
    public void isTryCardPayFailed(String string) {
        showToast(string);
    }

    /**
     * Opens the card screen with the card list, orderId and member; "paid" carries the is_remark
     * argument and "is_remark" the selected type's flag, and its result returns as CHOICE_CARD.
     */
    @Override
    public void tryCardPaySuccess(CardListResponse cardList, int is_remark) {
        Router.getInstance().build("card")
                .withSerializable("info", cardList)
                .withString("orderid", confirmOrder.getOrderId())
                .withSerializable("memberinfo", memberInfo)
                .withInt("paid", is_remark)
                .withInt("is_remark", selectedPayType.getIs_remark())
                .navigation(this, CHOICE_CARD);
    }

    @Override
    public void tryCardPayFailed(String string) {
        showToast(string);
    }

    /**
     * Discounts have been applied, so the cashier info is requested again with the current uid and
     * posId.
     */
    @Override
    public void getOrderDiscountSuccess() {
        requestCashierInfo(getUid(), posId);
    }

    @Override
    public void getOrderDiscountFailed(String string) {
        showToast(string);
    }

    /**
     * Closes the points dialog by its tag name, marks the points discount as done, and re-requests
     * cashier info.
     */
    @Override
    public void getPointsDiscountSuccess() {
        EventBusHelper.post(new DismissDialogEvent("PosPointsDiscountDialog"));
        pointsDiscounted = true;
        requestCashierInfo(getUid(), posId);
    }

    @Override
    public void getPointsDiscountFailed(String string) {
        showToast(string);
    }

    /**
     * Queries the order state for the current orderId; confirmOrder must be non-null here.
     */
    @Override
    public void cancelPaySuccess() {
        getPresenter().queryOrderState(confirmOrder.getOrderId());
    }

    @Override
    public void cancelPayFailed(String code) {
        showToast(code);
    }

    /**
     * Stores the card count and redraws the list so the CZK badge shows it.
     */
    @Override
    public void getCardNumSuccess(int num) {
        cardNum = num;
        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCardNumFailed(String code) {
        cardNum = 0;
        showToast(code);
    }


    @Override
    public void getClearPromFailed(String message) {
        showToast(message);
    }

    /**
     * Closes the password dialog by tag before showing the error.
     */
    @Override
    public void facePayFailed(String code) {
        EventBusHelper.post(new DismissDialogEvent("PosPayPasswordStateDialog"));
        showToast(code);
    }

    /**
     * Takes the amount from total_fee, maps the response pay_type to an interface code, selects
     * the first pay type with that code, closes the password dialog and reports the payment.
     */
    @Override
    public void facePaySuccess(PayResponseModel response) {
        // total_fee is converted with intValue, so any fraction is dropped.
        payMoney = new MoneyDecimal(response.getTotal_fee()).intValue();
        String interfaceType = "";
        if (TextUtils.equals(PayType.ALIPAY.PAYTYPE_IDENTIFY, response.getPay_type())) {
            interfaceType = PayType.ALIPAY.INTERFACE_TYPE;
        }
        if (TextUtils.equals(PayType.WX.PAYTYPE_IDENTIFY, response.getPay_type())) {
            interfaceType = PayType.WX.INTERFACE_TYPE;
        }
        if (TextUtils.equals(PayType.JH.PAYTYPE_IDENTIFY, response.getPay_type())) {
            interfaceType = PayType.JH.INTERFACE_TYPE;
        }
        if (TextUtils.equals(PayType.QB.PAYTYPE_IDENTIFY, response.getPay_type())) {
            interfaceType = PayType.QB.INTERFACE_TYPE;
        }
        // With no matching identifier, or no pay type with that code, the previous selection stays
        // in place.
        if (!TextUtils.isEmpty(interfaceType)) {
            for (PayTypeInfo info : payTypes) {
                if (TextUtils.equals(interfaceType, info.getInterface_code())) {
                    selectedPayType = info;
                    break;
                }
            }
        }
        EventBusHelper.post(new DismissDialogEvent("PosPayPasswordStateDialog"));
        submitPayment(response);
    }

    /**
     * Reports a payment to the presenter once the order has an ERP id; for CZK an empty
     * out_trade_no is filled with the orderId first.
     */
    public final void submitPayment(PayResponseModel model) {
        if (TextUtils.equals(selectedPayType.getInterface_code(), PayType.CZK.INTERFACE_TYPE)) {
            if (TextUtils.isEmpty(model.getOut_trade_no())) {
                model.setOut_trade_no(confirmOrder.getOrderId());
            }
        }
        // Without an ERP id only a toast is shown and nothing is sent.
        if (confirmOrder == null || TextUtils.isEmpty(confirmOrder.getErpOrderId())) {
            showToast("订单未创建");
        } else {
            getPresenter().scanQueryPayState(confirmOrder, buildPaidItem(model), model, contentDesc);
        }
    }

    /**
     * Opens member login; a successful login stores the member and its uid, goes on to the
     * password dialog only for "3018", and closes the dialog, while a failed login shows the
     * message and keeps it open.
     */
    public void showMemberLoginDialog() {
        PosMemberLoginDialog memberDialog = PosMemberLoginDialog.newInstance("会员登录", "请刷卡/输入手机号/卡号/名称", this, this, new PosMemberLoginDialog.MemberLoginListener() {
            @Override
            public void onLoginResult(MemberLoginInfo memberInfo, String message, PosMemberLoginDialog dialog) {
                if (memberInfo != null) {
                    uid = memberInfo.getUid();
                    PosProductSaleCashierActivity.this.memberInfo = memberInfo;
                    // After login, only "3018" goes on to the password dialog. The login replaces
                    // the member, so getUid returns the logged-in uid.
                    if (TextUtils.equals("3018", selectedPayType.getInterface_code())) {
                        showPassWordDialog();
                    }
                    dialog.dismissAllowingStateLoss();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onCancel(PosMemberLoginDialog dialog) {
                dialog.dismissAllowingStateLoss();
            }
        });
        memberDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Asks for a pay password and commits it as the payment code with the flag true, where the
     * scan path passes false.
     */
    public void showPassWordDialog() {
        PosPayPasswordStateDialog stateDialog = PosPayPasswordStateDialog.newInstance(new PosPayPasswordStateDialog.PasswordListener() {
            @Override
            public void onPasswordInput(String pass) {
                getPresenter().commitOrder(confirmOrder, payMoney, pass, selectedPayType.getInterface_code(), getUid(), true);
            }
        });
        stateDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Clears every pay type's select flag and redraws; selectedPayType still refers to the last
     * chosen type.
     */
    @Override
    public void onCancel() {
        for (PayTypeInfo info : payTypes) {
            info.setSelect(false);
        }
        payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Receives an entered amount as the first argument and a remark as the second, stores the
     * amount times 100 in payMoney, then either loads the cashier to create the order (mode 0) or
     * pays at once when the order already has an orderId.
     */
    @Override
    public void onConfirm(String orderId, String money) {
        if (TextUtils.isEmpty(orderId)) {
            showToast("请输入支付金额");
            return;
        }
        BigDecimal payStr = new BigDecimal(orderId);
        // Rejects zero and negative amounts, since compareTo returns 1 only for values above zero.
        if (payStr.compareTo(new BigDecimal(0)) != 1) {
            showToast("输入金额需大于0");
            return;
        }
        // Converts to hundredths, for example "12.34" gives 1234; intValue drops the rest, so
        // "0.015" gives 1.
        payMoney = payStr.multiply(new BigDecimal("100")).intValue();
        contentDesc = money;
        // Without an orderId the order is created first, and loadCashierSuccess with mode 0 then
        // calls payByInterfaceType.
        if (confirmOrder == null || TextUtils.isEmpty(confirmOrder.getOrderId())) {
            if (TextUtils.isEmpty(getPresenter().getLSLoginInfoModel().getCode())) {
                showToast("收银员code是空，请重新登录app");
            } else {
                showLoadingProgress();
                getPresenter().loadCashier(getUid(), posId, confirmOrder.getRealPay(), 0, false);
            }
        } else {
            payByInterfaceType();
        }
    }

    public final void submitEmptyPayment() {
        submitPayment(new PayResponseModel());
    }

    /**
     * Handles OK results by request code: a chosen customer is reported with type "0", coupon or
     * promotion screens re-request cashier info, and the card screen sets the amount and remark,
     * asks getPrint and reports an empty payment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent is ignored, even with RESULT_OK.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == CHOICE_CONSUMER) {
                consumer = (ConsumerInfo) data.getSerializableExtra("consumer");
                submitReceiveRequest("0", consumer.getCust_code(), consumer.getCust_name(), payMoney);
            } else if (requestCode == CHOICE_COUPON) {
                requestCashierInfo(getUid(), posId);
            } else if (requestCode == CHOICE_CARD) {
                // The card screen returns the fee as an int; when it is missing the amount is 0.
                payMoney = data.getIntExtra("fee", 0);
                contentDesc = data.getStringExtra("contentDesc");
                getPresenter().getPrint(getUid());
                submitEmptyPayment();
            }
        }
    }

    @Override
    public void onBackPressed() {
        cancelOrder();
    }


    /**
     * Holds the name and amount views of one paid-list row.
     */
    public class PaidItemViewHolder {
        public TextView typeText;
        public TextView priceText;

        public PaidItemViewHolder(View root) {
            typeText = root.findViewById(R.id.type);
            priceText = root.findViewById(R.id.price);
        }
    }


    /**
     * Adapter for the paid list; each row shows the payment name with a colon and the amount with
     * a ¥ sign.
     */
    public class PaidListAdapter extends ItemAdapter2<PaidListBean> {

        public PaidListAdapter(Context context) {
            super(context, R.layout.pos_paid_item);
        }

        @Override
        public View getView(int position, final View convertView, ViewGroup parent, boolean isInflated) {
            // A holder is created on every call, so the lookups run for each row drawn.
            PaidItemViewHolder holder = new PaidItemViewHolder(convertView);
            PaidListBean info = data.get(position);
            holder.typeText.setText(info.getPaymentName() + ":");
            holder.priceText.setText("\u00A5" + PriceFormatter.formatMoney(info.getPayMoney(), false));
            return convertView;
        }


        @Override
        public int getCount() {
            return getDataSize();
        }
    }

    /**
     * Adapter over the activity's payTypes list, so any change to that list needs
     * notifyDataSetChanged to show.
     */
    public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public PayTypeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PayTypeViewHolder(inflater.inflate(R.layout.pos_pay_type_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PayTypeViewHolder payHolder = (PayTypeViewHolder) holder;
            // Each bind reads the list by position, so the list must not shrink between a change
            // and the redraw.
            final PayTypeInfo info = payTypes.get(position);
            payHolder.layout.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(info.getIcon())
                    .placeholder(R.drawable.ls_empty)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(payHolder.icon);
            payHolder.nameText.setText(info.getPayment_name());
            // The card badge shows only on the CZK type and only when at least one card is
            // available.
            if (TextUtils.equals(info.getInterface_code(), PayType.CZK.INTERFACE_TYPE) && cardNum > 0) {
                payHolder.numberText.setVisibility(View.VISIBLE);
                payHolder.numberText.setText("" + cardNum);
            } else {
                payHolder.numberText.setVisibility(View.GONE);
            }
            if (info.isSelect()) {
                payHolder.choiceIcon.setImageResource(R.drawable.pos_btn_chose_on);
            } else {
                payHolder.choiceIcon.setImageResource(R.drawable.pos_btn_chose_off);
            }
            payHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing left to pay the click stops here; unpaidMoney is also 0 before
                    // the first refresh.
                    if (unpaidMoney == 0) {
                        showToast("支付已完成");
                        return;
                    }
                    // Clicking a new type moves the select flag to it and redraws; clicking the
                    // type already chosen skips the redraw but still starts payment.
                    if (!info.isSelect()) {
                        info.setSelect(true);
                        if (selectedPayType != null) {
                            selectedPayType.setSelect(false);
                        }
                        selectedPayType = info;
                        notifyDataSetChanged();
                    }
                    payByCurrentType();//根据选择的支付方式进行对应支付请求
                }
            });
        }

        /**
         * Non-CZK types open the amount dialog; CZK needs an available card and no earlier card
         * payment on this bill, then creates the order through loadCashier mode 0 or, once it
         * exists, clears promotions for a logged-in member.
         */
        public final void payByCurrentType() {
            if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, selectedPayType.getInterface_code())) {
                if (cardNum == 0) {
                    showToast("无可用商品充值卡");
                    for (PayTypeInfo info : payTypes) {
                        info.setSelect(false);
                    }
                    payTypeAdapter.notifyDataSetChanged();
                } else {
                    // A bill may hold only one card payment, so any CZK entry already in the paid
                    // list stops this one.
                    if (paidList != null && !paidList.isEmpty()) {
                        for (PaidListBean item : paidList) {
                            if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, item.getInterfaceCode())) {
                                showToast("单笔只能使用一次充值卡");
                                return;
                            }
                        }
                    }
                    if (confirmOrder == null) {
                        showToast("未获取到订单信息");
                        return;
                    }
                    // Creating the order needs the cashier code from the presenter's login info;
                    // without it only a toast is shown.
                    if (TextUtils.isEmpty(confirmOrder.getOrderId())) {
                        if (TextUtils.isEmpty(getPresenter().getLSLoginInfoModel().getCode())) {
                            showToast("收银员code是空，请重新登录app");
                        } else {
                            showLoadingProgress();
                            //获取单号
                            getPresenter().loadCashier(getUid(), posId, confirmOrder.getRealPay(), 0, false);
                        }
                    } else {
                        if (memberInfo == null) {
                            showToast("会员未登录");
                        } else {
                            getPresenter().getClearProm(confirmOrder.getErpOrderId(), selectedPayType.getInterface_code());
                        }
                    }
                }
            } else {
                showPayDialog();
            }
        }

        @Override
        public int getItemCount() {
            return payTypes.size();
        }

        /**
         * Holds the views of one pay-type row, found once when the row is created.
         */
        public class PayTypeViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout layout;
            public ImageView icon;
            public TextView nameText;
            public TextView numberText;
            public ImageView choiceIcon;

            public PayTypeViewHolder(View itemView) {
                super(itemView);
                layout = (RelativeLayout) itemView.findViewById(R.id.layout);
                icon = (ImageView) itemView.findViewById(R.id.icon);
                nameText = (TextView) itemView.findViewById(R.id.name);
                numberText = (TextView) itemView.findViewById(R.id.number);
                choiceIcon = (ImageView) itemView.findViewById(R.id.choice);
            }
        }
    }

    /**
     * Routes clicks on the discount views, the pay button, the paid-list toggle, the clear button
     * and the repay button.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.discount_btn || viewId == R.id.discount_value) {
            if (confirmOrder == null) {
                return;
            }
            if (!TextUtils.isEmpty(confirmOrder.getOrderId())) {
                showToast("订单已创建，不可修改");
                return;
            }
            // The dialog's base amount is realPay plus the current order rebate, for example 80
            // and 20 give 100, so a new discount is applied to the amount before any rebate.
            MoneyDecimal realIncome = new MoneyDecimal(confirmOrder.getRealPay());
            MoneyDecimal minPrice = new MoneyDecimal(confirmOrder.getOrderRebateValue());
            // Rebate type "2" opens the dialog in mode 0 and any other type in mode 1.
            PosDiscountDialog dialog = PosDiscountDialog.newInstance(this,
                    TextUtils.equals(confirmOrder.getOrderRebateType(), "2") ? 0 : 1, confirmOrder.getOrderRebate() + "", 1,
                    realIncome.add(minPrice).toString(), pointsEnabled, 0, new PosDiscountDialog.DiscountListener() {
                        @Override
                        public void onDiscountChanged(int type, String inputStr, boolean showOriginCode) {
                            // The input goes into one of two slots with "-1" in the other: mode 0
                            // fills the fourth argument, other modes fill the third.
                            if (type == 0) {
                                getPresenter().facePay(type, confirmOrder.getShouldPay(), "-1", inputStr, showOriginCode ? "1" : "0", posId, getUid());
                            } else {
                                getPresenter().facePay(type, confirmOrder.getShouldPay(), inputStr, "-1", showOriginCode ? "1" : "0", posId, getUid());
                            }
                        }
                    });
            dialog.show(getSupportFragmentManager(), "");
        } else if (viewId == R.id.pay) {
            // The pay button refreshes the payment state: without an ERP id it loads the cashier
            // with amount "0" and mode 1, whose success then calls payRecall; with one it calls
            // payRecall directly.
            if (confirmOrder != null) {
                if (TextUtils.isEmpty(confirmOrder.getErpOrderId())) {
                    if (TextUtils.isEmpty(getPresenter().getLSLoginInfoModel().getCode())) {
                        showToast("收银员code是空，请重新登录app");
                    } else {
                        showLoadingProgress();
                        getPresenter().loadCashier(getUid(), posId, "0", 1, false);
                    }
                } else {
                    showLoadingProgress();
                    getPresenter().payRecall(confirmOrder.getErpOrderId());
                }
            } else {
                showToast("未获取到订单信息");
            }
        } else if (viewId == R.id.show_pay_list) {
            // Flips the arrow icon and the paid list's visibility together.
            expanded = !expanded;
            if (expanded) {//展开
                showPayListText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pos_up_arrow, 0);
                listView.setVisibility(View.VISIBLE);
            } else {
                showPayListText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pos_down_arrow, 0);
                listView.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.clear_btn) {//清除优惠
            if (confirmOrder != null && !TextUtils.isEmpty(confirmOrder.getOrderId())) {
                showToast("订单已经生成，请返回购物车重新结算！");
            } else {
                // After confirmation the order is sent with "1" to drop its promotion prices;
                // refused once the order has an orderId.
                ConfirmCallback timeout = new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        showLoadingProgress();
                        getPresenter().confirmOrder(posId, getUid(), "1");
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                BaseConfirmDialog dialog = BaseConfirmDialog.newInstance("提示", "确认清除商品所有促销价，恢复商品原价？", timeout);
                dialog.show(getSupportFragmentManager(), null);
            }
        } else if (viewId == R.id.repay_btn) {//重查
            if (confirmOrder == null) {
                return;
            }
            if (TextUtils.isEmpty(confirmOrder.getOrderId()) || TextUtils.isEmpty(confirmOrder.getErpOrderId())) {
                showToast("未创建订单无法重查");
            } else if (TextUtils.isEmpty(ConfigStore.getString(confirmOrder.getOrderId()))) {
                showToast("没有找到需要支付重查的流水");
            } else {
                ConfirmOrderResponse repayOrder = new ConfirmOrderResponse();
                repayOrder.setOrderId(confirmOrder.getOrderId());
                repayOrder.setOut_trade_no(ConfigStore.getString(confirmOrder.getOrderId()));
                getPresenter().queryFacePay(repayOrder);
            }
        }
    }

}
