/*
 * Runs the package-sale screen, where PosSetMealFragment and PosShopCarFragment share one
 * container and the toolbar switches between them. Member, salesperson and code-entry dialogs fill
 * a shared MemberInfoModel, which the member view redraws after each change. On create the
 * activity registers for PosSettingEvent, opens the settings screen if no settings are stored, and
 * may ask for member login. The settings screen later posts that event, and this activity then
 * checks the settings and reloads the package list. A package tap in the set-meal fragment calls
 * back here, animates toward the cart tab and passes the item to the presenter; opening the cart
 * tab pushes the presenter's list into the cart fragment.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import app.event.EventBusHelper;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.dialog.PosInputDialog;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.event.PosSettingEvent;
import com.quarinex.pos.fragment.PosSetMealFragment;
import com.quarinex.pos.fragment.PosShopCarFragment;
import com.quarinex.pos.model.MemberInfoModel;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosServiceSaleModel;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosServiceSaleContract;
import com.quarinex.pos.presenter.PosServiceSalePresenter;
import com.quarinex.pos.view.MemberInfoView;
import com.quarinex.pos.view.ToolBarView;
import com.quarinex.router.Router;

import router.Route;

import pos.util.FlyAnimationHelper;
import pos.util.PosSettingsHelper;

import app.actionbar.ImageAction;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import ui.callback.TextInputListener;

/**
 * Router reaches this screen by the path on the annotation. The class is both the presenter's view
 * and the receiver of package taps from PosSetMealFragment.
 */
@Route(path = "servicessale")
public class PosServiceSaleActivity extends BSBaseActivity<PosServiceSaleContract.View, PosServiceSalePresenter>
                                            implements PosServiceSaleContract.View, PosServiceSaleContract.ShopCarClickListener {


    @BindView(R2.id.rl_root_view)
    RelativeLayout rlRootView;
    @BindView(R2.id.tbl_title)
    TitleBarLayout tblTitle;
    @BindView(R2.id.v_member)
    MemberInfoView vMember;
    @BindView(R2.id.v_toolbar)
    ToolBarView vToolbar;
    /**
     * Built once by initGiftDialog during onCreate, then shown again on every click of toolbar
     * item three; it stays null until onCreate reaches that call.
     */
    public PosInputDialog inputDialog;

    /**
     * One instance for the whole life of the activity. Both login dialogs write into it, and
     * vMember.setDate is called again after each write so the change shows on screen.
     */
    public MemberInfoModel memberInfoModel;      //会员信息

    /**
     * Assigned in onCreate, either to a restored fragment or to a new one. The toolbar listeners
     * use both fields to hide one fragment and show the other.
     */
    public PosSetMealFragment setMealFragment;   //套餐销售
    public PosShopCarFragment shopCarFragment;   //购物车
    public FragmentManager fragmentManager;

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_service_sale;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before the settings screen posts PosSettingEvent, or
        // onEventMainThread would not run; onDestroy removes it.
        EventBusHelper.registerSafely(this);
        //初始化导航栏
        TitleBarHelper.initTitleBarWithAction(tblTitle, this, "套餐销售", new ImageAction(R.drawable.ls_sz) {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtil.dpToPx(50.0F),
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                // The settings icon opens the settings route. When that screen closes it posts
                // PosSettingEvent, which brings control back into onEventMainThread.
                Router.getInstance().build("possetting").navigation(mContext);
            }
        });

        memberInfoModel = new MemberInfoModel();


        // With no stored settings, the settings screen opens at once. The member prompt below then
        // stays hidden because it needs a model. An is_member of 0 is the value the settings
        // screen stores for its member-on option.
        if (PosSettingsHelper.getPosSettingModel() == null) {
            Router.getInstance().build("possetting").navigation(mContext);
        }
        if (PosSettingsHelper.getPosSettingModel() != null&&PosSettingsHelper.getPosSettingModel().getIs_member()==0){
            showMemberLoginDialog();
        }

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments are looked up by tag before new ones are made. When the activity is recreated,
        // the ones the fragment manager restored are reused instead of being added to the
        // container a second time.
        setMealFragment = (PosSetMealFragment) fragmentManager.findFragmentByTag("setMeal");
        if (setMealFragment == null) {
            setMealFragment = new PosSetMealFragment();
            transaction.add(R.id.fragment, setMealFragment, "setMeal");
        }
        // The listener is attached to the new fragment and to a reused one alike, so package taps
        // always reach this activity instance.
        setMealFragment.setShopCarClickListener(this);

        shopCarFragment = (PosShopCarFragment) fragmentManager.findFragmentByTag("shopCar");
        if (shopCarFragment == null) {
            shopCarFragment = new PosShopCarFragment();
            transaction.add(R.id.fragment, shopCarFragment, "shopCar");
        }

        // Both fragments sit in the same container, so only hide and show decide which one is
        // visible. The package list is shown first, which matches toolbar item one.
        transaction.hide(shopCarFragment)
                .show(setMealFragment)
                .commit();
        vMember.setDate(memberInfoModel);
        initGiftDialog();
        setupToolbarListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Handles the event that the settings screen posts when it closes. The event's own flag is not
     * read here; the stored model is checked again instead. With no model the screen closes after
     * a toast, because the sale flow needs a store and its flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PosSettingEvent event) {
        if (PosSettingsHelper.getPosSettingModel() == null){
            showToast("参数设置失败");
            finishActivity();
            return;
        }
        if (PosSettingsHelper.getPosSettingModel() != null&&PosSettingsHelper.getPosSettingModel().getIs_member()==0){
        }
        // An is_sales of 0 matches the settings screen's sales-on option, so a salesperson must
        // log in before selling.
        if (PosSettingsHelper.getPosSettingModel() != null&&PosSettingsHelper.getPosSettingModel().getIs_sales()==0){
            showSaleManDialog();
        }
        // Reloads the package list, since the settings may now name a different store.
        setMealFragment.onRefresh();
    }


    @Override
    public PosServiceSalePresenter createPresenter() {
        return new PosServiceSalePresenter();
    }

    /**
     * Wires toolbar items one to five. Items one and two swap the visible fragment and mark the
     * chosen item, while items three to five open dialogs.
     */
    public final void setupToolbarListeners(){
        //套餐销售回调
        vToolbar.setOneClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vToolbar.selectItem(R.drawable.pos_icon_taocan_select, vToolbar.getTvOne(),
                        R.color.text_color_FFB900);
                fragmentManager.beginTransaction()
                        .hide(shopCarFragment)
                        .show(setMealFragment)
                        .commit();
            }
        });

        //购物车回调
        vToolbar.setTwoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vToolbar.selectItem(R.drawable.pos_icon_gouwuche_select, vToolbar.getTvTwo(),
                        R.color.text_color_FFB900);
                fragmentManager.beginTransaction()
                        .hide(setMealFragment)
                        .show(shopCarFragment)
                        .commit();
                // The presenter's list is pushed on every opening of the cart, so items added
                // since the last visit appear.
                shopCarFragment.setGoodsList(getPresenter().getPosServiceSaleModels());
            }
        });

        //编码输入回调
        vToolbar.setThreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputDialog.show(getSupportFragmentManager(), null);
            }
        });

        //会员输入回调
        vToolbar.setFourCarClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMemberLoginDialog();
            }
        });

        //营业员输入回调
        vToolbar.setFiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaleManDialog();
            }
        });
    }


    /**
     * Called by the package fragment when an item is tapped. The fly animation runs from the
     * tapped image to toolbar item two, and the presenter then adds the item to the cart.
     */
    @Override
    public void setShopCarClickListener(ImageView imageView, PosServiceSaleModel model) {
        //开始执行添加动画
        FlyAnimationHelper.startFlyAnimation(rlRootView, imageView,
                vToolbar.getTvTwo(), mContext);
        //执行添加操作
        getPresenter().addToCart(model);
    }

    /**
     * 会员登录弹窗
     */
    public void showMemberLoginDialog() {
        // A new dialog is made on each call. On success the nickname is copied into
        // memberInfoModel, the member view is redrawn and the dialog is dismissed. On failure only
        // the message is toasted and the dialog stays open for another try.
        PosMemberLoginDialog dialog = PosMemberLoginDialog.newInstance("会员登录", "请刷卡/输入手机号/卡号/名称", this, this, new PosMemberLoginDialog.MemberLoginListener() {
            @Override
            public void onLoginResult(MemberLoginInfo result, String message, PosMemberLoginDialog dialog) {
                if (result != null) {
                    memberInfoModel.setMemeberName(result.getNickName());
                    vMember.setDate(memberInfoModel);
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
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 营业员弹窗
     */
    public void showSaleManDialog() {
        // A new dialog is made on each call. On success the salesperson's name goes into
        // memberInfoModel and the member view is redrawn; on failure the message is toasted.
        PosSaleManDialog dialog = PosSaleManDialog.create("营业员登录", "请输入营业员工号", "text", this, this, new PosSaleManDialog.SaleManListener() {
            @Override
            public void onSalesManResult(SalesInfo result, String message, PosSaleManDialog dialog) {
                if (result != null) {
                    memberInfoModel.setSaleMan(result.getName());
                    vMember.setDate(memberInfoModel);
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onCancel(PosSaleManDialog dialog) {

            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 初始化编码/赠品弹出框
     */
    public final void initGiftDialog(){
        // Called once from onCreate; the same dialog object is reused every time toolbar item
        // three is clicked.
        inputDialog = PosInputDialog.createWithTitleMessageListener(
                "赠品发放",
                "请输入套餐编码名称",
                new TextInputListener() {
                    @Override
                    public void onConfirm(String text) {
                    }

                    @Override
                    public void onCancel() {

                    }
        });
    }
}
