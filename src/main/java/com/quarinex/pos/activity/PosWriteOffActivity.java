/*
 * Service-item write-off screen where a cashier loads a member's usable items, sets a salesperson,
 * enters two remark fields, edits items on a detail screen and submits. headWriteOffModel holds
 * the header state (department, cashier, member, salesperson) and is pushed to headView through
 * setDate after every change. The presenter does the data work and calls back into updateHeadView,
 * updateSaleMan, isUseDefaultSales, submitSuccess and the print callbacks. Item editing is a round
 * trip: setDetailClickListener opens the detail route with request code 1, and onActivityResult
 * hands the edited item and its position back to presenter.clickDetail. If POS settings are
 * missing, the user is sent to the settings route, and a later PosSettingEvent either refreshes
 * the header or closes the screen.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosWriteOffAdapter;
import com.quarinex.pos.dialog.PosSaleManDialog;
import com.quarinex.pos.event.PosSettingEvent;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosHeadWriteOffModel;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.presenter.PosWriteOffContract;
import com.quarinex.pos.presenter.PosWriteOffPresenter;
import com.quarinex.pos.view.PosWriteHeadView;
import com.quarinex.router.Router;

import router.Route;

import pos.util.PosSettingsHelper;

import org.greenrobot.eventbus.ThreadMode;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import app.actionbar.ImageAction;

import config.ConfigStore;

import app.login.UserSession;

import callback.ConfirmCallback;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "afterverification")
public class PosWriteOffActivity extends BaseRecyclerRefreshActivity<PosWriteOffContract.View, PosWriteOffPresenter, PosWriteOffModel.UsableListBean>
        implements PosWriteOffContract.View, PosWriteOffContract.DetailClickListener, View.OnClickListener {
    public PosWriteHeadView headView;
    public EditText searchEdit1;
    public EditText searchEdit2;
    public TextView searchButton;
    public TextView submitButton;

    /**
     * The single header state shared by onCreate, the event handler, the dialogs and clear; it is
     * created in onCreate.
     */
    public PosHeadWriteOffModel headWriteOffModel;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        headView = findViewById(R.id.v_member);
        searchEdit1 = findViewById(R.id.search_edit_1);
        searchEdit2 = findViewById(R.id.search_edit_2);
        searchButton = findViewById(R.id.search_1);
        submitButton = findViewById(R.id.tv_submit);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosWriteOffAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_write_off;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerSafely(this);
        // It is created before any headView.setDate call, because every header update mutates this
        // object.
        headWriteOffModel = new PosHeadWriteOffModel();
        StatusBarUtils.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarDefault(getTitleBarLayout(), this, "服务项目核销", new ImageAction(R.drawable.ls_sz) {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // The settings icon is 50dp wide and fills the title bar's height.
                return new ViewGroup.LayoutParams(DensityUtil.dpToPx(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                Router.getInstance().build("possetting").navigation(mContext);
            }
        }, true);
        // Only these three views get this activity as their click listener, so the tv_sale_man
        // branch in onClick can only be reached through headView.
        submitButton.setOnClickListener(this);
        headView.setClickListener(this);
        searchButton.setOnClickListener(this);
        // The order number is requested whether or not settings exist.
        getPresenter().getOrderNumber();

        // A non-empty department code is taken as proof that POS settings are configured;
        // otherwise the settings screen opens, and its PosSettingEvent fills the header later.
        if (PosSettingsHelper.getPosSettingModel() != null && !TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel().getDeptCode())) {
            getPresenter().getSystemParams();
            headWriteOffModel.setDeptName(PosSettingsHelper.getPosSettingModel().getDeptName());
            headWriteOffModel.setCashierMan(UserSession.getInstance().getLsLoginInfoModel().getName());
            headView.setDate(headWriteOffModel);
        } else {
            Router.getInstance().build("possetting").navigation(mContext);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PosSettingEvent event) {
        // Settings that are still null after the settings event mean configuration failed, so the
        // screen closes.
        if (PosSettingsHelper.getPosSettingModel() == null) {
            showToast("参数设置失败");
            finishActivity();
        } else {
            // System parameters are fetched again only when is_sales is 0 and no salesperson has
            // been chosen yet.
            if (PosSettingsHelper.getPosSettingModel() != null && PosSettingsHelper.getPosSettingModel().getIs_sales() == 0
                    && TextUtils.isEmpty(headWriteOffModel.getSaleMan())) {
                getPresenter().getSystemParams();
            }
            headWriteOffModel.setDeptName(PosSettingsHelper.getPosSettingModel().getDeptName());
            headWriteOffModel.setCashierMan(UserSession.getInstance().getLsLoginInfoModel().getName());
            headView.setDate(headWriteOffModel);
        }

    }

    @Override
    public void setDetailClickListener(PosWriteOffModel.UsableListBean info, int index) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("userList", info);
        bundle.putInt("position", index);
        Router.getInstance().build("verificationdetail").with(bundle).navigation(this, 1);
    }

    public void showSaleManDialog() {
        PosSaleManDialog.create("营业员登录",
                "请输入营业员工号", "text", this, this, new PosSaleManDialog.SaleManListener() {
                    @Override
                    public void onSalesManResult(SalesInfo result, String msg, PosSaleManDialog dialog) {
                        if (result != null) {
                            // The chosen salesperson is persisted under sale_man_0 and sale_code_0
                            // so updateSaleMan can restore the name when default sales is on; the
                            // code is turned into a string by concatenation.
                            ConfigStore.putString("sale_man_0", result.getName());
                            ConfigStore.putString("sale_code_0", "" + result.getCode());

                            headWriteOffModel.setSaleMan(result.getName());
                            headView.setDate(headWriteOffModel);
                            dialog.dismissAllowingStateLoss();
                        } else {
                            // A null result shows the message and keeps the dialog open for
                            // another try.
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onCancel(PosSaleManDialog dialog) {
                        dialog.dismissAllowingStateLoss();

                    }
                }).show(getSupportFragmentManager(), null);
    }

    @Override
    public void submitSuccess() {
        // Without settings, a successful submission neither prints nor clears the form.
        if (PosSettingsHelper.getPosSettingModel() == null)
            return;
        // is_print selects the outcome: 0 prints and clears through getPrinteTextFinish, 1 clears
        // without printing, and 2 asks first; any other value leaves the form as it is.
        if (PosSettingsHelper.getPosSettingModel().getIs_print() == 0) {
            getPresenter().getPrinteText();

        } else if (PosSettingsHelper.getPosSettingModel().getIs_print() == 1) {
            clear();
        } else if (PosSettingsHelper.getPosSettingModel().getIs_print() == 2) {
            BaseConfirmDialog.newInstance("是否打印?", true, new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    getPresenter().getPrinteText();
                }

                @Override
                public void onCancel() {
                    clear();
                }
            }).show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void getPrinteTextFinish() {
        clear();
    }

    @Override
    public void getPrinteTextFailed(String msg) {
    }

    public void clear() {
        // A blank member with empty real name and mobile resets the header. Because the real name
        // is empty, updateHeadView shows the fresh object's nickname.
        MemberLoginInfo memberLoginInfo = new MemberLoginInfo();
        memberLoginInfo.setRealName("");
        memberLoginInfo.setMobile("");
        // The presenter reloads the salesperson setting; updateSaleMan below then applies the
        // current useDefaultSales value.
        getPresenter().loadSaleMan();
        updateHeadView(memberLoginInfo);
        updateSaleMan();
        clearInfo();
    }

    @Override
    public void clearInfo() {
        searchEdit1.setText("");
        searchEdit2.setText("");
    }


    /**
     * Set by the presenter through isUseDefaultSales. True keeps the stored salesperson from order
     * to order; false wipes it each time.
     */
    public boolean useDefaultSales;

    @Override
    public void isUseDefaultSales(boolean useDefaultSales) {
        this.useDefaultSales = useDefaultSales;
        updateSaleMan();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns before super is called and before any data is read.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == 1) {
            PosWriteOffModel.UsableListBean model = (PosWriteOffModel.UsableListBean) data.getSerializableExtra("userList");

            // The position defaults to 0 when the extra is absent.
            int isPosition = data.getIntExtra("position", 0);

            getPresenter().clickDetail(model, isPosition);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_1) {
            // The remark button saves both text fields through the presenter; the fields are
            // emptied later by clearInfo.
            getPresenter().saveRemark(searchEdit1.getText().toString(), searchEdit2.getText().toString());
        } else if (v.getId() == R.id.tv_sale_man) {
            showSaleManDialog();
        } else if (v.getId() == R.id.tv_submit) {
            getPresenter().submitWriteOff();
        }
    }

    @Override
    public void updateHeadView(MemberLoginInfo model) {
        // The real name is preferred, and the nickname is used when it is null or empty, because
        // TextUtils.isEmpty treats null as empty.
        headWriteOffModel.setMemberName(TextUtils.isEmpty(model.getRealName()) ? model.getNickName() : model.getRealName());
        headWriteOffModel.setMemberPhone(model.getMobile());
        headView.setDate(headWriteOffModel);
    }

    @Override
    public void updateSaleMan() {
        if (useDefaultSales) {
            // With default sales on, the name stored by the salesperson dialog is shown again.
            String sale_man_0 = ConfigStore.getString("sale_man_0");
            ConfigStore.getString("sale_code_0");
            headWriteOffModel.setSaleMan(sale_man_0);
            headView.setDate(headWriteOffModel);
        } else {
            // With default sales off, the stored salesperson is erased so it cannot carry over.
            // When is_sales is 0, the login dialog opens at once to force a choice.
            ConfigStore.putString("sale_man_0", "");
            ConfigStore.putString("sale_code_0", "");
            headWriteOffModel.setSaleMan("");
            headView.setDate(headWriteOffModel);
            if (PosSettingsHelper.getPosSettingModel() != null && PosSettingsHelper.getPosSettingModel().getIs_sales() == 0) {
                showSaleManDialog();
            }
        }
    }

    @Override
    public PosWriteOffPresenter createPresenter() {
        return new PosWriteOffPresenter();
    }
}
