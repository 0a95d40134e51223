/*
 * Shows a refreshable list of violation orders for a POS terminal and lets the user search it by
 * text, reset it, open the selected order, or filter it by a logged-in member. The intent extras
 * read in initData are stored in fields, passed to the presenter in onCreate before the first full
 * query, and the sale tag also goes to the list adapter. Button clicks, the title-bar action and
 * the member dialog all delegate the actual querying to the presenter. A CancelEvent posted on the
 * event bus closes the screen, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosViolationOrderAdapter;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.event.CancelEvent;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.presenter.PosViolationOrderContract;
import com.quarinex.pos.presenter.PosViolationOrderPresenter;

import router.Route;

import app.actionbar.TextAction;

import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "violationorder")
public class PosViolationOrderActivity extends BaseRecyclerRefreshActivity<PosViolationOrderContract.View, PosViolationOrderPresenter, ViolationOrderListResponse.OrderListBean> implements PosViolationOrderContract.View, PosViolationOrderContract.Listener {

    /**
     * Filled from the launching intent; each is null when the caller did not put that extra.
     */
    public String posId;
    public String companyId;
    public String saleTag;

    /**
     * Holds the free-text query; its text is read and then emptied on every search click.
     */
    public TextView searchEdit;
    public TextView searchButton;

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle onSaveNINInstanceState) {
        // The extra keys "posid", "companyid" and "saleTag" must match the names the caller uses,
        // since a mismatch silently yields null.
        Intent intent = getIntent();
        posId = intent.getStringExtra("posid");
        companyId = intent.getStringExtra("companyid");
        saleTag = intent.getStringExtra("saleTag");
    }

    @Override
    public void initView(View rootView) {
        searchEdit = (TextView) findViewById(R.id.search_edit);
        searchButton = (TextView) findViewById(R.id.search);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // The activity is passed as the Contract.Listener, so row events from the adapter come
        // back to this class.
        return new PosViolationOrderAdapter(mContext, saleTag, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_violation_order;
    }

    /**
     * One handler serves all three bound views and branches on the clicked view's R id.
     */
    @OnClick({R2.id.tv_reset, R2.id.tv_ensure, R2.id.search})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_reset) {
            // Reset reloads the unfiltered list and ignores any text typed in the search box.
            getPresenter().queryAllOrders();
        } else if (view.getId() == R.id.tv_ensure) {
            getPresenter().openSelectedOrder();
        } else if (view.getId() == R.id.search) {
            // A null member with the typed text searches by text only; the member-login path
            // passes the opposite pair (member, null).
            getPresenter().queryViolationOrders(null, searchEdit.getText().toString());

            // The box is emptied only after its text has been read into the query, so the next
            // search starts blank.
            searchEdit.setText(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive CancelEvent; it is paired with the
        // unregister call in onDestroy.
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setupTitleBarDefault(getTitleBarLayout(), this, "用户违规单", new TextAction("会员登录") {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // The title-bar text action gets a fixed 80dp width, converted to pixels for the
                // device density, and wraps its height.
                return new LinearLayout.LayoutParams(DensityUtil.dpToPxWithContext(mContext, 80.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void performAction(View view) {
                showMemberLoginDialog();
            }
        }, true);

        // The POS, company and sale-tag values are set before the first query so that request can
        // use them.
        getPresenter().setPosInfo(posId, companyId, saleTag);
        getPresenter().queryAllOrders();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The light status-bar mode is reapplied on every resume, not only when the screen is
        // created.
        StatusBarUtils.setLightMode(this);
    }

    public void showMemberLoginDialog() {
        PosMemberLoginDialog.newInstance("会员登录",
                "请刷卡/输入手机号/卡号/名称", this, this, new PosMemberLoginDialog.MemberLoginListener() {
                    @Override
                    public void onLoginResult(MemberLoginInfo memberLoginInfo, String inputTex, PosMemberLoginDialog dialog) {
                        // A null result means no member matched, so the dialog stays open with a
                        // toast and the user can retry.
                        if (memberLoginInfo != null) {
                            getPresenter().queryViolationOrders(memberLoginInfo, null);
                            // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                            // once the activity's state has been saved.
                            dialog.dismissAllowingStateLoss();
                        } else {
                            showToast("会员不存在");
                        }
                    }

                    @Override
                    public void onCancel(PosMemberLoginDialog dialog) {
                        dialog.dismissAllowingStateLoss();
                    }
                }).show(getSupportFragmentManager(), null);
    }

    @Override
    public PosViolationOrderPresenter createPresenter() {
        return new PosViolationOrderPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CancelEvent event) {
        // MAIN thread mode delivers the event on the UI thread, so finishing the screen here is
        // allowed.
        finishActivity();
    }
}
