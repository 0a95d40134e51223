/*
 * Edits the sign-up rule of a marketing activity and hands the edited AddRuleInfo back to the
 * caller. The rule covers an end time, a head-count limit, a description counted against 200, two
 * check toggles and a set of fill-in field chips. onCreate reads the rule from the intent or
 * starts a new one, builds four default fields, and merges any saved fields into them before
 * initView runs, so the adapter reads the merged list from ruleInfo's apply_fill_info. Most
 * listeners write straight into ruleInfo; the two toggles are copied in only by validateForm on
 * commit. Adding and editing a field go through the "addsinglerule" route with request code 100,
 * and the result comes back in onActivityResult.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.model.AddRuleInfo;
import com.quarinex.decoration.marketing.model.AddRuleInfo.SingleRuleInfo;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.quarinex.router.Router;

import util.DateUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import router.Route;

import app.common.TitleBarHelper;

import app.common2.DeviceUtils;

import statusbar.StatusBarUtils;

import com.jakewharton.rxbinding2.view.RxView;

/**
 * 设置报名规则
 */

@Route(path = "addrule")
public class AddRuleActivity extends BSBaseActivity {

    @BindView(R.id.title_bar)
    TitleBarLayout titleBarLayout;

    @BindView(R.id.tv_date)
    TextView tvDate;

    /**
     * Rebuilt from timePickerBuilder on each tap of the date view; the picker's custom finish
     * button reads this field when tapped.
     */
    public TimePickerView pickerDialog;

    public TimePickerBuilder timePickerBuilder;

    /**
     * Chosen end time in milliseconds; ruleInfo receives it divided into seconds.
     */
    public long endTimeMillis;

    /**
     * 1 means checked and 2 unchecked; initView overwrites the default from ruleInfo, and the
     * value reaches ruleInfo only in validateForm.
     */
    public int reviewFlag = 1;

    /**
     * Same 1/2 encoding and the same commit-only path into ruleInfo as reviewFlag.
     */
    public int perfectInfoForm = 2;

    @BindView(R.id.tv_add)
    TextView tvAdd;

    @BindView(R.id.ll_add)
    LinearLayout llAdd;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public RuleFieldAdapter adapter;

    @BindView(R.id.ed_number)
    EditText edNumber;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.ed_notice)
    EditText edNotice;

    @BindView(R.id.tv_tips)
    TextView tvTips;

    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @BindView(R.id.iv_examine)
    ImageView ivExamine;

    @BindView(R.id.iv_pregnant_info)
    ImageView ivPregnantInfo;

    public FlexboxLayoutManager flexLayoutManager;

    /**
     * The four default fields in fixed order, followed after a merge by the saved custom fields;
     * also sent as "list" to the add-field page.
     */
    public ArrayList<SingleRuleInfo> fillFieldList = new ArrayList<>();

    public AddRuleInfo ruleInfo;

    /**
     * Taken from the "form" extra: 1 hides field adding and blocks the chip menu, 2 makes the date
     * view unclickable, and any other value adds no limits.
     */
    public int formType = 0;

    @Override
    public ExBasePresenter createPresenter() {
        // No presenter is created; all page state lives in this activity and ruleInfo.
        return null;
    }

    @Override
    public void onBackPressed() {
        finishPage();
    }

    public final void finishPage() {
        finishActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_add_rule;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "设置报名规则", null, true);
        titleBarLayout.setNavigationOnClickListener(v -> finishPage());

        // When the extra is absent, the null result is replaced below by an empty rule.
        ruleInfo = (AddRuleInfo) getIntent().getSerializableExtra("ruleinfo");
        formType = getIntent().getIntExtra("form", 0);

        if (ruleInfo == null) {
            ruleInfo = new AddRuleInfo();
        }

        // Must run before the branch below, because both branches index into or merge
        // fillFieldList.
        addDefaultFields();

        // An empty field list means nothing has been saved yet: the name and phone defaults
        // (indexes 0 and 1) are preselected and all four defaults become the rule's list.
        if (ruleInfo.getApply_fill_info().isEmpty()) {
            //首次创建页面
            fillFieldList.get(0).setSelect(true);
            fillFieldList.get(1).setSelect(true);
            ruleInfo.getApply_fill_info().addAll(fillFieldList);
        } else {
            mergeFillInfo();
        }

        initView();
    }

    /**
     * 设置默认的报名字段
     */
    public final void addDefaultFields() {
        // mergeFillInfo matches saved fields against these defaults by name, so the names here and
        // the names checked there must stay identical.
        SingleRuleInfo singleRuleInfo2 = new SingleRuleInfo();
        singleRuleInfo2.setId("1");
        singleRuleInfo2.setName("姓名");
        singleRuleInfo2.setField_type(1);
        fillFieldList.add(singleRuleInfo2);

        SingleRuleInfo singleRuleInfo3 = new SingleRuleInfo();
        singleRuleInfo3.setId("3");
        singleRuleInfo3.setName("手机号码");
        singleRuleInfo3.setField_type(3);
        fillFieldList.add(singleRuleInfo3);

        SingleRuleInfo singleRuleInfo7 = new SingleRuleInfo();
        singleRuleInfo7.setId("10");
        singleRuleInfo7.setName("孕育信息");
        singleRuleInfo7.setField_type(10);
        fillFieldList.add(singleRuleInfo7);

        SingleRuleInfo singleRuleInfo8 = new SingleRuleInfo();
        singleRuleInfo8.setId("7");
        singleRuleInfo8.setName("家庭住址");
        singleRuleInfo8.setField_type(7);
        fillFieldList.add(singleRuleInfo8);
    }

    public final void initView() {
        adapter = new RuleFieldAdapter(this);
        // A wrapping row layout lets the chips flow onto new lines; onBindViewHolder sets flexGrow
        // 1 on each chip so it stretches to fill its row.
        flexLayoutManager = new FlexboxLayoutManager(mContext);
        //设置主轴排列方式
        flexLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexLayoutManager.setAlignItems(AlignItems.STRETCH);
        flexLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(flexLayoutManager);
        recyclerView.setAdapter(adapter);

        // Builds timePickerBuilder, which must exist before the date click handler can fire.
        initTimePicker();

        if (ruleInfo.getApply_end_time() > 0) {
            // apply_end_time is stored in seconds, so it is multiplied by 1000 into milliseconds
            // for formatting; 0 or less leaves the date view as laid out.
            tvDate.setText(DateUtils.formatDateTime(ruleInfo.getApply_end_time() * 1000));
        }

        if (TextUtils.isEmpty(ruleInfo.getApply_des())) {
            tvCount.setText("0/200");
        } else {
            // The saved text's raw length is shown, for example "12/200" for a 12-character
            // description.
            tvCount.setText(ruleInfo.getApply_des().length() + "/200");
        }


        SpannableString spannableString = new SpannableString("(*代表必填)");
        // The span covers index 1 to 2 of the string, which colors only the asterisk.
        spannableString.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color._FF5747)),
                1,
                2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvTips.setText(spannableString);

        // throttleFirst passes the first tap and drops any taps in the following 1.5 s, so a quick
        // double tap opens one picker; the keyboard is hidden first so it does not cover the
        // picker.
        RxView.clicks(tvDate)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        DeviceUtils.hideSoftKeyboard(getWindow().getDecorView());
                        // A new picker is built on each open; the finish button set up in
                        // initTimePicker calls into whichever instance this field holds.
                        pickerDialog = timePickerBuilder.build();
                        pickerDialog.show();
                    }
                });

        perfectInfoForm = ruleInfo.getPerfect_info_form();
        ivPregnantInfo.setImageResource(perfectInfoForm == 1 ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);

        RxView.clicks(ivPregnantInfo).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Any value other than 1, including one loaded from ruleInfo, flips to 1.
                if (perfectInfoForm == 1) {
                    perfectInfoForm = 2;
                    ivPregnantInfo.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    perfectInfoForm = 1;
                    ivPregnantInfo.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });

        RxView.clicks(tvAdd).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // The limit of 20 counts every chip in the rule's list, selected or not, defaults
                // included.
                if (ruleInfo.getApply_fill_info() != null && ruleInfo.getApply_fill_info().size() >= 20) {
                    showToast("最多只能添加到20个字段哦");
                    return;
                }

                // Sent without "pos", so onActivityResult appends the returned field.
                Router.getInstance().build("addsinglerule")
                        .withSerializable("list", fillFieldList)
                        .navigation(AddRuleActivity.this, 100);
            }
        });

        reviewFlag = ruleInfo.getApply_review();
        ivExamine.setImageResource(reviewFlag == 1 ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);

        RxView.clicks(ivExamine).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (reviewFlag == 1) {
                    reviewFlag = 2;
                    ivExamine.setImageResource(R.drawable.decoration_icon_uncheck);
                } else {
                    reviewFlag = 1;
                    ivExamine.setImageResource(R.drawable.decoration_icon_check);
                }
            }
        });

        // A count of 0 or less, including the -1 stored for empty input below, is shown as an
        // empty box.
        if (ruleInfo.getApply_num() > 0) {
            edNumber.setText("" + ruleInfo.getApply_num());
        } else {
            edNumber.setText("");
        }

        edNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // An empty box stores -1, which initView later treats as no limit and shows as
                    // blank.
                    ruleInfo.setApply_num(Integer.valueOf(s.toString()));
                } else {
                    ruleInfo.setApply_num(-1);
                }
            }
        });

        edNotice.setText(ruleInfo.getApply_des());
        edNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int lens = 0;
                // Whitespace-only text is stored as "" and counts 0; other text is stored
                // untrimmed but counted trimmed, so " ab " shows "2/200".
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    lens = s.toString().trim().length();
                    ruleInfo.setApply_des(s.toString());
                } else {
                    ruleInfo.setApply_des("");
                }

                tvCount.setText(lens + "/200");
            }
        });

        RxView.clicks(tvCommit).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Only this path returns a result; the back key and the navigation button finish
                // without one, and validateForm is where the two toggles are saved into ruleInfo.
                if (validateForm()) {
                    Intent intent = new Intent();
                    intent.putExtra("ruleinfo", ruleInfo);
                    setResult(RESULT_OK, intent);
                    finishActivity();
                }
            }
        });

        // Applied after all listeners are set, so these flags override the clickable state the
        // listeners rely on.
        if (formType == 1) {
            tvAdd.setClickable(false);
            llAdd.setVisibility(View.GONE);
        } else if (formType == 2) {
            tvDate.setClickable(false);
        }
    }

    /**
     * The first pass matches saved fields to the defaults by name and copies the selected and
     * required state of each selected match; a saved default that is unselected stays unselected.
     * The second pass appends each saved field that is not one of the four default names and
     * forces it selected. For example, saved [家庭住址 selected, custom X] becomes [姓名, 手机号码, 孕育信息,
     * 家庭住址 selected, X selected].
     */
    public final void mergeFillInfo() {

        for (int i = 0; i < ruleInfo.getApply_fill_info().size(); i++) {
            for (int j = 0; j < fillFieldList.size(); j++) {
                if (TextUtils.equals(ruleInfo.getApply_fill_info().get(i).getName(), fillFieldList.get(j).getName())) {
                    if (ruleInfo.getApply_fill_info().get(i).isSelect()) {
                        fillFieldList.get(j).setSelect(true);
                        fillFieldList.get(j).setRequired(ruleInfo.getApply_fill_info().get(i).getRequired());
                    }
                }
            }
        }

        for (SingleRuleInfo singleRuleInfo : ruleInfo.getApply_fill_info()) {
            if (!singleRuleInfo.getName().equals("姓名") && !singleRuleInfo.getName().equals("手机号码") &&
                    !singleRuleInfo.getName().equals("孕育信息") && !singleRuleInfo.getName().equals("家庭住址")) {
                singleRuleInfo.setSelect(true);
                fillFieldList.add(singleRuleInfo);
            }
        }

        // Replaces the rule's list with fillFieldList, so the defaults come first in fixed order.
        // Both lists then hold the same objects, but later adds and replacements in
        // onActivityResult change only the rule's list.
        ruleInfo.getApply_fill_info().clear();
        ruleInfo.getApply_fill_info().addAll(fillFieldList);
    }

    public final boolean validateForm() {
        // Copies the toggles in before the check, so even a failed check leaves them saved in
        // ruleInfo.
        ruleInfo.setApply_review(reviewFlag);
        ruleInfo.setPerfect_info_form(perfectInfoForm);

        boolean flag = false;
        // Passes when at least one field is selected; required flags are not checked.
        for (SingleRuleInfo singleRuleInfo : ruleInfo.getApply_fill_info()) {
            if (singleRuleInfo.isSelect()) {
                flag = true;
            }
        }

        if (!flag) {
            showToast("报名填写信息为空");
            return false;
        }

        return true;
    }

    public final void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // A three-argument set leaves the hour and minute fields untouched, so this still holds
        // the current moment and the picker starts at now.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

        Calendar endtDate = Calendar.getInstance();
        // A far upper bound, so the end time is effectively open-ended.
        endtDate.set(2100, Calendar.DECEMBER, 31);//活动结束时间不限制

        //时间选择器
        timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Seconds are zeroed because the picker has no seconds column, so the stored value
                // is whole minutes; dividing milliseconds by 1000 then gives exact seconds.
                date.setSeconds(0);
                tvDate.setText(formatDate(date));
                endTimeMillis = date.getTime();
                ruleInfo.setApply_end_time(endTimeMillis / 1000);
            }
        }).setDate(selectedDate)
                .setRangDate(selectedDate, endtDate)//起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData makes the picker fire onTimeSelect with the wheel
                                // values, and dismiss then closes it; the layout hides the
                                // picker's own confirm path.
                                pickerDialog.returnData();
                                pickerDialog.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setOutSideCancelable(false)//点击空白处是否取消
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public final String formatDate(Date date) {
        // Renders a four-digit year, month and day, then a 24-hour hour and minute, matching the
        // wheels shown.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String formatted = dateFormat.format(date);
        return formatted;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any returned intent with an "info" extra is applied.
        if (data != null) {
            switch (requestCode) {
                case 100:

                    SingleRuleInfo singleRuleInfo1 = (SingleRuleInfo) data.getSerializableExtra("info");
                    // -1 means a new field to append; any other value is the adapter position of
                    // the chip being edited, and the new field replaces the item there.
                    int pos = data.getIntExtra("pos", -1);
                    if (singleRuleInfo1 == null) {
                        return;
                    }

                    if (pos != -1) {
                        //编辑
                        ruleInfo.getApply_fill_info().remove(pos);
                        ruleInfo.getApply_fill_info().add(pos, singleRuleInfo1);
                    } else {
                        //新建
                        ruleInfo.getApply_fill_info().add(singleRuleInfo1);
                    }
                    // A full refresh covers both the replace and the append case.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    //==============================================   菜单   =======================================================

    public final ArrayList<BaseMenuInfo> buildMenuItems(boolean isSelected) {
        // Id "1" toggles selection and its label shows the opposite of the current state;
        // onItemClick handles ids "1" and "2", and id "3" has no branch there.
        BaseMenuInfo baseMenuInfo1 = new BaseMenuInfo();
        baseMenuInfo1.setName(isSelected ? "不选" : "选中");
        baseMenuInfo1.setId("1");
        BaseMenuInfo baseMenuInfo2 = new BaseMenuInfo();
        baseMenuInfo2.setName("编辑");
        baseMenuInfo2.setId("2");
        BaseMenuInfo baseMenuInfo3 = new BaseMenuInfo();
        baseMenuInfo3.setName("取消");
        baseMenuInfo3.setId("3");

        ArrayList<BaseMenuInfo> list = new ArrayList<>();
        list.add(baseMenuInfo1);
        list.add(baseMenuInfo2);
        list.add(baseMenuInfo3);
        return list;
    }

    /**
     * Created in each bind for one chip, capturing that chip's field object and its adapter
     * position at bind time.
     */
    public class FieldClickListener implements View.OnClickListener {

        public final SingleRuleInfo info;
        public final int position;
        public final RuleFieldAdapter adapter;

        public FieldClickListener(RuleFieldAdapter adapter, SingleRuleInfo info, int position) {
            this.info = info;
            this.position = position;
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {

            // Fields are read-only when formType is 1, so no menu opens.
            if (formType == 1) {
                return;
            }

            BaseMenuDialogV2.newInstance(buildMenuItems(info.isSelect()), new MenuSelectListener(this)).show(getSupportFragmentManager(), null);
        }

        public class MenuSelectListener implements BaseMenuDialogV2.OnMenuItemClickListenerV2 {

            public final FieldClickListener fieldClickListener;

            public MenuSelectListener(FieldClickListener fieldClickListener) {
                this.fieldClickListener = fieldClickListener;
            }

            @Override
            public void onItemClick(BaseMenuInfo baseMenuInfo) {
                // Flips the shared field object in place, so both the rule's list and
                // fillFieldList see the change, and only that chip is redrawn.
                if (TextUtils.equals("1", baseMenuInfo.getId())) {
                    //选中
                    fieldClickListener.info.setSelect(!fieldClickListener.info.isSelect());
                    fieldClickListener.adapter.notifyItemChanged(position);
                } else if (TextUtils.equals("2", baseMenuInfo.getId())) {
                    // The returned field goes through onActivityResult with this position and
                    // replaces the chip there.
                    Router.getInstance().build("addsinglerule")
                            .withSerializable("info", fieldClickListener.info)
                            .withSerializable("list", fillFieldList)
                            .withInt("pos", fieldClickListener.position)
                            .navigation(AddRuleActivity.this, 100);
                }

            }
        }
    }

    public class RuleFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public RuleFieldAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RuleFieldViewHolder(inflater.inflate(R.layout.decoration_single_rule_item, parent, false));

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RuleFieldViewHolder viewHolder = (RuleFieldViewHolder) holder;

            // Items are read straight from the rule's list, which getItemCount also uses, so an
            // adapter position equals a list index.
            SingleRuleInfo info = ruleInfo.getApply_fill_info().get(position);
            // A required value of 1 adds a leading asterisk, matching the "*" legend in the tips
            // text.
            viewHolder.nameView.setText(info.getRequired() == 1 ? "*" + info.getName() : info.getName());
            viewHolder.nameView.setOnClickListener(new FieldClickListener(this, info, position));

            // Selected chips get the selected background, colored text and a visible check icon;
            // unselected chips get the plain background, dark text and no icon.
            if (info.isSelect()) {
                viewHolder.nameView.setBackgroundResource(R.drawable.decoration_yingxiao_option_choice_bg);
                viewHolder.nameView.setTextColor(Color.parseColor("#FF5747"));
                viewHolder.choiceView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.nameView.setBackgroundResource(R.drawable.decoration_yingxiao_option_unchoice_bg);
                viewHolder.nameView.setTextColor(Color.parseColor("#121212"));
                viewHolder.choiceView.setVisibility(View.GONE);
            }

            ViewGroup.LayoutParams layoutParams = viewHolder.layoutContainer.getLayoutParams();
            // The grow factor is set only when the chip sits under FlexboxLayoutManager params;
            // other params are left as they are.
            if (layoutParams instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams lp = (FlexboxLayoutManager.LayoutParams) layoutParams;
                lp.setFlexGrow(1);
            }
        }

        public final boolean hasValidId(SingleRuleInfo ruleInfo) {
            return !TextUtils.isEmpty(ruleInfo.getId());
        }

        @Override
        public int getItemCount() {
            // A null list shows no chips instead of failing.
            return ruleInfo.getApply_fill_info() == null ? 0 : ruleInfo.getApply_fill_info().size();
        }
    }

    public class RuleFieldViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutContainer;
        public TextView nameView;
        public ImageView choiceView;

        /**
         * Looks up the chip container, its label and its check icon once, so onBindViewHolder does
         * not search the view tree again.
         */
        public RuleFieldViewHolder(View itemView) {
            super(itemView);
            layoutContainer = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
            choiceView = itemView.findViewById(R.id.choice);
        }
    }
}
