/*
 * Edits one red-packet item's reward amount and validity end, then returns the item through a
 * ResultReceiver passed in the intent. onCreate reads the extras first, then builds the views and
 * the date picker, fills the fields from the item, and finally asks the presenter for config. The
 * config's maximum reward amount drives the warning text and the amount limit. Validity is either
 * FOREVER, stored as use_end_time 0, or TIME, stored as the last second of the chosen day in
 * seconds; validityType holds this state between the picker and the page. Saving checks the
 * amount, sends result code 1 with the item, and finishes; back sends RESULT_CANCELED.
 */
package com.daldenia.app.live.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.log.Logger;

import app.live.util.MoneyValueFilter;

import com.google.gson.Gson;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.live.ui.module.BoostListConfigModel;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.RedPacketItem;
import com.daldenia.app.live.ui.mvp.BoostListRedPacketDialogHelper;
import com.daldenia.app.live.ui.mvp.IBoostListRedPacketContract;
import com.daldenia.app.live.ui.mvp.LiveBoostListRedPacketPresenter;

import statusbar.StatusBarUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import router.Route;

import app.common.MoneyFormatUtils;
import app.common.TitleBarHelper;

import app.common2.DeviceUtils;

import util.DateUtils;

import dialog.ActionListener;

/**
 * Registers the page under this route path so the router can open it by path.
 */
@Route(path = "liveboostlistredpacketsetting")
public class LKLiveBoostListRedPacketSettingActivity extends LKLiveBaseActivity<IBoostListRedPacketContract.View, LiveBoostListRedPacketPresenter> implements IBoostListRedPacketContract.View {

    public TitleBarLayout titleBar;
    public EditText awardNameInput;
    public TextView tipsText;
    public TextView validityText;
    public TextView inputCountText;
    public LinearLayout chooseValidityLayout;
    public RelativeLayout saveLayout;

    /**
     * Edited in place and returned on save. initData always assigns it, falling back to a new
     * empty item.
     */
    public RedPacketItem item;

    public BoostListConfigModel configModel;


    /**
     * Shared by the picker's toggle, its wheel listener, onTimeSelect and setValidity. It starts
     * as FOREVER until bindItem or the user changes it.
     */
    public ValidityType validityType = ValidityType.FOREVER;

    /**
     * Built once in showTimePicker. Each click on the validity row calls setDate on it and builds
     * a new dialogPage.
     */
    public TimePickerBuilder timePicker;

    /**
     * Stays null until the validity row is first clicked. The wheel-change listener reads it,
     * which works only because that listener fires from a shown picker.
     */
    public TimePickerView dialogPage;

    public String token;
    public String scene;
    public String activityId;

    /**
     * In seconds. The earliest selectable day is the day after this time.
     */
    public long startTime;
    public LiveRoomInfo roomInfo;
    public ResultReceiver finisher;


    @Override
    public int getLayoutId() {
        return com.daldenia.component.live.R.layout.live_activity_boostlist_redpacketsetting;
    }

    @Override
    public void setRoomInfo(LiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }


    @Override
    public LiveBoostListRedPacketPresenter createPresenter() {
        // Reads "scene" straight from the intent rather than from the field that initData fills
        // later.
        return new LiveBoostListRedPacketPresenter(getIntent().getStringExtra("scene"));
    }

    @Override
    public void showConfirmDialog(String title, String subTitle, ActionListener listener, boolean isCancelable) {
        BoostListRedPacketDialogHelper.showErrorOrToast(this, title, subTitle, listener, isCancelable);
    }

    @Override
    public void showSimpleDialog(String title, ActionListener listener, boolean isCancelable) {
        BoostListRedPacketDialogHelper.showRetryDialog(this, title, listener, isCancelable);
    }

    @Override
    public void getConfigInfoSuccess(BoostListConfigModel configModel) {
        this.configModel = configModel;
        // The maximum is treated as yuan here; checkAmount and submit multiply it by 100 before
        // comparing. For example, 200 gives "金额不得超过200元～".
        String maxAmountTips = String.format("金额不得超过%s元～", configModel.getMax_reward_amount());
        tipsText.setText(maxAmountTips);
    }

    /**
     * On failure configModel stays null, so checkAmount and submit fall back to a limit of 200.
     */
    @Override
    public void getConfigInfoFailed(String message) {

    }

    /**
     * Only prepares the builder and does not show anything. The range runs from one day after
     * startTime to the fixed end date. With the default startTime of 0, the range starts one day
     * after the epoch.
     */
    public final void showTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(startTime * 1000l);
        startDate.add(Calendar.DATE, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);
        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Logger.debug("onTimeSelect date=" + date.toGMTString());
                // Rebuilds the chosen day as its 23:59:59, so a TIME validity covers the whole
                // selected day.
                Date endDate = new Date(DateUtils.parse(formatDate(date) + " 23:59:59").getTime());
                if (validityType == ValidityType.FOREVER) {
                    //永久有效不需要传时间
                    setValidity(validityType, null);
                } else {
                    setValidity(validityType, endDate);
                }
            }

        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Logger.debug("onTimeSelectChanged date=" + date.toGMTString());
                        // Any wheel movement switches to TIME and hides the "forever" check.
                        validityType = ValidityType.TIME;
                        updateForeverCheck(validityType, (ImageView) dialogPage.findViewById(com.daldenia.component.live.R.id.iv_validity_forever));
                    }
                })
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(com.daldenia.component.live.R.layout.live_boostlist_redpacket_pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        LinearLayout foreverLayout = v.findViewById(com.daldenia.component.live.R.id.ll_validity_forever);
                        ImageView foreverCheck = v.findViewById(com.daldenia.component.live.R.id.iv_validity_forever);
                        foreverLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (validityType == ValidityType.FOREVER) {
                                    validityType = ValidityType.TIME;
                                } else {
                                    validityType = ValidityType.FOREVER;
                                }
                                updateForeverCheck(validityType, foreverCheck);
                            }
                        });
                        // Syncs the check mark to the current validityType each time the dialog
                        // layout is created.
                        updateForeverCheck(validityType, foreverCheck);
                        TextView seveVie = (TextView) v.findViewById(com.daldenia.component.live.R.id.tv_save);
                        seveVie.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData fires onTimeSelect with the current wheel date.
                                // onTimeSelect then applies validityType, so saving while FOREVER
                                // is selected still clears the end time.
                                dialogPage.returnData();
                                dialogPage.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .setDividerColor(Color.parseColor("#FFE7E7E7"))
                .setLineSpacingMultiplier(2.44f)
                .setContentTextSize(18)
                .setDecorView((ViewGroup) getWindow().getDecorView()
                        .findViewById(android.R.id.content));
    }

    public final String formatDate(Date date) {
        // Uses the default locale and time zone. The "yyyy-MM-dd" output is what onTimeSelect
        // appends the time to before parsing.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * For FOREVER it stores 0 and ignores endDate. For TIME endDate must be non-null, and it is
     * stored in seconds.
     */
    public final void setValidity(ValidityType isForever, Date endDate) {
        validityType = isForever;
        if (isForever == ValidityType.FOREVER) {
            item.setUse_end_time(0l);
            validityText.setText("永久有效");
        } else {
            // Milliseconds are divided down to seconds, so 1,700,000,000,000 becomes
            // 1,700,000,000.
            item.setUse_end_time(endDate.getTime() / 1000l);
            String dateTime = DateUtils.format(endDate.getTime());
            validityText.setText(dateTime);
        }
    }

    public final void updateForeverCheck(ValidityType isForever, ImageView foreverCheck) {
        if (isForever == ValidityType.FOREVER) {
            foreverCheck.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check's space, so the row layout does not shift when toggled.
            foreverCheck.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 有效期切换
     */
    public enum ValidityType {
        /**
         * 永久有效
         */
        FOREVER,
        /**
         * 固定时间
         */
        TIME
    }


    public final void initData() {
        token = getIntent().getStringExtra("token");
        scene = getIntent().getStringExtra("scene");
        activityId = getIntent().getStringExtra("activityId");
        // Defaults to 0 when the extra is absent, which moves the picker's earliest day back to
        // one day after the epoch.
        startTime = getIntent().getLongExtra("startTime", 0);
        Parcelable finisherTemp = getIntent().getParcelableExtra("key_finisher");
        Parcelable itemTemp = getIntent().getParcelableExtra("key_item");


        // instanceof is already false for null, so the result is only set when a ResultReceiver
        // was passed.
        if (finisherTemp != null && finisherTemp instanceof ResultReceiver) {
            finisher = (ResultReceiver) finisherTemp;
        }

        if (itemTemp != null && itemTemp instanceof RedPacketItem) {
            item = (RedPacketItem) itemTemp;
        } else {
            item = new RedPacketItem();
        }

    }

    public final void initView() {

        // Must run after initData because the picker range reads startTime.
        showTimePicker();

        titleBar = findViewById(com.daldenia.component.live.R.id.title_bar);
        tipsText = findViewById(com.daldenia.component.live.R.id.tv_tips);
        validityText = findViewById(com.daldenia.component.live.R.id.tv_validity);
        saveLayout = findViewById(com.daldenia.component.live.R.id.rl_save);
        chooseValidityLayout = findViewById(com.daldenia.component.live.R.id.ll_choose_validity);

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        chooseValidityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceUtils.hideKeyboard(getWindow().getDecorView());
                // A stored end time reopens the picker on that day. Otherwise it opens one year
                // and one day from now.
                if (item.getUse_end_time() > 0) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(item.getUse_end_time() * 1000l);
                    timePicker.setDate(cal);
                } else {
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.YEAR, 1);
                    cal.add(Calendar.DATE, 1);
                    timePicker.setDate(cal);
                }
                // A new dialog is built each time so the date just set takes effect.
                dialogPage = timePicker.build();
                dialogPage.show();
            }
        });

        tipsText = findViewById(com.daldenia.component.live.R.id.tv_tips);
        awardNameInput = findViewById(com.daldenia.component.live.R.id.et_award_name);
        // Every character typed or pasted passes through MoneyValueFilter.
        InputFilter[] inputFilters = {new MoneyValueFilter()};
        awardNameInput.setFilters(inputFilters);
        awardNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit rechecks the amount, so the warning appears or hides while the user
                // types.
                checkAmount();
            }
        });
        inputCountText = findViewById(com.daldenia.component.live.R.id.tv_input_count);

        // item is never null here because initData assigns it before initView runs, so bindItem
        // always runs.
        if (item != null) {
            bindItem(item);

        }
    }

    @Override
    public void onBackPressed() {
        // Tells the caller the edit was cancelled before the activity closes.
        if (finisher != null) {
            finisher.send(Activity.RESULT_CANCELED, null);
        }
        super.onBackPressed();
    }

    /**
     * Reads the amount from the field and the end time from the parameter. initView passes the
     * field, so both come from the same object. The amount is shown only when it is above zero.
     */
    public final void bindItem(RedPacketItem item) {
        if (this.item.getReward_amount() > 0) {
            String amount = MoneyFormatUtils.formatLongFen(this.item.getReward_amount());
            awardNameInput.setText(amount);
        }
        if (item.getUse_end_time() > 0) {
            // Converts the stored seconds back to milliseconds for Date.
            setValidity(ValidityType.TIME, new Date(item.getUse_end_time() * 1000l));
        } else {
            setValidity(ValidityType.FOREVER, null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. initData must come first because initView needs startTime and item,
        // and initView assigns titleBar before the status bar and title setup use it.
        initData();
        initView();
        StatusBarUtils.setBackground(this, titleBar, com.daldenia.component.live.R.drawable.titlebar_gradient_bg, true);
        TitleBarHelper.initTitleBarWithActionNav(titleBar, this, "设置红包", null, true);
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Requested after the views exist, because getConfigInfoSuccess writes to tipsText.
        mPresenter.getConfigInfo();
    }

    /**
     * Compares the value returned by yuanToFen with the maximum times 100. A limit of 200 gives
     * 20000, so a converted value of 20001 shows the tip and 20000 hides it.
     */
    public final void checkAmount() {
        String changeYuan = MoneyFormatUtils.yuanToFen(awardNameInput.getText().toString());
        long maxAmount = configModel != null ? configModel.getMax_reward_amount() : 200;
        BigDecimal maxAmountResult = BigDecimal.valueOf(maxAmount*100);
        BigDecimal amount = new BigDecimal(changeYuan);
        int compareAmount = maxAmountResult.compareTo(amount);
        if (compareAmount < 0) {
            tipsText.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same limit check as checkAmount, then requires an amount above zero. Only then
     * does it store the amount, send the result and finish.
     */
    public final void submit() {
        String changeYuan = MoneyFormatUtils.yuanToFen(awardNameInput.getText().toString());
        long maxAmount = configModel != null ? configModel.getMax_reward_amount() : 200;
        BigDecimal maxAmountResult = BigDecimal.valueOf(maxAmount*100);
        BigDecimal amount = new BigDecimal(changeYuan);
        int compareAmount = maxAmountResult.compareTo(amount);
        if (compareAmount < 0) {
            // The toast repeats the tip text. After config loads, that text is the maximum-amount
            // message.
            showToast(tipsText.getText().toString());
        } else {
            BigDecimal min = BigDecimal.valueOf(0);
            int amountResult = min.compareTo(amount);
            if (amountResult >= 0) {
                showToast("请输入红包金额");
            } else {
                Bundle bundle = new Bundle();
                // The converted string is parsed as a whole number and stored as the reward
                // amount. bindItem later formats this value with formatLongFen.
                item.setReward_amount(Long.parseLong(changeYuan));
                bundle.putParcelable("key_item", item);
                if (finisher != null) {
                    // Result code 1 carries the edited item under "key_item", the same key
                    // initData reads it from.
                    finisher.send(1, bundle);
                }
                Logger.debug(new Gson().toJson(item));
                finish();
            }
        }
    }

}
