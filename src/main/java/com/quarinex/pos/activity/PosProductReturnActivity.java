/*
 * Runs the after-sale product return screen, which holds two return flows in one container: return
 * against an original order (PosOrderReturnFragment) and return without one
 * (PosNormalReturnFragment). onCreate checks the cashier code, adds both fragments and shows one
 * of them, then either opens the settings screen or asks the presenter to load the page. The field
 * currentFragment records the visible flow and decides where toolbar taps, scanner input and bus
 * events go. ConfigStore flags "order" and "normal" control whether each flow may be used. Member
 * and salesperson dialogs pass their results to the presenter, the no-order fragment and the
 * header labels.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.actionbar.ImageAction;
import app.common.TitleBarHelper;
import app.common2.DensityUtil;
import app.event.EventBusHelper;
import app.login.UserSession;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.dialog.PosSearchDialog;
import com.quarinex.pos.dialog.PosSelectMenuDialog;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.event.MemberInfoEvent;
import com.quarinex.pos.event.PosSettingEvent;
import com.quarinex.pos.event.ReInitEvent;
import com.quarinex.pos.fragment.PosNormalReturnFragment;
import com.quarinex.pos.fragment.PosOrderReturnFragment;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosBaseCarListContract;
import com.quarinex.pos.presenter.PosProductReturnContract;
import com.quarinex.pos.presenter.PosProductReturnPresenter;
import com.quarinex.pos.view.ToolBarView;
import com.quarinex.router.Router;

import config.ConfigStore;

import state.SourceState;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import router.Route;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pos.util.KeyboardScanner;
import pos.util.OnFiveClickListener;
import pos.util.PosSettingsHelper;

import statusbar.StatusBarUtils;

import callback.ConfirmCallback;

import ui.callback.TextInputListener;

/**
 * 售后退货界面
 */
@Route(path = "posproductreturnv2")
public class PosProductReturnActivity extends BSBaseActivity<PosProductReturnContract.View, PosProductReturnPresenter> implements PosProductReturnContract.View, PosBaseCarListContract.CarListPresenter, KeyboardScanner.ScanListener {

    /**
     * Header, tab and toolbar views, filled by findViewById in initView. onCreate reads titleBar
     * and toolBar right after super.onCreate, so it relies on initView having run by then.
     */
    public TitleBarLayout titleBar;
    public TextView shopNameText;
    public TextView levelText;
    public TextView memberNameText;
    public TextView memberScoreText;
    public TextView userNameText;
    public TextView saleNameText;
    public RelativeLayout orderLayout;
    public TextView orderText;
    public View orderLine;
    public RelativeLayout normalLayout;
    public TextView normalText;
    public View normalLine;
    public ToolBarView toolBar;

    /**
     * Both fragments are resolved once in onCreate and kept for the activity's life. Many handlers
     * call normalFragment directly even while the order tab is the one shown.
     */
    public PosOrderReturnFragment orderFragment;
    public PosNormalReturnFragment normalFragment;
    /**
     * The visible flow. Tab handlers must set it together with switchTab and switchFragment,
     * because toolbar actions, scans and ReInitEvent are all routed by its type.
     */
    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    /**
     * Receives every key-up from onKeyUp and reports finished codes back through onScanFinish,
     * because this activity is passed as its listener.
     */
    public KeyboardScanner keyHandler;
    /**
     * Suspended-order id, taken from the launch intent or from onActivityResult and handed to
     * normalFragment.startWithMember. If it is non-null at launch, the no-order tab is shown
     * first.
     */
    public String suspendListBean;


    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_service_return;
    }

    @Override
    public PosProductReturnPresenter createPresenter() {
        return new PosProductReturnPresenter();
    }

    @Override
    public void initView(View view) {
        titleBar = (TitleBarLayout) findViewById(R.id.tbl_title);
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);
        levelText = (TextView) findViewById(R.id.tv_level);
        memberNameText = (TextView) findViewById(R.id.tv_member_name);
        memberScoreText = (TextView) findViewById(R.id.tv_member_score);
        userNameText = (TextView) findViewById(R.id.userName);
        saleNameText = (TextView) findViewById(R.id.saleName);
        orderLayout = (RelativeLayout) findViewById(R.id.order_layout);
        orderText = (TextView) findViewById(R.id.order);
        orderLine = findViewById(R.id.order_line);
        normalLayout = (RelativeLayout) findViewById(R.id.normal_layout);
        normalText = (TextView) findViewById(R.id.normal);
        normalLine = findViewById(R.id.normal_line);
        toolBar = (ToolBarView) findViewById(R.id.v_toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty-code check runs before bus registration and before any view setup, so an
        // activity with no cashier code ends without touching its views.
        if (TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getCode())) {
            showToast("收银员工号为空请重新登陆");
            finish();
            return;
        }
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        // The gear action opens settings only when the visible fragment's isSetting() is true.
        // Going by the toasts, isSetting() false means the fragment already holds return data.
        TitleBarHelper.setupTitleBarDefault(titleBar, this, "商品退货", new ImageAction(R.drawable.ls_sz) {
            @Override
            public void performAction(View view) {
                // Any fragment that is not the order fragment is cast to PosNormalReturnFragment,
                // because those are the only two fragments this activity ever assigns.
                if (getCurrentFragment() instanceof PosOrderReturnFragment) {
                    if (!((PosOrderReturnFragment) getCurrentFragment()).isSetting()) {
                        PosProductReturnActivity.this.showToast("当前已存在退货数据不能选择设置");
                    } else
                        Router.getInstance().build("possetting").navigation(mContext);
                } else if (!((PosNormalReturnFragment) getCurrentFragment()).isSetting()) {
                    PosProductReturnActivity.this.showToast("当前已存在退货数据不能选择设置");
                } else {
                    Router.getInstance().build("possetting").navigation(mContext);
                }
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // The gear button is a fixed 50dp wide and fills the title bar's height.
                return new ViewGroup.LayoutParams(DensityUtil.dp2px(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }, true);
        keyHandler = new KeyboardScanner(this);
        Intent intent = getIntent();
        suspendListBean = intent.getStringExtra("suspendListBean");
        toolBar.setItem(R.drawable.pos_icon_gn, toolBar.getTvOne(), R.color.text_color_999999, "功能");
        toolBar.setItem(R.drawable.pos_icon_yyy, toolBar.getTvTwo(), R.color.text_color_999999, "营业员");
        toolBar.setItem(R.drawable.pos_icon_zpff, toolBar.getTvThree(), R.color.text_color_999999, "赠品发放");
        toolBar.setItem(R.drawable.pos_icon_qxjy, toolBar.getTvFour(), R.color.text_color_999999, "取消交易");
        toolBar.setItem(R.drawable.pos_icon_js, toolBar.getTvFive(), R.color.text_color_999999, "结算");

        orderFragment = (PosOrderReturnFragment) Router.getInstance().build("posproductreturnorder").navigation(mContext);
        normalFragment = (PosNormalReturnFragment) Router.getInstance().build("posproductreturnnormal").navigation(mContext);
        fragmentManager = getSupportFragmentManager();
        // Resuming a suspended order: the no-order fragment receives suspendListBean and posid as
        // arguments. Both fragments are added to R.id.fragment, but only the normal one is shown,
        // and tab 1 is highlighted.
        if (suspendListBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("suspendListBean", suspendListBean);
            bundle.putString("posid", getIntent().getStringExtra("posid"));
            normalFragment.setArguments(bundle);
            fragmentManager.beginTransaction().add(R.id.fragment, orderFragment).add(R.id.fragment, normalFragment).
                    hide(orderFragment).show(normalFragment).commit();
            currentFragment = normalFragment;
            switchTab(1);
        } else {
            // Default start on the order tab. switchTab is not called here, so the tab styling
            // stays as it was inflated.
            fragmentManager.beginTransaction().add(R.id.fragment, orderFragment).add(R.id.fragment, normalFragment).
                    hide(normalFragment).show(orderFragment).commit();
            currentFragment = orderFragment;
        }
        // With no settings model or an empty dept code, only the settings screen opens. The header
        // and presenter load then wait for PosSettingEvent.
        if (PosSettingsHelper.getPosSettingModel() == null || TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel().getDeptCode())) {
            /**
             * 进入配置界面
             */
            Router.getInstance().build("possetting").navigation(mContext);
        } else {
            /**
             * 已经配置
             */
            getPresenter().initReturnPage();
            // Code and name are joined with no separator, e.g. dept code "A01" and name "Main"
            // show as "A01Main".
            shopNameText.setText(PosSettingsHelper.getPosSettingModel().getDeptCode() + PosSettingsHelper.getPosSettingModel().getDeptName());
            userNameText.setText("收银员:" + UserSession.getInstance().getLsLoginInfoModel().getName());
            // Listeners are bound here when settings already exist. When settings were missing
            // above, the PosSettingEvent handler binds them once settings are available.
            bindClickListeners();
        }
    }

    /**
     * isCreate()为true时每5毫秒重试, 之后按配置初始化当前显示的Fragment
     */
    @Override
    public void init() {
        // While normalFragment.isCreate() is true, the flatMap emits an error, and retryWhen turns
        // each error into a 5ms timer that resubscribes. For example, true, true, then false gives
        // two retries about 5ms apart, and then the value false is emitted.
        Observable.just(1).flatMap(new Function<Integer, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@io.reactivex.annotations.NonNull Integer integer) throws Exception {
                if (normalFragment.isCreate())
                    return Observable.error(new KResultException("", ""));
                else
                    return Observable.just(normalFragment.isCreate());
            }
        }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(@io.reactivex.annotations.NonNull Observable<Throwable> observable) throws Exception {
                return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // There is no retry limit. Polling continues on the io scheduler for as
                        // long as isCreate() stays true.
                        return Observable.timer(5, TimeUnit.MILLISECONDS);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isCreated) throws Exception {
                        // The emitted value is not used. The subscriber, running on the main
                        // thread, chooses by the current fragment and checks that flow's config
                        // flag before passing the presenter's pos and company ids.
                        if (getCurrentFragment() instanceof PosOrderReturnFragment) {
                            if (ConfigStore.getBoolean("order", false)) {
                                orderFragment.setPosAndCompanyId(getPresenter().getPosid(), getPresenter().getCompanyid());
                            } else {
                                // When the visible flow is not allowed, both fragments are hidden
                                // and the container is left empty. currentFragment keeps its old
                                // value.
                                fragmentManager.beginTransaction().hide(orderFragment).hide(normalFragment).commit();
                                showToast("当前设置不支持按单退货");
                            }
                        } else {
                            if (ConfigStore.getBoolean("normal", false)) {
                                normalFragment.startWithMember(suspendListBean, getPresenter().isUse(), getPresenter().getPosid(), getPresenter().getCompanyid(), getPresenter().getIsJiFen(), PosProductReturnActivity.this);
                            } else {
                                // 当前设置也不允许无原单退货
                                fragmentManager.beginTransaction().hide(orderFragment).hide(normalFragment).commit();
                                showToast("当前设置不支持无原单退货");
                            }
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The InitShopCarEvent is posted before unregistering. This activity's own handler acts
        // only on source "0", so source "1" causes no refresh here.
        EventBusHelper.post(new InitShopCarEvent("1"));
        EventBusHelper.unregister(this);
    }

    /**
     * 根据屏幕操作绑定相关的的点击逻辑
     */
    public final void bindClickListeners() {
        /**
         * 设置按单退货布局的点击事件
         */
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order tab needs the "order" flag. A switch is blocked only when the no-order
                // fragment is visible and holds data. Tapping it while already on the order tab
                // just repeats the hide and show.
                if (ConfigStore.getBoolean("order", false)) {
                    if (getCurrentFragment() instanceof PosNormalReturnFragment && !((PosNormalReturnFragment) getCurrentFragment()).isSetting()) {
                        showToast("当前已存在退货数据不能选择设置");
                    } else {
                        switchTab(0);
                        switchFragment(normalFragment, orderFragment);
                        currentFragment = orderFragment;
                    }
                } else {
                    showToast("当前设置不支持按单退货");
                }
            }
        });
        /**
         * 设置无原单退货布局的点击事件
         */
        normalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-order tab needs the "normal" flag. It refuses to switch while the order
                // fragment holds data, and it does nothing if the no-order tab is already current.
                if (ConfigStore.getBoolean("normal", false)) {
                    if (getCurrentFragment() instanceof PosOrderReturnFragment) {
                        if (!((PosOrderReturnFragment) getCurrentFragment()).isSetting()) {
                            showToast("界面有数据，无法切换");
                            return;
                        }
                    } else {
                        if (getCurrentFragment() instanceof PosNormalReturnFragment) {
                            return;
                        }
                    }
                    switchTab(1);
                    switchFragment(orderFragment, normalFragment);
                    currentFragment = normalFragment;
                    // startWithMember runs on every switch into this tab, using the current
                    // suspendListBean and the presenter's member, pos and points values.
                    normalFragment.startWithMember(suspendListBean, getPresenter().isUse(), getPresenter().getPosid(), getPresenter().getCompanyid(), getPresenter().getIsJiFen(), PosProductReturnActivity.this);
                } else {
                    showToast("当前设置不支持无原单退货");
                }
            }
        });
        /**
         * 设置工具栏的监听
         */
        toolBar.setOneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is true when the order tab is visible, so the menu dialog is
                // told which flow it serves.
                PosSelectMenuDialog.newInstance(new PosSelectMenuDialog.MenuListener() {
                    @Override
                    public void onDwgdSelected() {
                        // Opens the violation-order screen with the presenter's pos and company
                        // ids and saleTag "2".
                        Bundle bundle = new Bundle();
                        bundle.putString("posid", getPresenter().getPosid());
                        bundle.putString("companyid", getPresenter().getCompanyid());
                        bundle.putString("saleTag", "2");
                        Router.getInstance().build("violationorder").with(bundle).navigation(mContext);
                    }

                    @Override
                    public void onGdSelected() {
                        // Suspending the order needs data in the no-order fragment. This checks
                        // normalFragment even when the order tab is visible.
                        if (normalFragment.isSetting()) {
                            PosProductReturnActivity.this.showToast("没有可挂单的数据");
                            return;
                        } else
                            getPresenter().confirmReturn();
                    }

                    @Override
                    public void onHycxlrSelected() {
                        showMemberLoginDialog(true);
                    }

                    @Override
                    public void onDdSelected() {
                        // Recalling a suspended order is allowed only while the no-order cart is
                        // empty. The presenter then resets the page; a result arrives later
                        // through executeOpenOrder.
                        if (!normalFragment.isSetting()) {
                            PosProductReturnActivity.this.showToast("当前购物车有数据，不可调单");
                        } else
                            getPresenter().resetReturnPage();
                    }

                    @Override
                    public void onCdxpSelected() {
                        // The reprint prompt is pre-filled with the stored "return_last_billno"
                        // value, and the confirmed number goes to presenter.searchOrder.
                        PosInputDialog.createWithType("重打小票", "请输入订单号", ConfigStore.getString("return_last_billno", ""), "number", new TextInputListener() {
                            @Override
                            public void onConfirm(String result) {
                                getPresenter().searchOrder(result);
                            }

                            @Override
                            public void onCancel() {

                            }
                        }).show(getSupportFragmentManager(), null);
                    }
                }, getCurrentFragment() instanceof PosOrderReturnFragment).show(getSupportFragmentManager(), null);
            }
        });
        toolBar.setTwoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The salesperson, gift and cancel buttons do nothing on the order tab. Each one
                // works only on the no-order fragment.
                if (getCurrentFragment() instanceof PosOrderReturnFragment)
                    return;
                showSaleManDialog(null, false);
            }
        });
        toolBar.setThreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentFragment() instanceof PosOrderReturnFragment)
                    return;
                // Gift handout needs the "yjfzp" flag. The entered code reaches setMemberState
                // with true, while scanner input uses false.
                if (ConfigStore.getBoolean("yjfzp", false))
                    PosSearchDialog.withTitleMessageListener("赠品发放", "请扫描/输入商品代码/名称", new TextInputListener() {
                        @Override
                        public void onConfirm(String result) {
                            normalFragment.setMemberState(result, true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show(getSupportFragmentManager(), null);
                else
                    showToast("您当前没有赠品发放权限，请先配置权限");
            }
        });
        toolBar.setFourCarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentFragment() instanceof PosOrderReturnFragment)
                    return;
                // After confirmation, the no-order cart is cleared. Cancelling does nothing.
                BaseConfirmDialog.newInstance("取消交易", "取消交易将清空所有商品", false, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        normalFragment.clearCart();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show(getSupportFragmentManager(), null);
            }
        });
        toolBar.setFiveClickListener(new OnFiveClickListener() {
            @Override
            public void onFiveClick(View view) {
                // Settle: on the order tab it needs returned data and a non-empty cashier code
                // before asking the fragment to confirm. On the no-order tab it needs cart data,
                // and the presenter then fetches gift info.
                if (getCurrentFragment() instanceof PosOrderReturnFragment) {
                    if (((PosOrderReturnFragment) getCurrentFragment()).isSetting())
                        showToast("购物车暂无数据");
                    else {
                        //收银员工号为空时不能结算
                        if (TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getCode())) {
                            showToast("收银员code是空，请重新登录app");
                            return;
                        }
                        ((PosOrderReturnFragment) getCurrentFragment()).getConfirmOrder();
                    }
                } else {
                    if (((PosNormalReturnFragment) getCurrentFragment()).isSetting()) {
                        showToast("购物车暂无数据");
                    } else {
                        getPresenter().getGiftInfo();
                    }
                }
            }
        });
    }

    @Override
    public void navigationReturn() {
        // Resets the shared SourceState value to 0, then opens the sale screen with the
        // presenter's suspended id and pos id.
        SourceState.value = 0;
        Bundle bundle = new Bundle();
        bundle.putSerializable("suspendListBean", getPresenter().getSuspendListBean());
        bundle.putString("posid", getPresenter().getPosid());
        Router.getInstance().build("posproductsalev4").with(bundle).navigation(mContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts. A RESULT_OK with data replaces suspendListBean and reloads
        // member info. The picker opened with request code 1 in executeOpenOrder returns here.
        if (resultCode == Activity.RESULT_OK && data != null) {
            suspendListBean = data.getStringExtra("suspendListBean");
            getPresenter().getMemberInfo(suspendListBean);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void executeOpenOrder(DiaoDanResponse diaoDanResponse) {
        // With more than one suspended entry (e.g. 3), a picker screen opens and its choice
        // returns through onActivityResult. With exactly one, that entry's uid is loaded directly.
        // A null or empty list does nothing.
        if (diaoDanResponse.getSuspendList() != null && diaoDanResponse.getSuspendList().size() > 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("diaoDanResponse", diaoDanResponse);
            bundle.putSerializable("source", "1");
            bundle.putSerializable("posid", getPresenter().getPosid());
            Router.getInstance().build("scheduleorder").with(bundle).navigation(this, 1);
        } else if (diaoDanResponse.getSuspendList() != null && diaoDanResponse.getSuspendList().size() == 1) {
            getPresenter().getMemberInfo(diaoDanResponse.getSuspendList().get(0).getUid() + "");
            getPresenter().setSuspendListBean(diaoDanResponse.getSuspendList().get(0).getUid() + "");
        }
    }

    @Override
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * 切换Fragment
     *
     * @param from 当前的Fragment
     * @param to   切换的Fragment
     */
    public final void switchFragment(Fragment from, Fragment to) {
        // Only toggles visibility in one committed transaction. Callers must also update
        // currentFragment and switchTab.
        fragmentManager.beginTransaction().hide(from).show(to).commit();
    }

    /**
     * 重新初始化->无原单退货
     */
    @Override
    public void reInit() {
        // Only the no-order fragment is reset. The order fragment is left as it is.
        normalFragment.resetState();
    }

    /**
     * 展示会员登录
     *
     * @param onlyBind 是否只绑定会员
     */
    @Override
    public void showMemberLoginDialog(boolean onlyBind) {
        // onlyBind true (from the menu) only binds the member through the presenter. False also
        // fills the header and loads the member's cart. Cancelling with onlyBind false marks the
        // no-order flow as having no member.
        PosMemberLoginDialog.newInstance("会员登录", "请刷卡/输入手机号/卡号/名称", PosProductReturnActivity.this, this, new PosMemberLoginDialog.MemberLoginListener() {
            @Override
            public void onCancel(PosMemberLoginDialog dialog) {
                if (!onlyBind)
                    normalFragment.setNoMemberId();
                dialog.dismissAllowingStateLoss();
            }

            @Override
            public void onLoginResult(MemberLoginInfo loginInfo, String ye, PosMemberLoginDialog dialog) {
                // A null login result shows the message ye and leaves the dialog open, so the user
                // can try again.
                if (loginInfo != null) {
                    if (!onlyBind) {
                        initMemberResult(loginInfo, false);
                        normalFragment.loadMemberCart(loginInfo.getUid());
                        getPresenter().setSuspendListBean(loginInfo.getUid());
                    } else {
                        getPresenter().bindMemberInfo(loginInfo);
                    }
                    dialog.dismissAllowingStateLoss();
                } else showToast(ye);
            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * @param salesManCode 营业员工号
     * @param mustWrite    是否必须输入营业员
     */
    @Override
    public void showSaleManDialog(String salesManCode, boolean mustWrite) {
        PosSaleManDialog.create("营业员登录", "请输入营业员工号", "text", PosProductReturnActivity.this, PosProductReturnActivity.this, new PosSaleManDialog.SaleManListener() {
            @Override
            public void onSalesManResult(SalesInfo info, String yewuyuan, PosSaleManDialog dialog) {
                // A found salesperson goes to the no-order fragment with the mustWrite flag. A
                // null result shows yewuyuan and keeps the dialog open.
                if (info != null) {
                    normalFragment.onSaleManSelected(info, mustWrite);
                    dialog.dismissAllowingStateLoss();
                } else
                    showToast(yewuyuan);
            }

            @Override
            public void onCancel(PosSaleManDialog dialog) {
                // When mustWrite is set and config "mustInput" is "1", cancel never closes the
                // dialog. The toast is skipped only when presenter.isUse() is true and
                // "sale_man_1" is already set.
                if (mustWrite && !TextUtils.isEmpty(ConfigStore.get("mustInput")) && TextUtils.equals("1", ConfigStore.get("mustInput"))) {
                    if (getPresenter().isUse()) {
                        if (TextUtils.isEmpty(ConfigStore.getString("sale_man_1", "")))
                            showToast("必须输入营业员");
                    } else
                        showToast("必须输入营业员");
                    return;
                } else if (salesManCode != null)
                    normalFragment.showToast2(salesManCode);
                dialog.dismissAllowingStateLoss();
            }
        }).show(getSupportFragmentManager(), null);
    }

    /**
     * 初始化相关界面的相关信息
     */
    @Override
    public void initMemberResult(MemberLoginInfo loginInfo, boolean isQuery) {
        // Order matters: the header, then the presenter's stored response, then the fragment, so
        // the fragment sees the presenter already updated.
        updateHeadMemberInfo(loginInfo);
        getPresenter().setResultResponse(loginInfo);
        normalFragment.initMemberResult(loginInfo, isQuery);
    }

    /**
     * 未识别会员操作
     */
    @Override
    public void setNoMember(String phone) {
        // An unknown member is tracked by phone number, used as both uid and cell phone. The
        // stored member response and the header fields are cleared.
        getPresenter().setUid(phone);
        getPresenter().setCellPhone(phone);
        getPresenter().setResultResponse(null);
        updateHeadMemberInfo(null);
    }

    /**
     * 根据会员进行初始化界面
     */
    public void updateHeadMemberInfo(MemberLoginInfo memberLoginInfo) {
        // Member fields show only for a non-empty uid. The name falls back from real name to
        // nickname to blank, e.g. uid "" clears level, name and points.
        if (memberLoginInfo != null && !TextUtils.isEmpty(memberLoginInfo.getUid())) {
            levelText.setText(memberLoginInfo.getTierLevel());
            if (!TextUtils.isEmpty(memberLoginInfo.getRealName())) {
                memberNameText.setText(memberLoginInfo.getRealName());
            } else if (!TextUtils.isEmpty(memberLoginInfo.getNickName())) {
                memberNameText.setText(memberLoginInfo.getNickName());
            } else {
                memberNameText.setText("");
            }

            memberScoreText.setText(memberLoginInfo.getPtBalance());
        } else {
            levelText.setText("");
            memberNameText.setText("");
            memberScoreText.setText("");
        }
        // The salesperson label is re-read from "sale_man_1" on every header update, including a
        // cleared header.
        if (!TextUtils.isEmpty(ConfigStore.getString("sale_man_1", ""))) {
            saleNameText.setText("营业员:" + ConfigStore.getString("sale_man_1", ""));
        } else {
            saleNameText.setText("营业员:");
        }
    }

    /**
     * 更新用户信息
     */
    @Override
    public void updateMemberInfo(MemberLoginInfo memberLoginInfo, String phone) {
        // A found member is shown with isQuery true and its cart is queried by uid. Otherwise the
        // phone number serves as the cart key, the salesperson check and the presenter's uid.
        if (memberLoginInfo != null) {
            initMemberResult(memberLoginInfo, true);
            normalFragment.queryCart(memberLoginInfo.getUid(), false);
        } else {
            //未识别会员
            normalFragment.queryCart(phone, false);
            normalFragment.checkSaleMan(phone);
            getPresenter().setUid(phone);
            getPresenter().setCellPhone(phone);
        }
    }

    /**
     * 以下都是Eventbus的转发类型
     */
    @Override
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(LoginEvent loginEvent) {
        /**
         * 登录成功重新查询
         */
        getPresenter().initReturnPage();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(InitShopCarEvent event) {
        // Refreshes only when the no-order tab is visible and the event source is "0". Other
        // sources, such as the "1" posted in onDestroy, are ignored.
        if (currentFragment instanceof PosNormalReturnFragment) {
            if (TextUtils.equals("0", event.source)) {
                normalFragment.refreshIfChanged();
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(PosSettingEvent event) {
        // Without settings the activity is finished.
        if (event != null && !event.haveSetting) {
            // Only an event saying settings are absent ends the activity. A null event falls
            // through to the checks below.
            finishActivity();
            return;
        }
        if (PosSettingsHelper.getPosSettingModel() == null) {
            showToast("参数设置失败");
            Router.getInstance().build("possetting").navigation(mContext);
            return;
        }
        // Settings now exist, so the header, the presenter load and the click bindings that
        // onCreate skipped are done here. setOnClickListener replaces the tab layouts' previous
        // listeners on each event.
        if (PosSettingsHelper.getPosSettingModel() != null) {
            shopNameText.setText(PosSettingsHelper.getPosSettingModel().getDeptCode() + PosSettingsHelper.getPosSettingModel().getDeptName());
            getPresenter().initReturnPage();
            bindClickListeners();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(ReInitEvent event) {
        // Clears whichever flow is visible. The header is then emptied, leaving only the
        // salesperson label from config.
        if (currentFragment instanceof PosOrderReturnFragment)
            ((PosOrderReturnFragment) currentFragment).clearSearchResults();
        else if (currentFragment instanceof PosNormalReturnFragment) {
            ((PosNormalReturnFragment) currentFragment).resetState();
        }
        // 这边需要更新头部信息
        updateHeadMemberInfo(null);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEventMainThread(MemberInfoEvent event) {
        // Only the header and the presenter's uid change. The no-order fragment is not told about
        // this member.
        if (event != null && event.getInfo() != null) {
            updateHeadMemberInfo(event.getInfo());
            mPresenter.setUid(event.getInfo().getUid());
        }
    }

    /**
     * 按键事件
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key-up goes to the scanner first. The result of super is returned, so keys are not
        // consumed here.
        keyHandler.onKey(keyCode, event);
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 监听扫码
     */
    @Override
    public void onScanFinish(String code) {
        // Empty codes are ignored. On the order tab a scan searches for an order, and on the
        // no-order tab it goes to setMemberState with false.
        if (!TextUtils.isEmpty(code)) {
            if (currentFragment instanceof PosOrderReturnFragment)
                ((PosOrderReturnFragment) currentFragment).searchOrder(code);
            else if (currentFragment instanceof PosNormalReturnFragment)
                ((PosNormalReturnFragment) currentFragment).setMemberState(code, false);
        }
    }

    @Override
    public void onResume() {
        // Light status-bar mode is set again on every resume.
        super.onResume();
        /**
         * 将本界面的文字和状态修改成深色
         */
        StatusBarUtils.setLightMode(this);
    }

    @Override
    public void getMemberInfo(String uid) {
        // Fragments call this through the car-list presenter interface, and it is passed straight
        // to the activity's presenter.
        getPresenter().getMemberInfo(uid);
    }

    @Override
    public void navigationCashier(String code) {
        getPresenter().navigationCashier(code);
    }

    /**
     * 处理扫码结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Only "query" callbacks are handled, and an empty result shows a failure toast. A valid
        // result is used only when the order tab is visible and is otherwise dropped.
        if (event != null && event.getScanResult() != null) {
            if (TextUtils.equals("query", event.getH5CallBack())) {
                if (TextUtils.isEmpty(event.getScanResult())) {
                    showToast("扫码结果失败");
                    return;
                }
                if (currentFragment instanceof PosOrderReturnFragment) {
                    orderFragment.setScanResult(event.getScanResult());
                }
            }
        }
    }

    /**
     * 更新当前tab的状态
     *
     * @param position 当前选中的tab position
     */
    public final void switchTab(int position) {
        // Position 0 colours the order label "#FF5747" and shows its underline. Any other
        // position, e.g. 1, gives that styling to the no-order tab instead.
        orderText.setTextColor(Color.parseColor(position == 0 ? "#FF5747" : "#121212"));
        orderLine.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        normalText.setTextColor(Color.parseColor(position == 0 ? "#121212" : "#FF5747"));
        normalLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
