/*
 * Runs the cashier screen for a service sale. It first loads the pay types, then either loads the
 * cashier for an order id passed in the intent or fetches a confirm-order quote for the member and
 * POS, and shows its discounts and amounts. Each payment (amount dialog, scan, wallet password,
 * card screen, customer receivable or an empty record) goes through the presenter and is reported
 * with payRecall; the returned CashierPaidInfo refreshes the totals and the paid list.
 * confirmOrder gains its order id when the order is created and its ERP order id when the cashier
 * loads, and these two ids decide which actions are allowed. The pay button then commits the order
 * and prints or finishes according to the POS setting, while back cancels the payment or clears
 * the promotions before closing.
 */
package com.daldenia.app.pos.service.ui.activity;

import android.app.Activity;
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

import app.common.TitleBarHelper;
import app.event.EventBusHelper;
import app.login.UserSession;

import printer.PrinterHolder;

import statusbar.StatusBarUtils;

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
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.dialog.PosPayPasswordStateDialog;
import com.quarinex.pos.dialog.PosPayQueryInputDialog;
import com.quarinex.pos.dialog.PosSelectPassDialog;
import com.quarinex.pos.event.CancelEvent;
import com.quarinex.pos.event.DismissDialogEvent;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.ConfirmOrderResponse;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.printer.base.model.LocationType;
import com.quarinex.router.Router;
import com.daldenia.app.pos.service.dialog.ServiceSalesCashierDiscountDialog;
import com.daldenia.app.pos.service.manager.ServiceSalesDataManager;
import com.daldenia.app.pos.service.model.ServiceSaleCashierConfirmOrderResponse;
import com.daldenia.app.pos.service.model.ServiceSaleCreateOrderData;
import com.daldenia.app.pos.service.ui.mvp.ServiceSalesCashierContract;
import com.daldenia.app.pos.service.ui.mvp.ServiceSalesCashierPresenter;

import router.Route;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import pos.util.MoneyDecimal;
import pos.util.OrderUtils;
import pos.util.PayType;
import pos.util.PosSettingsHelper;
import pos.util.SignUtils;

import callback.ConfirmCallback;

import config.ConfigStore;

import ui.PriceFormatter;
import ui.callback.ConfirmListener;
import ui.callback.TextInputListener;

/**
 * The activity is also the MVP view: the presenter answers every request through one of the
 * Success or Failed methods below, and these methods start the next step of the flow. As
 * ConfirmListener, onConfirm(first, second) takes an amount text and a description, and onCancel
 * clears every pay type selection.
 */
@Route(path = "servicesalescashier")
public class ServiceSalesCashierActivity extends BSBaseActivity<ServiceSalesCashierContract.View, ServiceSalesCashierPresenter> implements ServiceSalesCashierContract.View, View.OnClickListener, ConfirmListener {

    /**
     * Request codes passed to Router navigation and checked in onActivityResult. CHOICE_COUPON is
     * also used for the promotion rule screen, so an OK result from either screen reloads the
     * quote.
     */
    public static final int CHOICE_COUPON = 200;
    public static final int CHOICE_CONSUMER = 201;
    public static final int CHOICE_CARD = 202;
    public TitleBarLayout titleBar;
    public TextView totalAmount;
    public TextView repayButton;
    public LinearLayout discountLayout;
    public RelativeLayout couponDiscountLayout;
    public TextView couponDiscount;
    public RelativeLayout pointsDiscountLayout;
    public RelativeLayout promotionLayout;
    public RelativeLayout vipPromotionLayout;
    public TextView promotionText;
    public TextView vipPromotion;
    public TextView discountButton;
    public TextView discountValue;
    public TextView showPayList;
    public TextView paid;
    public LinearLayout payListLayout;
    public XLinearLayout payListView;
    public TextView needPay;
    public TextView changeAmount;
    public RecyclerView recyclerView;
    public TextView needPayAmount;
    public TextView payButton;
    public TextView giftText;
    public RelativeLayout zdzkLayout;
    public RelativeLayout giftLayout;

    public LinearLayoutManager layoutManager;
    public PayTypeAdapter payTypeAdapter;
    public PaidListAdapter paidAdapter;
    /**
     * The order id is empty until creatOrder4PosSuccess or getPayTypeListSuccess sets it. The ERP
     * order id is empty until loadCashierSuccess copies in the paynumber. Coupon and discount
     * edits need an empty order id, and paying needs both ids.
     */
    public ServiceSaleCashierConfirmOrderResponse confirmOrder;//下单后的订单信息
    /**
     * Null until the first cashier load. While it is null, updateAmounts takes the unpaid amount
     * from confirmOrder's realPay. Both loadCashierSuccess and payRecallSuccess replace it.
     */
    public CashierPaidInfo cashierPaidInfo;//result中有收银台支付各种信息
    /**
     * Set when a pay type row is clicked, or by facePaySuccess when the channel in the response
     * matches another listed type. paidItem, payByType and showPayDialog read it without a null
     * check, so a type must be chosen first.
     */
    public PayTypeInfo selectedPayType;//当前选中支付方式类型
    /**
     * Amount of the next payment in fen. It is set by onConfirm (yuan times 100), by the card
     * screen result, and from total_fee in facePaySuccess. It is then read by paidItem and the
     * presenter pay calls.
     */
    public int payFee;//自定义支付金额，分为单位
    public String contentDesc;//自定义支付描述
    /**
     * Recomputed on every updateAmounts. When it is 0, a click on a pay type row only shows the
     * "done" toast.
     */
    public int unpaidMoney;//未支付金额
    public int packageType;
    public String couponPayment;//优惠券总额
    public String promotionPrice;//促销减免金额
    /**
     * Replaced by the list inside cashierPaidInfo after each refresh. A non-empty list locks
     * coupon edits and stops a second CZK payment.
     */
    public ArrayList<PaidListBean> paidList = new ArrayList<>();
    /**
     * true means the paid list is expanded. The show_pay_list click flips it.
     */
    public boolean listStatus = true;
    public ArrayList<PayTypeInfo> payTypes = new ArrayList<>();
    public ArrayList<SystemParamsInfo> listParams = new ArrayList<>();

    public ConsumerInfo consumerInfo;
    public String extraText;
    public MemberLoginInfo memberLoginInfo;

    public String posId;//pos机号
    public String orderId;//订单号
    public String companyId;//门店ID


    /**
     * 设置金额
     */
    public final void updateAmounts() {
        // Uses shouldPay when confirmOrder has it, otherwise the sale money from the cashier
        // result. intValue drops any fraction, so "1234.7" shows as 1234.
        int total = 0;
        if (confirmOrder != null && !TextUtils.isEmpty(confirmOrder.getShouldPay()))
            total = new BigDecimal(confirmOrder.getShouldPay()).intValue();
        else if (cashierPaidInfo != null)
            total = cashierPaidInfo.getResult().getSaleMoney();
        //需支付，实付，还需支付
        int paidMoney;
        int needToPayMoney;
        totalAmount.setText(PriceFormatter.formatPrice(total));

        // Once the cashier is loaded, the paid, unpaid and change amounts come from the server
        // result rather than being computed here.
        if (cashierPaidInfo != null) {
            paidMoney = cashierPaidInfo.getResult().getPaidMoney();
            needToPayMoney = cashierPaidInfo.getResult().getUnpaidMoney();
            unpaidMoney = needToPayMoney;
            paid.setText("¥" + PriceFormatter.formatMoney(paidMoney, false));
            needPay.setText("¥" + PriceFormatter.formatMoney(needToPayMoney, false));
            needPayAmount.setText(PriceFormatter.formatMoney(needToPayMoney, false));
            changeAmount.setText("¥" + PriceFormatter.formatMoney(cashierPaidInfo.getResult().getChangMoney(), false));

        } else {
            // Before any cashier load nothing is paid yet, so the unpaid amount is the quote's
            // realPay and paid and change show zero.
            unpaidMoney = new BigDecimal(confirmOrder.getRealPay()).intValue();
            paid.setText("¥" + PriceFormatter.formatMoney(0L, false));
            needPay.setText("¥" + PriceFormatter.formatMoney(unpaidMoney, false));
            needPayAmount.setText(PriceFormatter.formatMoney(unpaidMoney, false));
            changeAmount.setText("¥" + "0.00");
        }
        if (cashierPaidInfo != null && cashierPaidInfo.getResult() != null && cashierPaidInfo.getResult().getPaidList() != null) {
            // The cast requires the server list to be an ArrayList. The adapter and paidList then
            // share one instance, which processPayment scans for a CZK payment already made.
            paidList = (ArrayList<PaidListBean>) cashierPaidInfo.getResult().getPaidList();
            paidAdapter.setData(paidList);
            paidAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Both ids are required. getConfirmOrder answers through getConfirmOrderSuccess, which rebinds
     * the whole screen from the new quote.
     */
    public final void checkAndLoadCashier(String uid, String posid) {
        if (TextUtils.isEmpty(uid)) {
            showToast("uid为空");
            return;
        }
        if (TextUtils.isEmpty(posid)) {
            showToast("posid为空");
            return;
        }
        getPresenter().getConfirmOrder(uid, posid);
    }

    /**
     * 收银台支付,上传单笔支付信息*
     */
    public final PaidListBean paidItem(PayResponseModel payOnlineRequest) {
        // Builds the single payment record that payRecall reports. It takes the amount from payFee
        // and the codes and name from selectedPayType, so both must describe this payment before
        // the call.
        PaidListBean paidListBean = new PaidListBean();
        paidListBean.setPayMoney(payFee);
        paidListBean.setInterfaceCode(selectedPayType.getInterface_code());
        paidListBean.setPaymentCode(selectedPayType.getPayment_code());
        paidListBean.setPaymentName(selectedPayType.getPayment_name());
        // A null response is swapped for an empty model so the getters below never see null. The
        // record then has no center water number, description or pay flag.
        if (payOnlineRequest == null)
            payOnlineRequest = new PayResponseModel();
        // The trading water number is the current millisecond time followed by a random integer
        // from 0 to 1000. For example, time 1234567890123 and random 57 give "123456789012357". A
        // new number is made on every call, including each retry from payRecallFailed.
        paidListBean.setTradingWaterNo("" + System.currentTimeMillis() + (int) (Math.random() * 1001.0));
        paidListBean.setCenterWaterNo(payOnlineRequest.getOut_trade_no());
        paidListBean.setDesc(payOnlineRequest.getMessage());
        if (payOnlineRequest.getFund_channel_list() != null && !payOnlineRequest.getFund_channel_list().isEmpty()) {
            for (PayResponseModel.FundChannelListBean item : payOnlineRequest.getFund_channel_list()) {
                // Only "bonus" fund channels set the red money. If several match, the last one
                // wins.
                if (TextUtils.equals(item.getFund_channel(), "bonus")) {
                    paidListBean.setRedMoney(item.getAmount());
                }
            }
        }
        paidListBean.setCardCode("");
        paidListBean.setOldcenterWaterNo("");
        // The sub pay type is used only when both the sub merchant id and the sub pay type are
        // non-empty. Otherwise the top-level pay type becomes the pay flag.
        if (!TextUtils.isEmpty(payOnlineRequest.getSub_mch_id()) && !TextUtils.isEmpty(payOnlineRequest.getSub_pay_type())) {
            paidListBean.setPayFlag(payOnlineRequest.getSub_pay_type());
        } else {
            paidListBean.setPayFlag(payOnlineRequest.getPay_type());
        }
        return paidListBean;
    }

    /**
     * 取消订单*
     */
    public final void cancelOrder() {
        // 1、只调用取消优惠
        // 2、完全退出下单
        if (confirmOrder != null && !TextUtils.isEmpty(confirmOrder.getOrderId()) && !TextUtils.isEmpty(confirmOrder.getErpOrderId()))
            getPresenter().cancelPay(confirmOrder.getErpOrderId());
        else
            getPresenter().clearProm(posId, getUid(), "9");
    }

    /**
     * 加载订单信息*
     */
    public final void bindOrderInfo() {
        // Nothing is bound until a quote exists. The click listeners set here read confirmOrder
        // when clicked, so they see later replacements.
        if (confirmOrder == null) return;
        couponPayment = confirmOrder.getCouponPayment();
        couponDiscount.setText(getResources().getString(R.string.pos_discount, PriceFormatter.formatAmount(couponPayment)));
        couponDiscountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coupons are locked once any payment is recorded or the order has been created,
                // since the quote would no longer match.
                if (paidList != null && !paidList.isEmpty()) {
                    showToast("存在已支付信息时，不可修改");
                    return;
                }
                if (!TextUtils.isEmpty(confirmOrder.getOrderId())) {
                    showToast("订单已创建，不可修改");
                    return;
                }
                // An OK result returns as CHOICE_COUPON and reloads the quote through
                // checkAndLoadCashier.
                Router.getInstance().build("servicesaleschoicecoupoin")
                        .withSerializable("coupon", confirmOrder.getCouponList())
                        .withString("posid", posId)
                        .withString("uid", getUid())
                        .withInt("packageType", packageType)
                        .navigation(ServiceSalesCashierActivity.this, CHOICE_COUPON);
            }
        });
        vipPromotion.setText("¥" + PriceFormatter.formatAmount(confirmOrder.getVipRebate()));
        promotionPrice = confirmOrder.getPromotionPrice();
        promotionText.setText(getResources().getString(R.string.pos_discount, PriceFormatter.formatAmount(promotionPrice)));
        // The row is hidden when there are no rules or the price string is exactly "0". The check
        // is a plain string compare, so "0.00" does not count as zero here.
        if (confirmOrder.getPromotionRuleList() == null || confirmOrder.getPromotionRuleList().isEmpty() || TextUtils.equals("0", confirmOrder.getPromotionPrice()))
            promotionLayout.setVisibility(View.GONE);
        else {
            promotionLayout.setVisibility(View.VISIBLE);
            promotionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rule list is serialized to JSON and parsed back to turn it into
                    // ConfirmOrderResponse.Rule objects in an ArrayList for the route. This screen
                    // reuses CHOICE_COUPON as its request code.
                    Router.getInstance().build("promotionrule")
                            .withSerializable("promotion", new ArrayList<>(JSON.parseArray(JSON.toJSONString(confirmOrder.getPromotionRuleList()), ConfirmOrderResponse.Rule.class)))
                            .navigation(ServiceSalesCashierActivity.this, CHOICE_COUPON);
                }
            });
        }
        // An empty or "0" order rebate shows the discount button. Any other value shows the rebate
        // amount instead, and both views open the same discount dialog.
        if (TextUtils.isEmpty(confirmOrder.getOrderRebateValue()) || TextUtils.equals(confirmOrder.getOrderRebateValue(), "0")) {
            discountButton.setVisibility(View.VISIBLE);
            discountValue.setVisibility(View.GONE);
        } else {
            discountButton.setVisibility(View.GONE);
            discountValue.setVisibility(View.VISIBLE);
            discountValue.setText(getResources().getString(R.string.pos_discount, PriceFormatter.formatAmount(confirmOrder.getOrderRebateValue())));
        }
        giftText.setText(getResources().getString(R.string.pos_gift, PriceFormatter.formatAmount(confirmOrder.getGiftPrice())));
        // The gift row is visible only when the gift price is greater than zero.
        giftLayout.setVisibility(new MoneyDecimal(confirmOrder.getGiftPrice()).compareTo(new BigDecimal(0)) <= 0 ? View.GONE : View.VISIBLE);
        // Amounts are refreshed last, after the discount views are bound from the same quote.
        updateAmounts();
    }

    /**
     * 去支付*
     */
    public final void payByType() {
        // Needs a created order id. getPayCategory maps the selected interface code to a category:
        // 1 reports an empty payment, 2 scans, 4 reports a customer receivable, and 5 tries card
        // pay. Any other category does nothing.
        if (confirmOrder == null || TextUtils.isEmpty(confirmOrder.getOrderId())) return;
        int type = OrderUtils.getPayCategory(selectedPayType.getInterface_code());
        if (type == 1) {
            submitEmptyPayment();
        } else if (type == 2) {
            //扫码类
            if (TextUtils.equals("3018", selectedPayType.getInterface_code())) {
                // This interface code skips the scanner. It goes through isTryCardPay, whose
                // success callback picks the next dialog.
                getPresenter().isTryCardPay(confirmOrder.getErpOrderId(), selectedPayType.getInterface_code());
                return;
            }
            //展示扫码dialog
            Router.getInstance().build("commonscan").withString("callbackName", "result").navigation(mContext);
        } else if (type == 4) {
            // Without a member, a customer is picked first, and the CHOICE_CONSUMER result reports
            // receive type "0". With a member, receive type "1" is reported at once under the
            // member's uid and real name.
            if (memberLoginInfo == null)
                Router.getInstance().build("customer").navigation(ServiceSalesCashierActivity.this, CHOICE_CONSUMER);
            else
                submitCustReceive("1", getUid(), memberLoginInfo.getRealName(), payFee);
        } else if (type == 5) {
            // Card-type payments need a member. isTryCardPaySuccess decides between wallet and CZK
            // handling.
            if (memberLoginInfo != null) {
                getPresenter().isTryCardPay(confirmOrder.getErpOrderId(), selectedPayType.getInterface_code());
            } else {
                showToast("会员未登录");
            }
        }
    }

    /**
     * 收款上报*
     */
    public final void submitCustReceive(String receiveType, String consumerId, String name, int fee) {
        // Builds the receivable report for the current order. The fee is sent as a plain integer
        // string (1500 becomes "1500") and signed together with the order id.
        // saveConsumerInfoSuccess then reports an empty payment.
        CustReceiveRequest request = new CustReceiveRequest();
        request.set_platform_num(UserSession.getInstance().getPlatformNum());
        request.setDept_code(PosSettingsHelper.getPosSettingModel().getDeptCode());
        request.setDept_name(PosSettingsHelper.getPosSettingModel().getDeptName());
        request.setBill_number(confirmOrder.getOrderId());
        request.setRece_obj(receiveType);
        request.setCust_code(consumerId);
        request.setCust_name(name);
        String money = new BigDecimal(fee).toPlainString();
        request.setWs_money(money);
        request.setDirection("1");
        request.setSign(SignUtils.sign(confirmOrder.getOrderId(), money));
        request.setBill_type("ztxx_3_0");
        getPresenter().saveConsumerInfo(request);
    }


    @Override
    public void initView(View view) {
        // onCreate uses titleBar, zdzkLayout, payListView and recyclerView right after
        // super.onCreate, so they must be bound by then.
        titleBar = findViewById(R.id.title_bar);
        totalAmount = findViewById(R.id.total);
        repayButton = findViewById(R.id.repay_btn);
        discountLayout = findViewById(R.id.discount_ayout);
        couponDiscountLayout = findViewById(R.id.coupon_discount_layout);
        couponDiscount = findViewById(R.id.coupon_discount);
        pointsDiscountLayout = findViewById(R.id.points_discount_layout);
        promotionLayout = findViewById(R.id.promotion_layout);
        vipPromotionLayout = findViewById(R.id.vip_promotion_layout);
        promotionText = findViewById(R.id.promotion);
        vipPromotion = findViewById(R.id.vip_promotion);
        discountButton = findViewById(R.id.discount_btn);
        discountValue = findViewById(R.id.discount_value);
        showPayList = findViewById(R.id.show_pay_list);
        paid = findViewById(R.id.paid);
        payListLayout = findViewById(R.id.pay_list);
        payListView = findViewById(R.id.listview);
        needPay = findViewById(R.id.need_pay);
        changeAmount = findViewById(R.id.change);
        recyclerView = findViewById(R.id.recycler_view);
        needPayAmount = findViewById(R.id.need_pay1);
        payButton = findViewById(R.id.pay);
        giftText = findViewById(R.id.tv_gift);
        zdzkLayout = findViewById(R.id.rl_zdzk);
        giftLayout = findViewById(R.id.gift_layout);
    }

    @Override
    public ServiceSalesCashierPresenter createPresenter() {
        return new ServiceSalesCashierPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_sales_cashier_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the views and intent fields are set up first, then the adapters, and
        // only then the pay type request, because its callback uses all of them.
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTitleBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithClickBack(titleBar, this, "收银台");
        // Registered so onEventMainThread receives scan results. onDestroy unregisters it.
        EventBusHelper.registerSafely(mContext);
        posId = getIntent().getStringExtra("posid");
        orderId = getIntent().getStringExtra("orderid");
        memberLoginInfo = (MemberLoginInfo) getIntent().getSerializableExtra("memberinfo");
        // memberLoginInfo is never left null here. When it has no uid, the intent uid fills it and
        // is also kept in intentUid.
        if (memberLoginInfo == null) memberLoginInfo = new MemberLoginInfo();
        if (TextUtils.isEmpty(memberLoginInfo.getUid()))
            memberLoginInfo.setUid(intentUid = getIntent().getStringExtra("uid"));
        companyId = getIntent().getStringExtra("companyid");
        // Defaults to 1 when missing. Only 1 shows the zdzk row, and the value is also passed to
        // the coupon screen and the pay type request.
        packageType = getIntent().getIntExtra("packageType", 1);
        // The title bar back arrow runs the same cancel chain as the back key.
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
        if (packageType == 1) zdzkLayout.setVisibility(View.VISIBLE);
        else zdzkLayout.setVisibility(View.GONE);
        paidAdapter = new PaidListAdapter(this);
        paidAdapter.setData(paidList);
        payListView.setAdapter(paidAdapter);
        // The pay type list never scrolls on its own and is laid out in full inside the page.
        layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        payTypeAdapter = new PayTypeAdapter(ServiceSalesCashierActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(payTypeAdapter);
        // The spinner stays up until a later quote or cashier callback hides it.
        showLoadingProgress();
        showPayList.setOnClickListener(this);
        discountButton.setOnClickListener(this);
        discountValue.setOnClickListener(this);
        payButton.setOnClickListener(this);
        repayButton.setOnClickListener(this);
        // The whitelist must be filled before any row can be clicked, because checkSupportedType
        // reads it.
        initInterfaceTypes();
        // getPayTypeListSuccess then either loads the cashier for an existing order or requests a
        // fresh quote.
        getPresenter().getPayTypeList(companyId, packageType);
    }


    /**
     * Whitelist of interface codes that a pay type row may use. Rows with any other code show "not
     * supported".
     */
    public List<String> interfaceTypes = new ArrayList<>();

    /**
     * 支持的支付方式列表*
     */
    public final void initInterfaceTypes() {
        // The list is cleared first so that repeated calls do not add duplicates.
        interfaceTypes.clear();
        interfaceTypes.add(PayType.UNION_COMMONPAY.INTERFACE_TYPE);
        interfaceTypes.add(PayType.XJ.INTERFACE_TYPE);
        interfaceTypes.add(PayType.ALIPAY.INTERFACE_TYPE);
        interfaceTypes.add(PayType.WX.INTERFACE_TYPE);
        interfaceTypes.add(PayType.UNIO.INTERFACE_TYPE);
        interfaceTypes.add(PayType.QB.INTERFACE_TYPE);
        interfaceTypes.add(PayType.JH.INTERFACE_TYPE);
        interfaceTypes.add(PayType.SX.INTERFACE_TYPE);
        interfaceTypes.add(PayType.SF.INTERFACE_TYPE);
        interfaceTypes.add(PayType.CZK.INTERFACE_TYPE);
    }

    /**
     * 弹出支付金额输入框*
     */
    public final void showPayDialog() {
        // Opens the amount dialog with the selected type's name, code, change and remark flags and
        // the current unpaidMoney.
        PosPayDialog.newInstance(selectedPayType.getPayment_name(), "" + unpaidMoney, selectedPayType.getInterface_code(), unpaidMoney,
                selectedPayType.getIs_change(), selectedPayType.getIs_remark(), false).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the destroyed activity stops getting scan
        // events.
        EventBusHelper.unregister(mContext);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Only scans sent with callback name "result" are handled. A null event or null result is
        // dropped silently, while an empty result shows a toast.
        if (event == null || event.getScanResult() == null) return;
        if (!TextUtils.equals("result", event.getH5CallBack())) return;
        if (TextUtils.isEmpty(event.getScanResult())) {
            showToast("扫码结果失败");
            return;
        }
        // Scans are ignored while CZK is selected.
        if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, selectedPayType.getInterface_code()))
            return;
        // The last facePay argument is false for scanned codes. showPassWordDialog passes true for
        // a wallet password.
        if (confirmOrder != null && !TextUtils.isEmpty(confirmOrder.getOrderId()))
            getPresenter().facePay(confirmOrder, payFee, event.getScanResult(), selectedPayType.getInterface_code(), getUid(), false);
        else {
            showToast("获取单号失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry data are handled. Cancelled screens leave the state as it
        // was.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOICE_CONSUMER) {
                consumerInfo = (ConsumerInfo) data.getSerializableExtra("consumer");
                // A picked customer is reported with receive type "0" and the current payFee.
                submitCustReceive("0", consumerInfo.getCust_code(), consumerInfo.getCust_name(), payFee);
            } else if (requestCode == CHOICE_COUPON) {
                // Returning from coupon or promotion selection reloads the quote, because the
                // discounts may have changed.
                checkAndLoadCashier(getUid(), posId);
            } else if (requestCode == CHOICE_CARD) {
                // The card screen returns the fee (0 when missing) and a description. The card
                // count is refreshed and an empty payment record is reported for that fee.
                payFee = data.getIntExtra("fee", 0);
                contentDesc = data.getStringExtra("contentDesc");
                getPresenter().getCardNum(getUid());
                submitEmptyPayment();
            }
        }
    }

    @Override
    public void commitOrderSuccess() {
        EventBusHelper.post(new ReInitEvent());
        EventBusHelper.post(new CancelEvent());
        if (PosSettingsHelper.getPosSettingModel().getIs_print() == 0) {
            //直接调用小票打印接口，然后回调打印
            printReceipt();
        } else if (PosSettingsHelper.getPosSettingModel().getIs_print() == 1) {
            hideLoadingProgress();
            finishActivity();
        } else if (PosSettingsHelper.getPosSettingModel().getIs_print() == 2) {//用户可选
            hideLoadingProgress();
            BaseConfirmDialog.newInstance("是否打印?", true, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    showLoadingProgress();
                    printReceipt();
                }

                @Override
                public void onCancel() {
                    finishActivity();
                }
            }).show(getSupportFragmentManager(), "");// 是否打印
        }
    }

    public final MemberLoginInfo getMemberLoginInfo() {
        return memberLoginInfo;
    }

    public String intentUid;

    /**
     * intentUid is used only while memberLoginInfo is null. Otherwise the member's uid is
     * returned, even when it is empty.
     */
    public final String getUid() {
        return memberLoginInfo == null ? intentUid : memberLoginInfo.getUid();
    }

    @Override

    public void commitOrderFailed(String msg) {
        showToast(msg);
        hideLoadingProgress();
    }

    @Override
    public void getClearPromFailed(String msg) {
        showToast(msg);
    }

    @Override

    public void cancelPaySuccess() {
        // Second step of the cancel chain: the order is recalled, and recallOrder4PosSuccess then
        // clears the promotions.
        getPresenter().recallOrder4Pos(confirmOrder.getOrderId());
    }

    @Override
    public void getClearPromSuccess(String type) {
        // Type "1" reloads the quote. Type "9" ends the screen after asking the shop screen to
        // refresh. Any other type does nothing.
        if (TextUtils.equals("1", type))
            getPresenter().getConfirmOrder(getUid(), posId);
        else if (TextUtils.equals("9", type)) {
            EventBusHelper.post(new QueryShopEvent());
            finishActivity();
        }
    }


    @Override
    public void creatOrder4PosSuccess(ServiceSaleCreateOrderData data, int status, boolean queryOrder) {
        // The deal code becomes the order id. The status is passed on as loadCashier's type (0
        // from an amount or CZK entry, 1 from the pay button), and queryOrder is passed on as
        // queryOnly.
        if (confirmOrder == null) return;
        confirmOrder.setOrderId(data.getDealCode());
        getPresenter().loadCashier(posId, data.getDealCode(), companyId, status, queryOrder);//加载收银台
    }

    @Override
    public void creatOrder4PosFailed(String msg) {
        hideLoadingProgress();
        showToast(msg);
        // The failure is also posted to the shared service-sales view model before the screen
        // closes.
        ServiceSalesDataManager.Companion.get().getServiceSalesMainViewModel().getCreateOrderError().postValue(new Exception("创建订单失败"));
        finishActivity();
    }

    @Override
    public void getCardNumFailed(String msg) {
        // A failed count is treated as zero cards, which hides the badge and blocks CZK in
        // processPayment.
        cardNum = 0;
        showToast(msg);
    }

    /**
     * 剩余充值卡数*
     */
    public int cardNum = 0;

    @Override
    public void getCardNumSuccess(int ownerNumber) {
        cardNum = ownerNumber;
        // Redraws the rows so the CZK badge shows the new count.
        payTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void getOrderDiscountSuccess() {
        // A discount applied on the server changes the quote, so it is reloaded.
        checkAndLoadCashier(getUid(), posId);
    }

    @Override
    public void getOrderDiscountFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void tryCardPaySuccess(CardListResponse response, int needPayFee) {
        // The card screen gets the card list, the order id, the member and the amount to pay. Its
        // OK result returns as CHOICE_CARD.
        Router.getInstance().build("card")
                .withSerializable("info", response)
                .withString("orderid", confirmOrder.getOrderId())
                .withSerializable("memberinfo", memberLoginInfo)
                .withInt("paid", needPayFee)
                .withInt("is_remark", selectedPayType.getIs_remark())
                .navigation(ServiceSalesCashierActivity.this, CHOICE_CARD);
    }

    @Override
    public void tryCardPayFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void facePaySuccess(PayResponseModel payOnlineRequest) {
        // The amount paid comes from the response, not from what was typed. A pay_type that
        // matches the ALIPAY, WX, JH or QB identifier switches selectedPayType to that listed
        // type, so the report names the real channel. For example, a scan taken under WX that
        // comes back with the ALIPAY identifier is reported under the ALIPAY entry. The select
        // flags are left unchanged.
        payFee = new MoneyDecimal(payOnlineRequest.getTotal_fee()).intValue();
        String interfaceCode = "";
        if (TextUtils.equals(PayType.ALIPAY.PAYTYPE_IDENTIFY, payOnlineRequest.getPay_type())) {
            interfaceCode = PayType.ALIPAY.INTERFACE_TYPE;
        }
        if (TextUtils.equals(PayType.WX.PAYTYPE_IDENTIFY, payOnlineRequest.getPay_type())) {
            interfaceCode = PayType.WX.INTERFACE_TYPE;
        }
        if (TextUtils.equals(PayType.JH.PAYTYPE_IDENTIFY, payOnlineRequest.getPay_type())) {
            interfaceCode = PayType.JH.INTERFACE_TYPE;
        }
        if (TextUtils.equals(PayType.QB.PAYTYPE_IDENTIFY, payOnlineRequest.getPay_type())) {
            interfaceCode = PayType.QB.INTERFACE_TYPE;
        }
        if (!TextUtils.isEmpty(interfaceCode)) {
            for (PayTypeInfo info : payTypes) {
                if (TextUtils.equals(interfaceCode, info.getInterface_code())) {
                    selectedPayType = info;
                    break;
                }
            }
        }
        // Closes the wallet password dialog, if shown, before reporting.
        EventBusHelper.post(new DismissDialogEvent("PosPayPasswordStateDialog"));
        submitPayment(payOnlineRequest);
    }

    @Override
    public void cancelPayFailed(String msg) {
        showToast(msg);
    }

    public final void submitPayment(PayResponseModel payOnlineRequestModel) {
        // A CZK payment without a trade number uses the order id as its out_trade_no.
        if (TextUtils.equals(selectedPayType.getInterface_code(), PayType.CZK.INTERFACE_TYPE) && TextUtils.isEmpty(payOnlineRequestModel.getOut_trade_no())) {
            payOnlineRequestModel.setOut_trade_no(confirmOrder.getOrderId());
        }
        // Reporting needs the ERP order id. payRecallSuccess or payRecallFailed follows.
        if (confirmOrder != null && !TextUtils.isEmpty(confirmOrder.getErpOrderId())) {
            getPresenter().payRecall(confirmOrder, paidItem(payOnlineRequestModel), payOnlineRequestModel, contentDesc);
        } else {
            showToast("订单未创建");
        }
    }

    @Override
    public void facePayFailed(String msg) {
        // The password dialog is closed on failure too, so the user can choose again.
        EventBusHelper.post(new DismissDialogEvent("PosPayPasswordStateDialog"));
        showToast(msg);
    }

    @Override
    public void isTryCardPayFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void saveConsumerInfoSuccess() {
        // The receivable is saved, so the payment itself is reported as an empty record for
        // payFee.
        submitEmptyPayment();
    }

    @Override
    public void saveConsumerInfoFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void getPrintFailed(String msg) {
        showToast(msg);
        hideLoadingProgress();
        finishActivity();
    }

    @Override
    public void getPrintSuccess(String data) {
        // Prints the returned text left-aligned at size 24, then closes the screen.
        PrinterHolder.getPrinter().printText(data, LocationType.LEFT, false, 24);
        hideLoadingProgress();
        finishActivity();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The arrow icon follows the list state: up when expanded, down when collapsed.
        if (id == R.id.show_pay_list) {
            listStatus = !listStatus;
            if (listStatus) {
                showPayList.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pos_up_arrow, 0);
                payListView.setVisibility(View.VISIBLE);
            } else {
                showPayList.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.pos_down_arrow, 0);
                payListView.setVisibility(View.GONE);
            }
        } else if (id == R.id.discount_btn || id == R.id.discount_value) {
            // A discount can only be edited before the order is created.
            if (confirmOrder == null) return;
            if (!TextUtils.isEmpty(confirmOrder.getOrderId())) {
                showToast("订单已创建，不可修改");
                return;
            }
            BigDecimal realPayDecimal = new MoneyDecimal(confirmOrder.getRealPay());
            MoneyDecimal orderRebateValueDecimal = new MoneyDecimal(confirmOrder.getOrderRebateValue());
            // Rebate type "2" opens the dialog with symbol 0, any other type with symbol 1. The
            // base passed is realPay plus the current rebate value, which is the amount before the
            // order discount: realPay 90 and rebate 10 give "100".
            int discountSymbol = TextUtils.equals(confirmOrder.getOrderRebateType(), "2") ? 0 : 1;
            ServiceSalesCashierDiscountDialog.newInstance(ServiceSalesCashierActivity.this, discountSymbol, confirmOrder.getOrderRebate() + "", 1, realPayDecimal.add(orderRebateValueDecimal).toString(), 0,
                    new ServiceSalesCashierDiscountDialog.DiscountListener() {
                        @Override
                        public void onDiscountConfirm(int symbol, String discount, boolean isEdit) {
                            // The discount goes into the fourth argument for symbol 0 and the
                            // third for symbol 1, with "-1" in the other slot. Success reloads the
                            // quote.
                            if (symbol == 0)
                                getPresenter().getOrderDiscount(symbol, confirmOrder.getShouldPay(), "-1", discount, posId, getUid());
                            else
                                getPresenter().getOrderDiscount(symbol, confirmOrder.getShouldPay(), discount, "-1", posId, getUid());
                        }
                    }).show(getSupportFragmentManager(), "");

        } else if (id == R.id.pay) {
            // A cashier code is required. Without an ERP order id, the order is created with
            // status 1, so loadCashierSuccess commits it. With one, the order is committed at
            // once.
            if (confirmOrder == null) {
                showToast("未获取到订单信息");
            } else {
                if (TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getCode())) {
                    showToast("收银员code是空，请重新登录app");
                    return;
                }
                if (TextUtils.isEmpty(confirmOrder.getErpOrderId())) {
                    //如果ERP单号没有，就先下单
                    showLoadingProgress();
                    getPresenter().creatOrder4Pos(getMemberLoginInfo(), posId, "0", 1, false);
                } else {
                    showLoadingProgress();
                    getPresenter().commitOrder(confirmOrder.getErpOrderId());
                }
            }
        } else if (id == R.id.repay_btn) {
            // A recheck needs both ids and a trade number stored in ConfigStore under the order id
            // key, which is then queried.
            if (confirmOrder == null) return;
            if (TextUtils.isEmpty(confirmOrder.getOrderId()) || TextUtils.isEmpty(confirmOrder.getErpOrderId())) {
                showToast("未创建订单无法重查");
                return;
            }
            if (TextUtils.isEmpty(ConfigStore.getString(confirmOrder.getOrderId()))) {
                showToast("没有找到需要支付重查的流水");
                return;
            }
            ServiceSaleCashierConfirmOrderResponse request = new ServiceSaleCashierConfirmOrderResponse();
            request.setOrderId(confirmOrder.getOrderId());
            request.setOut_trade_no(ConfigStore.getString(confirmOrder.getOrderId()));
            getPresenter().queryPayment(request);
        }
    }

    @Override
    public void onConfirm(String first, String second) {
        // The amount is in yuan and must be greater than zero. compareTo != 1 rejects both 0 and
        // negatives.
        if (TextUtils.isEmpty(first)) {
            showToast("请输入支付金额");
            return;
        }
        BigDecimal decimal = new BigDecimal(first);
        if (decimal.compareTo(new BigDecimal(0)) != 1) {
            showToast("输入金额需大于0");
            return;
        }
        // Converts yuan to fen and truncates: "12.345" gives 1234.5, which intValue turns into
        // 1234.
        payFee = decimal.multiply(new BigDecimal("100")).intValue();
        contentDesc = second;
        // Without an order id, the order is created with status 0, and loadCashierSuccess then
        // calls payByType. With an order id, payment starts at once.
        if (confirmOrder == null || TextUtils.isEmpty(confirmOrder.getOrderId())) {
            if (TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getCode())) {
                showToast("收银员code是空，请重新登录app");
                return;
            }
            showLoadingProgress();
            getPresenter().creatOrder4Pos(getMemberLoginInfo(), posId, confirmOrder.getRealPay(), 0, false);
        } else {
            payByType();
        }
    }

    @Override
    public void getConfirmOrderFailed(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void getConfirmOrderSuccess(ServiceSaleCashierConfirmOrderResponse data) {
        // The new quote replaces the old one completely, which also drops any order ids it held.
        confirmOrder = data;
        bindOrderInfo();
        hideLoadingProgress();
    }

    @Override
    public void loadCashierSuccess(CashierPaidInfo info,
                                   int type, boolean queryOnly) {
        // The type comes from creatOrder4Pos or getPayTypeListSuccess and decides what follows the
        // refresh.
        cashierPaidInfo = info;
        if (confirmOrder == null) return;
        // When the result has no pay number, the flow stops here and the ERP order id is kept.
        // cashierPaidInfo is already replaced, but the screen amounts are not refreshed.
        if (TextUtils.isEmpty(info.getResult().getPaynumber())) {
            hideLoadingProgress();
            return;
        }
        confirmOrder.setErpOrderId(info.getResult().getPaynumber());
        updateAmounts();//解析收银台信息
        // A query-only load just refreshes the amounts.
        if (queryOnly) {
            hideLoadingProgress();
            return;
        }
        // Type 0 continues the payment that started the order creation, type 1 commits the order,
        // and type 2 only ends the loading. Type 1 keeps the spinner up until the commit callback.
        if (type == 0) {//表示自定义金额
            hideLoadingProgress();
            payByType();
        } else if (type == 1) {
            getPresenter().commitOrder(confirmOrder.getErpOrderId());
        } else if (type == 2) {
            hideLoadingProgress();
        }
    }

    @Override
    public void loadCashierFailed(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void isTryCardPaySuccess(String interfaceType) {
        // For QB, the config value "wallPayPass" equal to "1" lets the user pick scanning ("0") or
        // a password ("1"). Any other value goes straight to the scanner.
        if (TextUtils.equals(PayType.QB.INTERFACE_TYPE, interfaceType)) {
            if (TextUtils.equals("1", ConfigStore.getString("wallPayPass"))) {
                //0: 扫码 1: 输入密码
                PosSelectPassDialog.newInstance("钱包", "" + payFee, true, new TextInputListener() {
                    @Override
                    public void onConfirm(String text) {
                        if (TextUtils.equals("0", text)) {
                            //扫码
                            Router.getInstance().build("commonscan").withString("callbackName", "result").navigation(mContext);
                        } else if (TextUtils.equals("1", text)) {
                            // An empty uid, or one starting with "900", needs a member login
                            // first. showMemberLoginDialog then continues to the password only for
                            // code 3018.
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
                }).show(getSupportFragmentManager(), null);
            } else {
                Router.getInstance().build("commonscan").withString("callbackName", "result").navigation(mContext);
            }
        } else if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, interfaceType)) {
            // For CZK, the amount already paid is sent (0 before any cashier load) together with
            // the member and the order id.
            int money = 0;
            if (cashierPaidInfo != null) {
                money = cashierPaidInfo.getResult().getPaidMoney();
            }
            getPresenter().tryCardPay(memberLoginInfo, confirmOrder.getOrderId(), money);
        }
    }


    @Override
    public void recallOrder4PosSuccess() {
        // Third step of the cancel chain. CancelEvent is posted, then clearProm "9" closes the
        // screen.
        EventBusHelper.post(new CancelEvent());
        getPresenter().clearProm(posId, getUid(), "9");
    }

    @Override
    public void recallOrder4PosFailed(String msg) {
        hideLoadingProgress();
        showToast(msg);
    }

    @Override
    public void getPayTypeListSuccess(List<PayTypeInfo> types) {
        // The list is replaced, not appended, so a repeated load does not duplicate rows.
        payTypes.clear();
        payTypes.addAll(types);
        payTypeAdapter.notifyDataSetChanged();
        if (memberLoginInfo != null) {
            getPresenter().getCardNum(getUid());
        }
        // An order id from the intent means the order exists. A stub confirmOrder carries that id,
        // the discount section is hidden, and the cashier is loaded with type 2, which only
        // refreshes the display.
        if (!TextUtils.isEmpty(orderId)) {
            if (confirmOrder == null)
                confirmOrder = new ServiceSaleCashierConfirmOrderResponse();
            confirmOrder.setOrderId(orderId);
            discountLayout.setVisibility(View.GONE);
            getPresenter().loadCashier(posId, orderId, companyId, 2, false);
        } else {
            checkAndLoadCashier(getUid(), posId);
        }
    }

    @Override
    public void payRecallSuccess(CashierPaidInfo cashierPaid) {
        // The server's new totals and paid list replace the old ones after each reported payment.
        cashierPaidInfo = cashierPaid;
        updateAmounts();
    }

    @Override
    public void payRecallFailed(String msg, PayResponseModel payOnlineRequestModel) {
        // The dialog cannot be dismissed without a choice. A retry rebuilds the record with
        // paidItem, using the current payFee and selectedPayType and a new trading water number.
        // Giving up does nothing.
        String str = msg;
        if (TextUtils.isEmpty(str)) {
            str = "是否重试";
        }
        showErrorDialog(new BaseConfirmDialog.Builder()
                .setTitle("上报失败")
                .setContent(str)
                .setCancelable(false)
                .setCancelText("放弃")
                .setConfirmText("重新上报")
                .setShowCancel(true)
                .setCallback(new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        getPresenter().payRecall(confirmOrder, paidItem(payOnlineRequestModel), payOnlineRequestModel, contentDesc);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build());
    }

    @Override
    public void isScanQueryPaymentStateSuccess(ServiceSaleCashierConfirmOrderResponse confirmOrderData) {

    }

    @Override
    public void isScanQueryPaymentStateFail(String msg) {
        showToast(msg);
    }

    public final void printReceipt() {
        // getPrint answers through getPrintSuccess or getPrintFailed, and both finish the
        // activity.
        getPresenter().getPrint(confirmOrder.getOrderId());
    }

    public void showMemberLoginDialog() {
        // On a successful login, both intentUid and memberLoginInfo take the new member, so getUid
        // returns the new uid. A failed login keeps the dialog open and shows the error.
        PosMemberLoginDialog.newInstance("会员登录", "请刷卡/输入手机号/卡号/名称", ServiceSalesCashierActivity.this, ServiceSalesCashierActivity.this, new PosMemberLoginDialog.MemberLoginListener() {
            @Override
            public void onLoginResult(MemberLoginInfo memberInfo, String error, PosMemberLoginDialog posMemberDialog) {
                if (memberInfo != null) {
                    intentUid = memberInfo.getUid();
                    memberLoginInfo = memberInfo;
                    if (TextUtils.equals("3018", selectedPayType.getInterface_code())) {
                        showPassWordDialog();
                    }
                    posMemberDialog.dismissAllowingStateLoss();
                } else {
                    showToast(error);
                }
            }

            @Override
            public void onCancel(PosMemberLoginDialog posMemberDialog) {
                posMemberDialog.dismissAllowingStateLoss();
            }
        }).show(getSupportFragmentManager(), null);
    }

    public void showInputCodeDialog() {
        // The entered code must start with the store's dept code. The part after it must be at
        // least 9 characters, and everything except its last 9 characters is the order id. For
        // dept "D01" and code "D01123456789012345", the rest is 15 characters and the order id is
        // "123456". A rest of exactly 9 characters gives an empty order id.
        PosPayQueryInputDialog.newInstance("支付重查", "输入或扫描商户订单号", true, new ConfirmListener() {
            @Override
            public void onConfirm(String code, String orderCode) {
                if (TextUtils.isEmpty(code)) {
                    showToast("商户订单号不能为空");
                    return;
                }
                if (!code.startsWith(PosSettingsHelper.getPosSettingModel().getDeptCode())) {
                    showToast("非本门店订单，不可补录。");
                    return;
                }
                String value = code.substring(PosSettingsHelper.getPosSettingModel().getDeptCode().length());
                if (value.length() < 9) {
                    showToast("商户订单号格式错误");
                    return;
                }
                ServiceSaleCashierConfirmOrderResponse request = new ServiceSaleCashierConfirmOrderResponse();
                request.setOrderId(value.substring(0, value.length() - 9));
                request.setErpOrderId(confirmOrder.getErpOrderId());
                request.setOut_trade_no(code);
                getPresenter().queryPaymentByCode(request);
            }

            @Override
            public void onCancel() {

            }
        }).show(getSupportFragmentManager(), null);
    }

    public void showPassWordDialog() {
        PosPayPasswordStateDialog.newInstance(new PosPayPasswordStateDialog.PasswordListener() {
            @Override
            public void onPasswordInput(String code) {
                // The password is sent through facePay with the last flag true, unlike the scan
                // path. The result comes back through facePaySuccess or facePayFailed.
                getPresenter().facePay(confirmOrder, payFee, code, selectedPayType.getInterface_code(), getUid(), true);
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showPaySuccessDialog() {
        // Confirming runs the same print-or-finish flow as a committed order. Cancelling leaves
        // the screen as it is.
        PosConfirmDialog.newInstance(new ConfirmCallback() {
            @Override
            public void onConfirm() {
                commitOrderSuccess();
            }

            @Override
            public void onCancel() {

            }
        }).show(ServiceSalesCashierActivity.this.getSupportFragmentManager(), null);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen only closes when the cancel chain
        // reaches clearProm "9".
        cancelOrder();
    }

    @Override
    public void onCancel() {
        // Clears every select flag, but selectedPayType still refers to the last chosen type.
        for (PayTypeInfo info : payTypes) {
            info.setSelect(false);
        }
        payTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Shows one row per recorded payment with its name and amount. It reads the data list given
     * through setData.
     */
    public class PaidListAdapter extends ItemAdapter2<PaidListBean> {

        public PaidListAdapter(Context context) {
            super(context, R.layout.service_sales_paid_item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean inflateView) {
            // The holder looks up the views in convertView on every call and does not cache them.
            PaidItemHolder holder = new PaidItemHolder(convertView);
            PaidListBean paid = data.get(position);
            holder.typeView.setText(paid.getPaymentName() + ":");
            holder.priceView.setText("¥" + PriceFormatter.formatMoney(paid.getPayMoney(), false));
            return convertView;
        }

        @Override
        public int getCount() {
            return getDataSize();
        }
    }

    /**
     * Holds the name and amount views of one paid-list row.
     */
    public class PaidItemHolder {
        public TextView typeView;
        public TextView priceView;

        public PaidItemHolder(View view) {
            typeView = view.findViewById(R.id.type);
            priceView = view.findViewById(R.id.price);
        }
    }

    //支付方式布局
    public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Created from the activity context and used only by onCreateViewHolder.
         */
        public LayoutInflater inflater;

        public PayTypeAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Rows read payTypes live, so a change to that list or to cardNum needs
            // notifyDataSetChanged to show.
            PayTypeHolder holder = (PayTypeHolder) viewHolder;
            PayTypeInfo typeInfo = payTypes.get(i);
            holder.rowLayout.setVisibility(View.VISIBLE);
            // Glide loads the icon URL, with a placeholder until it arrives, and caches every
            // variant on disk.
            Glide.with(mContext).load(typeInfo.getIcon()).placeholder(R.drawable.ls_empty).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(holder.iconView);
            holder.nameView.setText(typeInfo.getPayment_name());
            // The card count badge shows only on the CZK row when the member has at least one
            // card.
            if (TextUtils.equals(typeInfo.getInterface_code(), PayType.CZK.INTERFACE_TYPE) && cardNum > 0) {
                holder.numberView.setVisibility(View.VISIBLE);
                holder.numberView.setText("" + cardNum);
            } else {
                holder.numberView.setVisibility(View.GONE);
            }
            if (typeInfo.isSelect())
                holder.choiceView.setImageResource(R.drawable.pos_btn_chose_on);
            else
                holder.choiceView.setImageResource(R.drawable.pos_btn_chose_off);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are refused once nothing is left to pay or the code is not in
                    // interfaceTypes.
                    if (unpaidMoney == 0) {
                        showToast("支付已完成");
                        return;
                    }
                    if (!checkSupportedType(typeInfo)) {//判断是否为支持的支付方式
                        showToast("暂不支持的支付方式");
                        return;
                    }
                    // Keeps a single selection: the new type is marked and the previous one
                    // unmarked. Clicking a type that is already selected skips this and still
                    // starts payment.
                    if (!typeInfo.isSelect()) {
                        typeInfo.setSelect(true);
                        if (selectedPayType != null) selectedPayType.setSelect(false);
                        selectedPayType = typeInfo;
                        notifyDataSetChanged();
                    }
                    processPayment();
                }
            });
        }

        /**
         * 判断支付方式是否为支持类型*
         */
        public final boolean checkSupportedType(PayTypeInfo info) {
            // A linear scan of the whitelist, with an exact string match on the interface code.
            for (String item : interfaceTypes) {
                if (TextUtils.equals(item, info.getInterface_code()))
                    return true;
            }
            return false;
        }

        public final void processPayment() {
            // CZK runs its own checks and starts card pay. Every other type opens the amount
            // dialog, whose confirm goes to onConfirm.
            if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, selectedPayType.getInterface_code())) {
                // With no cards, every selection is cleared so no row stays marked.
                if (cardNum == 0) {
                    showToast("无可用商品充值卡");
                    for (PayTypeInfo info : payTypes) {
                        info.setSelect(false);
                    }
                    payTypeAdapter.notifyDataSetChanged();
                    return;
                }
                // Only one CZK payment is allowed per order, so any CZK entry already in paidList
                // blocks another.
                if (paidList != null && !paidList.isEmpty()) {
                    boolean isCanPay = true;
                    for (PaidListBean bean : paidList) {
                        if (TextUtils.equals(PayType.CZK.INTERFACE_TYPE, bean.getInterfaceCode())) {
                            isCanPay = false;
                            break;
                        }
                    }
                    if (!isCanPay) {
                        showToast("单笔只能使用一次充值卡");
                        return;
                    }
                }
                if (confirmOrder == null) {
                    showToast("未获取到订单信息");
                    return;
                }
                // Without an order id, the order is created first with status 0, and
                // loadCashierSuccess calls payByType once it loads.
                if (TextUtils.isEmpty(confirmOrder.getOrderId())) {
                    if (TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getCode())) {
                        showToast("收银员code是空，请重新登录app");
                        return;
                    }
                    showLoadingProgress();
                    getPresenter().creatOrder4Pos(getMemberLoginInfo(), posId, confirmOrder.getRealPay(), 0, false);//下单
                } else {
                    // With an order, card pay needs a member. isTryCardPaySuccess then calls
                    // tryCardPay, which opens the card screen.
                    if (memberLoginInfo != null) {
                        getPresenter().isTryCardPay(confirmOrder.getErpOrderId(), selectedPayType.getInterface_code());
                    } else {
                        showToast("会员未登录");
                    }
                }
            } else {
                showPayDialog();
            }
        }

        @Override
        public int getItemCount() {
            // The count follows payTypes, which stays empty until getPayTypeListSuccess.
            return payTypes.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            return new PayTypeHolder(inflater.inflate(R.layout.service_sales_pay_type_item, viewGroup, false));
        }


        /**
         * Holds the views of one pay type row.
         */
        public class PayTypeHolder extends RecyclerView.ViewHolder {
            public RelativeLayout rowLayout;
            public ImageView iconView;
            public TextView nameView;
            public TextView numberView;
            public ImageView choiceView;

            public PayTypeHolder(View view) {
                super(view);
                rowLayout = view.findViewById(R.id.layout);
                iconView = view.findViewById(R.id.icon);
                nameView = view.findViewById(R.id.name);
                numberView = view.findViewById(R.id.number);
                choiceView = view.findViewById(R.id.choice);
            }
        }
    }

    /**
     * Reports a payment with no gateway response, for example cash or a card already settled.
     * paidItem fills in payFee and selectedPayType, and the trade number, description and pay flag
     * stay unset.
     */
    public final void submitEmptyPayment() {
        submitPayment(new PayResponseModel());
    }

}
