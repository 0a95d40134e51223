/*
 * Hosts the cashier screen. It reads order and partner data from the launch bundle, passes login
 * values to the cashier cookie holder, and places a CashierFragment whose adapter holds the chosen
 * pay types and amounts. The confirm button runs handleComfirmPay, which either opens a setup,
 * card or auth-code step or goes on to comFirmPay and pay, where everything is packed into a
 * PayModel for PayActivity. Results arrive as EventBus events filtered by provideId() and through
 * onActivityResult. mPaySuccess is the shared flag that onResume turns into a CashierSuccessEvent
 * and a finish, while canclePay and onDestroy post CashierFailEvent, coordinated through
 * mFailPosted.
 */
package com.quarinex.appcashier.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import app.event.EventBusHelper;
import app.event.RefreshEvent;

import com.alibaba.fastjson.JSON;
import com.quarinex.appcashier.KWCashierApi;
import com.quarinex.appcashier.R;
import com.quarinex.appcashier.adapter.CashierAdapter;
import com.quarinex.appcashier.dialog.AuthCodeDialog;
import com.quarinex.appcashier.dialog.WalletPayDialog;
import com.quarinex.appcashier.eventbus.PayActionEvent;
import com.quarinex.appcashier.eventbus.PayFailEvent;
import com.quarinex.appcashier.eventbus.PaySuccessEvent;
import com.quarinex.appcashier.eventbus.PayTimeCountEvent;
import com.quarinex.appcashier.fragment.CashierFragment;
import com.quarinex.appcashier.lisenner.WalletPayListener;
import com.quarinex.appcashier.manager.IKWCashierCookie;
import com.quarinex.appcashier.manager.KWModuleCashier;
import com.quarinex.appcashier.model.CashierRespModel;
import com.quarinex.appcashier.model.JumpUrlModel;
import com.quarinex.appcashier.model.PayModel;
import com.quarinex.appcashier.util.StatisticsForCashier;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.CancelLoginEvent;
import com.quarinex.component.eventbus.CashierFailEvent;
import com.quarinex.component.eventbus.CashierSuccessEvent;
import com.quarinex.component.eventbus.H5RefreshEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.kibana.KWKibanaException;

import app.net.KidInternal;

import cashier.CashierConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.common2.MediaUtils;
import app.common2.UrlUtils;
import app.common2.TrackHelper2;

import app.network2.HttpService;

import com.trello.rxlifecycle3.android.ActivityEvent;

/**
 * Implements the listener roles so dialogs and the fragment can call straight back into this
 * activity, and every one of them reads payment state through getAdapter().
 */
public class CashierActivity extends KidBaseActivity implements WalletPayListener, View.OnClickListener, AuthCodeDialog.ValidCodeListener, CashierFragment.ICashierFragmentCallBack {

    /**
     * Cash part of a successful payment, copied from PaySuccessEvent and put in place of $CASH in
     * the success URL; mDiscount does the same for $DISCOUNT.
     */
    private int mPayment;
    /**
     * True only between onResume and onPause; onBackPressed ignores the back key while it is
     * false.
     */
    private boolean mOnResume;
    private int mDiscount;
    /**
     * Parsed from the bundle's eventid and carried in both CashierFailEvent and
     * CashierSuccessEvent.
     */
    private int mEventId;
    private String mOrderCode;
    private String mPartnerId;
    private String mSkuName;
    private String mKwOption;
    /**
     * Set by PaySuccessEvent or by a "success" activity result; the next onResume acts on it.
     */
    private boolean mPaySuccess;
    /**
     * Set by canclePay once it has posted CashierFailEvent, so onDestroy does not post it again.
     */
    private boolean mFailPosted;
    /**
     * From the bundle's platformid when that is all digits, otherwise the cashier config default.
     */
    private int mPlatformId;
    /**
     * Partner link templates picked in setJumpUrlModel; while null, no cancel URL opens and the
     * success event carries a null URL.
     */
    private JumpUrlModel.ConfigInfo.DetailInfo mLinkDetailInfo;
    private String phoneNumber;
    /**
     * The running countdown; it is disposed and replaced each time a new PayTimeCountEvent
     * arrives.
     */
    private Disposable subscribe;
    /**
     * Stays -1 until the fragment reports a send time through saveSuccessTimeStamp; it is handed
     * to AuthCodeDialog.
     */
    private long sendSuccessTimeStamp = -1;
    /**
     * Set from the adapter just before pay runs in inputAuthCode and useMiMa, then sent in the
     * PayModel; mAuthCode works the same way.
     */
    private int mInstalment;
    private String mAuthCode;

    /**
     * Null when init finishes early; getAdapter substitutes a fresh adapter in that case.
     */
    CashierFragment mFragment;

    TextView mConfirmPayTv;

    /**
     * Reports the cancel and posts the failure. For partners other than "1" that have a cancel
     * link, it opens that link with the placeholders filled. For example,
     * "...?o=$ORDER_ID&p=$PAYMENT" with order A1 and a need-pay amount of 1500 becomes
     * "...?o=A1&p=1500". Errors while opening are caught, so they do not stop finish().
     */
    private void canclePay() {
        reportCancelCashier();
        EventBusHelper.post(new CashierFailEvent(mEventId, mOrderCode));
        mFailPosted = true;
        if (!TextUtils.equals(mPartnerId, "1") && mLinkDetailInfo != null && !TextUtils.isEmpty(mLinkDetailInfo.getCancel())) {
            String url = mLinkDetailInfo.getCancel();
            if (url.contains("$ORDER_ID")) {
                url = url.replace("$ORDER_ID", mOrderCode);
            }
            if (url.contains("$PAYMENT")) {
                url = url.replace("$PAYMENT", String.valueOf(getTotalPaid()));
            }
            if (url.contains("$PARTNER_ID")) {
                url = url.replace("$PARTNER_ID", mPartnerId);
            }
            try {
                Utils.openCmdOrH5(this, url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * Callers get a fresh adapter built from null arguments instead of null when the fragment was
     * never created.
     */
    private CashierAdapter getAdapter() {
        return mFragment == null ? new CashierAdapter(mContext, null, null, null, null, null) : mFragment.getFragmentAdapter();
    }

    /**
     * Confirm button flow. A verify mode of 2 with security info, pay type 32 with no card chosen,
     * pay type 66 or 68 with an auth flag other than 1, and pay type 60 each lead to their own
     * dialog or page, or return early. Only the remaining cases reach comFirmPay and the click
     * tracking.
     */
    private void handleComfirmPay() {
        int verifyMode = getAdapter().getOrderPayModel().getVerifyMode();
        final CashierRespModel.OrderPayModel.SecInfo secInfo = getAdapter().getOrderPayModel().getSecInfo();
        if (secInfo != null && verifyMode == 2) {
            ConfirmDialog.ofTextMessageBoth(secInfo.getDialogMsg(), mContext.getString(R.string.to_set), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String url = secInfo.getPasswdSetUrl();
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    // A non-empty cmd query parameter sends the URL through the app router;
                    // otherwise it loads in WalletAuthH5Activity. A parse error leaves cmd empty
                    // and so falls back to the H5 page.
                    String cmd = "";
                    try {
                        cmd = UrlUtils.getQueryParameter(url, "cmd");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!TextUtils.isEmpty(cmd)) {
                        KidInternal.getInstance().getRouter().kwOpenRouter(CashierActivity.this, secInfo.getPasswdSetUrl());
                    } else {
                        WalletAuthH5Activity.startActivity(CashierActivity.this, secInfo.getPasswdSetUrl());
                    }

                }
            }, mContext.getString(R.string.cashier_cancel), null).show(getSupportFragmentManager(), null);
            return;
        } else if (getAdapter().getSelectOtherPayType() == 32) {
            CashierRespModel.OrderPayModel.PayTypeModel payTypeModel = Utils.getPayType(getAdapter().getOrderPayModel(), 32);
            if (payTypeModel == null) {
                return;
            }
            // Card ids "-1" and "0" count as no card chosen; any other id skips this block and
            // pays directly.
            if (TextUtils.equals("-1", getAdapter().getCurrentCardID()) || TextUtils.equals("0", getAdapter().getCurrentCardID())) {
                List<CashierRespModel.OrderPayModel.PayTypeModel.DetailModel> detailModels = payTypeModel.getDetail();
                if (detailModels == null)
                    return;
                // With discount id 7 this becomes {"32":"7"} and is appended as
                // &discountid={"32":"7"}; a discount id of 0 or less adds nothing.
                String discountParam = null;
                if (payTypeModel.getDiscountId() > 0) {
                    ArrayMap<String, String> mDiscount = new ArrayMap<>();
                    mDiscount.put(String.valueOf(32), String.valueOf(payTypeModel.getDiscountId()));
                    discountParam = JSON.toJSONString(mDiscount);
                }
                // A non-empty detail list opens the list URL, and an empty one opens the add-card
                // URL.
                if (detailModels.size() > 0) {
                    String url = payTypeModel.getList();
                    if (discountParam != null) {
                        url = url + "&discountid=" + discountParam;
                    }
                    CashH5Activity.startActivity(this, url);
                } else {
                    String url = payTypeModel.getAddCard();
                    if (discountParam != null) {
                        url = url + "&discountid=" + discountParam;
                    }
                    CashH5Activity.startActivity(this, url);
                }
                return;
            }
        } else if (getAdapter().getSelectOtherPayType() == 66) {
            CashierRespModel.OrderPayModel.PayTypeModel payTypeModel = Utils.getPayType(getAdapter().getOrderPayModel(), 66);
            if (payTypeModel == null) {
                return;
            }

            // An auth flag other than 1 shows the description dialog, and confirming it opens the
            // activate URL with &paytype=66. A flag of 1 falls through to payment.
            if (1 != payTypeModel.getAuthFlag()) {
                StringBuilder stringBuilder = new StringBuilder(payTypeModel.getActivateUrl());
                stringBuilder.append("&paytype=" + 66);
                final String url = stringBuilder.toString();
                ConfirmDialog.ofTextMessageBoth(payTypeModel.getAdDesc(), getResources().getString(R.string.to_set), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        WalletAuthH5Activity.startActivity(CashierActivity.this, url);
                    }
                }, getResources().getString(R.string.know), null).show(getSupportFragmentManager(), null);
                return;
            }
        } else if (getAdapter().getSelectOtherPayType() == 60) {
            // This branch returns after showing the dialog; payment continues only when the dialog
            // calls inputAuthCode with a code.
            AuthCodeDialog dialog = AuthCodeDialog.getInstance(getSendSuccessTimeStamp(), getPhoneNumber(), getAdapter().getBxhPayAmount(), getAdapter().getSelectedTotalPayBack());
            dialog.setmListener(this);
            dialog.show(getSupportFragmentManager(), null);
            return;
        } else if (getAdapter().getSelectOtherPayType() == 68) {
            CashierRespModel.OrderPayModel.PayTypeModel payTypeModel = Utils.getPayType(getAdapter().getOrderPayModel(), 68);
            if (payTypeModel == null) {
                return;
            }

            // Same gate as for pay type 66, but with &paytype=68.
            if (1 != payTypeModel.getAuthFlag()) {
                StringBuilder stringBuilder = new StringBuilder(payTypeModel.getActivateUrl());
                stringBuilder.append("&paytype=" + 68);
                final String url = stringBuilder.toString();
                ConfirmDialog.ofTextMessageBoth(payTypeModel.getAdDesc(), getResources().getString(R.string.to_set), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        WalletAuthH5Activity.startActivity(CashierActivity.this, url);
                    }
                }, getResources().getString(R.string.know), null).show(getSupportFragmentManager(), null);
                return;
            }
        }
        // verifyMode is passed as the fingerprint switch: 1 shows the password dialog, and any
        // other value pays at once.
        comFirmPay(verifyMode);
        TrackHelper2.trackClick("110401", "001", "10018", "", "20066", mOrderCode);
    }

    /**
     * Reads the launch bundle and attaches the fragment. With no bundle, or when KidInternal or
     * the cashier config is missing, it reports entry and finishes. That report needs KidInternal,
     * so it is skipped when KidInternal is null. On the normal path, the fields are read before
     * reportEnterIntoCashier so the report carries them; the early paths report them still null or
     * 0.
     */
    private void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (KidInternal.getInstance() == null || KWCashierApi.getInstance().kwGetModuleCashier() == null) {
                if (KidInternal.getInstance() != null) {
                    reportEnterIntoCashier();
                }
                finish();
                return;
            }

            // Cookie values are passed on before the fragment is created and added.
            updateCookie(bundle);
            mPartnerId = bundle.getString("partnerid");
            mOrderCode = bundle.getString("dealcode");
            mEventId = Utils.kwGetValidInt(bundle.getString("eventid"));
            mSkuName = bundle.getString("skuname");
            String strPlatformId = bundle.getString("platformid");
            // "12" gives 12; an empty or non-digit value such as "1a" falls back to the config's
            // platform id.
            if (!TextUtils.isEmpty(strPlatformId) && TextUtils.isDigitsOnly(strPlatformId)) {
                mPlatformId = Integer.valueOf(strPlatformId);
            } else {
                mPlatformId = KWCashierApi.getInstance().kwGetModuleCashier().getPlatformId();
            }

            mKwOption = bundle.getString("kwoption");
            reportEnterIntoCashier();
            // Registration happens before the fragment is attached; onDestroy unregisters.
            EventBusHelper.registerSafely(this);
            mFragment = new CashierFragment();
            mFragment.setArguments(bundle);
            mFragment.setCallBack(this);
            // commitAllowingStateLoss lets the transaction proceed even after the activity state
            // has been saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.pay_type_list, mFragment).commitAllowingStateLoss();
        } else {
            reportEnterIntoCashier();
            finish();
        }
    }

    /**
     * Wires the confirm and back buttons and applies optional theming from the cashier config.
     * This covers a confirm background (only for a resource id above 0), a back icon, a theme
     * drawable under a transparent status bar, and a title color used for both the text and the
     * tinted icon.
     */
    private void initView() {
        mConfirmPayTv = (TextView) findViewById(R.id.comfirm_pay);
        mConfirmPayTv.setOnClickListener(this);

        CashierConfig cashierConfig = KWCashierApi.getInstance().kwGetModuleCashier();
        if (cashierConfig != null && cashierConfig.getConfirmBgDrawable() > 0)
            mConfirmPayTv.setBackgroundResource(cashierConfig.getConfirmBgDrawable());

        ImageView mBack = findViewById(R.id.iv_back);
        View statusBarView = findViewById(R.id.view_status);
        titleBarView = findViewById(R.id.layout_titlebar);
        TextView mTitle = findViewById(R.id.tv_title);
        mBack.setOnClickListener(this);
        if (cashierConfig != null) {
            if (cashierConfig.getBackDrawable() != null)
                mBack.setImageDrawable(cashierConfig.getBackDrawable());
            if (cashierConfig.getThemeDrawable() != null) {
                Window window = getWindow();
                window.setStatusBarColor(Color.TRANSPARENT);// 设置状态栏为透明

                // Because content now draws under the status bar, view_status is shown with the
                // same theme drawable to fill that strip.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);// 内容延伸到状态栏下
                statusBarView.setBackground(cashierConfig.getThemeDrawable());
                titleBarView.setBackground(cashierConfig.getThemeDrawable());
                statusBarView.setVisibility(View.VISIBLE);
            }
        }

        if (cashierConfig != null && cashierConfig.getTitleColor() != 0) {
            mTitle.setTextColor(cashierConfig.getTitleColor());
            Drawable tintDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.icon_cashier));
            DrawableCompat.setTint(tintDrawable, cashierConfig.getTitleColor());
            // setCompoundDrawables uses the drawable's own bounds, so they are first set to its
            // minimum size; without bounds it would draw at zero size.
            tintDrawable.setBounds(0, 0, tintDrawable.getMinimumWidth(), tintDrawable.getMinimumHeight());
            mTitle.setCompoundDrawables(tintDrawable, null, null, null);
        }
    }

    /**
     * Builds the PayModel from the adapter's order model and selection, plus this activity's
     * order, partner, platform, auth code, instalment and kwoption, and hands it to PayActivity.
     * fingerToken is the value from the password dialog, or "" when no dialog was used.
     */
    private void pay(String fingerToken) {
        CashierRespModel.OrderPayModel model = getAdapter().getOrderPayModel();
        Map<String, String> discountMap = Utils.getDiscountMap(model);
        // Stays "" when the discount map is null or empty; otherwise it holds the map as JSON.
        String discountData = "";
        if (discountMap != null && discountMap.keySet().size() > 0) {
            discountData = JSON.toJSONString(discountMap);
        }

        // The pay-type models with ids 10000 and 1000 are looked up separately, and their amounts
        // and balance fill dedicated PayModel slots.
        CashierRespModel.OrderPayModel.PayTypeModel wechatPayTypeModel = Utils.getPayType(model, 10000);
        CashierRespModel.OrderPayModel.PayTypeModel alipayPayTypeModel = Utils.getPayType(model, 1000);
        PayModel payModel = new PayModel(mOrderCode,
                Utils.getCurrentSelectedPayType(model),
                mPlatformId,
                model.getTotalAmount(),
                mPartnerId,
                fingerToken,
                Utils.kwGetValidAmount(wechatPayTypeModel),
                Utils.kwGetValidAmount(alipayPayTypeModel),
                Utils.kwGetOtherPayAmount(model),
                Utils.getKwCardName(model),
                Utils.getKwWalletName(model),
                Utils.getKwGetOtherPayName(model, getAdapter().getCurrentCardName()),
                Utils.kwGetValidBalanceString(alipayPayTypeModel),
                discountData,
                provideId(),
                getTotalPaid(),
                getAdapter().getCurrentCardID(),
                mAuthCode,
                mInstalment,
                mKwOption,
                getAdapter().getPromotionCfs(),
                getAdapter().getXbParam(),
                getAdapter().getSeType(),
                model.getAttach(),
                model.getThirdPayType()
        );
        PayActivity.startPayActivity(this, payModel);
    }

    /**
     * Clears the clicked pay type and asks the fragment to reload. It does nothing until the
     * fragment is added, so events arriving before then change nothing.
     */
    private void pullData() {
        if (mFragment != null && mFragment.isAdded()) {
            getAdapter().setClickedPayType(0);
            mFragment.onRefresh();
        }
    }

    /**
     * Both reports send the same four fields under event_b2b_pay_info and differ only in the
     * action name.
     */
    private void reportCancelCashier() {
        KWKibanaException dataException = new KWKibanaException("event_b2b_pay_info", "b2b_pay_cancel", "INFO");
        dataException.put("partnerID", mPartnerId);
        dataException.put("orderID", mOrderCode);
        dataException.put("kwoption", mKwOption);
        dataException.put("platformId", "" + mPlatformId);
        KidInternal.getInstance().getKibanaer().reportException(dataException);
    }

    private void reportEnterIntoCashier() {
        KWKibanaException dataException = new KWKibanaException("event_b2b_pay_info", "b2b_pay_enter", "INFO");
        dataException.put("partnerID", mPartnerId);
        dataException.put("orderID", mOrderCode);
        dataException.put("kwoption", mKwOption);
        dataException.put("platformId", "" + mPlatformId);
        KidInternal.getInstance().getKibanaer().reportException(dataException);
    }

    /**
     * A null bundle starts the activity without extras, and init then finishes it right away.
     */
    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, CashierActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Copies only the login keys present in the bundle, renaming platformnum, userid and token to
     * platformNum, userId and token. The map is passed on only when the config is a
     * KWModuleCashier with a cookie holder set; otherwise nothing is updated.
     */
    private void updateCookie(Bundle bundle) {
        Map<String, String> params = new HashMap<String, String>();
        if (bundle.containsKey("platformnum")) {
            params.put("platformNum", bundle.getString("platformnum"));
        }
        if (bundle.containsKey("userid")) {
            params.put("userId", bundle.getString("userid"));
        }
        if (bundle.containsKey("token")) {
            params.put("token", bundle.getString("token"));
        }

        CashierConfig cashierConfig = KWCashierApi.getInstance().kwGetModuleCashier();
        if (cashierConfig instanceof KWModuleCashier) {
            IKWCashierCookie cashierCookie = ((KWModuleCashier) cashierConfig).getCashierCookie();
            if (cashierCookie != null) {
                cashierCookie.updateCookie(params);
            }
        }
    }

    /**
     * When supportFingerPrint is 1, shows the password dialog with the amounts formatted by
     * getUnitYuanString; otherwise pays straight away with an empty token.
     */
    public void comFirmPay(final int supportFingerPrint) {
        CashierRespModel.OrderPayModel model = getAdapter().getOrderPayModel();
        int card = Utils.getCardAmount(model);
        int wallet = Utils.getWalletAmount(model);
        int other = Utils.kwGetOtherPayAmount(model);
        String totalamount = Utils.getUnitYuanString(model.getTotalAmount(), mContext);
        String showIdCode = "";
        String cardName = Utils.getKwCardName(model);
        CashierRespModel.OrderPayModel.PayTypeModel wallatModelModel = Utils.getKwWalletPayTypeModel(model);
        CashierRespModel.OrderPayModel.PayTypeModel mommyCashierModel = Utils.getKwMommyPayTypeModel(model);

        String walletPayName = null;
        int walletValue = 0;

        // If both models are present, the names are joined with "和" and the amounts added, so 300
        // and 200 give 500 before formatting. If only one is present, its own name and amount are
        // used; if neither is, the name is null and the value 0.
        if (wallatModelModel != null && mommyCashierModel != null) {
            walletPayName = wallatModelModel.getName() + "和" + mommyCashierModel.getName();
            walletValue = wallatModelModel.getAmount() + mommyCashierModel.getAmount();
        } else if (wallatModelModel != null) {
            walletPayName = wallatModelModel.getName();
            walletValue = wallatModelModel.getAmount();
        } else if (mommyCashierModel != null) {
            walletPayName = mommyCashierModel.getName();
            walletValue = mommyCashierModel.getAmount();
        }


        String balance = Utils.getUnitYuanString(walletValue, mContext);
        String otherPayName = Utils.getKwGetOtherPayName(model, getAdapter().getCurrentCardName());
        if (supportFingerPrint == 1) {
            // Closes any earlier dialog first. The new dialog gets this activity as its listener,
            // and onUserPwdComplete carries its input into pay.
            WalletPayDialog.closeWalletPayDialog();
            WalletPayDialog walletPayDialog = WalletPayDialog.getInstance(this, totalamount, showIdCode, balance, Utils.getUnitYuanString(other, mContext), cardName, walletPayName, otherPayName);
            walletPayDialog.setFinish(false);
            walletPayDialog.show(getSupportFragmentManager(), null);
        } else {
            pay("");
        }
    }

    /**
     * Called by AuthCodeDialog; an empty code is ignored. Otherwise the code and the chosen
     * instalment count are stored for pay to send.
     */
    @Override
    public void inputAuthCode(String code) {
        if (TextUtils.isEmpty(code))
            return;
        mAuthCode = code;
        mInstalment = getAdapter().getSelectedInstalmentTotal();
        pay("");
    }

    /**
     * Only results with extras are read. Request code 32 with RESULT_OK maps pay_result: "success"
     * sets the flag for onResume, "cancel" shows a toast, and "bind" and "walletOpen" reload.
     * Request code 0 with RESULT_OK also reloads. Other pay_result values are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getExtras() != null) {
            if (requestCode == 32 && resultCode == RESULT_OK) {
                try {
                    String payResullt = data.getStringExtra("pay_result");
                    if (TextUtils.equals("success", payResullt)) {
                        onPaySuccess();
                    } else if (TextUtils.equals("cancel", payResullt)) {
                        onPayCancel();
                    } else if (TextUtils.equals("bind", payResullt)) {
                        spdCardBind();
                    } else if (TextUtils.equals("walletOpen", payResullt)) {
                        walletOpen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 0 && resultCode == RESULT_OK) {
                walletAuth();
            }
        }
    }

    /**
     * Ignored while paused; otherwise it asks for confirmation, and only a confirm cancels the
     * payment and finishes.
     */
    @Override
    public void onBackPressed() {
        if (!mOnResume) {
            return;
        }
        ConfirmDialog.ofResMessageBoth(R.string.cashier_pay_giveup, R.string.cashier_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                canclePay();
            }
        }, R.string.cashier_cancel, null).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.comfirm_pay) {
            handleComfirmPay();
        } else if (vid == R.id.iv_back) {
            onBackPressed();
        }
    }

    /**
     * initView still runs after an early finish() in init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        init();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every close without a recorded success reports failure here, unless canclePay has
        // already posted CashierFailEvent.
        if (!mPaySuccess && !mFailPosted) {
            EventBusHelper.post(new CashierFailEvent(mEventId, mOrderCode));
        }
        EventBusHelper.unregister(this);
    }

    /**
     * Only a login with code 48 for this id reloads; reLogin passes that same 48.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }

        if (event.getCode() == 48) {
            pullData();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsForCashier.reportPageOnPause("110401", "001", "10018", mOrderCode);
        // Clearing this makes onBackPressed ignore back while another screen is in front.
        mOnResume = false;
    }

    @Override
    public void onResume() {
        // Turns a recorded success into the success event. It fills the partner's success template
        // with order, need-pay amount, partner, cash and discount, adds kwoption, posts
        // CashierSuccessEvent, notifies an extra pay-type handler if one is configured, and
        // finishes. Without a template the event carries a null URL.
        super.onResume();
        StatisticsForCashier.reportOnResume("110401", "001", "10018", mOrderCode);
        if (mPaySuccess) {
            String url = null;
            if (mLinkDetailInfo != null && !TextUtils.isEmpty(mLinkDetailInfo.getSuccess())) {
                url = mLinkDetailInfo.getSuccess();
                if (url.contains("$ORDER_ID")) {
                    url = url.replace("$ORDER_ID", mOrderCode);
                }
                if (url.contains("$PAYMENT")) {
                    url = url.replace("$PAYMENT", String.valueOf(getTotalPaid()));
                }
                if (url.contains("$PARTNER_ID")) {
                    url = url.replace("$PARTNER_ID", mPartnerId);
                }
                if (url.contains("$CASH")) {
                    url = url.replace("$CASH", String.valueOf(mPayment));
                }
                if (url.contains("$DISCOUNT")) {
                    url = url.replace("$DISCOUNT", String.valueOf(mDiscount));
                }

                // For kwoption x, a URL containing "?" gets "&kwoption=x", and one without gets
                // "?kwoption=x".
                if (!TextUtils.isEmpty(mKwOption)) {
                    if (url.contains("?")) {
                        url = new StringBuffer(url).append("&").append("kwoption").append("=").append(mKwOption).toString();
                    } else {
                        url = new StringBuffer(url).append("?").append("kwoption").append("=").append(mKwOption).toString();
                    }
                }
            }
            EventBusHelper.post(new CashierSuccessEvent(mEventId, mOrderCode, getTotalPaid(), getOrderTime(), mPartnerId, mSkuName, url, mPayment, mDiscount));

            /********
             * 其余方式支付的通知
             */
            if (KWCashierApi.getInstance().kwGetModuleCashier() != null && KWCashierApi.getInstance().kwGetModuleCashier().getKwExtraCashierPayType() != null) {
                KWCashierApi.getInstance().kwGetModuleCashier().getKwExtraCashierPayType().submitOrder(
                        mOrderCode,
                        getTotalPaid(),
                        getOrderTime(),
                        mPartnerId,
                        mSkuName,
                        url,
                        mPayment,
                        mDiscount);
            }
            finish();
        }
        mOnResume = true;
    }

    /**
     * Called by WalletPayDialog with the entered value, which pay sends as its token.
     */
    @Override
    public void onUserPwdComplete(String pwd) {
        WalletPayDialog.closeWalletPayDialog();
        pay(pwd);
    }

    /**
     * Keeps the first entry whose partner id equals mPartnerId; with no match or an empty list,
     * the earlier value stays.
     */
    @Override
    public void setJumpUrlModel(List<JumpUrlModel.ConfigInfo.DetailInfo> detailInfos) {
        for (JumpUrlModel.ConfigInfo.DetailInfo info : detailInfos) {
            if (TextUtils.equals(mPartnerId, info.getPartnerId())) {
                mLinkDetailInfo = info;
                break;
            }
        }
    }

    /**
     * Alternative to the auth code for pay type 60. If that type is not open, its activate URL
     * opens; if its auth flag is not 1, the URL opens with &paytype=60. Otherwise the auth code is
     * cleared and the password dialog shows only the total and the other-pay amount.
     */
    @Override
    public void useMiMa() {
        CashierRespModel.OrderPayModel model = getAdapter().getOrderPayModel();
        CashierRespModel.OrderPayModel.PayTypeModel payTypeModel = Utils.getPayType(model, 60);
        if (!payTypeModel.isOpen()) {
            WalletAuthH5Activity.startActivity(this, payTypeModel.getActivateUrl());
        } else if (1 != payTypeModel.getAuthFlag()) {
            StringBuilder stringBuilder = new StringBuilder(payTypeModel.getActivateUrl());
            stringBuilder.append("&paytype=" + 60);
            WalletAuthH5Activity.startActivity(this, stringBuilder.toString());
        } else {
            mAuthCode = "";
            String otherPayName = Utils.getKwGetOtherPayName(model, getAdapter().getCurrentCardName());
            int other = Utils.kwGetOtherPayAmount(model);
            String totalamount = Utils.getUnitYuanString(model.getTotalAmount(), mContext);
            String showIdCode = "";
            String balance = "";
            String cardName = "";
            String walletPayName = "";
            String amount = Utils.getUnitYuanString(other, mContext);
            mInstalment = getAdapter().getSelectedInstalmentTotal();
            WalletPayDialog.closeWalletPayDialog();
            WalletPayDialog walletPayDialog = WalletPayDialog.getInstance(this, totalamount, showIdCode, balance, amount, cardName, walletPayName, otherPayName);
            walletPayDialog.setFinish(false);
            walletPayDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Restarts the countdown on the event's TextView in whole seconds. For example, 5999 ms gives
     * 5, so take(6) emits ticks 0 to 5, which are mapped to 5 down to 0 and formatted by
     * convertTime. The first tick fires at once, the stream stops on DESTROY, and errors are
     * swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayTimeCountEvent event) {
        if (event.getEventid() == provideId()) {
            if (event.timeCountTextView != null) {
                final TextView timeCountTextView = event.timeCountTextView;
                final long timeCount = event.timeCount / 1000;
                // Disposing the previous countdown stops two timers from writing to the same view.
                if (subscribe != null && !subscribe.isDisposed())
                    subscribe.dispose();
                subscribe = Observable.interval(0, 1, TimeUnit.SECONDS)
                        .take(timeCount + 1)
                        .map(new Function<Long, Long>() {
                            @Override
                            public Long apply(Long aLong) throws Exception {
                                return timeCount - aLong;
                            }
                        })
                        .map(new Function<Long, String>() {
                            @Override
                            public String apply(Long aLong) throws Exception {
                                return Utils.convertTime(aLong);
                            }
                        })
                        .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String string) throws Exception {
                                timeCountTextView.setText(string);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }, new Action() {
                            // Completion also arrives when bindUntilEvent ends the stream. The
                            // isFinishing() check skips the dialog clearing, PayActionEvent,
                            // cancel and H5RefreshEvent for an activity already being finished.
                            @Override
                            public void run() throws Exception {
                                if (!isFinishing()) {
                                    Utils.clearDialogFragment(getSupportFragmentManager());
                                    EventBusHelper.post(new PayActionEvent(provideId(), 1));
                                    canclePay();
                                    EventBusHelper.post(new H5RefreshEvent());
                                }
                            }
                        });
            }
        }
    }

    /**
     * A cancelled login for this id closes the cashier, and onDestroy then posts the failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CancelLoginEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }
        this.finish();
    }

    /**
     * Records success plus the cash and discount amounts; the finish happens in the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PaySuccessEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }
        mPaySuccess = true;
        mPayment = event.getPayment();
        mDiscount = event.getDiscount();
    }

    /**
     * Failures of pay type 60 do not reload; any other failure refreshes the options.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayFailEvent event) {
        if (event.getEventid() != provideId()) {
            return;
        }
        if (60 == event.getPayType()) {
            return;
        }
        pullData();
    }

    /**
     * Reloads on any RefreshEvent, with no id check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        pullData();
    }

    /**
     * The long literal makes the multiplication long, so 1234 becomes 1234000.
     */
    private long getOrderTime() {
        return getAdapter().getOrderPayModel().getBizOrderTime() * 1000L;
    }

    private String getPhoneNumber() {
        return phoneNumber;
    }

    private long getSendSuccessTimeStamp() {
        return sendSuccessTimeStamp;
    }

    /**
     * The need-pay amount used for $PAYMENT, in the success event and in the PayModel.
     */
    private int getTotalPaid() {
        return getAdapter().getOrderPayModel().getNeedPayAmount();
    }

    private void onPayCancel() {
        MediaUtils.showToastRes(this, R.string.cashier_pay_cancel);
    }

    /**
     * Only sets the flag; onResume, which runs after the returning screen's result, posts the
     * event.
     */
    private void onPaySuccess() {
        mPaySuccess = true;
    }

    private View titleBarView;

    private void setSendSuccessTimeStamp(long mSendSuccessTimeStamp) {
        this.sendSuccessTimeStamp = mSendSuccessTimeStamp;
    }

    /**
     * Card binding, wallet opening and wallet auth each just reload the pay options.
     */
    private void spdCardBind() {
        pullData();
    }

    private void walletAuth() {
        pullData();
    }

    private void walletOpen() {
        pullData();
    }

    @Override
    public void hideLoading() {
        this.hideLoadingProgress();
    }

    @Override
    public void hideValidCodeLoadingProgress() {
        this.hideLoadingProgress();
    }

    /**
     * The confirm button is hidden while the fragment's query has failed and shown again on
     * success.
     */
    @Override
    public void onSearchFailed() {
        Utils.kwShowView(mConfirmPayTv, false);
    }

    @Override
    public void onSearchSuccess() {
        Utils.kwShowView(mConfirmPayTv, true);
    }

    /**
     * Code 48 here matches the check in the LoginEvent handler, which reloads after the login.
     */
    @Override
    public void reLogin() {
        reLogin(provideId(), 48);
    }

    @Override
    public void savePhoneNumber(String mPhoneNumber) {
        setPhoneNumber(mPhoneNumber);
    }

    @Override
    public void saveSuccessTimeStamp(long mSendSuccessTimeStamp) {
        setSendSuccessTimeStamp(mSendSuccessTimeStamp);
    }

    /**
     * Both delegate to the fragment, with mode 1 here and 2 for the voice variant; mFragment must
     * already be set.
     */
    @Override
    public void sendAuthCode(HttpService.Callback callback) {
        mFragment.sendAuthCode(1, callback);
    }

    @Override
    public void sendVoiceAuthCode(HttpService.Callback callback) {
        mFragment.sendAuthCode(2, callback);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Both the fragment's loading call and the dialog's call go to showLoadingProgress, and the
     * hide calls to hideLoadingProgress.
     */
    @Override
    public void showLoading() {
        this.showLoadingProgress();
    }

    @Override
    public void showValidCodeLoadingProgress() {
        this.showLoadingProgress();
    }
}
