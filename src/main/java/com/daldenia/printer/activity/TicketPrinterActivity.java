/*
 * Hosts order printing on two fixed tabs in a ViewPager: TicketWaittingPrinterFragment titled 未打印
 * and TicketFinishPrinterFragment titled 已打印. A title-bar action switches the presenter between
 * printing and paused. Its label is read back from isEnablePrint after each switch. onCreate
 * builds the title bar and then the pager; both read bound views and mPresenter, so they are
 * called after super.onCreate. onResume shows a header that opens the printersetting route when a
 * Bluetooth printer is in use but no address is stored. onDestroy hands printing to background
 * printing if it is enabled, or shuts it down otherwise.
 */
package com.daldenia.printer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.adapter.BaseFragmentViewPagerAdapter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.daldenia.printer.R;
import com.daldenia.printer.R2;
import com.daldenia.printer.presenter.TicketPrinterContract;
import com.daldenia.printer.presenter.TicketPrinterPresenter;

import bluetooth.BluetoothAddressHelper;

import java.util.ArrayList;
import java.util.List;

import router.Route;

import app.actionbar.TextAction;

import app.common.TitleBarHelper;

import app.common2.DensityUtil;

import printer.PrinterHolder;

/**
 * 按单打印
 */
@Route(path = "orderautoprint")
public class TicketPrinterActivity extends BSBaseActivity<TicketPrinterContract.View, TicketPrinterContract.Presenter>
    implements TicketPrinterContract.View{
    /**
     * These four fields are assigned by TicketPrinterActivity_ViewBinding from the ids of the same
     * names.
     */
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.ll_header)
    LinearLayout llHeader;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    private void initTitleBar() {
        StatusBarUtils.setupStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "订单打印", null, true);

        // The starting label follows the current state: "结束打印" while printing is enabled, "开始打印"
        // otherwise.
        final TextAction printAction = new TextAction(mPresenter.isEnablePrint() ? "结束打印" : "开始打印"){
            @Override
            public View getActionView(ViewGroup viewGroup) {
                // The view is built with the label recomputed from the presenter, so it matches
                // the state at the moment it is created.
                TextView textView = new TextView(mContext);
                textView.setGravity(Gravity.CENTER);
                textView.setMaxLines(1);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.ls_color_fffffff));
                textView.setTextSize(12);
                textView.setPadding(15,10,15,10);
                LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                textView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                textView.setText(mPresenter.isEnablePrint() ? "结束打印" : "开始打印");
                return textView;
            }

            @Override
            public void performAction(View view) {
                // Toggles printing: if enabled it pauses, otherwise it starts. The label is then
                // recomputed from isEnablePrint rather than flipped blindly. If printing is still
                // disabled after startPrint, the text stays "开始打印".
                if(mPresenter.isEnablePrint()){
                    mPresenter.pausePrinter();
                }else {
                    mPresenter.startPrint();
                }
                ((TextView)view).setText(mPresenter.isEnablePrint() ? "结束打印" : "开始打印");
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // The width is 80 dp converted to pixels for the device density, and the height
                // fills the bar.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtil.dp2px(mContext, 80), ViewGroup.LayoutParams.MATCH_PARENT);
                return layoutParams;
            }
        };

        titleBar.addAction(printAction);
    }

    private void initViewPagerAdapter() {

        // Titles are index-aligned with the fragments list: position 0 is 未打印 for the waiting
        // list, and 1 is 已打印 for the finished list.
        List<CharSequence> list = new ArrayList();
        list.add("未打印");
        list.add("已打印");

        List<Fragment> fragments = new ArrayList<>();

        fragments.add(TicketWaittingPrinterFragment.getInstance());
        fragments.add(TicketFinishPrinterFragment.getInstance());

        BaseFragmentViewPagerAdapter pagerAdapter = new BaseFragmentViewPagerAdapter(getSupportFragmentManager()){

            @Override
            public int getCount() {
                // Both lists hold two entries, so using the title count keeps getItem(position) in
                // range.
                return list.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position);
            }
        };

        viewPager.setAdapter(pagerAdapter);
        mTabLayout.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bzui_main_color));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);// 支持滚动和固定模式
        // This creates one tab per page with getPageTitle as the text. The custom-view loop below
        // depends on those tabs existing.
        mTabLayout.setupWithViewPager(viewPager);

        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext,R.color._ffb900));
        mTabLayout.setTabTextColors(ContextCompat.getColor(mContext,R.color.white),ContextCompat.getColor(mContext,R.color._ffb900));//设置tab的就选中	和未选中文字的颜色

        // The value 6 is in pixels, so the indicator's visible thickness varies with screen
        // density.
        mTabLayout.setSelectedTabIndicatorHeight(6);

        // 添加自定义Tab布局
        for (int i = 0; i <mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_printer;
    }

    @Override
    public TicketPrinterContract.Presenter createPresenter() {
        return new TicketPrinterPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        initTitleBar();
        initViewPagerAdapter();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaving the screen keeps printing alive in the background only when it is enabled;
        // otherwise the printer is shut down.
        if(mPresenter.isEnablePrint()){
            mPresenter.startBackgroundPrint();
        }else {
            mPresenter.shutdownPrint();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The check runs on every resume, so the header disappears once an address has been saved
        // in settings and the user returns.
        if(PrinterHolder.isBlueDevice() && TextUtils.isEmpty(BluetoothAddressHelper.getBluetoothAddress())){
            llHeader.setVisibility(View.VISIBLE);
        }else {
            llHeader.setVisibility(View.GONE);
        }

    }

    @OnClick(R2.id.ll_header)
    public void onViewClicked() {
        Router.getInstance().build("printersetting").navigation(mContext);
    }

    @Override
    public void stopPrint() {
    }

    @Override
    public void startPrintSuccess() {
    }

    @Override
    public void startPrintFailed() {
    }
}
