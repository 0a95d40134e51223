/*
 * Screen that lists violation orders, with a search bar, reset and confirm buttons, and a
 * member-login action in the title bar. All data work goes through the presenter. bindData first
 * lets the presenter read the launch Intent, then triggers an initial search with a null key.
 * Reset, member login and typed searches each call searchOrder again, and reset and login also
 * clear the search text first. A CancelEvent received on the main thread closes the screen. The
 * adapter receives this activity as its ViolationOrderCallback.
 */
package com.daldenia.app.pos.service.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.dialog.PosMemberLoginDialog;
import com.quarinex.pos.event.CancelEvent;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.router.Router;
import com.daldenia.app.pos.service.model.ServiceSaleViolationOrderResp;
import com.daldenia.app.pos.service.ui.adapter.ServiceSalesViolationOrderAdapter;
import com.daldenia.app.pos.service.ui.mvp.ServiceSalesViolationOrderContract;
import com.daldenia.app.pos.service.ui.mvp.ServiceSalesViolationOrderPresenter;
import com.daldenia.component.lkui.view.AppSearchView;

import app.actionbar.TextAction;
import app.common.TitleBarHelper;
import app.common2.DensityUtil;

import router.Route;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 违规单
 */
@Route(path = "posservicesellviolationorder")
public class ServiceSalesViolationOrderActivity extends BaseRecyclerRefreshActivity<ServiceSalesViolationOrderContract.View, ServiceSalesViolationOrderPresenter,
        ServiceSaleViolationOrderResp.ViolationOrder> implements ServiceSalesViolationOrderContract.View, ServiceSalesViolationOrderContract.ViolationOrderCallback {

    @BindView(R2.id.search_layout)
    public AppSearchView mSearchView;

    public static void startActivity(Activity activity, int opType, int groupType) {
        Router.getInstance().build("posservicesellviolationorder")
                .withInt("opType", opType)
                .withInt("groupType", groupType)
                .navigation(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_sales_violation_order_layout;
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        // Styles the search bar to match the title bar and sends each submitted key to the
        // presenter.
        mSearchView.setCallback(new AppSearchView.CallbackV2() {
            @Override
            public void bindViews(@NonNull View v, @NonNull View ivSearchIcon, @NonNull EditText etSearch, @NonNull TextView tvCancel) {
                v.setBackgroundResource(R.drawable.bzui_titlebar_background);
                tvCancel.setTextColor(ContextCompat.getColor(ServiceSalesViolationOrderActivity.this, android.R.color.white));
            }

            @Override
            public void onSearch(@Nullable String key) {
                getPresenter().searchOrder(key);
            }

            // Clearing the field does not reload the list; only reset, member login or a new
            // search triggers a new query.
            @Override
            public void onClear() {

            }

            @NonNull
            @Override
            public String getHint() {
                return "请输入原单号";
            }
        });
        // The presenter reads the launch Intent before the first searchOrder call, so that first
        // query runs after the Intent data has been handled.
        getPresenter().readIntent(getIntent());
        getPresenter().searchOrder(null);
    }

    /**
     * Empties only the text field and triggers no search; the null check covers a search view that
     * returns no text field.
     */
    public final void clearSearchText() {
        TextView etContent = mSearchView.getEtContent();
        if (null != etContent) {
            etContent.setText("");
        }
    }

    /**
     * Any CancelEvent delivered on the main thread closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CancelEvent basEvent) {
        finishActivity();
    }

    @OnClick({R2.id.tv_reset, R2.id.tv_ensure})
    public void onClick(View v) {
        // On reset, the presenter state is cleared, then the search text, then the list is
        // reloaded with a null key.
        if (v.getId() == R.id.tv_reset) {
            getPresenter().reset();
            clearSearchText();
            getPresenter().searchOrder(null);
        } else if (v.getId() == R.id.tv_ensure) {
            // Confirm gives the next step to the presenter's openCashier.
            getPresenter().openCashier();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);

        TitleBarHelper.setupTitleBarDefault(getTitleBarLayout(), this, "用户违规单", new TextAction("会员登录") {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // Fixes the title action at 80dp converted to pixels for this screen's context,
                // with height wrapping its content.
                return new LinearLayout.LayoutParams(DensityUtil.dp2px(ServiceSalesViolationOrderActivity.contextOf(ServiceSalesViolationOrderActivity.this), 80.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void performAction(View view) {
                // Opens the member login dialog through the static helper.
                launchMemberLogin(ServiceSalesViolationOrderActivity.this);
            }
        }, true);
    }

    /**
     * Static pass-through to showMemberLoginDialog.
     */
    public static void launchMemberLogin(ServiceSalesViolationOrderActivity activity) {
        activity.showMemberLoginDialog();
    }

    /**
     * Returns the base activity's mContext field for use inside anonymous classes.
     */
    public static Activity contextOf(ServiceSalesViolationOrderActivity activity) {
        return activity.mContext;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status bar light mode is applied again after returning from
        // another screen.
        StatusBarUtils.setLightMode(this);
    }

    public final void showMemberLoginDialog() {
        // The activity is passed twice as arguments, and the dialog is shown with the fragment tag
        // "showMemberLoginDialog".
        PosMemberLoginDialog.newInstance("会员登录", "请刷卡/输入手机号/卡号/名称", this, this, new PosMemberLoginDialog.MemberLoginListener() {
            @Override
            public void onLoginResult(MemberLoginInfo memberLoginInfo, String inputData, PosMemberLoginDialog fragment) {
                // A null result or an empty uid only shows a toast and leaves the dialog open for
                // another try.
                if (memberLoginInfo == null || TextUtils.isEmpty(memberLoginInfo.getUid())) {
                    showToast("会员不存在");
                } else {
                    // A valid uid is stored in the presenter as an override, then the search text
                    // is cleared, the list reloads and the dialog closes.
                    getPresenter().setOverrideUid(memberLoginInfo.getUid());
                    resetSearchField(ServiceSalesViolationOrderActivity.this);
                    getPresenter().searchOrder(null);
                    // dismissAllowingStateLoss does not throw if the activity state has already
                    // been saved.
                    fragment.dismissAllowingStateLoss();
                }
            }

            @Override
            public void onCancel(PosMemberLoginDialog fragment) {
                // Cancelling only closes the dialog; the uid and the list stay as they were.
                fragment.dismissAllowingStateLoss();
            }
        }).show(getSupportFragmentManager(), "showMemberLoginDialog");
    }

    /**
     * Static pass-through to clearSearchText, used from inside the login listener.
     */
    public static void resetSearchField(ServiceSalesViolationOrderActivity activity) {
        activity.clearSearchText();
    }

    @Override
    public RecyclerView.Adapter<?> createRecyclerAdapter() {
        // The activity is passed both as the context and as the ViolationOrderCallback, which it
        // implements.
        return new ServiceSalesViolationOrderAdapter(this,  this);
    }

    @Override
    public ServiceSalesViolationOrderPresenter createPresenter() {
        return new ServiceSalesViolationOrderPresenter();
    }
}
