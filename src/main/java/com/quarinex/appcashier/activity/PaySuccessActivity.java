/*
 * Shows the post-payment screen for the order code in the launching extras. It first queries
 * combined pay-success data, then button and coupon info, and adds a PaySuccessFragment with
 * whatever was obtained. A failure at either step still adds the fragment, without coupons and, if
 * the first step failed, without the combined model. The two action buttons take titles and links
 * from the first two recommendation entries and open them through the app interceptor, falling
 * back to defaults when unset.
 */
package com.quarinex.appcashier.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mode.DefaultModeSwitch;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.fragment.PaySuccessFragment;
import com.quarinex.appcashier.model.CashierPaySuccessDianZongModel;
import com.quarinex.appcashier.model.CashierPaySuccessMixRespModel;
import com.quarinex.appcashier.model.PaySucBtnModel;
import com.quarinex.appcashier.mvp.CashierPresenter;
import com.quarinex.appcashier.mvp.ICashierViews;
import com.quarinex.appcashier.util.StatisticsForCashier;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.dialog.push.PushNotifyDialog;
import com.quarinex.component.function.net.KidException;

import app.net.KidInternal;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.network2.EmptyCallback;

import route2.WebParams;

import app.intercept.Interceptor2;

public class PaySuccessActivity extends KidBaseActivity implements ICashierViews, View.OnClickListener {

    private String mOrderCode;
    private CashierPresenter mCashierPresenter;

    private LinearLayout mLlActionLayout;
    private TextView mActionLeft;
    private TextView mActionRight;
    /**
     * Held only while the slide-in runs (set on start, cleared on end) so onDestroy can cancel it.
     */
    private Animator mActionAnimator;

    private void init() {
        Bundle extra = getIntent().getExtras();
        // With no extras the screen finishes, leaving mOrderCode and the presenter null; initData
        // then takes its else branch.
        if (extra == null) {
            finish();
            return;
        }
        mOrderCode = extra.getString("key_ordercode");
        mCashierPresenter = new CashierPresenter();
        mCashierPresenter.attach(this);
    }

    @SuppressLint("CheckResult")
    private void initData() {
        if (mCashierPresenter != null && mCashierPresenter.isAttach()) {
            // bindToLifecycle ties the query to this activity; the request runs on the io
            // scheduler and the result is handled on the main thread, where an error shows the
            // fragment without data.
            mCashierPresenter.kwCashierPaySuccessCombineQuery(mOrderCode).compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<CashierPaySuccessMixRespModel>() {
                        @Override
                        public void accept(CashierPaySuccessMixRespModel cashierPaySuccessMixRespModel) throws Exception {
                            getInfoAfterPay(cashierPaySuccessMixRespModel);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showPaySuccessFragment(null);
                        }
                    });
        } else {
            showPaySuccessFragment(null);
        }

    }

    private void getInfoAfterPay(final CashierPaySuccessMixRespModel cashierPaySuccessMixRespModel) {
        // A null combined result returns without adding any fragment.
        if (cashierPaySuccessMixRespModel == null) {
            return;
        }
        mCashierPresenter.getInfoAfterPay(new EmptyCallback<PaySucBtnModel>() {
            @Override
            public void onFail(KidException e) {
                super.onFail(e);
                showPaySuccessFragment(null);
            }

            @Override
            public void onSuccess(PaySucBtnModel paySucBtnModel) {
                // The presenter may be detached or nulled by the time this arrives; the fragment
                // is still shown, without coupons or the combined model.
                if (mCashierPresenter == null || !mCashierPresenter.isAttach()) {
                    showPaySuccessFragment(null);
                    return;
                }
                if (paySucBtnModel == null || paySucBtnModel.getData() == null) {
                    showPaySuccessFragment(null);
                    return;
                }
                List<PaySucBtnModel.PaySucBtnInfo> right_rec = paySucBtnModel.getData().getRight_rec();
                // At least two entries are needed: entry 0 fills the left button and entry 1 the
                // right, each storing its link as the view tag that onClick reads back. With fewer
                // entries no tags are set, so clicks use the defaults.
                if (right_rec != null && !right_rec.isEmpty() && right_rec.size() >= 2) {
                    PaySucBtnModel.PaySucBtnInfo mleft = right_rec.get(0);
                    PaySucBtnModel.PaySucBtnInfo mright = right_rec.get(1);
                    if (mleft != null) {
                        mActionLeft.setText(mleft.getTitle());
                        mActionLeft.setTag(mleft.getLink());
                    }
                    if (mright != null) {
                        mActionRight.setText(mright.getTitle());
                        mActionRight.setTag(mright.getLink());
                    }
                }

                CashierPaySuccessDianZongModel model = Utils.kwGenerateDianZongModel(cashierPaySuccessMixRespModel);

                // Without a coupon the fragment gets only the combined model, and the push-notify
                // check runs.
                if (!cashierPaySuccessMixRespModel.isHasCoupon()) {
                    showPaySuccessFragment(model);
                    return;
                }
                /*
                 * coupon_banner 为空或无效时 不显示 优惠券
                 */
                PaySucBtnModel.CouponInfo couponInfo = paySucBtnModel.getData().getCoupon_banner();
                // Banner and popup are judged separately; each is kept only when present and
                // accepted by Utils.kwIsValidInfo, and is otherwise nulled so the fragment gets
                // nothing for that part.
                if (couponInfo != null && Utils.kwIsValidInfo(couponInfo)) {
                } else {
                    couponInfo = null;
                }
                PaySucBtnModel.CouponInfo couponDialogInfo = paySucBtnModel.getData().getCoupon_popUp();
                if (couponDialogInfo != null && Utils.kwIsValidInfo(couponDialogInfo)) {
                } else {
                    couponDialogInfo = null;
                }
                showPaySuccessFragment(couponInfo, couponDialogInfo, model);
            }
        });
    }

    private void initView() {
        mLlActionLayout = findViewById(R.id.ll_pay_action);
        mActionLeft = findViewById(R.id.tv_action_left);
        mActionRight = findViewById(R.id.tv_action_right);
        mActionLeft.setOnClickListener(this);
        mActionRight.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    /**
     * goHome opens nothing and only closes the screen. Other URLs go to the app interceptor with
     * an Interceptor2 that, when invoked, opens links starting with http in the kwh5 route with
     * cmd=share added, and returns true for any URL. The screen finishes in every case, including
     * when the call throws.
     */
    private void jumpWhere(String url) {
        try {
            if (!TextUtils.equals("goHome", url)) {
                KidInternal.getInstance().getInterceptor().intercept(this, url, null, new Interceptor2() {
                    @Override
                    public boolean intercept(InterceptorProvider provider, String url, String path, Interceptor2 callback) {
                        if (url.startsWith("http")) {
                            String urlWithParam = Utils.addUrlParam(url, "cmd", "share");
                            WebParams params = new WebParams();
                            params.setUrl(urlWithParam);
                            // 分享跳转
                            KidInternal.getInstance().getRouter().kwOpenRouter(provider.provideContext(),"kwh5", params.toBundle());
                        }
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    private void showPaySuccessFragment(CashierPaySuccessDianZongModel model) {
        showPaySuccessFragment(null, null, model);
    }

    public static void startActivity(Context context, Bundle args) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    public void onActivityCreated() {
        // Slides the button row from its current translationY to 0 over 400 ms after a 50 ms
        // delay; the buttons become visible when the animation starts.
        Animator animator = ObjectAnimator.ofFloat(mLlActionLayout, "translationY", new float[]{mLlActionLayout.getTranslationY(), 0.0f}).setDuration(400);
        animator.setStartDelay(50);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mActionAnimator = animation;
                mActionLeft.setVisibility(View.VISIBLE);
                mActionRight.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mActionAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the link set from the recommendation data; an empty or missing tag falls
        // back to goHome on the left and a fixed recommendation page on the right.
        String url = (String) v.getTag();
        int id = v.getId();
        if (id == R.id.tv_action_left) {
            url = TextUtils.isEmpty(url) ? "goHome" : url;
            jumpWhere(url);

        } else if (id == R.id.tv_action_right) {
            url = TextUtils.isEmpty(url) ? "http://shop.example/active/recommend.html" : url;
            jumpWhere(url);
        }
        if (id == R.id.iv_back) {
            onBackPressed();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because initView looks up the buttons, the result callbacks of
        // initData write to them, and the fragment goes into fl_container.
        setContentView(R.layout.activity_paysuccess);
        init();
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the presenter sends a late getInfoAfterPay reply down the no-coupon path.
        if (mCashierPresenter != null) {
            mCashierPresenter.detach();
            mCashierPresenter = null;
        }
        if (mActionAnimator != null) {
            mActionAnimator.cancel();
            mActionAnimator = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page statistics use fixed ids plus the order code, which is null when no extras arrived.
        StatisticsForCashier.reportPageOnPause("130101", "001", "10020", mOrderCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsForCashier.reportOnResume("130101", "001", "10020", mOrderCode);
    }

    private void showPaySuccessFragment(PaySucBtnModel.CouponInfo couponInfo, PaySucBtnModel.CouponInfo couponDialogInfo, CashierPaySuccessDianZongModel model) {
        // The fragment receives the activity's own extras and is committed allowing state loss, so
        // adding it does not throw if the result arrives after the state was saved.
        PaySuccessFragment fragment = PaySuccessFragment.getInstance(getIntent().getExtras());
        fragment.setCouponBannerInfo(couponInfo);
        fragment.setCouponDialogInfo(couponDialogInfo);
        fragment.setCashierPaySuccessDianZongModel(model);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitAllowingStateLoss();

        // The push-notify dialog is offered only when both coupon parts are null; showIfAllowed
        // decides whether it actually appears.
        if (couponInfo == null && couponDialogInfo == null) {
            // 无优惠券信息时弹出推送通知弹框
            PushNotifyDialog dialog = PushNotifyDialog.createInstance(new DefaultModeSwitch());
            dialog.showIfAllowed(this, getSupportFragmentManager(), "pushDialog");
        }
    }
}
