/*
 * Edits the POS settings, which are the store plus the member, salesperson and print flags, on a
 * working PosSettingModel loaded from PosSettingsHelper or newly created. Each option click sets a
 * flag and redraws all the choice icons through initView. The store comes from a store list the
 * presenter loads, or from a chooser screen returned through onActivityResult. Only the save
 * button writes the model to PosSettingsHelper; back and the title bar's navigation post
 * PosSettingEvent based on whatever settings were already stored, then close.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.event.PosSettingEvent;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.StoreListResponse;
import com.quarinex.pos.presenter.PosSettingContract;
import com.quarinex.pos.presenter.PosSettingPresenter;
import com.quarinex.router.Router;

import java.util.List;

import router.Route;

import pos.util.PosSettingsHelper;

import app.common.TitleBarHelper;

/**
 * Opened by the "possetting" route from the sale screen, which listens for the PosSettingEvent
 * posted here.
 */
@Route(path = "possetting")
public class PosSettingActivity extends BSBaseActivity<PosSettingContract.View,PosSettingPresenter>
                                        implements PosSettingContract.View,View.OnClickListener{


    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.shop)
    TextView tvShop;

    @BindView(R2.id.member_on)
    TextView tvMemberOn;

    @BindView(R2.id.member_off)
    TextView tvMemberOff;

    @BindView(R2.id.sales_on)
    TextView tvSalesOn;

    @BindView(R2.id.sales_off)
    TextView tvSalesOff;

    @BindView(R2.id.print_on)
    TextView tvPrintOn;

    @BindView(R2.id.print_off)
    TextView tvPrintOff;

    @BindView(R2.id.print_tips)
    TextView tvPrintTips;

    @BindView(R2.id.rl_ly)
    RelativeLayout rlLy;

    @BindView(R2.id.save)
    TextView tvSave;

    /**
     * The store list from getShopListSuccess, passed to the store chooser. It is null until that
     * call arrives.
     */
    public StoreListResponse.ResultBean selectedStore;
    /**
     * The working copy that every click edits. It is never null after onCreate, because a new
     * model takes its place when nothing is stored.
     */
    public PosSettingModel settingModel;

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setupStatusBar(this,titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithClickBack(titleBarLayout, this, "设置");
        // Navigation clicks go through finishWithSave, like the back key, so the sale screen
        // always gets an event.
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSave();
            }
        });
        settingModel= PosSettingsHelper.getPosSettingModel();
        if (settingModel==null){
            settingModel=new PosSettingModel();
        }
        tvShop.setOnClickListener(this);
        tvMemberOn.setOnClickListener(this);
        tvMemberOff.setOnClickListener(this);
        tvSalesOn.setOnClickListener(this);
        tvSalesOff.setOnClickListener(this);
        tvPrintOn.setOnClickListener(this);
        tvPrintOff.setOnClickListener(this);
        tvPrintTips.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        rlLy.setOnClickListener(this);
        initView(settingModel);
        // The store label is filled only after the presenter answers, in getShopListSuccess, or
        // with a toast on failure.
        getPresenter().getShopList();
    }

    /**
     * Each option pair is drawn like radio buttons, with pos_btn_chose_on on the chosen side. A
     * flag of 0 marks the "on" view and any other value marks the "off" view.
     */
    public void initView(PosSettingModel settingModel){
        if (settingModel==null){
            return;
        }
        if (settingModel.getIs_member()==0){
            tvMemberOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on,0,0,0);
            tvMemberOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off,0,0,0);
        }else{
            tvMemberOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off,0,0,0);
            tvMemberOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on,0,0,0);
        }

        if (settingModel.getIs_sales()==0){
            tvSalesOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on,0,0,0);
            tvSalesOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off,0,0,0);
        }else{
            tvSalesOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off,0,0,0);
            tvSalesOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on,0,0,0);
        }
        // Print has three states: 0 marks print_on, 1 marks print_off, and any other value marks
        // print_tips. For example, 2, which the print_tips click stores, falls to the last branch.
        if (settingModel.getIs_print()==0){
            tvPrintOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on,0,0,0);
            tvPrintOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off,0,0,0);
            tvPrintTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off,0,0,0);
        }else if (settingModel.getIs_print()==1){
            tvPrintOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off,0,0,0);
            tvPrintOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on,0,0,0);
            tvPrintTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off,0,0,0);
        }else{
            tvPrintOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off,0,0,0);
            tvPrintOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off,0,0,0);
            tvPrintTips.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on,0,0,0);
        }

    }

    /**
     * Posts true only if the stored model, not the working copy, has a non-empty dept code.
     * Unsaved edits are neither written nor counted here.
     */
    public final void finishWithSave() {
        PosSettingModel savedModel = PosSettingsHelper.getPosSettingModel();
        EventBusHelper.post(new PosSettingEvent(savedModel != null && !TextUtils.isEmpty(savedModel.getDeptCode())));
        finishActivity();
    }

    @Override
    public PosSettingPresenter createPresenter() {
        return new PosSettingPresenter();
    }

    /**
     * If the model has no store yet, the first listed store becomes the default; otherwise the
     * stored store is shown. The label joins code and name with no separator, so code "S01" and
     * name "Main" show as "S01Main".
     */
    @Override
    public void getShopListSuccess(StoreListResponse.ResultBean bean) {
        selectedStore=bean;
        List<StoreListResponse.ResultBean.ListBean> listBeans=bean.getList();
        if (TextUtils.isEmpty(settingModel.getDeptCode())){
            settingModel.setDeptCode(listBeans.get(0).getStoreid());
            settingModel.setDeptName(listBeans.get(0).getStorename());
            tvShop.setText(listBeans.get(0).getStoreid()+listBeans.get(0).getStorename());
        }else {
            tvShop.setText(settingModel.getDeptCode()+settingModel.getDeptName());
        }
    }

    @Override
    public void getShopListFailed(String msg) {
        showToast(msg);
    }

    /**
     * requestCode is not checked, so any OK result that carries a "store" extra updates the label
     * and the model. Only the working model changes; it is written when the save button is
     * pressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null){
            if (resultCode == Activity.RESULT_OK) {
                StoreListResponse.ResultBean.ListBean currentBean= ((StoreListResponse.ResultBean.ListBean) data.getSerializableExtra("store"));
                if (currentBean!=null){
                    tvShop.setText(currentBean.getStoreid()+currentBean.getStorename());
                    if (null!=settingModel){
                        settingModel.setDeptCode(currentBean.getStoreid());
                        settingModel.setDeptName(currentBean.getStorename());
                    }
                }

            }
        }

    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id==R.id.shop){
            // Opens the store chooser with request code 100 and the loaded list. The choice comes
            // back through onActivityResult.
            Router.getInstance().build("choicestore").withSerializable("list",selectedStore).navigation(this,100);
        }else if (id==R.id.member_on){
            settingModel.setIs_member(0);
        }else if (id==R.id.member_off){
            settingModel.setIs_member(1);
        }else if (id==R.id.sales_on){
            settingModel.setIs_sales(0);
        }else if (id==R.id.sales_off){
            settingModel.setIs_sales(1);
        }else if (id==R.id.print_on){
            settingModel.setIs_print(0);
        }else if (id==R.id.print_off){
            settingModel.setIs_print(1);
        }else if (id==R.id.print_tips){
            settingModel.setIs_print(2);
        }else if (id==R.id.save){
            // Saving needs a store code. Without one, the screen stays open and nothing is stored.
            if (TextUtils.isEmpty(settingModel.getDeptCode())){
                showToast("门店编码不正确，请重新选择门店");
                return;
            }
            PosSettingsHelper.setPosSettingModel(settingModel);
            EventBusHelper.post(new PosSettingEvent(true));

            finishActivity();
            // Returns early so initView is not run on a closing screen.
            return;
        }else if (id==R.id.rl_ly){
            Router.getInstance().build("printersetting").navigation(mContext);
        }
        // Redraws every choice icon after any click other than save, so the click that just set a
        // flag shows at once.
        initView(settingModel);
    }

    /**
     * The back key follows the same path as the navigation button. finishWithSave posts the event
     * and closes the screen, so super is not called.
     */
    @Override
    public void onBackPressed() {
        finishWithSave();
    }
}
