/*
 * Shows a refreshable list of pay types for a package sale and drives payment through a dialog and
 * a presenter. onCreate hands the intent's deal type and order model to the presenter. Tapping a
 * list item first checks that the logged-in cashier has a code, then remembers the type and its
 * index and opens PosPayDialog. The dialog's confirm callback then calls payByType with that
 * index. The pay button asks the presenter to refresh payment. Choosing a customer goes out to the
 * customer screen and comes back through onActivityResult, where the presenter saves the customer
 * with the amount stored before leaving.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import ui.callback.ConfirmListener;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosPayWayAdapter;
import com.quarinex.pos.dialog.PosPayDialog;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.OrderModel;
import com.quarinex.pos.model.PayTypeInfo;
import com.quarinex.pos.presenter.PosCashierReturnContract;
import com.quarinex.pos.presenter.PosCashierReturnPresenter;
import com.quarinex.router.Router;

import java.math.BigDecimal;

import app.login.UserSession;
import listener.PayMethodListener;
import router.Route;
import app.common.TitleBarHelper;

@Route(path = "cashierReturn")
public class PosCashierReturnActivity extends BaseRecyclerRefreshActivity<PosCashierReturnContract.View, PosCashierReturnPresenter, PayTypeInfo>
        implements PosCashierReturnContract.View, PayMethodListener, ConfirmListener {

    public PayTypeInfo selectedPayType;
    public ConsumerInfo consumer;
    /**
     * Held between navigationSelectClient and onActivityResult, so the presenter gets the amount
     * that was current when the customer screen was opened.
     */
    public BigDecimal amount;
    /**
     * Set by showDialog from the presenter's lookup and sent to payByType as text, e.g. index 2
     * becomes "2".
     */
    public int selectedIndex;
    public PosPayDialog payDialog;
    public PayTypeInfo payType;

    @Override
    public void registerDeviceSuccess(String message) {

    }

    @Override
    public void onZdZkClickListener() {

    }

    @Override
    public void navigationSelectClient(BigDecimal amount) {
        this.amount = amount;
        // Request code 101 is the one onActivityResult checks before reading the chosen customer.
        Router.getInstance().build("customer").navigation(this, 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results are ignored, so consumer and the presenter keep their earlier
        // values.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 101) {
                consumer = (ConsumerInfo) data.getSerializableExtra("consumer");
                getPresenter().saveConsumerInfo(amount, consumer);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R2.id.pay})
    public void onClick(View view) {
        if (view.getId() == R.id.pay) {
            getPresenter().refreshPay();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPresenter().setDealtype(getIntent().getStringExtra("dealtype"));
        getPresenter().setOrderModel((OrderModel) getIntent().getSerializableExtra("ordermodel"));
        TitleBarHelper.initTitleBar(getTitleBarLayout(), this, "套餐销售");
    }

    @Override
    public void onItemClickListener(PayTypeInfo payTypeInfo) {
        // Without a cashier code no dialog opens and selectedPayType is left unchanged.
        if (TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getCode())) {
            showToast("收银员code是空，请重新登录app");
            return;
        }
        this.selectedPayType = payTypeInfo;
        showDialog(payTypeInfo);
    }

    public final void showDialog(PayTypeInfo payTypeInfo) {
        selectedIndex = getPresenter().indexOfPayType(payTypeInfo);
        payType = payTypeInfo;
        payDialog = PosPayDialog.newInstance(payTypeInfo.getPayment_name()
                , "", payTypeInfo.getInterface_code(), selectedIndex
                , payTypeInfo.getIs_change()
                , payTypeInfo.getIs_remark());
        payDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public RecyclerView.Adapter<?> createRecyclerAdapter() {
        return new PosPayWayAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_retrun_cashier;
    }

    @Override
    public PosCashierReturnPresenter createPresenter() {
        return new PosCashierReturnPresenter();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm(String remark, String remarkId) {
        // Uses payType and selectedIndex from the last showDialog call; remarkId is not passed on.
        getPresenter().payByType(remark, selectedIndex + "", payType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
