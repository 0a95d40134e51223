/*
 * Lets the user create or edit one custom info field of a rule: its name, a field type picked from
 * a menu, and whether filling it in is required. onCreate reads the rule, the list of sibling
 * rules and a position from the launching intent, and creates a fresh selected rule when none is
 * passed. initView fills the views from that rule and wires throttled click handlers that change
 * the same rule object in place. Saving runs validateInput, which also copies the typed name into
 * the rule, then returns the rule and its position as the activity result.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import statusbar.StatusBarUtils;

import com.jakewharton.rxbinding3.view.RxView;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.model.AddRuleInfo;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import router.Route;

import app.common.TitleBarHelper;

@Route(path = "addsinglerule")
public class AddSingleRuleActivity extends BSBaseActivity {


    @BindView(6299)
    TitleBarLayout titleBarLayout;

    @BindView(5690)
    EditText tvName;

    @BindView(6606)
    TextView tvType;

    @BindView(5059)
    TextView tvDesc;

    @BindView(5700)
    TextView tvNotNecessary;

    @BindView(5694)
    TextView tvNecessary;

    @BindView(6037)
    TextView tvSave;

    /**
     * The rule being edited. Every handler changes this one object, and it is what the save button
     * hands back.
     */
    public AddRuleInfo.SingleRuleInfo rule;

    /**
     * Sibling rules, used only for the duplicate-name check. It is null when the intent carries no
     * list, and the check is then skipped.
     */
    public ArrayList<AddRuleInfo.SingleRuleInfo> ruleList;

    /**
     * Echoed back unchanged on save so the caller can tell which entry was edited; -1 when the
     * intent has no pos extra.
     */
    public int position;

    public ArrayList<BaseMenuInfo> menuItems = new ArrayList<>();


    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_add_single_rule;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);

        TitleBarHelper.setupTitleBarTheme(titleBarLayout, this, "自定义需要填写的信息", null, true);

        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        rule = (AddRuleInfo.SingleRuleInfo) getIntent().getSerializableExtra("info");

        ruleList = (ArrayList<AddRuleInfo.SingleRuleInfo>) getIntent().getSerializableExtra("list");

        position = getIntent().getIntExtra("pos", -1);


        // No info extra means a new rule is being added, so a fresh one is created and marked
        // selected.
        if (rule == null) {

            rule = new AddRuleInfo.SingleRuleInfo();

            rule.setSelect(true);

        }

        initView();


    }

    public final void initView() {

        addMenuItems();

        if (!TextUtils.isEmpty(rule.getName())) {

            tvName.setText(rule.getName());

        }

        // a field type of -1 means no type has been chosen yet
        if (rule.getField_type() != -1) {

            tvType.setText(getFieldTypeName(rule.getField_type()));

            tvDesc.setVisibility(View.VISIBLE);

            tvDesc.setText(getFieldDesc(rule.getField_type()));

        } else {

            tvDesc.setVisibility(View.GONE);

        }


        // Required is stored as 1. Any other value, including the 2 set by the not-necessary
        // button, shows the not-required choice as selected.
        if (rule.getRequired() == 1) {

            tvNecessary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_btn_select_on, 0, 0, 0);

            tvNotNecessary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_btn_select_off, 0, 0, 0);

        } else {

            tvNecessary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_btn_select_off, 0, 0, 0);

            tvNotNecessary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_btn_select_on, 0, 0, 0);

        }

        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap opens the menu only once.
        RxView.clicks(tvType).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {

            @Override
            public void accept(Object o) throws Exception {

                BaseMenuDialogV2.newInstance(menuItems, new BaseMenuDialogV2.OnMenuItemClickListenerV2() {

                    @Override
                    public void onItemClick(BaseMenuInfo item) {

                        tvType.setText(item.getName());

                        // Menu ids are numeric strings, so "3" parses to 3, which getFieldTypeName
                        // and getFieldDesc map back to the matching label and hint.
                        rule.setField_type(Integer.valueOf(item.getId()));

                        tvDesc.setVisibility(View.VISIBLE);

                        tvDesc.setText(getFieldDesc(rule.getField_type()));

                    }
                }).show(getSupportFragmentManager(), null);

            }
        });


        RxView.clicks(tvNecessary).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // Tapping the choice that is already selected changes nothing.
                if (rule.getRequired() == 1) {

                    return;

                }

                tvNecessary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_btn_select_on, 0, 0, 0);

                tvNotNecessary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_btn_select_off, 0, 0, 0);

                rule.setRequired(1);

            }
        });


        RxView.clicks(tvNotNecessary).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                if (rule.getRequired() == 2) {

                    return;
                }

                tvNecessary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_btn_select_off, 0, 0, 0);

                tvNotNecessary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.decoration_yingxiao_icon_btn_select_on, 0, 0, 0);

                rule.setRequired(2);

            }
        });

        RxView.clicks(tvSave).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // A result is set only when validation passes. Otherwise validateInput shows a
                // toast and the screen stays open.
                if (validateInput()) {

                    Intent intent = new Intent();

                    intent.putExtra("info", rule);

                    intent.putExtra("pos", position);

                    setResult(RESULT_OK, intent);

                    finishActivity();

                }

            }
        });

        // an existing rule keeps its name and type
        if (!TextUtils.isEmpty(rule.getId())) {

            disableEditing(tvName);

            // This must come after the clicks subscription above, because attaching a click
            // listener makes a view clickable again.
            tvType.setClickable(false);

        }


    }

    /**
     * Appends the four pickable types, with ids 1, 3, 4 and 7. Type 10 has a label in
     * getFieldTypeName but no menu entry, so it can be shown for an existing rule but not chosen
     * here.
     */
    public final void addMenuItems() {

        BaseMenuInfo info1 = new BaseMenuInfo();

        info1.setId("1");

        info1.setName("文字文本");

        menuItems.add(info1);

        BaseMenuInfo info2 = new BaseMenuInfo();

        info2.setId("3");

        info2.setName("数字文本");

        menuItems.add(info2);

        BaseMenuInfo info3 = new BaseMenuInfo();

        info3.setId("4");

        info3.setName("日期");

        menuItems.add(info3);

        BaseMenuInfo info5 = new BaseMenuInfo();

        info5.setId("7");

        info5.setName("地址");

        menuItems.add(info5);

    }


    /**
     * Checks, in order, for a non-empty name, a chosen type, and a name not used elsewhere in
     * ruleList. The name is written into rule only after every check passes, so a rejected save
     * leaves the rule's stored name unchanged.
     */
    public final boolean validateInput() {

        if (TextUtils.isEmpty(tvName.getText().toString())) {

            showToast("名称为空");

            return false;

        }

        if (rule.getField_type() == -1) {
            showToast("类型为空");

            return false;

        }
        if (ruleList != null) {

            for (AddRuleInfo.SingleRuleInfo item : ruleList) {

                // a name may only repeat when it is this rule's own unchanged name
                if (TextUtils.equals(tvName.getText().toString(), item.getName())) {

                    // Example: with "Phone" in ruleList, saving the rule already named "Phone"
                    // without renaming it passes. Renaming a rule from "Email" to "Phone" fails
                    // here.
                    if (rule == null || !TextUtils.equals(tvName.getText().toString(), rule.getName())) {

                        showToast("名称不能重复");

                        return false;

                    }

                }

            }
        }

        rule.setName(tvName.getText().toString());


        return true;

    }


    /**
     * Unknown types, including -1, map to an empty label.
     */
    public final String getFieldTypeName(int type) {

        if (type == 1) {

            return "文字文本";

        } else if (type == 3) {

            return "数字文本";

        } else if (type == 4) {

            return "日期";

        } else if (type == 7) {


            return "地址";

        } else if (type == 10) {

            return "孕育信息";

        } else {

            return "";

        }


    }

    /**
     * An unknown type other than -1 gets an empty hint, yet initView still makes the description
     * visible for it.
     */
    public final String getFieldDesc(int type) {

        if (type == 1) {

            return "适用于输入少量文字，不超过30字";

        } else if (type == 3) {

            return "适用于输入整数，如手机号";

        } else if (type == 4) {

            return "适用于输入年月日，如生日";

        } else if (type == 7) {

            return "适用于输入省市区及输入详细地址";

        } else if (type == 10) {

            return "适用于填写宝宝昵称/性别/生日及预产期等多个字段";

        } else {

            return "";

        }

    }


    /**
     * Makes the field read-only: it keeps showing its text but cannot take focus or input, by
     * touch or otherwise.
     */
    public final void disableEditing(EditText editText) {

        editText.setFocusable(false); //禁用焦点

        editText.setEnabled(false); //禁用输入

        editText.setFocusableInTouchMode(false);

    }





}
