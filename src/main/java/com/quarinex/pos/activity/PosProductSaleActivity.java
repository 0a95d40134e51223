/*
 * Runs the cashier sale screen. It hosts a goods-list fragment that holds the cart, and a
 * presenter that handles order and member requests. Toolbar buttons, dialogs, hardware key scans
 * and bus events are each routed to one or the other. onCreate will not start without a cashier
 * code; otherwise it registers for events, adds the fragment, and either starts an order or opens
 * the settings route. init then gives the fragment the presenter's ids and the suspended-order id,
 * and member, salesperson and suspended-order results come back through the View callbacks to both
 * presenter and fragment.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.event.EventBusHelper;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.dialog.PosSearchDialog;
import com.quarinex.pos.dialog.PosSelectMenuDialog;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.PosSettingEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.fragment.PosGoodsListFragment;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosBaseCarListContract;
import com.quarinex.pos.presenter.PosGoodsSaleContract;
import com.quarinex.pos.presenter.PosGoodsSalePresenter;
import com.quarinex.pos.view.ToolBarView;
import com.quarinex.router.Router;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import router.Route;

import pos.util.OnFiveClickListener;
import pos.util.PosSettingsHelper;
import pos.util.KeyboardScanner;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import callback.ConfirmCallback;
import config.ConfigStore;
import ui.callback.TextInputListener;
import state.SourceState;
import app.login.UserSession;
import statusbar.StatusBarUtils;

/**
 * 收银销售界面
 */

@Route(path = "posproductsalev4")
public class PosProductSaleActivity extends BSBaseActivity<PosGoodsSaleContract.View, PosGoodsSalePresenter>
        implements PosGoodsSaleContract.View, PosBaseCarListContract.CarListPresenter, KeyboardScanner.ScanListener {
    /**
     * Assigned in initView, not in onCreate; every toolbar setup and listener call below depends
     * on it being set first.
     */
    public ToolBarView toolBarView;
    public FragmentManager fragmentManager;
    /**
     * Holds the cart for the whole screen; almost every toolbar action and callback reads or
     * updates it.
     */
    public PosGoodsListFragment goodsListFragment;
    /**
     * A member or suspended-order id kept as a string. It comes from the launching intent and is
     * replaced by onActivityResult.
     */
    public String suspendListBean;

    /**
     * Built with this activity as its ScanListener, so scan results reach onScanFinish.
     */
    public KeyboardScanner keyHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a cashier code the screen closes at once. Returning here means the bus
        // registration, fragment setup and order start below never run.
        if (TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getCode())) {
            showToast("收银员工号为空请重新登陆");
            finish();
            return;
        }
        // Needed for the @Subscribe handlers below; onDestroy unregisters.
        EventBusHelper.registerSafely(this);
        keyHandler = new KeyboardScanner(this);
        // May be null when the screen is opened without a suspended order; init passes it to the
        // fragment as is.
        suspendListBean = getIntent().getStringExtra("suspendListBean");
        toolBarView.a(R.drawable.pos_icon_gn, toolBarView.getTvOne(), R.color.text_color_999999, "功能");
        toolBarView.a(R.drawable.pos_icon_yyy, toolBarView.getTvTwo(), R.color.text_color_999999, "营业员");
        toolBarView.a(R.drawable.pos_icon_zpff, toolBarView.getTvThree(), R.color.text_color_999999, "赠品发放");
        toolBarView.a(R.drawable.pos_icon_qxjy, toolBarView.getTvFour(), R.color.text_color_999999, "取消交易");
        toolBarView.a(R.drawable.pos_icon_js, toolBarView.getTvFive(), R.color.text_color_999999, "结算");

        fragmentManager = getSupportFragmentManager();
        // The fragment is obtained through the router rather than constructed directly, then cast;
        // it must be a PosGoodsListFragment.
        goodsListFragment = (PosGoodsListFragment) Router.getInstance().build("posproductsalechild").navigation(mContext);
        fragmentManager.beginTransaction()
                .add(R.id.fragment, goodsListFragment)
                .show(goodsListFragment)
                .commit();
        // Runs after the fragment is added, because the listeners call goodsListFragment.
        initToolBarListeners();

        // An order is started only when a settings model with a department code exists. Otherwise
        // the settings route opens, and any later PosSettingEvent is handled below.
        if (PosSettingsHelper.getPosSettingModel() != null && !TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel().getDeptCode())) {
            getPresenter().initOrder();
        } else {
            Router.getInstance().build("possetting").navigation(mContext);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        toolBarView = findViewById(R.id.v_toolbar);
    }

    /**
     * Waits on goodsListFragment.isCreate() before starting the fragment with the presenter's
     * state.
     */
    @Override
    public void init() {
        Observable.just(1)
                .flatMap(new Function<Integer, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                        // While isCreate() returns true, an error is emitted so that retryWhen
                        // runs the check again. A value goes downstream only once it returns
                        // false.
                        if (goodsListFragment.isCreate()) {
                            return Observable.error(new KResultException("", ""));
                        }
                        return Observable.just(goodsListFragment.isCreate());
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@io.reactivex.annotations.NonNull Observable<Throwable> observable) throws Exception {
                        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                // Each failed check is retried after 5 ms, with no limit on the
                                // number of retries.
                                return Observable.timer(5, TimeUnit.MILLISECONDS);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Passes the suspended-order id, the presenter's isUse flag, posid,
                        // companyid and points flag, with this activity as the fragment's callback
                        // target.
                        goodsListFragment.startWithMember(suspendListBean, getPresenter().isUse(),
                                getPresenter().getPosid(), getPresenter().getCompanyid(), getPresenter().getIsJiFen(), PosProductSaleActivity.this);
                    }
                });
    }

    @Override
    public void reInit() {
        // Same reset as the ReInitEvent handler below.
        goodsListFragment.resetState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_goods_sale;
    }

    @Override
    public PosGoodsSalePresenter createPresenter() {
        return new PosGoodsSalePresenter();
    }

    /**
     * 初始化工具栏按钮点击事件
     */
    public final void initToolBarListeners() {
        //功能菜单
        toolBarView.setOneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PosSelectMenuDialog.newInstance(new PosSelectMenuDialog.MenuListener() {
                    @Override
                    public void onDdSelected() {
                        // An order is recalled only into an empty cart; resetOrder starts that
                        // request.
                        if (!goodsListFragment.isSetting()) {
                            showToast("当前购物车有数据，不可调单");
                        } else {
                            getPresenter().resetOrder();
                        }
                    }

                    @Override
                    public void onGdSelected() {
                        // Suspending needs something in the cart.
                        if (goodsListFragment.isSetting()) {
                            showToast("没有可挂单的数据");
                        } else {
                            getPresenter().loadInitData();
                        }
                    }

                    @Override
                    public void onHycxlrSelected() {
                        // Passing true opens the member dialog in sale state, where a found member
                        // is only stored on the presenter and the cart is left alone.
                        showMemberLoginDialog(true);
                    }

                    @Override
                    public void onCdxpSelected() {
                        // Reprint receipt: the input is prefilled with the stored
                        // "sale_last_billno" (blank if unset), and the confirmed number goes to
                        // queryMember.
                        PosInputDialog.createWithType("重打小票", "请输入订单号", ConfigStore.getStringOrDefault("sale_last_billno", ""), "number", new TextInputListener() {
                            @Override
                            public void onConfirm(String text) {
                                getPresenter().queryMember(text);
                            }

                            @Override
                            public void onCancel() {

                            }
                        })
                                .show(getSupportFragmentManager(), null);
                    }

                    @Override
                    public void onDwgdSelected() {
                        // Opens the violation-order route with this register's ids and saleTag
                        // "1".
                        Bundle data = new Bundle();
                        data.putString("posid", getPresenter().getPosid());
                        data.putString("companyid", getPresenter().getCompanyid());
                        data.putString("saleTag", "1");
                        Router.getInstance().build("violationorder").with(data).navigation(mContext);
                    }
                })
                        .show(getSupportFragmentManager(), null);
            }
        });
        //营业员
        toolBarView.setTwoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null query text and false mean cancelling this dialog always just dismisses it
                // (see onCancel in showSaleManDialog).
                showSaleManDialog(null, false);
            }
        });
        //赠品发放
        toolBarView.setThreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Giving out gifts is allowed only when the "yjfzp" setting is true; it defaults
                // to false.
                if (ConfigStore.getBoolean("yjfzp", false)) {
                    PosSearchDialog.withTitleMessageListener("赠品发放", "请扫描/输入商品代码/名称", new TextInputListener() {
                        @Override
                        public void onConfirm(String text) {
                            // true marks the entered code as a gift item; normal scans pass false.
                            goodsListFragment.setMemberState(text, true);
                        }

                        @Override
                        public void onCancel() {
                        }
                    })
                            .show(getSupportFragmentManager(), null);
                } else {
                    showToast("您当前没有赠品发放权限，请先配置权限");
                }
            }
        });
        //取消交易
        toolBarView.setFourCarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart is cleared only after the cashier confirms in the dialog.
                BaseConfirmDialog.newInstance("取消交易", "取消交易将清空所有商品", false, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        goodsListFragment.clearCart();

                    }

                    @Override
                    public void onCancel() {
                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        //结算
        toolBarView.setFiveClickListener(new OnFiveClickListener() {
            @Override
            public void onFiveClick(View v) {
                // Settling needs a non-empty cart. Otherwise getGiftInfo starts the presenter's
                // checkout flow.
                if (goodsListFragment.isSetting()) {
                    showToast("购物车暂无数据");
                } else {
                    getPresenter().getGiftInfo();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setLightMode(this);
    }


    /**
     * Called when there is no member: the phone number serves as both uid and cell phone, and any
     * earlier member result is cleared.
     */
    @Override
    public void setNoMember(String phoneNum) {
        getPresenter().setUid(phoneNum);
        getPresenter().setCellPhone(phoneNum);
        getPresenter().setResultResponse(null);
    }

    @Override
    public void navigationCashier(String phoneNum) {
        getPresenter().navigationCashier(phoneNum);
    }


    @Override
    public void onScanFinish(String code) {
        // Empty scan results are ignored.
        if (!TextUtils.isEmpty(code)) {
            goodsListFragment.setMemberState(code, false);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up is fed to the scanner before default handling, so scanner input reaches
        // onScanFinish.
        keyHandler.onKey(keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The presenter is updated before the fragment, so the fragment sees the new member on the
     * presenter.
     */
    @Override
    public void initMemberResult(MemberLoginInfo memberLoginInfo, boolean sendRequest) {
        getPresenter().setResultResponse(memberLoginInfo);
        goodsListFragment.initMemberResult(memberLoginInfo, sendRequest);
    }

    @Override
    public void getMemberInfo(String charge) {
        getPresenter().getMemberInfo(charge);
    }

    /**
     * With isSaleState false the dialog logs in a member for the cart. With true it only stores
     * the member on the presenter.
     */
    @Override
    public void showMemberLoginDialog(final boolean isSaleState) {
        PosMemberLoginDialog.newInstance("会员登录",
                "请刷卡/输入手机号/卡号/名称",
                this, this, new PosMemberLoginDialog.MemberLoginListener() {
                    @Override
                    public void onLoginResult(MemberLoginInfo memberLoginInfo, String cardNum, PosMemberLoginDialog dialog) {
                        // A null result keeps the dialog open and shows cardNum, which here
                        // carries the error text.
                        if (memberLoginInfo != null) {
                            if (!isSaleState) {
                                // false is passed so that initMemberResult sends no request; the
                                // member's cart is loaded in the next call instead.
                                initMemberResult(memberLoginInfo, false);
                                goodsListFragment.loadMemberCart(memberLoginInfo.getUid());
                                getPresenter().setSuspendListBean(memberLoginInfo.getUid());
                            } else {
                                getPresenter().setMemberInfo(memberLoginInfo);
                            }
                            dialog.dismissAllowingStateLoss();
                        } else {
                            showToast(cardNum);
                        }
                    }

                    @Override
                    public void onCancel(PosMemberLoginDialog dialog) {
                        // Cancelling outside sale state clears the member id on the fragment.
                        if (!isSaleState) {
                            goodsListFragment.setNoMemberId();
                        }
                        dialog.dismissAllowingStateLoss();
                    }
                }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void showSaleManDialog(final String queryText, final boolean sendRequest) {
        PosSaleManDialog.create("营业员登录",
                "请输入营业员工号",
                "text",
                this, this, new PosSaleManDialog.SaleManListener() {
                    @Override
                    public void onSalesManResult(SalesInfo salesInfo, String result, PosSaleManDialog dialog) {
                        // A null salesInfo keeps the dialog open and shows result as the message.
                        if (salesInfo != null) {
                            goodsListFragment.onSaleManSelected(salesInfo, sendRequest);
                            dialog.dismissAllowingStateLoss();
                        } else {
                            showToast(result);
                        }
                    }

                    @Override
                    public void onCancel(PosSaleManDialog dialog) {
                        // Applies when sendRequest is true and "mustInput" is "1". Cancel then
                        // does not dismiss the dialog. With isUse() true, a toast appears only if
                        // "sale_man_1" is empty, so a stored salesperson makes cancel do nothing.
                        // With isUse() false, the toast always appears.
                        if (sendRequest && !TextUtils.isEmpty(ConfigStore.getString("mustInput")) && TextUtils.equals("1", ConfigStore.getString("mustInput"))) {
                            if (getPresenter().isUse()) {
                                if (TextUtils.isEmpty(ConfigStore.getStringOrDefault("sale_man_1", ""))) {
                                    showToast("必须输入营业员");
                                }
                            } else {
                                showToast("必须输入营业员");
                            }
                        } else {
                            // All other cases dismiss the dialog, first showing queryText if one
                            // was given.
                            if (queryText != null) {
                                goodsListFragment.showToast2(queryText);
                            }
                            dialog.dismissAllowingStateLoss();
                        }
                    }
                }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void updateMemberInfo(MemberLoginInfo memberLoginInfo, String uid) {
        // A found member is applied with a request and their cart is loaded by their own uid.
        // Without one, uid is treated as a bare phone number for the cart, salesperson check and
        // presenter fields.
        if (memberLoginInfo != null) {
            initMemberResult(memberLoginInfo, true);
            goodsListFragment.queryCart(memberLoginInfo.getUid(), false);
        } else {
            goodsListFragment.queryCart(uid, false);
            goodsListFragment.checkSaleMan(uid);
            getPresenter().setUid(uid);
            getPresenter().setCellPhone(uid);
        }
    }

    @Override
    public void navigationReturn() {
        // Sets the static source flag to 1 before opening the return screen.
        SourceState.source = 1;
        Bundle data = new Bundle();
        data.putSerializable("suspendListBean", getPresenter().getSuspendListBean());
        data.putString("posid", getPresenter().getPosid());
        Router.getInstance().build("posproductreturnv2").with(data).navigation(mContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result with data is handled, whatever the request code. The returned
        // "suspendListBean" id is stored and loaded as member info.
        if (resultCode == RESULT_OK && data != null) {
            suspendListBean = data.getStringExtra("suspendListBean");
            getPresenter().getMemberInfo(suspendListBean);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PosSettingEvent event) {
        // A settings event without settings closes this screen. A null event falls through to the
        // department check.
        if (event != null && !event.haveSetting) {
            finishActivity();
            return;
        }
        // Once a department code is present, the fragment title shows the department name and a
        // new order is started.
        if (!TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel().getDeptCode())) {
            goodsListFragment.setTitle(PosSettingsHelper.getPosSettingModel().getDeptName());
            getPresenter().initOrder();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // A new login restarts the order.
        getPresenter().initOrder();
    }

    @Override
    public Fragment getCurrentFragment() {
        return goodsListFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Only "query" callbacks are handled. In this branch the callback equals "query", so the
        // comparison with "zpQuery" gives false, as a keyboard scan does in onScanFinish.
        if (TextUtils.equals("query", event.getH5CallBack())) {
            goodsListFragment.setMemberState(event.getScanResult(), TextUtils.equals("zpQuery", event.getH5CallBack()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(InitShopCarEvent event) {
        // Only source "1" refreshes the cart. The "0" posted from onDestroy is ignored here.
        if (TextUtils.equals("1", event.source)) {
            goodsListFragment.refreshIfChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReInitEvent event) {
        goodsListFragment.resetState();
    }

    @Override
    public void executeOpenOrder(DiaoDanResponse mDiaoDanResponse) {
        Bundle data = new Bundle();
        // Two or more suspended orders open the picker route for result with request code 1, which
        // onActivityResult handles. Exactly one is loaded directly by its uid. A null or empty
        // list does nothing.
        if (mDiaoDanResponse.getSuspendList() != null && mDiaoDanResponse.getSuspendList().size() > 1) {
            data.putSerializable("diaoDanResponse", mDiaoDanResponse);
            data.putSerializable("source", "0");
            data.putSerializable("posid", getPresenter().getPosid());
            Router.getInstance().build("scheduleorder").with(data).navigation(this, 1);
        } else if (mDiaoDanResponse.getSuspendList() != null && mDiaoDanResponse.getSuspendList().size() == 1) {
            // The uid is turned into a string by concatenation, for both the member lookup and the
            // stored suspended-order id.
            getPresenter().getMemberInfo(mDiaoDanResponse.getSuspendList().get(0).getUid() + "");
            getPresenter().setSuspendListBean(mDiaoDanResponse.getSuspendList().get(0).getUid() + "");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before posting, so this instance does not receive its own "0" event; other
        // subscribers are told the sale screen is closing.
        EventBusHelper.unregister(this);
        EventBusHelper.post(new InitShopCarEvent("0"));
    }
}
