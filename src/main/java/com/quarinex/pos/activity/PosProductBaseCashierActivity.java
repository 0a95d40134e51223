/*
 * Shared cashier screen for product returns. It lists pay types in a recycler and tracks the
 * amount still to be settled. onCreate sends the intent's order extras to the presenter, which
 * reports back through setResultValue. Tapping a pay type checks the cashier code and opens a pay
 * dialog capped by the subclass's getMaxMoney. The dialog's onConfirm or onCancel then acts on
 * currentPayType. The ensure button only hands over to the subclass's ensureClick once
 * remainingAmount is zero. Back from the system or the title bar is allowed only while the
 * presenter's isCancel holds. Subclasses also supply showCancelDialog and fill in several
 * callbacks that are empty here.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.callback.ConfirmListener;

import butterknife.OnClick;

import app.event.EventBusHelper;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosPayWayAdapter;
import com.quarinex.pos.dialog.PosConfirmDialog;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.model.CashierPaidInfo;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.PaidListBean;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.presenter.PosProductBaseCashierContract;
import com.quarinex.pos.presenter.PosProductBaseCashierPresenter;
import com.quarinex.router.Router;

import ui.PriceFormatter;

import java.math.BigDecimal;

import pos.util.MoneyDecimal;

import app.common.TitleBarHelper;

import statusbar.StatusBarUtils;

import app.login.UserSession;

import listener.PayMethodListener;

import callback.ConfirmCallback;

public abstract class PosProductBaseCashierActivity extends BaseRecyclerRefreshActivity<PosProductBaseCashierContract.View, PosProductBaseCashierPresenter, PayTypeInfo> implements PosProductBaseCashierContract.View, PayMethodListener, ConfirmListener {

    /**
     * Shows the remaining amount; it is set in initView and refreshed by setResultValue.
     */
    public TextView needPayView;
    /**
     * Cap computed by getMaxMoney for the pay type whose dialog is open; subclasses pass it to the
     * presenter as a string when payment is confirmed.
     */
    public int maxMoney;
    /**
     * Pay type whose dialog is open. It is set in showDialog before the dialog appears, and
     * onCancel and onConfirm read it.
     */
    public PayTypeInfo currentPayType;
    /**
     * 配置改支付类型可以支付多少钱
     */
    public abstract int getMaxMoney(PayTypeInfo payTypeInfo);

    /**
     * Amount still to pay as last reported by the presenter. Zero enables the ensure button and
     * blocks opening another pay dialog.
     */
    public int remainingAmount;
    /**
     * Held here because the customer picker returns asynchronously, and onActivityResult needs the
     * amount when settling with the chosen consumer.
     */
    public BigDecimal orderAmount;
    public ConsumerInfo consumerInfo;
    /**
     * Copy of currentPayType taken only after a positive amount is confirmed; it is the pay type
     * used when settling with a consumer.
     */
    public PayTypeInfo selectedPayType;

    @Override
    public void navigationSelectClient(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
        // Request code 101 is the key onActivityResult uses to recognise the customer picker's
        // reply.
        Router.getInstance().build("customer").navigation(this, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data is ignored completely, including the super call.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                consumerInfo = (ConsumerInfo) data.getSerializableExtra("consumer");
                // Uses the orderAmount saved by navigationSelectClient together with the last
                // confirmed pay type.
                getPresenter().settleWithConsumer(orderAmount, consumerInfo, selectedPayType);
            }
            // super is only reached for RESULT_OK results; other result codes stop here.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is refused while isCancel is false, so the user cannot walk away from a partly
        // refunded order; the title-bar back button applies the same rule.
        if (getPresenter().isCancel()) {
            showCancelDialog();
        } else {
            showToast("存在已退款金额请完成退单后继续退出");
        }
    }

    /**
     * 子类各自实现显示弹框
     */
    public abstract void showCancelDialog();

    @Override
    public void onCancel() {
        // Cancelling the pay dialog clears the highlight on the tapped pay type and redraws the
        // list.
        currentPayType.setSelect(false);
        getRecyclerAdapter().notifyDataSetChanged();
    }

    @OnClick({6134})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ensure) {
            // The subclass step runs only when nothing is left to pay; otherwise the remaining
            // amount is shown formatted.
            if (remainingAmount == 0) {
                ensureClick();
            } else {
                showToast("还需支付" + PriceFormatter.formatPrice(remainingAmount) + "元");
            }
        }
    }

    /**
     * 子类各自实现确认支付点击事件
     */
    public abstract void ensureClick();

    @Override
    public void onConfirm(String payNo, String changeNo) {
        // The first argument is read as a money amount; zero or a negative amount is rejected with
        // a toast, and selectedPayType is then left unchanged.
        MoneyDecimal payMoney = new MoneyDecimal(payNo);
        if (payMoney.compareTo(new BigDecimal("0")) <= 0) {
            showToast("不可以支付零元");
            return;
        }
        selectedPayType = currentPayType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_retrun_cashier;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarBackground(PosProductBaseCashierActivity.this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarWithClickListener(getTitleBarLayout(), this, "收银台", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getPresenter().isCancel()) {
                    showCancelDialog();
                } else {
                    showToast("存在已退款金额请完成退单后继续退出");
                }
            }
        }, null, true);
        // Every extra is passed as is; a missing string extra comes through as null and a missing
        // isPoint as 0.
        getPresenter().submitThirdPartyPay(getIntent().getIntExtra("isPoint", 0),
                getIntent().getStringExtra("newOrderId"),
                getIntent().getStringExtra("original"),
                getIntent().getStringExtra("orderid"),
                getIntent().getStringExtra("type"),
                getIntent().getStringExtra("posid"),
                getIntent().getStringExtra("uid"),
                getIntent().getStringExtra("name"),
                getIntent().getStringExtra("companyid")
        );
    }

    @Override
    public void initView(View rootView) {
        needPayView = (TextView) findViewById(R.id.need_pay1);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosPayWayAdapter(mContext, this);
    }

    @Override
    public PosProductBaseCashierPresenter createPresenter() {
        return new PosProductBaseCashierPresenter();
    }

    /**
     * Presenter callback; it keeps the field and the label showing the same value.
     */
    @Override
    public void setResultValue(int remainingAmount) {
        this.remainingAmount = remainingAmount;
        needPayView.setText(PriceFormatter.formatPrice(remainingAmount));
    }

    @Override
    public void payCallBackWrite(final PaidListBean paidListBean, final PayTypeInfo payTypeInfo, String msg) {
        // Non-cancelable, so the user must choose: give up posts ReInitEvent and closes the
        // screen, while retry sends the same paid entry and pay type to recallPay. An empty
        // message falls back to a generic retry prompt.
        new BaseConfirmDialog.Builder()
                .setTitle("上报失败")
                .setContent(TextUtils.isEmpty(msg) ? "是否重试" : msg)
                .setCancelable(false)
                .setCancelText("放弃").setConfirmText("重新上报")
                .setShowCancelButton(true)
                .setCallback(new ConfirmCallback() {
                    @Override
                    public void onCancel() {
                        EventBusHelper.post(new ReInitEvent());
                        finishActivity();
                    }

                    @Override
                    public void onConfirm() {
                        getPresenter().recallPay(paidListBean, payTypeInfo);
                    }
                }).build().show(getSupportFragmentManager(), null);
    }

    /**
     * Empty here; the normal return screen overrides it to ask for the original payment's details.
     */
    @Override
    public void show3rdPayInfoDialog(String title, String returnPayMoney, String payMethodCode, String paymentCode, String refundMoney) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar mode is applied again after returning from other
        // screens or dialogs.
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void onItemClickListener(PayTypeInfo payTypeInfo) {
        // A pay dialog can only be opened when the logged-in cashier has a non-empty code.
        if (TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getCode())) {
            showToast("收银员code是空，请重新登录app");
            return;
        }

        showDialog(payTypeInfo);
    }

    public void showDialog(PayTypeInfo payTypeInfo) {
        // Once the remaining amount reaches zero, no further pay dialogs open.
        if (remainingAmount == 0) {
            showToast("支付已完成");
            return;
        }
        currentPayType = payTypeInfo;
        // currentPayType is set before getMaxMoney runs, so the dialog's callbacks and the cap
        // refer to the same pay type.
        maxMoney = getMaxMoney(payTypeInfo);
        // maxMoney is passed twice: as text for the amount the dialog shows first, and as the
        // number it caps at.
        PosPayDialog.newInstance(payTypeInfo.getPayment_name(),
                maxMoney + "", payTypeInfo.getInterface_code(), maxMoney,
                payTypeInfo.getIs_change(), payTypeInfo.getIs_remark(), getPresenter().isAdth()).show(getSupportFragmentManager(), null);
    }

    /**
     * Empty here; the order-based return screen passes it on to the presenter.
     */
    @Override
    public void afterPayRecall(BaseAppEntity<CashierPaidInfo> appEntity, PaidListBean oldPaidListBean, PayTypeInfo payTypeInfo) {

    }

    /**
     * Whole-order discount is empty here; the normal return screen overrides it.
     */
    @Override
    public void onZdZkClickListener() {

    }

    @Override
    public void showPaySuccessDialog() {
        // Confirming commits the order through the presenter; cancelling only closes the dialog.
        PosConfirmDialog.newInstance(new ConfirmCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                getPresenter().commitOrderSuccess();
            }
        }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showIsPrintDialog() {
        // Declining to print resets via ReInitEvent and closes the screen; accepting asks the
        // presenter for the print text, and the screen stays open.
        BaseConfirmDialog.newMessageInstance("是否打印?", true, new ConfirmCallback() {
            @Override
            public void onCancel() {
                EventBusHelper.post(new ReInitEvent());
                finishActivity();
            }

            @Override
            public void onConfirm() {
                getPresenter().getPrintText();
            }
        }).show(getSupportFragmentManager(), "");
    }
}
