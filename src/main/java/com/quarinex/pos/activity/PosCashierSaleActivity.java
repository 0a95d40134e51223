/*
 * Runs the checkout screen for a package sale (dealtype "1") or a card recharge (dealtype "3"). It
 * loads the order from the intent, or builds one from the selected recharge items, lets the
 * cashier apply a whole-order discount by rate or by amount, and records payments per pay type
 * until the unpaid amount is exactly zero. All money is held as integer fen, and refreshAmounts
 * recomputes the paid, unpaid and change figures from orderModel, discountAmount and payDetails
 * after every change. The presenter supplies the order number, the pay types and the async
 * results: getOrderNumberSuccess builds payReport, the pay button sends it with reportPay, and
 * that call's success callback builds and submits the order report. Scan payments leave the screen
 * and return through an EventBus event, so the registration in onCreate is paired with
 * unregistering in onDestroy.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.TitleBarHelper;
import app.event.EventBusHelper;
import app.login.UserSession;
import router.Route;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.LoadingDialog;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.CustReceiveRequest;
import com.quarinex.pos.model.OrderModel;
import com.quarinex.pos.model.OrderReportModel;
import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PayResponseModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.model.PosRechargeModel;
import com.quarinex.pos.model.PosServiceSaleModel;
import com.quarinex.pos.presenter.PosCashierSaleContract;
import com.quarinex.pos.presenter.PosCashierSalePresenter;
import com.quarinex.router.Router;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pos.util.DecimalFilter;
import pos.util.DecimalRangeFilter;
import pos.util.ContextUtils;
import pos.util.MoneyDecimal;
import pos.util.OrderUtils;
import pos.util.PosSettingsHelper;
import pos.util.SignUtils;

import ui.PriceFormatter;
import ui.callback.ConfirmListener;
import ui.callback.TextInputListener;

import crypto.HashUtils;

/**
 * 套餐销售收银界面
 */
@Route(path = "cashiersale")
public class PosCashierSaleActivity extends BSBaseActivity<PosCashierSaleContract.View, PosCashierSalePresenter>
        implements PosCashierSaleContract.View, ConfirmListener {


    @BindView(5370)
    XLinearLayout xLinearLayout;
    @BindView(6008)
    TitleBarLayout titleBarLayout;
    @BindView(6327)
    TextView tvZhekou;
    @BindView(6323)
    TextView tvYijia;
    @BindView(5561)
    TextView tvPay;
    @BindView(5675)
    RecyclerView recyclerView;
    @BindView(4976)
    RelativeLayout discountLayout;
    @BindView(6033)
    TextView tvTotal;
    @BindView(5546)
    TextView tvPaid;
    @BindView(5489)
    TextView tvNeedPay;
    @BindView(4854)
    TextView tvChange;
    @BindView(6120)
    TextView tvDiscount;

    /**
     * Shows payDetails through the XLinearLayout. Callers must call notifyDataSetChanged after
     * they change the list.
     */
    public PaidDetailsAdapter paidAdapter;
    public LinearLayoutManager layoutManager;
    public PayTypeAdapter payTypeAdapter;
    // 已支付信息
    public ArrayList<PayReportModel.PayDetails> payDetails = new ArrayList<>();
    /**
     * Card or face-pay flow records, added only by addPayCardDetails and attached to payReport
     * when the pay button is pressed.
     */
    public ArrayList<PayReportModel.PayCardDetails> cardPayDetails = new ArrayList<>();
    /**
     * Backing list for PayTypeAdapter. getPayTypeListSuccess refills it in place, so the adapter
     * keeps the same reference. addChangeInfo also searches it for code "0009".
     */
    public ArrayList<PayTypeInfo> payTypes = new ArrayList<>();
    //套餐实体
    public OrderModel orderModel;
    //卡充值实体
    public ArrayList<PosRechargeModel> rechargeList = new ArrayList<>();
    //整单折扣、议价输入框
    public PosInputDialog inputDialog;
    //单笔支付方式
    public PayTypeInfo selectedPayType;
    /**
     * Stays null until the order number arrives, and the pay button refuses to submit while it is
     * null.
     */
    public PayReportModel payReport;
    public LoadingDialog loadingDialog;
    //套餐消费还是卡充值
    public String dealType;
    public ConsumerInfo consumerInfo;
    /**
     * discountAmount is the whole-order discount in fen and is subtracted from order_fee
     * everywhere. inputAmount is the last amount confirmed in the pay dialog, in fen, and async
     * callbacks (scan result, customer receive) reuse it. discountRate is the percentage entered
     * in the rate dialog.
     */
    public int pendingDiscount, discountAmount, inputAmount, discountRate;
    public String priceInput;
    /**
     * unpaidAmount is order_fee minus discount minus all payments. A negative value means change
     * is due, and the pay button accepts only exactly zero.
     */
    public int unpaidAmount, placeholderCount;


    /**
     * Recomputes totals from scratch each time. Example: order_fee 10000, discount 500, payments
     * 9495 gives unpaid 5. Because that is below 10, addChangeInfo(5) records a "0009" payment,
     * which calls back into this method and finds unpaid 0.
     */
    public final void refreshAmounts() {
        int totalFee = orderModel.getOrder_fee() - discountAmount;
        int paid = 0;
        for (PayReportModel.PayDetails detail : payDetails) {
            paid = paid + detail.getPay_money();
        }
        unpaidAmount = totalFee - paid;
        // 剩余不足10分时自动补记一笔0009支付
        if (unpaidAmount > 0 && unpaidAmount < 10) {
            addChangeInfo(unpaidAmount);
            // The early return leaves the text updates to the nested call, which sees the new
            // payment.
            return;
        }
        tvPaid.setText("¥" + PriceFormatter.i(paid, false));

        if (unpaidAmount > 0) {
            tvNeedPay.setText("¥" + PriceFormatter.i(unpaidAmount, false));
            tvChange.setText("¥0.00");
        } else if (unpaidAmount == 0) {
            tvNeedPay.setText("¥0.00");
            tvChange.setText("¥0.00");
        } else {
            // Overpayment case. Example: totalFee 9500 and paid 10000 shows change ¥5.00.
            tvNeedPay.setText("¥0.00");
            tvChange.setText("¥" + PriceFormatter.i(paid - totalFee, false));
        }
    }

    /**
     * Runs after the pay report succeeds. Real pay is order_fee minus the whole-order discount.
     * Both time fields take the clock at the moment of submission.
     */
    public final void submitPayReport() {
        OrderReportModel orderReportModel = new OrderReportModel();
        orderReportModel.setCreatePin(UserSession.getInstance().getLsLoginInfoModel().getUserId());
        orderReportModel.setCreatePinName(UserSession.getInstance().getLsLoginInfoModel().getName());
        orderReportModel.setCreateTime(System.currentTimeMillis());
        orderReportModel.setDealCode(orderModel.getOrderId());
        orderReportModel.setDealIp("");
        orderReportModel.setDealRealPay(orderModel.getOrder_fee() - discountAmount);
        orderReportModel.setDealSource(6);
        orderReportModel.setDealTotalFee(orderModel.getTotal_fee());

        // Only dealType "1" maps to 1. Any other value, including a missing one, maps to 2.
        orderReportModel.setDealType(TextUtils.equals(dealType, "1") ? 1 : 2);
        orderReportModel.setDiscount(orderModel.getDiscount_fee());
        orderReportModel.setExtenalId("");
        orderReportModel.setItemCount(orderModel.getProductNum());
        orderReportModel.setPayTime(System.currentTimeMillis());
        orderReportModel.setPayable(orderModel.getTotal_fee());
        orderReportModel.setStoreCode(PosSettingsHelper.getPosSettingModel().getDeptCode());
        orderReportModel.setStoreName(PosSettingsHelper.getPosSettingModel().getDeptName());
        orderReportModel.setUserMobile("");
        orderReportModel.setUserName("");
        orderReportModel.setUserNickname("");
        // A package sale reports its sale lines. Any other type reports one detail and one
        // recharge record per selected recharge entry. Payment flows are added in both cases.
        if (TextUtils.equals("1", dealType)) {
            fillServiceDetails(orderReportModel);
        } else {
            fillRechargeDetails(orderReportModel);
            fillRechargeList(orderReportModel);
        }
        fillPaidInfos(orderReportModel);
        getPresenter().reportOrder(orderReportModel);
    }

    /**
     * Sums getRealPrice of every selected item across all recharge models with BigDecimal, then
     * truncates to int. A non-numeric price string makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public final int sumRechargeAmount() {
        BigDecimal result = new BigDecimal("0");
        for (PosRechargeModel posRechargeModel : rechargeList) {
            if (posRechargeModel.getRechargeableList() != null) {
                for (PosRechargeModel.RechargeableListBean rechargeableListBean :
                        posRechargeModel.getRechargeableList()) {
                    if (rechargeableListBean.isSelect()) {
                        result = result.add(new BigDecimal(rechargeableListBean.getRealPrice()));
                    }
                }
            }
        }
        return result.intValue();
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" style timestamp into "yyyyMMddHHmmss". A null input throws
     * NullPointerException.
     */
    public final String stripTimeSeparators(String raw) {
        return raw.replace(" ", "").replace("-", "").replace(":", "");
    }

    /**
     * Values are captured at the time of the call, including discountAmount. Both discount fields
     * hold the order's own discount plus the whole-order discount.
     */
    public final void buildPayReport() {
        payReport = new PayReportModel();
        payReport.set_platform_num(UserSession.getInstance().getPlatformNum());
        payReport.setDept_code(PosSettingsHelper.getPosSettingModel().getDeptCode());
        payReport.setDept_name(PosSettingsHelper.getPosSettingModel().getDeptName());
        payReport.setBill_number(orderModel.getOrderId());
        payReport.setCashier_code(UserSession.getInstance().getLsLoginInfoModel().getUserId());
        payReport.setCashier_name(UserSession.getInstance().getLsLoginInfoModel().getName());
        payReport.setReplacement_flag(0);
        payReport.setAgio_money(orderModel.getDiscount_fee() + discountAmount);
        payReport.setHand_rebate(orderModel.getDiscount_fee() + discountAmount);
        payReport.setRedPackFee(0);
        payReport.setOld_bill_number("");
        // Only dealType "1" and "3" set an order type. For any other value it is left at the
        // model's default.
        if (TextUtils.equals(dealType, "1")) {
            payReport.setOrderType(8);
        } else if (TextUtils.equals(dealType, "3")) {
            payReport.setOrderType(9);
        }
        payReport.setOrderSource(16);
        // The labelled fields are concatenated in a fixed order before hashing, so changing the
        // order or a label changes the sign.
        String data = "dralezo_platform_num" + UserSession.getInstance().getPlatformNum()
                + "bill_number" + orderModel.getOrderId()
                + "dept_code" + PosSettingsHelper.getPosSettingModel().getDeptCode();
        String sign = HashUtils.hash(data);
        payReport.setSign(sign);
    }

    /**
     * Spreads discountAmount over the sale lines in proportion to finalPrice / order_fee, rounding
     * down, and gives the last line the remainder so the shares add up exactly. Example: discount
     * 100, order_fee 300, three lines of 100 each get 33, 33, 34. A single line takes the whole
     * discount. With more lines, an order_fee of zero makes divide throw ArithmeticException.
     */
    public final void fillServiceDetails(OrderReportModel orderReportModel) {
        int priceSum = 0;
        int count = orderModel.getSaleList().size();
        for (int i = 0; i < count; i++) {
            PosServiceSaleModel serviceSaleModel = orderModel.getSaleList().get(i);
            OrderReportModel.OrderDetails orderDetails = new OrderReportModel.OrderDetails();
            // A giveFlag of "0" gives buy type 1. Any other value, including null, gives 2.
            orderDetails.setBuyType(TextUtils.equals(serviceSaleModel.getGiveFlag(), "0") ? 1 : 2);
            //单品整单折扣总和不超过整单折扣
            if (i == count - 1) {
                orderDetails.setDiscount(discountAmount - priceSum);
            } else {
                int discount = new BigDecimal(discountAmount).multiply(new BigDecimal(serviceSaleModel.getFinalPrice()))
                        .divide(new BigDecimal(orderModel.getOrder_fee()), 0, RoundingMode.DOWN).intValue();
                priceSum = priceSum + discount;
                orderDetails.setDiscount(discount);
            }
            orderDetails.setSkuDiscount(new BigDecimal(serviceSaleModel.getDiscountFee()).intValue());
            orderDetails.setTradeNum(serviceSaleModel.getCount());
            // showPrice must be an integer string in fen, or parseInt throws
            // NumberFormatException.
            orderDetails.setSalePrice(Integer.parseInt(serviceSaleModel.getShowPrice()));
            orderDetails.setSkuId(serviceSaleModel.getStkId());
            // Line amount is price times quantity minus the allocated share and the SKU discount.
            // Example: 5000 × 2 − 34 − 200 = 9766.
            orderDetails.setSubAmount(new BigDecimal(orderDetails.getSalePrice()).multiply(new BigDecimal(orderDetails.getTradeNum()))
                    .subtract(new BigDecimal(orderDetails.getDiscount()))
                    .subtract(new BigDecimal(orderDetails.getSkuDiscount())).intValue());
            orderDetails.setSalesPin(PosSettingsHelper.getPosSettingModel().getSalesId());
            orderDetails.setSalesPinName(PosSettingsHelper.getPosSettingModel().getSalesName());
            orderReportModel.getOrderDetailList().add(orderDetails);
        }
    }

    /**
     * Adds one pay-flow entry per recorded payment and creates the list first if the model has
     * none.
     */
    public final void fillPaidInfos(OrderReportModel model) {
        if (model.getOrderDetailPayFlowList() == null) {
            model.setOrderDetailPayFlowList(new ArrayList<OrderReportModel.PaidInfo>());
        }
        // The loop variable shadows the field of the same name, so inside the loop payDetails is a
        // single entry.
        for (PayReportModel.PayDetails payDetails : payDetails) {
            OrderReportModel.PaidInfo paidInfo = new OrderReportModel.PaidInfo();
            paidInfo.setAmount(payDetails.getPay_money());
            paidInfo.setPayType(payDetails.getInterface_code());
            paidInfo.setPayName(payDetails.getPayment_name());
            paidInfo.setPayCode(payDetails.getPayment_code());
            model.getOrderDetailPayFlowList().add(paidInfo);
        }
    }

    /**
     * Adds one recharge record per recharge entry that has a selected item. The line number comes
     * from the entry's position in rechargeList, so skipped entries leave gaps, e.g. lines "1" and
     * "3".
     */
    public final void fillRechargeList(OrderReportModel model) {
        int count = rechargeList.size();
        for (int i = 0; i < count; i++) {
            // Skips entries with no selected item. The selected item must have a non-null select
            // rule.
            PosRechargeModel.RechargeableListBean rechargeableListBean = rechargeList.get(i).getSelectBean();
            if (rechargeableListBean == null) {
                continue;
            }
            OrderReportModel.OrderRecharge orderRecharge = new OrderReportModel.OrderRecharge();
            orderRecharge.setPkgMasId(rechargeableListBean.getServiceId());
            orderRecharge.setPkgRechargeId(rechargeableListBean.getSelectRule().getId());
            orderRecharge.setTradeNum(1);
            orderRecharge.setVirtualOrderNo(rechargeableListBean.getVirtualOrderNo());
            orderRecharge.setStkId(rechargeableListBean.getStkId());
            orderRecharge.setDealCode(orderModel.getOrderId());
            orderRecharge.setOrderLineNum((i + 1) + "");
            orderRecharge.setSalesPin(PosSettingsHelper.getPosSettingModel().getSalesId());
            orderRecharge.setSalesPinName(PosSettingsHelper.getPosSettingModel().getSalesName());
            orderRecharge.setRechargeType("1");
            model.getOrderRechargeList().add(orderRecharge);
        }
    }

    /**
     * Adds one order detail per selected recharge item, with no discount and quantity 1. Both
     * price and line amount are realPrice parsed as an integer, so a decimal string throws
     * NumberFormatException.
     */
    public final void fillRechargeDetails(OrderReportModel model) {
        int count = rechargeList.size();
        for (int i = 0; i < count; i++) {
            // Same as fillRechargeList: entries with no selection are skipped.
            PosRechargeModel.RechargeableListBean rechargeableListBean = rechargeList.get(i).getSelectBean();
            if (rechargeableListBean == null) {
                continue;
            }
            OrderReportModel.OrderDetails orderDetails = new OrderReportModel.OrderDetails();
            orderDetails.setBuyType(1);
            orderDetails.setDiscount(0);
            orderDetails.setSkuDiscount(0);
            orderDetails.setTradeNum(1);
            orderDetails.setSalePrice(Integer.parseInt(rechargeableListBean.getRealPrice()));
            orderDetails.setSkuId(rechargeableListBean.getStkId());
            orderDetails.setSubAmount(Integer.parseInt(rechargeableListBean.getRealPrice()));
            orderDetails.setSalesPin(PosSettingsHelper.getPosSettingModel().getSalesId());
            orderDetails.setSalesPinName(PosSettingsHelper.getPosSettingModel().getSalesName());
            model.getOrderDetailList().add(orderDetails);
        }
    }

    @Override
    public PosCashierSalePresenter createPresenter() {
        return new PosCashierSalePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_cashier;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.initTitleBar(titleBarLayout, this, "套餐销售");

        // The deal type decides both how orderModel is obtained and whether discounts are offered.
        dealType = getIntent().getStringExtra("dealtype");
        // Registers before any early return, so onDestroy's unregister always has a matching
        // registration.
        EventBusHelper.registerSafely(mContext);
        if (TextUtils.equals(dealType, "1")) {
            orderModel = (OrderModel) getIntent().getSerializableExtra("ordermodel");
            discountLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(dealType, "3")) {
            discountLayout.setVisibility(View.GONE);
            // An unchecked cast of the serialized extra. A missing extra yields null and skips the
            // block below.
            rechargeList = (ArrayList<PosRechargeModel>) getIntent().getSerializableExtra("rechargeList");
            // The order is built only for a non-empty list. Otherwise orderModel stays null and
            // the screen stops at the toast below.
            if (rechargeList != null && !rechargeList.isEmpty()) {
                orderModel = new OrderModel();
                orderModel.setDiscount_fee(0);
                orderModel.setTotal_fee(sumRechargeAmount());
                orderModel.setOrder_fee(sumRechargeAmount());
                orderModel.setProductNum(rechargeList.size());
            }
        }
        // Pay types are requested before the null check, so the request also goes out when there
        // is no order. getOrderNumberSuccess requests them again.
        getPresenter().getPayTypeList();
        if (orderModel == null) {
            showToast("未获取到订单信息");
            return;
        }
        paidAdapter = new PaidDetailsAdapter(this);
        // The adapter is handed the same list that payments are added to, so new entries appear
        // after notifyDataSetChanged.
        paidAdapter.setData(payDetails);
        xLinearLayout.setAdapter(paidAdapter);

        // Vertical scrolling is switched off for the pay-type list.
        layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        payTypeAdapter = new PayTypeAdapter(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(payTypeAdapter);

        tvZhekou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog = PosInputDialog.createWithFilter("整单折扣",
                        "请输入商品折扣率", "1", new DecimalRangeFilter(1, 100),
                        new TextInputListener() {
                            @Override
                            public void onConfirm(String result) {
                                pendingDiscount = 0;
                                // The filter limits entry to 1–100. parseInt still throws on text
                                // that is not an integer.
                                discountRate = Integer.parseInt(result);

                                BigDecimal discount = new BigDecimal("100");
                                // Discount is order_fee × (100 − rate) / 100, rounded up at scale
                                // 0. Example: 9999 at rate 85 gives 149985 / 100 = 1499.85, which
                                // rounds to 1500. Rate 100 gives 0. The local variable shadows the
                                // field, hence the qualified assignment below.
                                BigDecimal discountAmount = new BigDecimal(orderModel.getOrder_fee())
                                        .multiply(discount.subtract
                                                (new BigDecimal(discountRate))).divide(discount, RoundingMode.UP);
                                PosCashierSaleActivity.this.discountAmount = discountAmount.intValue();
                                tvDiscount.setText(PriceFormatter.h(PosCashierSaleActivity.this.discountAmount));
                                refreshAmounts();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                inputDialog.show(getSupportFragmentManager(), null);
            }
        });
        tvYijia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigDecimal bigDecimal = new BigDecimal("100");
                // Caps entry at the order fee in yuan, truncated to two decimals. Example: 12345
                // fen gives 123.45.
                float max = new BigDecimal(orderModel.getOrder_fee())
                        .divide(bigDecimal, 2, BigDecimal.ROUND_DOWN).floatValue();
                inputDialog = PosInputDialog.createWithFilter("整单议价",
                        "请输入商品折扣金额", "", new DecimalFilter(max, 2), new TextInputListener() {
                            @Override
                            public void onConfirm(String result) {
                                pendingDiscount = 0;
                                priceInput = result;
                                BigDecimal discountBig = new BigDecimal(100);
                                BigDecimal priceBig = new BigDecimal(priceInput);
                                // Converts yuan to fen. "12.34" × 100 gives 1234, and intValue
                                // drops any fraction below one fen.
                                discountAmount = discountBig.multiply(priceBig).intValue();
                                tvDiscount.setText(PriceFormatter.h(discountAmount));
                                refreshAmounts();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                inputDialog.show(getSupportFragmentManager(), null);
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Overpayment (a negative value) is refused here as well as underpayment.
                if (unpaidAmount != 0) {
                    showToast("支付未完成");
                } else {
                    if (TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getUserId())) {
                        showToast("收银员userId是空，请重新登录app");
                        return;
                    }

                    if (payReport == null) {
                        showToast("获取单号失败");
                        return;
                    }
                    // The payment lists are attached at click time, not when payReport was built.
                    payReport.setPaylist(payDetails);
                    payReport.setCreditcardPayList(cardPayDetails);
                    getPresenter().reportPay(payReport);
                }

            }
        });
        initData();
    }

    /**
     * Shows the order fee before the whole-order discount, then asks for an order number keyed by
     * this POS terminal's number.
     */
    public final void initData() {
        if (orderModel == null) {
            return;
        }
        tvTotal.setText("¥" + PriceFormatter.i(orderModel.getOrder_fee(), false));
        getPresenter().queryOrderNo(ContextUtils.getPosNo(mContext));
        refreshAmounts();
    }

    /**
     * Builds a receivable record for the current order. The amount is sent in fen as a plain
     * string and signed together with the order id, so orderId must already be set.
     */
    public final void requestCustReceive(String recObj, String custCode, String custName, int recMoney) {
        CustReceiveRequest custReceiveRequest = new CustReceiveRequest();
        custReceiveRequest.set_platform_num(UserSession.getInstance().getPlatformNum());
        custReceiveRequest.setDept_code(PosSettingsHelper.getPosSettingModel().getDeptCode());
        custReceiveRequest.setDept_name(PosSettingsHelper.getPosSettingModel().getDeptName());
        custReceiveRequest.setBill_number(orderModel.getOrderId());
        custReceiveRequest.setRece_obj(recObj);
        custReceiveRequest.setCust_code(custCode);
        custReceiveRequest.setCust_name(custName);
        String money = new BigDecimal(recMoney).toPlainString();
        custReceiveRequest.setWs_money(money);
        custReceiveRequest.setDirection("1");
        String sign = SignUtils.sign(orderModel.getOrderId(), money);
        custReceiveRequest.setSign(sign);
        custReceiveRequest.setBill_type("ztxx-3-0");
        getPresenter().saveCustReceive(custReceiveRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (data == null || resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 101) {
            // A null consumer extra would throw when its fields are read. The amount comes from
            // the last pay-dialog confirmation.
            consumerInfo = (ConsumerInfo) data.getSerializableExtra("consumer");
            requestCustReceive("0", consumerInfo.getCust_code(),
                    consumerInfo.getCust_name(), inputAmount);
        }
    }

    /**
     * Handles the pay dialog's confirm and dispatches on resolvePayType. Type 1 is recorded at
     * once. Type 2 opens the scanner and keeps the amount in inputAmount for the scan event. Type
     * 5 checks coupons. Other types do nothing. selectedPayType is set by the pay-type click that
     * opens the dialog.
     */
    @Override
    public void onConfirm(String inputData, String remark) {
        MoneyDecimal decimal = new MoneyDecimal(inputData);
        // Converts the yuan text to fen, e.g. 84.60 gives 8460.
        int inputInt = decimal.multiply(new MoneyDecimal("100")).intValue();
        inputAmount = inputInt;
        int payType = OrderUtils.resolvePayType(selectedPayType.getInterface_code());
        if (payType == 1) {
            addPayDetails(inputAmount);
            refreshAmounts();
        } else if (payType == 2) {
            Router.getInstance().build("commonscan")
                    .withString("callbackName", "result").navigation(mContext);
        } else if (payType == 5) {
            getPresenter().checkCoupon(orderModel.getOrderId());
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(mContext);
    }

    /**
     * Reacts only to the "result" callback that onConfirm passed to the scanner. A null result is
     * ignored silently, and an empty one shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        if (TextUtils.equals("result", event.getH5CallBack())) {
            if (event.getScanResult() == null) {
                return;
            }
            if (TextUtils.isEmpty(event.getScanResult())) {
                showToast("扫码结果失败");
                return;
            }
            if (!TextUtils.isEmpty(orderModel.getOrderId())) {
                // Uses the amount and pay type kept from the dialog that started the scan.
                getPresenter().createOrder(orderModel, inputAmount,
                        event.getScanResult(), selectedPayType.getInterface_code());
            } else {
                showToast("获取单号失败");
            }
        }
    }


    @Override
    public void creatOrderFailed(String message) {
        showToast(message);
    }

    @Override
    public void creatOrderSuccess() {
        showToast("下单成功");
    }

    @Override
    public void registerDeviceFailed(String message) {
        showToast(message);
    }

    @Override
    public void registerDeviceSuccess(String orderNo) {
        // The order number passed in is not used. Registration is keyed only by dealType.
        getPresenter().registerDevice(dealType);
    }

    @Override
    public void getPayTypeListFailed(String message) {
        showToast("未获取到支付方式");
    }

    @Override
    public void getPayTypeListSuccess(List<PayTypeInfo> results) {
        // Refills the existing list. The adapter exists only when an order was found in onCreate,
        // hence the null check.
        payTypes.clear();
        OrderUtils.copyPayTypes(results, payTypes, false);
        if (payTypeAdapter != null) {
            payTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showPayLoadingProgress(String message) {
        try {
            // Reuses one dialog instance. It is shown only when not already added and the activity
            // is not finishing, and exceptions from showing are swallowed.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.newInstance(message);
            }
            if (loadingDialog != null && !loadingDialog.isAdded()
                    && !isFinishing()) {
                loadingDialog.show(getSupportFragmentManager(), null);
            }
            loadingDialog.setMessage(message);
        } catch (Exception e) {

        }
    }

    @Override
    public void hidePayLoadingProgress() {
        try {
            // Exceptions are swallowed, including the NullPointerException when no dialog was ever
            // created.
            loadingDialog.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void getOrderNumberFailed(String message) {
        showToast("获取单号失败");
    }

    @Override
    public void getOrderNumberSuccess(String orderNo) {
        // The order id must be set before buildPayReport, which copies it into the bill number and
        // the sign.
        orderModel.setOrderId(orderNo);
        buildPayReport();
        getPresenter().getPayTypeList();
    }

    /**
     * Records a "0009" payment of the given amount as a new entry rather than merging it. Code and
     * name come from the last matching pay type. If none matches, an empty PayTypeInfo supplies
     * whatever its defaults are.
     */
    public void addChangeInfo(int changeAmount) {
        PayReportModel.PayDetails payDetails1 = new PayReportModel.PayDetails();
        PayTypeInfo payTypeInfo = new PayTypeInfo();
        for (PayTypeInfo payInfo : payTypes) {
            if (TextUtils.equals(payInfo.getInterface_code(), "0009")) {
                payTypeInfo = payInfo;
            }
        }
        payDetails1.setPay_money(changeAmount);
        payDetails1.setInterface_code("0009");
        payDetails1.setPayment_code(payTypeInfo.getPayment_code());
        payDetails1.setPayment_name(payTypeInfo.getPayment_name());
        payDetails.add(payDetails1);
        paidAdapter.notifyDataSetChanged();
        refreshAmounts();
    }

    /**
     * 刷脸付款成功后使用该方法记录支付流水
     */
    public void addPayCardDetails(PayResponseModel response) {
        PayReportModel.PayCardDetails cardDetails = new PayReportModel.PayCardDetails();
        cardDetails.setPos_no(ContextUtils.getPosNo(mContext));
        // The flow number is the last six characters of out_trade_no, so a shorter string throws
        // StringIndexOutOfBoundsException. The accounting date below likewise needs at least eight
        // characters of the third-party number.
        cardDetails.setTrading_water_no(response.getOut_trade_no().substring(response.getOut_trade_no().length() - 6));
        cardDetails.setOther_pay_trading_water_no(response.getOut_trade_no());
        cardDetails.setCenter_water_no(response.get_$3rd_trade_no());
        cardDetails.setCancel_water_no("");
        cardDetails.setPayment_mode_code(selectedPayType.getInterface_code());
        cardDetails.setPayment_mode_name(selectedPayType.getPayment_name());
        cardDetails.setCard_code("");
        cardDetails.setAcc_date(response.get_$3rd_trade_no().substring(0, 8));
        cardDetails.setTrading_time(stripTimeSeparators(response.getTime_end()));
        cardDetails.setPayment_money(response.getCash_fee());
        cardDetails.setOld_trading_water_no("");
        cardDetails.setOld_other_pay_trading_water_no("");
        cardDetails.setOld_center_water_no("");
        cardDetails.setOld_cancel_water_no("");
        cardDetails.setOld_trading_date("");
        cardDetails.setTrading_code("PCA");
        cardDetails.setCard_balance("0");
        cardPayDetails.add(cardDetails);
    }

    /**
     * Merges by interface code: cash 5000 then cash 3000 leaves one cash entry of 8000. It does
     * not recompute totals, so callers follow it with refreshAmounts.
     */
    public void addPayDetails(int payAmount) {
        boolean isExist = false;
        for (PayReportModel.PayDetails payDetails1 : payDetails) {
            if (selectedPayType.getInterface_code().equals(payDetails1.getInterface_code())) {
                isExist = true;
                payDetails1.setPay_money(payDetails1.getPay_money() + payAmount);
                break;
            }
        }
        if (!isExist) {
            PayReportModel.PayDetails payDetails1 = new PayReportModel.PayDetails();
            payDetails1.setPay_money(payAmount);
            payDetails1.setInterface_code(selectedPayType.getInterface_code());
            payDetails1.setPayment_code(selectedPayType.getPayment_code());
            payDetails1.setPayment_name(selectedPayType.getPayment_name());
            payDetails.add(payDetails1);
        }
        paidAdapter.notifyDataSetChanged();
    }

    @Override
    public void saveConsumerInfoSuccess() {
        // Records the amount entered before the consumer was chosen.
        addPayDetails(inputAmount);
        refreshAmounts();
    }

    @Override
    public void saveConsumerInfoFailed(String error) {
        showToast(error);
    }

    @Override
    public void facePaySuccess(PayResponseModel response) {
        addPayCardDetails(response);
        // The fee string must be an integer in fen, or parseInt throws.
        addPayDetails(Integer.parseInt(response.getTotal_fee()));
        refreshAmounts();
    }

    @Override
    public void facePayFailed(String error) {

    }

    @Override
    public void payReportSuccess() {
        // The order report is sent only after the pay report succeeds.
        submitPayReport();
    }

    @Override
    public void payReportFailed(String error) {

    }

    @Override
    public void tryCardPaySuccess(CardListResponse cardListResponse) {

    }

    @Override
    public void tryCardPayFailed(String error) {

    }

    /**
     * Single-select list of pay types. The selection state lives on the PayTypeInfo objects
     * themselves.
     */
    public class PayTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public PayTypeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            PayTypeViewHolder viewHolder = (PayTypeViewHolder) holder;
            final PayTypeInfo payType = payTypes.get(position);
            viewHolder.layout.setVisibility(View.VISIBLE);

            com.bumptech.glide.Glide.with(PosCashierSaleActivity.this).load(payType.getIcon())
                    .placeholder(R.drawable.ls_empty).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .into(viewHolder.icon);
            viewHolder.nameText.setText(payType.getPayment_name());
            // Only the pay type with this exact name shows the number view.
            if (TextUtils.equals(payType.getPayment_name(), "商品充值卡")) {
                viewHolder.numberText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.numberText.setVisibility(View.GONE);
            }
            if (payType.isSelect()) {
                viewHolder.choiceIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.choiceIcon.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks new payments only when exactly settled. With change due, the click is
                    // still allowed.
                    if (unpaidAmount == 0) {
                        showToast("支付已完成");
                        return;
                    }
                    // Selects the tapped type and clears the previous one. Tapping the
                    // already-selected type goes straight to the dialog.
                    if (!payType.isSelect()) {
                        payType.setSelect(true);
                        if (selectedPayType != null) {
                            selectedPayType.setSelect(false);
                        }
                        selectedPayType = payType;
                        notifyDataSetChanged();
                    }
                    // The dialog is given the full amount due after discount, not the remaining
                    // unpaid amount.
                    PosPayDialog.newInstance(selectedPayType.getPayment_name(), "",
                            selectedPayType.getInterface_code(), orderModel.getOrder_fee() - discountAmount,
                            selectedPayType.getIs_change(),
                            selectedPayType.getIs_remark())
                            .show(getSupportFragmentManager(), null);
                }
            });
        }

        @Override
        public int getItemCount() {
            return payTypes.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PayTypeViewHolder(inflater.inflate(R.layout.pos_pay_type_item, parent, false));
        }
    }


    public class PayTypeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public ImageView icon;
        public TextView nameText;
        public TextView numberText;
        public ImageView choiceIcon;

        /**
         * Looks up the child views by id once per created holder.
         */
        public PayTypeViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            icon = itemView.findViewById(R.id.icon);
            nameText = itemView.findViewById(R.id.name);
            numberText = itemView.findViewById(R.id.number);
            choiceIcon = itemView.findViewById(R.id.choice);

        }
    }

    /**
     * 支付已付金额内部适配器
     */
    public class PaidDetailsAdapter extends ItemAdapter2<PayReportModel.PayDetails> {

        /**
         * Inflates the paid-item layout through the base adapter.
         */
        public PaidDetailsAdapter(Context context) {
            super(context, R.layout.pos_paid_item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent, boolean inflate) {
            // A fresh holder is built on each call, and the given view is filled and returned as
            // is.
            PaidItemViewHolder viewHolder = new PaidItemViewHolder(convertView);
            PayReportModel.PayDetails payDetails = data.get(position);
            viewHolder.typeText.setText(payDetails.getPayment_name() + ":");
            viewHolder.priceText.setText("¥" + PriceFormatter.i(payDetails.getPay_money(), false));
            return convertView;
        }

        @Override
        public int getCount() {
            return getDataSize();
        }
    }

    /**
     * Holds the pay-type name and amount views of one paid row.
     */
    public class PaidItemViewHolder {
        public TextView typeText;
        public TextView priceText;

        public PaidItemViewHolder(View itemView) {
            typeText = itemView.findViewById(R.id.type);
            priceText = itemView.findViewById(R.id.price);
        }
    }

}
