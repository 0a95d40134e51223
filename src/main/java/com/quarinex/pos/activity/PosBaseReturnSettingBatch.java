/*
 * Form for one returned item's batch: batch number, production date, expiry date and return
 * quantity. onCreate reads the item, the batch record to fill and the batch rules from the intent.
 * Where a rule is "0", the matching field is emptied and locked; otherwise tapping a date view
 * opens a shared date picker. pickerTarget decides whether the chosen date goes to the production
 * or the expiry field, and each choice is written both to the text view and to batchInfo.
 * checkInput applies the same rules, plus a required non-zero quantity, and returns whether the
 * form may be submitted; no presenter is used.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;

import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import pos.util.TextInputFilter;

import app.common.TitleBarHelper;

import app.common2.DeviceUtils;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import statusbar.StatusBarUtils;

/**
 * 基础：退货设置批号
 */
public class PosBaseReturnSettingBatch extends BSBaseActivity {
    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;
    /*
     *批号
     */
    @BindView(R2.id.batchno)
    EditText batchno;
    /*
     *选择时间
     */
    @BindView(R2.id.stime)
    TextView tvStartime;
    /*
     *选择时间
     */
    @BindView(R2.id.etime)
    TextView tvEndtime;
    /*
     *退货数量
     */
    @BindView(R2.id.number)
    EditText number;
    /*
     *确认
     */
    @BindView(R2.id.comfirm)
    TextView comfirm;

    /**
     * Returned product, read from the "info" extra.
     */
    public AfterSaleProductInfo productInfo;
    /**
     * Batch record that picked dates are written into, from the "batchinfo" extra; it must be
     * present before a date is picked.
     */
    public AddBatchInfo batchInfo;
    /**
     * Rules from the "querybatchinfo" extra; when null, no field is locked, no date listener is
     * attached and checkInput skips the rule checks.
     */
    public QueryBatchInfoResponse.QueryBatchInfo queryBatchInfo;
    /**
     * From "pos", 0 when absent.
     */
    public int position;
    /**
     * From "posChild", -1 when absent.
     */
    public int childPosition;
    /**
     * From "isNew", true when absent.
     */
    public boolean isNewBatch;
    /**
     * 0 生产日期 1 到期日期
     */
    public int pickerTarget;

    /**
     * Built once in initPicker and reused; pickerView is created from it on each date tap and
     * stays null until the first tap.
     */
    public TimePickerBuilder pickerBuilder;
    public TimePickerView pickerView;

    /**
     * The picker opens on the current date and only allows dates between 2000-02-01 and 2100-12-31
     * (Calendar months are zero-based, hence the named constants). This builder also hooks the
     * custom layout's finish button.
     */
    public final void initPicker() {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, Calendar.FEBRUARY, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);

        // The six setType flags show year, month, day, hour and minute, but each date tap resets
        // them to year, month and day before building.
        pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Any value other than 0 or 1 stores nothing.
                if (pickerTarget == 0) {
                    tvStartime.setText(formatDate(date));
                    batchInfo.setStartTime(formatDate(date));
                } else if (pickerTarget == 1) {
                    tvEndtime.setText(formatDate(date));
                    batchInfo.setEndTime(formatDate(date));
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pos_pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheels' current value to onTimeSelect, so
                                // the field is filled before the picker closes.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, true, true, false}).isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color));
    }

    public final String formatDate(Date date) {
        // Always yields eight digits, year then month then day, in the default time zone.
        String s = new SimpleDateFormat("yyyyMMdd").format(date);
        return s;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithClickBack(titleBarLayout, this, "选择效期");
        // Missing extras leave the objects null and fall back to the defaults noted on each field.
        productInfo = (AfterSaleProductInfo) getIntent().getSerializableExtra("info");
        batchInfo = (AddBatchInfo) getIntent().getSerializableExtra("batchinfo");
        queryBatchInfo = (QueryBatchInfoResponse.QueryBatchInfo) getIntent().getSerializableExtra("querybatchinfo");
        position = getIntent().getIntExtra("pos", 0);
        childPosition = getIntent().getIntExtra("posChild", -1);
        isNewBatch = getIntent().getBooleanExtra("isNew", true);
        // The input filter applies whether or not the batch number is later locked.
        batchno.setFilters(new InputFilter[]{new TextInputFilter()});

        if (queryBatchInfo != null) {
            // "0" means the batch number is not used: the field is cleared and cannot take focus,
            // so it cannot be typed into.
            if (TextUtils.equals(queryBatchInfo.getIsBatchNum(), "0")) {
                batchno.setText("");
                batchno.setFocusable(false);
                batchno.setFocusableInTouchMode(false);
            }

            if (TextUtils.equals(queryBatchInfo.getIsProductDate(), "0")) {
                tvStartime.setText("");
                // No click listener is attached in this branch, so the production date cannot be
                // picked.
                tvStartime.setClickable(false);
            } else {
                tvStartime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceUtils.hideKeyboard(getWindow().getDecorView());
                        pickerTarget = 0;
                        // Only year, month and day wheels are shown; the shared builder is rebuilt
                        // into a new picker view on each tap.
                        pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                        pickerView = pickerBuilder.build();
                        pickerView.show();
                    }
                });
            }

            if (TextUtils.equals(queryBatchInfo.getIsExpirateDate(), "0")) {
                tvEndtime.setText("");
                tvEndtime.setClickable(false);
            } else {
                tvEndtime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceUtils.hideKeyboard(getWindow().getDecorView());
                        pickerTarget = 1;
                        pickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
                        pickerView = pickerBuilder.build();
                        pickerView.show();
                    }
                });
            }
        }

        // Runs after the listeners are attached; that is enough because they only read
        // pickerBuilder when tapped.
        initPicker();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_order_return_setting_batch;
    }

    /**
     * Batch number and dates are required only when their rule is exactly "1", and emptiness is
     * judged on the visible text. The quantity is always required: "" or "0" is rejected and "3"
     * passes. Text that is not a whole number makes parseInt throw.
     */
    public boolean checkInput() {
        if (queryBatchInfo != null && TextUtils.equals(queryBatchInfo.getIsBatchNum(), "1") && TextUtils.isEmpty(batchno.getText().toString().trim())) {
            showToast("请输入批号");
            return false;
        }

        if (queryBatchInfo != null && TextUtils.equals(queryBatchInfo.getIsProductDate(), "1") && TextUtils.isEmpty(tvStartime.getText().toString())) {
            showToast("请输入生产日期");
            return false;
        }

        if (queryBatchInfo != null && TextUtils.equals(queryBatchInfo.getIsExpirateDate(), "1") && TextUtils.isEmpty(tvEndtime.getText().toString())) {
            showToast("请输入到期日期");
            return false;
        }

        if (TextUtils.isEmpty(number.getText().toString()) || Integer.parseInt(number.getText().toString().trim()) == 0) {
            showToast("请输入退货数量");
            return false;
        } else {
            return true;
        }

    }

    @Override
    public ExBasePresenter createPresenter() {
        // The screen runs without a presenter.
        return null;
    }

}
