/*
 * Acts as the hub page for choosing a product for a marketing tool. The tool type comes from the
 * "tooltype" extra. For miaosha, temai and yushou it also offers spec selection, which opens a
 * spec page for result code 100. The choice row opens the product search page and passes on this
 * page's extras. The add row opens ManageDialog, throttled to one tap per second. The page is
 * registered on the event bus and closes itself when a MarketingItemHolder, ProductSelection or
 * GoodsSpecHolder event arrives. Leaving by back or by the title-bar button posts DismissEvent.
 */
package com.quarinex.decoration.marketing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import event.DismissEvent;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.router.Router;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.common.TitleBarHelper;

import dialog.ManageDialog;

import router.Route;

import com.jakewharton.rxbinding2.view.RxView;

import decoration.bean.ProductSelection;
import decoration.bean.MarketingItemHolder;
import decoration.bean.GoodsSpecHolder;

@Route(path = "prechoiceproduct")
public class PreChoiceProductActivity extends BSBaseActivity {
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;

    // 工具类型
    private String toolType;

    @BindView(R2.id.specs_layout)
    RelativeLayout specsLayout;
    @BindView(R2.id.toggle)
    ImageView ivToggle;

    @BindView(R2.id.choice)
    LinearLayout choice;
    @BindView(R2.id.tv_choice)
    TextView tvChoice;

    // 新增
    @BindView(R2.id.add)
    RelativeLayout rlAdd;

    /**
     * 是否要展示规格
     */
    private boolean specsEnabled;

    /**
     * 是否显示虚拟商品
     */
    private boolean showService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes first, so selection events posted by pages opened from here reach the
        // subscribers below.
        EventBusHelper.registerSafely(this);
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255,  true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "选择活动商品", null, true);
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });
        // If the extra is missing, toolType is null. TextUtils.equals treats null safely, so
        // specsEnabled becomes false and showService becomes true.
        toolType = getIntent().getStringExtra("tooltype");
        initView();
    }

    private void initView() {
        // Example: "temai" gives specsEnabled true and showService true; "yushou" gives true and
        // false; any other type gives false and true.
        specsEnabled = TextUtils.equals("miaosha", toolType) || TextUtils.equals("temai", toolType) || TextUtils.equals("yushou", toolType);
        showService = TextUtils.equals(toolType, "yushou") ? false : true;
        if (specsEnabled) {
            //规格选择
            specsLayout.setVisibility(View.VISIBLE);
            ivToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Presale (yushou) uses its own spec page. Both spec routes send the tool type
                    // and request code 100.
                    if(TextUtils.equals(toolType, "yushou")) {
                        Router.getInstance().build("specschoiceadvancdsale")
                                .withString("tooltype", toolType)
                                .navigation(PreChoiceProductActivity.this, 100);
                    } else {
                        Router.getInstance().build("specschoice")
                                .withString("tooltype", toolType)
                                .navigation(PreChoiceProductActivity.this, 100);
                    }
                }
            });
        } else {
            specsLayout.setVisibility(View.GONE);
        }
        //商品明细
        choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("showService", showService );
                bundle.putString("tooltype", toolType);
                // putAll runs last, so an incoming extra with the key "showService" or "tooltype"
                // replaces the value set just above.
                if (getIntent().getExtras() != null) {
                    bundle.putAll(getIntent().getExtras());
                }
                Router.getInstance().build("decoration_search_product_v2")
                        .with(bundle)
                        .navigation(mContext);
            }
        });
        // throttleFirst opens the dialog on the first tap of each 1000 ms window and drops later
        // taps in that window.
        RxView.clicks(rlAdd).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                new ManageDialog(PreChoiceProductActivity.this).show();
            }
        });

        // When services are hidden (yushou), the entry label changes to "选择商品".
        if (!showService) {
            tvChoice.setText("选择商品");
        }
    }

    /**
     * Both the back key and the title-bar navigation come here, so DismissEvent is posted before
     * the page finishes.
     */
    private void exitPage() {
        EventBusHelper.post(new DismissEvent());
        finishActivity();
    }

    /**
     * super is not called, so the default finish is replaced by exitPage's event post and
     * finishActivity.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public ExBasePresenter createPresenter() {
        // This page has no presenter, so null is returned.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_pre_choice_product;
    }


    /**
     * Any of the three selection events closes this page too. Delivery runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MarketingItemHolder holder) {
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ProductSelection selection) {
        finishActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsSpecHolder holder) {
        finishActivity();
    }
}
