/*
 * Runs one payment for the PayModel passed in the launching intent. init checks the model,
 * attaches a CashierPresenter and registers on the event bus. initData then fetches pay info and,
 * based on the returned operation, either hands off to PayCore or reports success directly.
 * Results come back by several routes: Wx and Ccb bus events, onActivityResult extras,
 * CMBEventHandler.onResp, or an order-state query on resume. Each of these ends in onPaySuccess or
 * onPayFail, which post the matching event and finish, except wallet pay types, which offer a
 * retry dialog on request failure.
 */
package com.quarinex.appcashier.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import app.event.EventBusHelper;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBResponse;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.core.PayCore;
import com.quarinex.appcashier.dialog.WalletPayDialog;
import com.quarinex.appcashier.dialog.WalletPayFailDialog;
import com.quarinex.appcashier.eventbus.CcbPayEvent;
import com.quarinex.appcashier.eventbus.PayActionEvent;
import com.quarinex.appcashier.eventbus.PayFailEvent;
import com.quarinex.appcashier.eventbus.PaySuccessEvent;
import com.quarinex.appcashier.eventbus.WxPayEvent;
import com.quarinex.appcashier.lisenner.Paylistener;
import com.quarinex.appcashier.lisenner.WalletPayListener;
import com.quarinex.appcashier.model.PayModel;
import com.quarinex.appcashier.model.PayRespModel;
import com.quarinex.appcashier.mvp.CashierPresenter;
import com.quarinex.appcashier.mvp.ICashierViews;
import com.quarinex.appcashier.mvp.IOrderViews;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.eventbus.CancelLoginEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.net.KidException;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.network2.HttpService;

import callback.ConfirmCallback;

import app.common2.MediaUtils;

/**
 * 支付界面，处理微信、支付宝、招行聚合APP以及钱包支付
 */
public class PayActivity extends KidBaseActivity implements Paylistener, WalletPayListener, ICashierViews, CMBEventHandler, IOrderViews {

    /**
     * Intent extra key written by startPayActivity and read back by init; both must use it for the
     * model to arrive.
     */
    private static final String KEY_PAY_MODEL = "key_pay_model";
    /**
     * Pay type value init treats as unset; a model carrying it closes the activity at once.
     */
    private static final int INVALID_PAY_TYPE = -1;
    private PayModel mPayModel;
    /**
     * Set in onStop and never cleared, so onResume queries order state only after the activity has
     * gone to the background at least once, for example while the CMB app was in front.
     */
    private boolean isSecondTime = false;
    private CMBApi mCmbApi;
    /**
     * Filled from the pay-info reply (coupon and cash, truncated to int) and copied into
     * PaySuccessEvent; both stay 0 if success is reported before any reply has arrived.
     */
    private int mDiscount;
    private int mPayment;
    private String paymentId;
    private static final String CMB_APP_ID = "YOUR_CMB_APP_ID";
    private CashierPresenter mCashierPresenter;
    /**
     * Last wallet dialog shown, kept so confirmPay can flag and close it before showing a
     * replacement.
     */
    WalletPayDialog walletPayDialog;

    // 通知收银台支付结果
    private void cashierNotify() {
        // The presenter is null when init bailed out and detached after onDestroy, so notify only
        // while attached.
        if (mCashierPresenter != null && mCashierPresenter.isAttach()) {
            mCashierPresenter.cashierNofiy(mPayModel, null);
        }
    }

    /**
     * 重新弹出钱包支付弹框
     */
    private void confirmPay() {
        // The old dialog is flagged with setFinish(false) before the static close call, then the
        // field is replaced by a fresh instance built from the model's current total, card, wallet
        // and other amounts and names.
        if (walletPayDialog != null) {
            walletPayDialog.setFinish(false);
            WalletPayDialog.closeWalletPayDialog();
        }
        walletPayDialog = WalletPayDialog.getInstance(this, Utils.kwGetValidAmountString(mPayModel.getTotalPrice(), mContext)
                , Utils.kwGetValidAmountString(mPayModel.getCardPayAmount(), mContext)
                , Utils.kwGetValidAmountString(mPayModel.getWalletPayAmount(), mContext)
                , Utils.kwGetValidAmountString(mPayModel.getOtherPayAmount(), mContext)
                , mPayModel.getPayCardName()
                , mPayModel.getPayWalletName()
                , mPayModel.getPayOtherName());
        walletPayDialog.show(getSupportFragmentManager(), "1");
    }

    /**
     * 数据初始化 --> from intent
     */
    private void init() {
        // A missing extra or any Serializable that is not a PayModel ends the activity before any
        // field is set.
        final Serializable payModel = getIntent().getSerializableExtra(KEY_PAY_MODEL);
        if (payModel == null || !(payModel instanceof PayModel)) {
            finish();
            return;
        }
        this.mPayModel = (PayModel) payModel;
        // An empty order code or the unset pay type also finishes; the presenter, bus registration
        // and CMB API are then never created, which is why later code null-checks
        // mCashierPresenter and mCmbApi.
        if (TextUtils.isEmpty(mPayModel.getOrderCode()) || mPayModel.getPayType() == INVALID_PAY_TYPE) {
            finish();
        } else {
            mCashierPresenter = new CashierPresenter();
            mCashierPresenter.attach(this);
            app.event.EventBusHelper.registerSafely(this);

            // The CMB API is created for every pay type, but only when kwCountOtherPayType yields
            // 33 is the launch intent handed to it, letting the SDK report back through onResp.
            mCmbApi = CMBApiFactory.createCMBAPI(this, CMB_APP_ID);
            // 若payAPI==33，则为招商银行聚合APP支付
            if (Utils.kwCountOtherPayType(mPayModel.getPayType()) == 33) {
                mCmbApi.handleIntent(getIntent(), this);
            }

        }
    }

    /**
     * Requests pay info for the current model, sending type 2 by default and 3 when the pay type
     * maps to 33 but the CMB app is not installed. Runs again after a password is entered
     * (onUserPwdComplete) or after a re-login answered with code 27.
     */
    private void initData() {
        if (mCashierPresenter != null && mCashierPresenter.isAttach()) {
            int type = 2;
            if (Utils.kwCountOtherPayType(mPayModel.getPayType()) == 33) {
                if (!mCmbApi.isCMBAppInstalled()) {
                    // 未安装招行聚合APP
                    type = 3;
                }
            }
            mCashierPresenter.getPayInfo(mPayModel, type, new HttpService.Callback<PayRespModel>() {


                @Override
                public void onStart() {
                    showLoadingProgress();
                }

                @Override
                public void onSuccess(PayRespModel model) {
                    hideLoadingProgress();
                    // The reply can arrive after onDestroy detached the presenter; then nothing
                    // more is done.
                    if (mCashierPresenter == null || !mCashierPresenter.isAttach()) {
                        return;
                    }
                    int code = model.getCode();
                    switch (code) {
                        // Code 1024 starts a re-login with request code 27; the LoginEvent handler
                        // re-runs initData when an event with this screen's id and code 27 comes
                        // back.
                        case 1024: {
                            reLogin(provideId(), 27);
                            hideLoadingProgress();
                        }
                        break;
                        case 0: {
                            PayRespModel.PayEntity payentity = model.getData();
                            // A null data entity on code 0 ends handling with no payment started
                            // and the activity left open.
                            if (payentity == null) {
                                return;
                            }
                            mPayment = (int) payentity.getCash();
                            mDiscount = (int) payentity.getCoupon();

                            // operation picks the route: 2 goes to PayCore channel 1 and 3 to
                            // channel 2; 4 uses the model's third-party pay type as channel; 6 and
                            // 7 need no external payment and report success directly. Any other
                            // value starts nothing. For example, operation 3 calls payAli, which
                            // builds PayCore(this, 2, entity).
                            if (payentity.getOperation() == 2) {

                                payWx(payentity);

                            } else if (payentity.getOperation() == 3) {

                                payAli(payentity);

                            } else if (payentity.getOperation() == 4) {

                                payWeb(mPayModel.getThirdPayType(), payentity);

                            } else if (payentity.getOperation() == 6 || payentity.getOperation() == 7) {
                                payNone(payentity);
                            }
                        }
                        break;
                        default: {
                            // Any other code becomes a failure carrying the server message, or the
                            // generic fail text when that message is empty, and goes through
                            // onFail below.
                            String tip = TextUtils.isEmpty(model.getMsg()) ? getString(R.string.cashier_pay_fail) : model.getMsg();
                            onFail(new KidException(tip));
                        }
                        break;

                    }
                }

                @Override
                public void onFail(KidException e) {
                    hideLoadingProgress();
                    if (mCashierPresenter == null || !mCashierPresenter.isAttach()) {
                        return;
                    }
                    // Pay types 100000 and 1000 keep the user on a retry dialog instead of
                    // finishing, showing the retry-again text for network errors and the exception
                    // message otherwise; every other type posts PayFailEvent, toasts the message
                    // and closes.
                    if (mPayModel.getPayType() == 100000 || mPayModel.getPayType() == 1000) {
                        String tip = e.isNetError() ? getString(R.string.unnetwork_pay_again_tip) : e.getMessage();
                        onWalletFail(tip);
                    } else {
                        EventBusHelper.post(new PayFailEvent(mPayModel.getEventId(), mPayModel.getPayType()));
                        MediaUtils.showToastMessage(PayActivity.this, e.getMessage());
                        finish();
                    }
                }

                private void onUnionPayFail() {
                    String tip = getString(R.string.cashier_pay_fail);
                    onFail(new KidException(tip));
                }
            });
        }
    }

    /**
     * Non-cancelable dialog: confirm reopens the wallet dialog through confirmPay, while cancel
     * posts PayFailEvent, closes the wallet dialog and finishes.
     */
    private void onWalletFail(String tip) {
        DialogFragment dialog = WalletPayFailDialog.getInstance(tip, new ConfirmCallback() {

            @Override
            public void onConfirm() {
                confirmPay();
            }

            @Override
            public void onCancel() {
                EventBusHelper.post(new PayFailEvent(mPayModel.getEventId(), mPayModel.getPayType()));
                WalletPayDialog.closeWalletPayDialog();
                finish();
            }
        });
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), null);
    }

    public static void startPayActivity(Context context, PayModel payModel) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(KEY_PAY_MODEL, payModel);
        context.startActivity(intent);
    }

    @Override
    public void getOrderState(int status, String message) {
        // Answer to the order-state query started in onResume: status 2 counts as paid, every
        // other status as cancelled.
        if (status == 2) {
            onPaySuccess();
        } else {
            onPayFail(R.string.cashier_pay_cancel);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 若payAPI==33，则为招商银行聚合APP支付
        if (Utils.kwCountOtherPayType(mPayModel.getPayType()) == 33) {
            if (mCmbApi != null) {
                mCmbApi.handleIntent(data, this);
                return;
            }
        }
        if (data == null || data.getExtras() == null) {
            return;
        }
        // pay_result is matched ignoring case: success leads to onPaySuccess, cancel to the cancel
        // toast, fail or eb_fail to onPayFail(0), which finishes without a toast, and anything
        // else to the generic fail toast.
        String result = data.getStringExtra("pay_result");
        if (result.equalsIgnoreCase("success")) {
            onPaySuccess();
        } else if (result.equalsIgnoreCase("cancel")) {
            onPayFail(R.string.cashier_pay_cancel);
        } else if (result.equalsIgnoreCase("fail") || result.equalsIgnoreCase("eb_fail")) {
            onPayFail(0);
        } else {
            onPayFail(R.string.cashier_pay_fail);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init may call finish, but initData still runs; it then does nothing because the
        // presenter is null.
        init();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once detached, pending HTTP callbacks see isAttach false and stop early.
        if (mCashierPresenter != null) {
            mCashierPresenter.detach();
        }
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CcbPayEvent ccbPayEvent) {
        if (ccbPayEvent == null) {
            return;
        }
        // Ccb codes: 0 is paid, 2 cancelled, anything else failed. The Wx handler below uses -2
        // for cancel instead.
        int code = ccbPayEvent.getCode();
        switch (code) {
            case 0:
                onPaySuccess();
                break;
            case 2:
                onPayFail(R.string.cashier_pay_cancel);
                break;
            default:
                onPayFail(R.string.cashier_pay_fail);
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // 若payAPI==33，则为招商银行聚合APP支付
        if (Utils.kwCountOtherPayType(mPayModel.getPayType()) == 33) {
            if (mCmbApi != null) {
                mCmbApi.handleIntent(intent, this);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.quarinex.appcashier.lisenner.Paylistener#onPayFail(int)
     */
    @Override
    public void onPayFail(int resid) {
        // The fail event carries the model's event id and pay type; a resid of 0 skips the toast,
        // and the activity finishes in every case.
        EventBusHelper.post(new PayFailEvent(mPayModel.getEventId(), mPayModel.getPayType()));
        if (resid != 0) {
            MediaUtils.showToastRes(this, resid);
        }
        finish();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.quarinex.appcashier.lisenner.Paylistener#onPaySuccess()
     */
    @Override
    public void onPaySuccess() {
        // The success event carries the cash and coupon values from the last pay-info reply.
        PaySuccessEvent paySuccessEvent = new PaySuccessEvent(mPayModel.getEventId());
        paySuccessEvent.setDiscount(mDiscount);
        paySuccessEvent.setPayment(mPayment);
        EventBusHelper.post(paySuccessEvent);

        // A failing toast is caught so the notify and finish below still run.
        try {
            MediaUtils.showToastRes(this, R.string.cashier_pay_success);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cashierNotify();
        finish();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.quarinex.appcashier.lisenner.WalletPayListener#onUserPwdComplete
     * (java.lang.String)
     */
    @Override
    public void onUserPwdComplete(String pwd) {
        // The password is stored on the model before pay info is requested again with that model.
        mPayModel.setPwd(pwd);
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayActionEvent payActionEvent) {
        // Action 1 clears all dialog fragments and closes the screen unless it is already
        // finishing.
        if (payActionEvent != null && payActionEvent.action == 1 && !isFinishing()) {
            Utils.clearDialogFragment(getSupportFragmentManager());
            finish();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WxPayEvent wxPayEvent) {
        int code = wxPayEvent.getCode();
        switch (code) {
            case 0:
                onPaySuccess();
                break;
            case -2:
                onPayFail(R.string.cashier_pay_cancel);
                break;
            default:
                onPayFail(R.string.cashier_pay_fail);
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // Only login events for this screen's id are handled; code 27 matches the request code
        // used for the 1024 re-login.
        if (event.getEventid() != provideId()) {
            return;
        }
        if (event.getCode() == 27) {
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CancelLoginEvent event) {
        // A cancelled login closes the screen without posting PayFailEvent.
        finish();
    }

    private void payAli(PayRespModel.PayEntity model) {
        PayCore payCore = new PayCore(this, 2, model);
        payCore.pay();
    }

    /**
     * Used for operations 6 and 7; the entity is not read.
     */
    private void payNone(PayRespModel.PayEntity model) {
        onPaySuccess();
    }

    /**
     * The channel comes from the model's third-party pay type rather than a fixed value.
     */
    private void payWeb(final int pay, PayRespModel.PayEntity model) {
        PayCore payCore = new PayCore(this, pay, model);
        payCore.pay();
    }

    /**
     * 微信支付
     */
    private void payWx(PayRespModel.PayEntity model) {

        PayCore payCore = new PayCore(this, 1, model);
        payCore.pay();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getPartnerid() {
        return mPayModel.getPartnerId();
    }

    @Override
    public String getPaymentId() {
        // The payment id handed to the presenter is the order code, not the paymentId field.
        return mPayModel.getOrderCode();
    }

    @Override
    public void hideLoading() {
        hideLoadingProgress();
    }

    @Override
    public void showErrorInfo(String name) {
        MediaUtils.showToastMessage(this, name);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.quarinex.appcashier.mvp.ICashierViews#showLoading()
     */
    @Override
    public void showLoading() {
        showLoadingProgress();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreate is skipped; later resumes for the CMB pay type poll the
        // order state, whose answer arrives in getOrderState.
        if (!isSecondTime) {
            return;
        }
        // 若payAPI==33，则为招商银行聚合APP支付
        if (Utils.kwCountOtherPayType(mPayModel.getPayType()) == 33) {
            if (mCmbApi != null) {
                if (mCashierPresenter != null) {
                    mCashierPresenter.getOrderState(mPayModel.getOrderCode(), mPayModel.getPartnerId());

                }

            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isSecondTime = true;
    }

    @Override
    public void onResp(CMBResponse resp) {
        // A null response or any non-zero mRespCode fails without a toast; only code 0 succeeds.
        if (resp == null) {
            onPayFail(0);
            return;
        }
        if (resp.mRespCode == 0) {
            onPaySuccess();
        } else {
            onPayFail(0);
        }
    }
}
