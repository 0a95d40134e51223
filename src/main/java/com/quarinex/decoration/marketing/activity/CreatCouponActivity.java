/*
 * Screen that creates a new coupon or edits an existing one, picking the mode from whether a
 * coupon id arrives in the intent. In create mode it requests the shop list. In edit mode it first
 * loads the coupon details, then the shop list. In both modes initView builds the form only after
 * the shops arrive, and in edit mode it fills the fields from the details and locks most of them.
 * Choices made on the form are kept in fields: amount type, time type, picker target, share flag,
 * picked times and per-shop selection flags. When the submit button is tapped, checkInput and the
 * submit methods read them back. On success the screen posts an event-bus event and closes.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.event.EventBusHelper;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.ItemAdapter2;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.ChangeCouponInfo;
import com.quarinex.decoration.marketing.model.CommitCouponInfo;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;
import com.quarinex.decoration.marketing.presenter.CreatCouponContract;
import com.quarinex.decoration.marketing.presenter.CreatCouponPresenter;
import com.quarinex.monitor.Monitor;

import app.decor.DecimalInputFilter;
import app.decor.EmojiInputFilter;
import app.decor.IntRangeInputFilter;
import app.decor.SpecialCharInputFilter;

import app.common.TitleBarHelper;

import app.login.UserSession;

import statusbar.StatusBarUtils;

import router.Route;

import listener.DismissListener;

import util.DateUtils;
import ui.PriceFormatter;
import ui.ToastUtils2;

import constants.EventCodes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * description:创建优惠券
 */
@Route(path = "createcoupon")
public class CreatCouponActivity extends BSBaseActivity<CreatCouponContract.View, CreatCouponPresenter>
        implements CreatCouponContract.View, View.OnClickListener {
    /**
     * cashType 0 shows the threshold row and makes checkInput validate the threshold amount;
     * submitCreate only sends a threshold in that case. onClick switches it and updateCashViews
     * redraws the icons.
     */
    public int cashType = 0;//0满减，1无门槛
    public int timeType = 0;//0活动时间，1有效天数
    /**
     * The one shared picker has a single callback that branches on this value, so onClick sets it
     * before every pickerView.show().
     */
    public int pickTarget = 0;//0选择活动开始时间，1选择活动结束时间，2选择最晚领券时间

    /**
     * Sent as 1 or 0 by both submit methods; in edit mode it is overwritten from the loaded
     * details in initView.
     */
    public boolean shareEnabled = true;

    @BindView(R2.id.etName)
    EditText etName;
    @BindView(R2.id.tvNameLimit)
    TextView tvNameLimit;
    @BindView(R2.id.etPrice)
    EditText etPrice;
    @BindView(R2.id.etLimitPrice)
    EditText etLimitPrice;
    @BindView(R2.id.etNumber)
    EditText etNumber;
    @BindView(R2.id.etCanReceive)
    EditText etCanReceive;
    @BindView(R2.id.start_time)
    TextView tvStartTime;
    @BindView(R2.id.end_time)
    TextView tvEndTime;
    @BindView(R2.id.etDays)
    EditText etDays;
    @BindView(R2.id.last_day)
    TextView tvLastDay;
    @BindView(R2.id.etExplain)
    EditText etExplain;
    @BindView(R2.id.tvExplainLimit)
    TextView tvExplainLimit;
    @BindView(R2.id.more)
    TextView tvMore;
    @BindView(R2.id.creat)
    TextView tvCreat;
    @BindView(R2.id.rlManjian)
    RelativeLayout rlManjian;
    @BindView(R2.id.rlLimitTimeLayout)
    RelativeLayout rlLimitTimeLayout;
    @BindView(R2.id.rlLimitDaysLayout)
    LinearLayout rlLimitDaysLayout;
    @BindView(R2.id.manjian)
    ImageView ivManjian;
    @BindView(R2.id.wumenkan)
    ImageView ivWumenkan;
    @BindView(R2.id.type_time)
    TextView tvTypeTime;
    @BindView(R2.id.type_days)
    TextView tvTypeDays;
    @BindView(R2.id.tvStoreChoice)
    TextView tvStoreChoice;
    @BindView(R2.id.tvStoreTotal)
    TextView tvStoreTotal;
    @BindView(R2.id.listview)
    XLinearLayout listview;
    @BindView(R2.id.tvChooseAll)
    View tvChooseAll;
    @BindView(R2.id.llChooseAll)
    View llChooseAll;
    @BindView(R2.id.toggle_weichat)
    ImageView ivToggleWeichat;
    @BindView(R2.id.titleBarLayout)
    TitleBarLayout titleBarLayout;

    /**
     * Milliseconds since the epoch, set only by the picker callback and zero until a time is
     * picked. In edit mode they stay zero because the shown times come from couponDetails instead.
     */
    public long startTime;
    public long endTime;
    public long lastDayTime;

    /**
     * Built once in initTimePicker and reused for all three time fields; pickTarget decides which
     * field receives the result.
     */
    public com.bigkoo.pickerview.view.TimePickerView pickerView;

    /**
     * Backing list for the shop adapter. The select flag on each ShopInfo drives the chosen-shop
     * count, the select-all indicator and the store id list that submitCreate sends.
     */
    public ArrayList<ShopInfo> shops = new ArrayList<>();

    /**
     * 0 means the list is collapsed to at most 3 rows, 1 means every shop is shown; the "more"
     * click flips it.
     */
    public int expanded = 0;
    public CouponDetailsInfo couponDetails;
    public int mode;//0创建 1编辑
    public String couponId;//优惠券ID
    public ShopAdapter shopAdapter;

    public RecyclerView.AdapterDataObserver adapterObserver;

    /**
     * Read only in create mode. When it is non-empty, commitSuccess posts a menu-add event
     * carrying it instead of a page-refresh event.
     */
    public String callbackAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        couponId = getIntent().getStringExtra("couponid");
        // A missing or empty "couponid" extra gives mode 0 (create); anything else gives mode 1
        // (edit).
        mode = TextUtils.isEmpty(couponId) ? 0 : 1;

        StatusBarUtils.setStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);

        // Both branches end in getShopListSuccess, which calls initView. The edit branch goes
        // through getCouponDetailsSuccess first, so couponDetails is already set when initView
        // reads it.
        if (mode == 0) {
            callbackAction = getIntent().getStringExtra("callback");
            TitleBarHelper.initTitleBarWithActionNav(titleBarLayout, this, "创建优惠券", null, true);
            tvCreat.setText("提交");
            //拉取门店信息
            mPresenter.getShopList();
        } else {
            TitleBarHelper.initTitleBarWithActionNav(titleBarLayout, this, "修改优惠券", null, true);
            tvCreat.setText("提交修改");
            //拉取券详情
            mPresenter.changeCoupon(couponId);
        }

        initTimePicker();
    }

    /**
     * Creates the picker with the current time as both its initial value and its lower bound, and
     * 31 December 2100 as the upper bound. The type array shows year, month, day, hour and minute
     * and hides seconds. The picker is drawn inside the activity's content view rather than as a
     * separate dialog.
     */
    public final void initTimePicker() {

        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH),
                startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);

        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Start and end times turn the text dark once picked and store epoch milliseconds.
                // The last-day text needs no colour change here because initView already sets it
                // dark in create mode.
                if (pickTarget == 0) {
                    tvStartTime.setTextColor(Color.parseColor("#333333"));
                    tvStartTime.setText(formatDate(date));
                    startTime = date.getTime();
                } else if (pickTarget == 1) {
                    tvEndTime.setTextColor(Color.parseColor("#333333"));
                    tvEndTime.setText(formatDate(date));
                    endTime = date.getTime();
                } else if (pickTarget == 2) {
                    tvLastDay.setText(formatDate(date));
                    lastDayTime = date.getTime();
                }
            }
        }).setDate(startDate).setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout replaces the library's own buttons. Its finish button
                        // calls returnData, which delivers the wheel's current value to
                        // onTimeSelect above, and then hides the picker.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(false).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setDividerColor(getResources().getColor(R.color.line_color)).build();
    }

    /**
     * 更新金额类型样式
     */
    public final void updateCashViews() {
        // Type 0 highlights the threshold icon and shows the threshold row. Type 1 highlights the
        // no-threshold icon and hides that row.
        if (cashType == 0) {
            ivManjian.setImageResource(R.drawable.decoration_yingxiao_icon_choice_manjian);
            ivWumenkan.setImageResource(R.drawable.decoration_yingxiao_icon_choice_no_wumenkan);
            rlManjian.setVisibility(View.VISIBLE);
        } else {
            ivManjian.setImageResource(R.drawable.decoration_yingxiao_icon_choice_no_manjian);
            ivWumenkan.setImageResource(R.drawable.decoration_yingxiao_icon_choice_wumenkan);
            rlManjian.setVisibility(View.GONE);
        }
    }

    /**
     * 更新有效时间样式
     */
    public final void updateTypeViews() {
        // Type 0 shows the start/end time row and hides the valid-days row; type 1 does the
        // reverse.
        if (timeType == 0) {//活动日期
            tvTypeTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_choose_on, 0, 0, 0);
            tvTypeDays.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_choose_off, 0, 0, 0);
            rlLimitTimeLayout.setVisibility(View.VISIBLE);
            rlLimitDaysLayout.setVisibility(View.GONE);
        } else {
            tvTypeTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_choose_off, 0, 0, 0);
            tvTypeDays.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_choose_on, 0, 0, 0);
            rlLimitTimeLayout.setVisibility(View.GONE);
            rlLimitDaysLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the same pattern that checkInput parses for the last-claim time, so text written here
     * reads back to the picked minute.
     */
    public final String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    public void commitSuccess() {
        // The message depends on mode. The page then emits a refresh event, or a menu-add event
        // when a callback action was passed in, and closes.
        ToastUtils2.show(this, mode == 0 ? "创建成功" : "修改成功");

        if (TextUtils.isEmpty(callbackAction)) {
            EventBusHelper.post(new LSPageRefreshEvent(EventCodes.PAGE_CODE));
        } else {
            EventBusHelper.post(new LSMenuAddEvent(EventCodes.PAGE_CODE, callbackAction));
        }
        finishActivity();
    }

    @Override
    public void commitFailed(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void getCouponDetailsSuccess(CouponDetailsInfo couponDetails) {
        // The details are kept here and read only after the shop list arrives, because initView
        // needs both of them to mark the chosen shops.
        this.couponDetails = couponDetails;

        mPresenter.getShopList();
    }

    @Override
    public void getCouponDetailsFailed(String message) {
        ToastUtils2.show(this, message);
        // Without the details the edit form cannot be filled, so the screen closes after the
        // message.
        finishActivity();
    }

    @Override
    public void changeSuccess() {

    }

    @Override
    public void changeFailed(String message) {

    }

    @Override
    public void getShopListSuccess(ArrayList<ShopInfo> shopInfos) {
        // Replaces any previous list instead of appending, then builds the form from it.
        shops.clear();
        shops.addAll(shopInfos);

        initView();
    }

    @Override
    public void getShopListFailed(String message) {
        // The error dialog closes the screen when it is dismissed. onKey returns false, so keys
        // keep their default handling.
        showErrorDialog("未获取到门店信息", new DismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finishActivity();
            }

            @Override
            public void onShow(DialogInterface dialog) {

            }

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the onMonitorEnter call in onResume, passing the same page label and codes
        // on leaving the page.
        Monitor.onMonitorExit(this, "com.quarinex.decoration.marketing.activity.CreatCouponActivity",
                "com.quarinex.decoration.marketing.activity.CreatCouponActivity", "onPause", false, new Object[0], null,
                void.class, 0, "创建优惠券页面浏览", "142007", "142007", "0",
                new String[]{"param"}, new String[]{""}, new String[]{""});
    }

    @Override
    public void onResume() {
        super.onResume();
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.CreatCouponActivity",
                "com.quarinex.decoration.marketing.activity.CreatCouponActivity", "onResume", false, new Object[0],
                null, void.class, 0, "创建优惠券页面浏览", "142007", "142007", "0",
                new String[]{"param"}, new String[]{""}, new String[]{""});
    }

    /**
     * The create branch attaches input filters and click listeners to the editable fields. The
     * edit branch copies couponDetails into the fields and disables amount, threshold, per-person
     * and days. The code after the branch runs in both modes and sets up the name and description
     * counters, the share toggle, the shop list, the "more" link and submit.
     */
    public void initView() {
        if (mode == 0) {
            ivManjian.setOnClickListener(this);
            ivWumenkan.setOnClickListener(this);
            updateCashViews();

            etPrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
            etPrice.setTextColor(Color.parseColor("#333333"));
            etLimitPrice.setFilters(new InputFilter[]{new DecimalInputFilter()});
            etLimitPrice.setTextColor(Color.parseColor("#333333"));
            // Issue count gets a filter built with 1 and 10000, and per-person limit one built
            // with 0 and 100; days below get 1 and 999.
            etNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});
            etNumber.setTextColor(Color.parseColor("#333333"));
            etCanReceive.setFilters(new InputFilter[]{new IntRangeInputFilter(0, 100)});

            tvTypeTime.setOnClickListener(this);
            tvTypeDays.setOnClickListener(this);
            updateTypeViews();

            //设置有效日期选择
            tvStartTime.setOnClickListener(this);
            tvEndTime.setOnClickListener(this);
            etDays.setTextColor(Color.parseColor("#333333"));
            etDays.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 999)});
            tvLastDay.setOnClickListener(this);
            tvLastDay.setTextColor(Color.parseColor("#333333"));

            llChooseAll.setOnClickListener(this);
        } else {
            // The details are set before the shop list is requested, so a null here returns before
            // any listener, including submit, is attached.
            if (couponDetails == null) {
                return;
            }

            cashType = couponDetails.getC_iscash();
            updateCashViews();

            etName.setText(couponDetails.getC_name());
            // Starts the counter from the loaded name; afterTextChanged keeps it updated from then
            // on.
            tvNameLimit.setText(couponDetails.getC_name().length() + "/12");
            etPrice.setEnabled(false);
            etPrice.setText(PriceFormatter.format(couponDetails.getC_amt(), true));
            etPrice.setTextColor(Color.parseColor("#999999"));
            etLimitPrice.setEnabled(false);
            etLimitPrice.setText(PriceFormatter.format(couponDetails.getC_saleamt(), true));
            etLimitPrice.setTextColor(Color.parseColor("#999999"));

            // Issue count stays enabled in edit mode. Together with name, description and the
            // share toggle, it matches the fields that submitChange sends.
            etNumber.setText(couponDetails.getC_issuenum());
            etNumber.setFilters(new InputFilter[]{new IntRangeInputFilter(1, 10000)});

            etCanReceive.setEnabled(false);
            // An empty or "0" limit is shown as the unlimited label. checkInput skips its
            // per-person comparison when the text equals that label.
            if (TextUtils.isEmpty(couponDetails.getC_limitnum()) || TextUtils.equals(couponDetails.getC_limitnum(), "0")) {
                etCanReceive.setText("不限");
            } else {
                etCanReceive.setText(couponDetails.getC_limitnum());
            }
            etCanReceive.setTextColor(Color.parseColor("#999999"));

            // Time type is inferred from the details: both start and end positive means activity
            // time, otherwise valid days.
            if (couponDetails.getC_starttime() > 0 && couponDetails.getC_endtime() > 0) {
                timeType = 0;
            } else {
                timeType = 1;
            }
            updateTypeViews();

            if (couponDetails.getC_starttime() > 0 && couponDetails.getC_endtime() > 0) {
                // Server times are in seconds and are multiplied by 1000 for the millisecond
                // formatter.
                tvStartTime.setText(DateUtils.formatTime(couponDetails.getC_starttime() * 1000));
                tvEndTime.setText(DateUtils.formatTime(couponDetails.getC_endtime() * 1000));
                tvStartTime.setTextColor(Color.parseColor("#999999"));
                tvEndTime.setTextColor(Color.parseColor("#999999"));
            }

            etDays.setEnabled(false);
            if (couponDetails.getC_validtime() > 0) {
                // Valid time is stored in seconds and shown in days; for example 259200 / 24 /
                // 3600 gives 3.
                etDays.setText("" + couponDetails.getC_validtime() / 24 / 3600);
                etDays.setTextColor(Color.parseColor("#999999"));
            }

            if (couponDetails.getC_sendendtime() > 0) {
                tvLastDay.setText(DateUtils.formatTime(couponDetails.getC_sendendtime() * 1000));
                tvLastDay.setTextColor(Color.parseColor("#999999"));
            }

            etExplain.setText(couponDetails.getC_coupondesc());
            tvExplainLimit.setText(couponDetails.getC_coupondesc().length() + "/120");

            shareEnabled = couponDetails.getC_canshare() != 0;
            if (shareEnabled) {
                ivToggleWeichat.setImageResource(R.drawable.decoration_yingxiao_icon_toggle_open);
            } else {
                ivToggleWeichat.setImageResource(R.drawable.decoration_yingxiao_icon_toggle_close);
            }

            // Each match between a comma-separated id and a shop marks that shop and adds one.
            // Rows get no click listener in edit mode, so this count does not change afterwards.
            int count = 0;
            if (!TextUtils.isEmpty(couponDetails.getC_storeid())) {
                String[] ids = couponDetails.getC_storeid().split(",");

                for (int i = 0; i < ids.length; i++) {
                    for (int j = 0; j < shops.size(); j++) {
                        if (TextUtils.equals(ids[i], shops.get(j).getStoreid())) {
                            shops.get(j).setSelect(true);
                            count += 1;
                        }
                    }
                }
            }
            // checkInput refuses to submit while this text reads "0".
            tvStoreChoice.setText("" + count);
        }

        // The length cap of 12 matches the "/12" counter, which is recomputed from the text after
        // every change.
        etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), new EmojiInputFilter(), new SpecialCharInputFilter()});
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                tvNameLimit.setText(length + "/12");
            }
        });
        ivToggleWeichat.setOnClickListener(this);
        // The description is capped at 120 characters, matching its "/120" counter.
        etExplain.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120), new EmojiInputFilter()});
        etExplain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                tvExplainLimit.setText(length + "/120");
            }
        });
        tvStoreTotal.setText(getString(R.string.decoration_store, shops.size()));
        shopAdapter = new ShopAdapter(this);
        // 3 collapses the list to three rows; 0 means no cap (see getCount).
        shopAdapter.setMaxCount(3);
        shopAdapter.setData(shops);
        listview.setAdapter(shopAdapter);

        // The "more" link appears only with more than 3 shops, for example 5 shops shows it and 3
        // hides it.
        if (shops.size() > 3) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(getString(R.string.decoration_store_more, shops.size()));
        } else {
            tvMore.setVisibility(View.GONE);
        }
        tvMore.setOnClickListener(this);
        tvCreat.setOnClickListener(this);
    }

    /**
     * Returns true only if every shop is selected, so an empty list also counts as all chosen.
     */
    public boolean isAllChoose() {
        for (ShopInfo info : shops) {
            if (!info.isSelect()) {
                return false;
            }
        }
        return true;
    }

    public void toggleChoose(boolean choosed) {
        for (ShopInfo info : shops) {
            info.setSelect(choosed);
        }
    }

    //检测输入信息
    public boolean checkInput() {
        // Checks run in this order. The first failure shows a toast and returns false, so only one
        // message appears per tap.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请输入优惠券名称");
            return false;
        }

        if (TextUtils.isEmpty(etPrice.getText().toString())) {
            showToast("请输入优惠金额");
            return false;
        } else if (Float.valueOf(etPrice.getText().toString()) <= 0) {
            showToast("优惠券金额需大于0");
            return false;
        }

        // The threshold rules apply only to type 0. Since only a strictly smaller threshold fails,
        // price 10 with threshold 10 passes and threshold 9.9 fails.
        if (cashType == 0 && TextUtils.isEmpty(etLimitPrice.getText().toString())) {
            showToast("请输入满减金额");
            return false;
        } else if (cashType == 0 && Float.valueOf(etLimitPrice.getText().toString()) <= 0) {
            showToast("满减金额需大于0");
            return false;
        } else if (cashType == 0 && Float.valueOf(etLimitPrice.getText().toString()) < Float.valueOf(etPrice.getText().toString())) {
            showToast("满减金额需大于优惠金额");
            return false;
        }

        if (TextUtils.isEmpty(etNumber.getText().toString())) {
            showToast("请输入券数量");
            return false;
        } else if (TextUtils.equals(etNumber.getText().toString(), "0")) {
            showToast("券总量不可少于0");
            return false;
        }

        // Compared only when the limit is a number; for example total 5 with per-person 6 is
        // rejected.
        if (!TextUtils.isEmpty(etCanReceive.getText().toString())
                && !TextUtils.equals(etCanReceive.getText().toString(), "不限")
                && Integer.valueOf(etCanReceive.getText().toString()) > Integer.valueOf(etNumber.getText().toString())) {
            showToast("券总量不可小于每人可领取数");
            return false;
        }

        if (timeType == 0) {
            // An empty field or one still showing its placeholder counts as not picked.
            if (TextUtils.isEmpty(tvStartTime.getText().toString()) || TextUtils.equals(tvStartTime.getText().toString(), "开始时间")) {
                showToast("请选择优惠券开始时间");
                return false;
            } else if (TextUtils.isEmpty(tvEndTime.getText().toString()) || TextUtils.equals(tvEndTime.getText().toString(), "结束时间")) {
                showToast("请选择优惠券结束时间");
                return false;
            }

            // Order is checked only in create mode, where startTime and endTime come from the
            // picker. In edit mode both stay zero.
            if (startTime >= endTime && mode == 0) {
                showToast("结束时间不可早于开始时间");
                return false;
            }
        } else {
            if (TextUtils.isEmpty(etDays.getText().toString())) {
                showToast("请输入有效天数");
                return false;
            } else if (TextUtils.isEmpty(tvLastDay.getText().toString())) {
                showToast("请输入最晚领券日期");
                return false;
            }

            // Parses the displayed text with the same pattern as formatDate. If parsing fails, the
            // exception is only printed and the future-time check is passed over.
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date date = formater.parse(tvLastDay.getText().toString());
                Date nowDate = new Date();
                if (date.getTime() <= nowDate.getTime()) {
                    showToast("最晚领券时间必须大于当前时间");
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Relies on the count text kept by updateSelectedCount, or set in initView for edit mode.
        if (TextUtils.equals(tvStoreChoice.getText().toString(), "0")) {
            showToast("请选择门店");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {

        // Dispatches on the id of the tapped view; one listener serves every clickable control on
        // the form.
        int id = v.getId();
        if (id == R.id.manjian) {
            cashType = 0;
            updateCashViews();
        } else if (id == R.id.wumenkan) {
            cashType = 1;
            updateCashViews();
        } else if (id == R.id.type_time) {
            timeType = 0;
            updateTypeViews();
        } else if (id == R.id.type_days) {
            timeType = 1;
            updateTypeViews();
        } else if (id == R.id.start_time) {
            // Sets the target before showing the picker and hides the soft keyboard first, because
            // the picker sits inside the content view.
            pickTarget = 0;
            hintKeyBoard();
            pickerView.show();
        } else if (id == R.id.end_time) {
            pickTarget = 1;
            hintKeyBoard();
            pickerView.show();
        } else if (id == R.id.last_day) {
            pickTarget = 2;
            hintKeyBoard();
            pickerView.show();
        } else if (id == R.id.toggle_weichat) {
            if (shareEnabled) {
                shareEnabled = false;
                ivToggleWeichat.setImageResource(R.drawable.decoration_yingxiao_icon_toggle_close);
            } else {
                shareEnabled = true;
                ivToggleWeichat.setImageResource(R.drawable.decoration_yingxiao_icon_toggle_open);
            }
        } else if (id == R.id.more) {
            // Expanding sets the adapter cap to 0 (all rows); collapsing restores 3 and the "more"
            // text with the shop total.
            if (expanded == 0) {
                expanded = 1;
                shopAdapter.setMaxCount(0);
                shopAdapter.notifyDataSetChanged();

                tvMore.setText("收起");
                tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.decoration_yingxiao_icon_arrow_up, 0);
            } else {
                expanded = 0;
                shopAdapter.setMaxCount(3);
                shopAdapter.notifyDataSetChanged();

                tvMore.setText(getString(R.string.decoration_store_more, shops.size()));
                tvMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.decoration_yingxiao_icon_arrow_down, 0);
            }
        } else if (id == R.id.creat) {
            // Nothing is sent unless every check in checkInput passes; mode then picks create or
            // edit.
            if (checkInput()) {
                if (mode == 0) {
                    submitCreate();
                } else {
                    submitChange();
                }
            }
        } else if (id == R.id.llChooseAll) {
            // Selects all when the indicator is off and clears all when it is on.
            // updateSelectedCount then recomputes the indicator from the new flags.
            toggleChoose(!tvChooseAll.isSelected());
            updateSelectedCount();
            shopAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Recounts the selected shops, writes the count that checkInput tests, and sets the select-all
     * indicator from isAllChoose.
     */
    public final void updateSelectedCount() {
        int count = 0;
        for (ShopInfo info : shops) {
            if (info.isSelect()) {
                count += 1;
            }
        }
        tvStoreChoice.setText("" + count);
        tvChooseAll.setSelected(isAllChoose());
    }

    /**
     * Sends only id, name, share flag, description, issue count, operator and a scene id of 0. It
     * serialises them with fastjson and hands the JSON to the presenter's loadCouponDetails.
     */
    public final void submitChange() {

        ChangeCouponInfo changeCouponInfo = new ChangeCouponInfo();
        // The coupon id from the intent is carried in the c_bmd5 field.
        changeCouponInfo.setC_bmd5(couponId);
        changeCouponInfo.setC_name(etName.getText().toString());
        changeCouponInfo.setC_canshare(shareEnabled ? 1 : 0);
        changeCouponInfo.setC_coupondesc(etExplain.getText().toString());
        // An empty issue count is sent as 0 instead of being parsed.
        if (TextUtils.isEmpty(etNumber.getText().toString())) {
            changeCouponInfo.setC_issuenum(0);
        } else {
            changeCouponInfo.setC_issuenum(Integer.parseInt(etNumber.getText().toString()));
        }
        changeCouponInfo.setC_operator(UserSession.getInstance().getLsLoginInfoModel().getName());
        changeCouponInfo.setC_sceneid(0);

        String body = JSON.toJSONString(changeCouponInfo);
        mPresenter.loadCouponDetails(body);
    }

    public final void submitCreate() {
        CommitCouponInfo couponInfo = new CommitCouponInfo();
        couponInfo.setC_name(etName.getText().toString());
        // The amount is typed in yuan and sent as whole cents: "12.5" becomes 1250, and any
        // fraction beyond that is rounded to the nearest cent.
        couponInfo.setC_amt(Math.round(Float.valueOf(etPrice.getText().toString()) * 100));

        if (cashType == 0) {
            // Converted to cents the same way as the amount; a no-threshold coupon sends no
            // threshold.
            couponInfo.setC_saleamt(Math.round(Float.valueOf(etLimitPrice.getText().toString()) * 100));
        }
        couponInfo.setC_iscash(cashType);
        // Activity time is sent as type 1 with start and end, and zero validity and last-claim
        // values. Valid days is sent as type 3 with those two set and zero start and end.
        if (timeType == 0) {
            couponInfo.setC_type(1);

            // Milliseconds become seconds cast to int; for example 1700000000000 becomes
            // 1700000000.
            couponInfo.setC_starttime((int) (startTime / 1000));
            couponInfo.setC_endtime((int) (endTime / 1000));
            couponInfo.setC_validtime(0);
            couponInfo.setC_sendendtime(0);
        } else {
            couponInfo.setC_type(3);

            couponInfo.setC_starttime(0);
            couponInfo.setC_endtime(0);
            // Days become seconds; for example 7 becomes 7 * 24 * 3600 = 604800.
            couponInfo.setC_validtime(Integer.parseInt(etDays.getText().toString()) * 24 * 3600);
            couponInfo.setC_sendendtime((int) (lastDayTime / 1000));
        }

        couponInfo.setC_delaytime(0);
        couponInfo.setC_canshare(shareEnabled ? 1 : 0);
        couponInfo.setC_canreceive(1);
        couponInfo.setC_issuenum(Integer.parseInt(etNumber.getText().toString()));

        // Joins the selected store ids with commas and drops the trailing one, so shops 12 and 15
        // give "12,15"; no selection gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (ShopInfo info : shops) {
            if (info.isSelect()) {
                stringBuilder.append(info.getStoreid());
                stringBuilder.append(",");
            }
        }
        couponInfo.setC_rangestore(stringBuilder.length() > 0 ? stringBuilder.toString().substring(0, stringBuilder.length() - 1) : "");
        couponInfo.setC_coupondesc(etExplain.getText().toString());
        // An empty per-person field is sent as 0. The unlimited label is written only in edit
        // mode, so it does not reach this parse.
        if (TextUtils.isEmpty(etCanReceive.getText().toString())) {
            couponInfo.setC_limitnum(0);
        } else {
            couponInfo.setC_limitnum(Integer.parseInt(etCanReceive.getText().toString()));
        }
        couponInfo.setC_rangetype(0);
        couponInfo.setC_rangegoods("");
        couponInfo.setC_creater(UserSession.getInstance().getLsLoginInfoModel().getName());
        couponInfo.setC_iconurl("");

        String body = JSON.toJSONString(couponInfo);

        mPresenter.commitCoupon(body);
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_creat_coupon2;
    }

    @Override
    public CreatCouponPresenter createPresenter() {
        return new CreatCouponPresenter();
    }

    /**
     * List adapter whose row count can be capped by maxCount; its rows toggle shop selection in
     * create mode only.
     */
    public class ShopAdapter extends ItemAdapter2<ShopInfo> {
        public int maxCount;


        public ShopAdapter(Context mContext) {
            super(mContext, R.layout.decoration_shop_item2);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup, boolean onlyDataChanged) {
            // A new holder is made on every call, looking up both child views of the row again.
            ShopItemHolder holder = new ShopItemHolder(convertView);

            ShopInfo shop = data.get(position);

            holder.nameText.setText(shop.getStorename());
            holder.choiceIcon.setImageResource(shop.isSelect() ? R.drawable.decoration_yingxiao_icon_choose_on : R.drawable.decoration_yingxiao_icon_choose_off);
            // Only create mode makes rows clickable. A tap flips that shop's flag, updates the
            // count and indicator, and redraws the list.
            if (mode == 0) {
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shop.setSelect(!shop.isSelect());
                        updateSelectedCount();
                        notifyDataSetChanged();
                    }
                };
                holder.nameText.setOnClickListener(onClickListener);
                holder.choiceIcon.setOnClickListener(onClickListener);
            }

            return convertView;
        }

        @Override
        public int getCount() {
            // A positive cap below the data size wins; otherwise every row shows. For example 5
            // shops with cap 3 gives 3, and with cap 0 gives 5.
            return getDataSize() > maxCount && maxCount > 0 ? maxCount : getDataSize();
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }
    }

    /**
     * Holds the row's choice icon and shop name, looked up by id from the row view.
     */
    public class ShopItemHolder {
        public ImageView choiceIcon;
        public TextView nameText;

        public ShopItemHolder(View convertView) {

            choiceIcon = (ImageView) convertView.findViewById(R.id.choice);
            nameText = (TextView) convertView.findViewById(R.id.name);
        }
    }
}
