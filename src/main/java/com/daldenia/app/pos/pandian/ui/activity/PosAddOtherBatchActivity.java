/*
 * Collects another batch for one product and sends it back over EventBus. initData reads a
 * PosBaseInventoryBeans from the "resultBean" extra and keeps the object AppConfig.copy returns
 * for its first detail. Batch, production-date and expiry rows show only when that detail's flags
 * equal "1". One shared date picker fills the date fields. Confirm clears all three values,
 * requires each visible field, writes dates without slashes, posts ExpiryBatchEvents and finishes;
 * cancel sets RESULT_CANCELED and finishes.
 */
package com.daldenia.app.pos.pandian.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pandian.R;
import com.daldenia.app.pos.pandian.eventbus.ExpiryBatchEvents;
import com.daldenia.app.pos.pandian.model.PosBaseInventoryBeans;
import com.daldenia.app.pos.pandian.model.PosProductDetailBean;
import com.daldenia.app.pos.pandian.ui.mvp.PosAddOtherBatchContract;
import com.daldenia.app.pos.pandian.ui.mvp.PosAddOtherBatchPresenter;

import app.common.TitleBarHelper;
import app.event.EventBusHelper;

import statusbar.StatusBarUtils;

import util.AppConfig;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import router.Route;

import org.jetbrains.annotations.Nullable;

@Route(path = "pos_add_other_batch")
public class PosAddOtherBatchActivity extends BSBaseActivity<PosAddOtherBatchContract.View, PosAddOtherBatchPresenter> implements PosAddOtherBatchContract.View {
    public PosBaseInventoryBeans selectedBean;
    public PosProductDetailBean selectedDetail;
    @BindView(R.id.et_batch)
    EditText et_batch;
    @BindView(R.id.et_begin_date)
    TextView et_begin_date;
    @BindView(R.id.et_end_date)
    TextView et_end_date;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.ll_end)
    LinearLayout ll_end;
    @BindView(R.id.ll_batch)
    LinearLayout ll_batch;
    @BindView(R.id.ll_begin)
    LinearLayout ll_begin;
    public TimePickerBuilder pickerBuilder;
    public TimePickerView pickerView;
    public boolean isBeginDate = true;

    /**
     * An Enter ACTION_DOWN returns false without reaching super, so the window never dispatches it
     * to views. Enter ACTION_UP and all other keys go through as usual.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_ENTER:
                        return false;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle intentData) {
        // The detail list of the extra must hold at least one item, since get(0) is read without a
        // check.
        selectedBean = (PosBaseInventoryBeans) getIntent().getSerializableExtra("resultBean");
        selectedDetail = selectedBean.getPosProductDetailBeans().get(0);
        selectedDetail = AppConfig.copy(selectedDetail);
    }

    @Override
    public void initView(View view) {
        StatusBarUtils.setStatusBar(this, titleBar, R.drawable.titlebar_gradient_bg, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "添加其他批号", null, true);
        // A flag of "1" shows the row; any other value, including null, hides it.
        ll_batch.setVisibility(TextUtils.equals("1",selectedDetail.getBatchNumIs())?View.VISIBLE:View.GONE);
        ll_begin.setVisibility(TextUtils.equals("1",selectedDetail.getProductDateIs())?View.VISIBLE:View.GONE);
        ll_end.setVisibility(TextUtils.equals("1",selectedDetail.getExpireDateIs())?View.VISIBLE:View.GONE);
        // 初始化时间选择器
        initPicker();
    }

    /**
     * The picker offers only year, month and day (the first three type flags), within the fixed
     * startDate to endDate range. A picked date goes to the begin or end field by isBeginDate and
     * is also stored on the detail in slashed form.
     */
    public final void initPicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, Calendar.DECEMBER, 31);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);
        pickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if(isBeginDate){
                    //开始日期
                    if(et_begin_date != null){
                        et_begin_date.setText(formatDate(date));
                        selectedDetail.setProductDate(et_begin_date.getText().toString());
                    }
                }else{
                    //结束日期
                    if(et_end_date != null){
                        et_end_date.setText(formatDate(date));
                        selectedDetail.setExpireDate(et_end_date.getText().toString());
                    }
                }
            }
        }).setDate(startDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pos_pickerview_custom_lunar2, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvFinish = v.findViewById(R.id.tv_finish);
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // submit fires onTimeSelect with the chosen date before the picker closes.
                        pickerView.submit();
                        pickerView.dismiss();
                    }
                });
            }
        }).setLineSpacingMultiplier(2.4f)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(false)
                .setDividerColor( getResources().getColor(R.color.line_color));
    }

    public final String formatDate(Date date) {
        // Pads month and day to two digits, so removing the slashes on confirm gives an
        // eight-digit yyyyMMdd string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }
    public final void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_batch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Both date fields share one picker, so isBeginDate is set before it opens to route the chosen
     * date.
     */
    @OnClick({R.id.et_begin_date, R.id.et_end_date, R.id.tv_ensure,R.id.tv_cancle})
    public void onClick(View view) {
        if (view.getId() == R.id.et_begin_date) {
            isBeginDate = true;
            hideKeyboard();
            showPicker(new Date());
        } else if (view.getId() == R.id.et_end_date) {
            isBeginDate = false;
            hideKeyboard();
            showPicker(new Date());
        } else if (view.getId() == R.id.tv_ensure) {
            // Each value is cleared first, so hidden fields post as empty strings. A missing
            // required field returns with a toast, and the values already set stay on the detail.
            selectedDetail.setBatchNum("");
            if(TextUtils.equals("1",selectedDetail.getBatchNumIs())){
                //批次号
                if (TextUtils.isEmpty(et_batch.getText().toString())) {
                    showToast("请填写批次号");
                    return;
                }else{
                    selectedDetail.setBatchNum(et_batch.getText().toString());
                }

            }
            selectedDetail.setProductDate("");

            if(TextUtils.equals("1",selectedDetail.getProductDateIs())){
                //生产日期
                if (TextUtils.isEmpty(et_begin_date.getText().toString())) {
                    showToast("请选择开始日期");
                    return;
                }else{
                    // Turns "yyyy/MM/dd" into "yyyyMMdd".
                    selectedDetail.setProductDate(et_begin_date.getText().toString().replace("/",""));
                }
            }
            selectedDetail.setExpireDate("");
            if(TextUtils.equals("1",selectedDetail.getExpireDateIs())){
                //有效日期
                if (TextUtils.isEmpty(et_end_date.getText().toString())) {
                    showToast("请选择结束日期");
                    return;
                }else{
                    selectedDetail.setExpireDate(et_end_date.getText().toString().replace("/",""));
                }
            }
            // No result code is set on confirm; the caller receives the detail through the event.
            EventBusHelper.post(new ExpiryBatchEvents(selectedDetail));
            finishActivity();
        } else if (view.getId() == R.id.tv_cancle) {
            setResult(RESULT_CANCELED);
            finishActivity();
        }

    }

    /**
     * The view is built only once. The date applies only then, so each later open keeps the
     * picker's previous state, and today is preselected only the first time.
     */
    public final void showPicker(Date date) {
        if (pickerView == null) {
            if (date != null) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
                pickerBuilder.setDate(selectedDate);
            }
            pickerView = pickerBuilder.build();
        }
        pickerView.show();
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_add_other_batch_layout;
    }

    @Override
    public PosAddOtherBatchPresenter createPresenter() {
        return new PosAddOtherBatchPresenter();
    }
}
