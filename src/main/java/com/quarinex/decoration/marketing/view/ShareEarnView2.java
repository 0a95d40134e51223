/*
 * An Android panel that lets the user switch share-to-earn commission on or off for a product,
 * choose one of three schemes, and enter yuan amounts that are stored as cents on
 * productInfo.getShare_rule(). The constructor inflates the layout, binds the views, builds the
 * three scheme entries with ids 5, 4 and 6, and registers the watchers. Every amount input has two
 * watchers. A shared one redraws the total through getMoney, and a per-field one writes that
 * field's cents into the share rule. setProductInfo must come before any toggle, type selection,
 * clearInputs or set*Earn/setMoney call, because each of these fires watchers or handlers that
 * read productInfo.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.dialog.RuleTipsDialog;
import com.quarinex.decoration.marketing.dialog.ShareEarnDialog;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;

import app.log.Logger;
import app.decor.MoneyInputFilter;
import ui.PriceFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * 分享赚佣金设置视图
 */
public class ShareEarnView2 extends LinearLayout {

    /**
     * Tapping it calls expand or collapse depending on opened, and the icon is swapped between
     * checked and unchecked to match.
     */
    public ImageView toggleIcon;
    public LinearLayout contentLayout;
    public LinearLayout typeSelectLayout;
    /**
     * Single-amount group for scheme 4. threeLayout holds the three inputs for scheme 5 and
     * txzLayout the two for scheme 6, and selecting a scheme shows exactly one of the three
     * groups.
     */
    public LinearLayout oneLayout;
    public LinearLayout threeLayout;
    public LinearLayout txzLayout;
    public TextView typeText;
    public EditText commissionInput;
    /**
     * First, second and third inputs of scheme 5; their watchers write com, enrol_amount and
     * recruit_amount respectively.
     */
    public EditText firstEarnInput;
    public EditText secondEarnInput;
    public EditText thirdEarnInput;
    /**
     * Scheme 6 inputs; their watchers write com and lock_amount respectively.
     */
    public EditText txzFirstEarnInput;
    public EditText txzSecondEarnInput;
    public LinearLayout totalLayout;
    public TextView totalText;
    public TextView shareRulesText;

    /**
     * Mirrors the toggle state; the shared watcher reads it to decide whether totalLayout is
     * visible or INVISIBLE.
     */
    public boolean opened;
    public ProductInfo productInfo;
    public String rules;
    /**
     * Filled once by initMenus with the three schemes and passed to the selection dialog;
     * setCurrentInfo updates the select flags so exactly one entry is marked.
     */
    public ArrayList<BaseMenuInfo> menuInfos = new ArrayList<>();
    public BaseMenuInfo staffInfo;
    public BaseMenuInfo allInfo;
    public BaseMenuInfo lockInfo;
    /**
     * Replaced by staffInfo during construction; getType, getMoney and the visibility branches
     * read its id.
     */
    public BaseMenuInfo currentInfo = new BaseMenuInfo();

    public ShareEarnView2(Context context) {
        this(context, null);
    }

    public ShareEarnView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareEarnView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Builds the staff (5), all-member (4) and lock-customer (6) entries, marks staff as selected
     * and makes it current. It runs from initViews, and since menuInfos is not cleared here, each
     * call appends three more entries.
     */
    public final void initMenus() {
        staffInfo = new BaseMenuInfo();
        staffInfo.setName("员工赚佣金");
        staffInfo.setDesc("分享下单,会员维护人,会员招募人分别可赚");
        staffInfo.setId("5");
        staffInfo.setSelect(true);
        currentInfo = staffInfo;
        menuInfos.add(staffInfo);

        allInfo = new BaseMenuInfo();
        allInfo.setName("全员赚佣金");
        allInfo.setDesc("员工和会员客户分享下单均可赚");
        allInfo.setId("4");
        menuInfos.add(allInfo);

        lockInfo = new BaseMenuInfo();
        lockInfo.setName("锁客佣金");
        lockInfo.setDesc("员工可赚分享和锁客佣金,会员只赚分享佣金");
        lockInfo.setId("6");
        menuInfos.add(lockInfo);
    }

    /**
     * Each setText fires that input's watchers, so the matching share-rule amounts are rewritten
     * as 0 and the total is hidden; productInfo must already be set.
     */
    public final void clearInputs() {
        commissionInput.setText("");
        firstEarnInput.setText("");
        secondEarnInput.setText("");
        thirdEarnInput.setText("");
        txzFirstEarnInput.setText("");
        txzSecondEarnInput.setText("");
        totalText.setText("");
    }

    /**
     * Binds every view, then calls initMenus before any listener is attached, so currentInfo is
     * the staff entry by the time a watcher can run.
     */
    public void initViews(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.decoration_share_earn_view, this);

        toggleIcon = view.findViewById(R.id.toggle);

        contentLayout = view.findViewById(R.id.content_layout);
        typeSelectLayout = view.findViewById(R.id.layout);
        oneLayout = view.findViewById(R.id.one_layout);
        threeLayout = view.findViewById(R.id.three_layout);
        txzLayout = view.findViewById(R.id.txz_layout);
        totalLayout = view.findViewById(R.id.ll_total);
        totalText = view.findViewById(R.id.total);
        typeText = view.findViewById(R.id.type);
        commissionInput = view.findViewById(R.id.commission);
        // Every amount input gets the same MoneyInputFilter, which constrains what can be typed.
        commissionInput.setFilters(new InputFilter[]{new MoneyInputFilter()});
        firstEarnInput = view.findViewById(R.id.first_earn);
        firstEarnInput.setFilters(new InputFilter[]{new MoneyInputFilter()});
        secondEarnInput = view.findViewById(R.id.second_earn);
        secondEarnInput.setFilters(new InputFilter[]{new MoneyInputFilter()});
        thirdEarnInput = view.findViewById(R.id.third_earn);
        thirdEarnInput.setFilters(new InputFilter[]{new MoneyInputFilter()});
        txzFirstEarnInput = view.findViewById(R.id.txz_first_earn);
        txzFirstEarnInput.setFilters(new InputFilter[]{new MoneyInputFilter()});
        txzSecondEarnInput = view.findViewById(R.id.txz_second_earn);
        txzSecondEarnInput.setFilters(new InputFilter[]{new MoneyInputFilter()});
        shareRulesText = view.findViewById(R.id.share_rules);
        initMenus();

        // Shared by all six inputs, so any edit recomputes the total for the current scheme, not
        // only for the field that changed.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {

                    // Cents for the current scheme; e.g. scheme 5 with 1.5, 2 and 0.25 gives 375,
                    // displayed through formatCents as the total.
                    int commission = getMoney();
                    if (commission > 0) {
                        totalText.setVisibility(VISIBLE);
                        SpanUtils.with(totalText)
                                .append("佣金合计：")
                                .append(PriceFormatter.formatCents(commission, true) + "元").create();
                    } else {
                        // INVISIBLE rather than GONE keeps the row's space, so the layout does not
                        // jump when the total reaches zero.
                        totalText.setVisibility(INVISIBLE);
                    }

                } catch (Exception e) {
                    // An exception from computing or formatting is only logged; the totalLayout
                    // visibility below still runs.
                    Logger.error("ShareEarnView2", e);
                }

                // The total row follows the toggle state on every edit, including edits made while
                // the panel is collapsed.
                if (opened) {
                    totalLayout.setVisibility(VISIBLE);
                } else {
                    totalLayout.setVisibility(INVISIBLE);
                }
            }
        };

        // Watchers run in the order added, so the shared total is refreshed before this field's
        // value reaches the share rule.
        commissionInput.addTextChangedListener(watcher);
        commissionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The commission field writes com only under scheme 4; the per-field watchers of
                // the other schemes write without checking the type.
                if (TextUtils.equals(getType(), "4")) {
                    productInfo.getShare_rule().setCom(getMoney());
                }
            }
        });

        firstEarnInput.addTextChangedListener(watcher);
        firstEarnInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // com is also written by the scheme 4 and scheme 6 first inputs, so it holds
                // whichever of them changed last.
                productInfo.getShare_rule().setCom(getFirstEarn());
            }
        });
        secondEarnInput.addTextChangedListener(watcher);
        secondEarnInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text writes 0; text that BigDecimal cannot parse throws out of
                // getSecondEarn instead of falling back to 0.
                productInfo.getShare_rule().setEnrol_amount(getSecondEarn());
            }
        });
        thirdEarnInput.addTextChangedListener(watcher);
        thirdEarnInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the third staff amount in cents, e.g. "0.8" becomes 80.
                productInfo.getShare_rule().setRecruit_amount(getThirdEarn());
            }
        });

        txzFirstEarnInput.addTextChangedListener(watcher);
        txzFirstEarnInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                productInfo.getShare_rule().setCom(getTxzFirstEarn());
            }
        });
        txzSecondEarnInput.addTextChangedListener(watcher);
        txzSecondEarnInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the second lock-customer amount in cents; an emptied field writes 0.
                productInfo.getShare_rule().setLock_amount(getTxzSecondEarn());
            }
        });

        toggleIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two states; both write share_key_enable, so productInfo must
                // be set before the first tap.
                if (opened) {
                    collapse();
                } else {
                    expand();
                }
            }
        });

        typeSelectLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives menuInfos as the selectable list; the callback applies the
                // choice.
                ShareEarnDialog.newInstance(menuInfos, new ShareEarnDialog.OnItemSelectedListener2() {
                    @Override
                    public void onItemSelected(BaseMenuInfo itemInfo) {
                        // currentInfo is updated before clearInputs, so the watchers fired by
                        // clearing compute totals and write values under the newly chosen scheme.
                        currentInfo = itemInfo;
                        // Integer.valueOf parses the entry id, so ids must stay numeric strings
                        // such as "4", "5" or "6".
                        productInfo.getShare_rule().setShare_key_type(Integer.valueOf(getType()));
                        typeText.setText(itemInfo.getName());

                        clearInputs();

                        // Any id other than 5 or 4 falls through to the lock-customer group.
                        if (TextUtils.equals(currentInfo.getId(), "5")) {
                            // 员工赚佣金
                            oneLayout.setVisibility(GONE);
                            txzLayout.setVisibility(GONE);
                            threeLayout.setVisibility(VISIBLE);
                        } else if (TextUtils.equals(currentInfo.getId(), "4")) {
                            // 全员赚佣金
                            oneLayout.setVisibility(VISIBLE);
                            txzLayout.setVisibility(GONE);
                            threeLayout.setVisibility(GONE);
                        } else {
                            // 锁客佣金
                            txzLayout.setVisibility(VISIBLE);
                            oneLayout.setVisibility(GONE);
                            threeLayout.setVisibility(GONE);
                        }
                    }
                })
                        .show(((AppCompatActivity) context).getSupportFragmentManager(),
                                null);
            }
        });


        shareRulesText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows whatever setRules last stored, with a fixed title.
                RuleTipsDialog.newInstance(rules, "分享赚规则说明")
                        .show(((AppCompatActivity) context).getSupportFragmentManager(),
                                null);
            }
        });
    }

    /**
     * Falls back to "5" only when currentInfo is null.
     */
    public String getType() {
        return currentInfo != null ? currentInfo.getId() : "5";
    }

    /**
     * Only the commission input is cleared; the other scheme inputs keep their text and their
     * values in the share rule.
     */
    public void collapse() {
        opened = false;
        toggleIcon.setImageResource(R.drawable.decoration_icon_uncheck);
        contentLayout.setVisibility(View.GONE);
        totalLayout.setVisibility(View.GONE);
        // opened is already false here, so the shared watcher fired by this setText sets
        // totalLayout to INVISIBLE after the GONE set above.
        commissionInput.setText("");
        productInfo.getShare_rule().setShare_key_enable(false);
    }

    /**
     * Lenient parse used by getMoney. Any exception, such as text "." or null, yields 0 instead of
     * propagating.
     */
    @NotNull
    public final BigDecimal parseDecimal(String text) {
        BigDecimal result;
        try {
            result = new BigDecimal(text);
        } catch (Exception e) {
            result = new BigDecimal(0);
        }
        return result;
    }

    /**
     * Enables the share key and stamps the current type onto the rule, but leaves the input values
     * and the visible group unchanged.
     */
    public void expand() {
        toggleIcon.setImageResource(R.drawable.decoration_icon_check);
        opened = true;
        contentLayout.setVisibility(View.VISIBLE);
        totalLayout.setVisibility(View.VISIBLE);
        productInfo.getShare_rule().setShare_key_enable(true);
        productInfo.getShare_rule().setShare_key_type(Integer.valueOf(getType()));
    }

    /**
     * Maps 5 to staff, 6 to lock-customer and any other value, e.g. 7, to all-member. It updates
     * only the label and the select flags, not the visible group or the share rule. The new
     * instance made for a null currentInfo is overwritten at once by the branch below.
     */
    public void setCurrentInfo(int types) {
        if (currentInfo == null) {
            currentInfo = new BaseMenuInfo();
        }
        if (types == 5) {
            currentInfo = staffInfo;
        } else if (types == 6) {
            currentInfo = lockInfo;
        } else {
            currentInfo = allInfo;
        }
        typeText.setText(currentInfo.getName());
        if (menuInfos == null) {
            return;
        }
        // Clears every flag and then marks the entry whose id matches, leaving one selected.
        for (BaseMenuInfo bean : menuInfos) {
            bean.setSelect(false);
            if (TextUtils.equals(bean.getId(), currentInfo.getId())) {
                bean.setSelect(true);
            }
        }
    }

    /**
     * Returns the current scheme's total in cents. Blank or unparsable text counts as 0, and
     * intValue drops any fraction of a cent, e.g. 12.345 yields 1234.
     */
    public int getMoney() {
        BigDecimal decimal100 = new BigDecimal("100");
        // 员工赚佣金
        if (TextUtils.equals(currentInfo.getId(), "5")) {
            BigDecimal first = TextUtils.isEmpty(firstEarnInput.getText().toString()) ?
                    new BigDecimal(0) : parseDecimal(firstEarnInput.getText().toString());
            BigDecimal second = TextUtils.isEmpty(secondEarnInput.getText().toString()) ?
                    new BigDecimal(0) : parseDecimal(secondEarnInput.getText().toString());
            BigDecimal third = TextUtils.isEmpty(thirdEarnInput.getText().toString()) ?
                    new BigDecimal(0) : parseDecimal(thirdEarnInput.getText().toString());
            // Scheme 5 sums all three inputs, e.g. 10 + 5 + 2.5 = 17.5, giving 1750.
            return first.add(second).add(third).multiply(decimal100).intValue();
        }
        // 全员赚佣金
        if (TextUtils.equals(currentInfo.getId(), "4")) {
            if (TextUtils.isEmpty(commissionInput.getText().toString())) {
                return 0;
            } else {
                // Scheme 4 uses only the single commission input.
                return parseDecimal(commissionInput.getText().toString()).multiply(decimal100).intValue();
            }

        }
        // 锁客佣金
        BigDecimal first = TextUtils.isEmpty(txzFirstEarnInput.getText().toString()) ?
                new BigDecimal(0) : parseDecimal(txzFirstEarnInput.getText().toString());
        BigDecimal second = TextUtils.isEmpty(txzSecondEarnInput.getText().toString()) ?
                new BigDecimal(0) : parseDecimal(txzSecondEarnInput.getText().toString());
        // Reached for any id other than 5 or 4; sums the two lock-customer inputs, e.g. 3 + 0.5
        // gives 350.
        return first.add(second).multiply(decimal100).intValue();
    }

    /**
     * Converts the first staff input to cents for its watcher. Empty text gives 0, but this uses
     * the BigDecimal constructor directly, so unparsable text throws NumberFormatException.
     */
    public int getFirstEarn() {
        BigDecimal decimal100 = new BigDecimal("100");
        BigDecimal first = TextUtils.isEmpty(firstEarnInput.getText().toString()) ?
                new BigDecimal(0) : new BigDecimal(firstEarnInput.getText().toString());
        return first.multiply(decimal100).intValue();
    }

    /**
     * Same conversion as getFirstEarn for the second staff input.
     */
    public int getSecondEarn() {
        BigDecimal decimal100 = new BigDecimal("100");
        BigDecimal first = TextUtils.isEmpty(secondEarnInput.getText().toString()) ?
                new BigDecimal(0) : new BigDecimal(secondEarnInput.getText().toString());
        return first.multiply(decimal100).intValue();
    }

    /**
     * Same conversion for the third staff input.
     */
    public int getThirdEarn() {
        BigDecimal decimal100 = new BigDecimal("100");
        BigDecimal first = TextUtils.isEmpty(thirdEarnInput.getText().toString()) ?
                new BigDecimal(0) : new BigDecimal(thirdEarnInput.getText().toString());
        return first.multiply(decimal100).intValue();
    }

    /**
     * Same conversion for the first lock-customer input.
     */
    public int getTxzFirstEarn() {
        BigDecimal decimal100 = new BigDecimal("100");
        BigDecimal first = TextUtils.isEmpty(txzFirstEarnInput.getText().toString()) ?
                new BigDecimal(0) : new BigDecimal(txzFirstEarnInput.getText().toString());
        return first.multiply(decimal100).intValue();
    }

    /**
     * Same conversion for the second lock-customer input.
     */
    public int getTxzSecondEarn() {
        BigDecimal decimal100 = new BigDecimal("100");
        BigDecimal first = TextUtils.isEmpty(txzSecondEarnInput.getText().toString()) ?
                new BigDecimal(0) : new BigDecimal(txzSecondEarnInput.getText().toString());
        return first.multiply(decimal100).intValue();
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    /**
     * Reports the toggle state kept in opened.
     */
    public boolean isOpen() {
        return opened;
    }

    /**
     * Must be called before any code path that fires the input watchers or the toggle and
     * selection handlers.
     */
    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Stored for the rule-description dialog opened from shareRulesText.
     */
    public void setRules(String rules) {
        this.rules = rules;
    }

    /**
     * 全员赚
     */
    public void setMoney(String money) {
        // Takes a cents string, shows it as yuan and opens the all-member group. opened is set
        // before setText so the fired watcher shows totalLayout. currentInfo and share_key_enable
        // are not changed, and com is written only if the type is already 4.
        opened = true;
        commissionInput.setText(PriceFormatter.formatCentsString(money, true));
        toggleIcon.setImageResource(R.drawable.decoration_icon_check);
        contentLayout.setVisibility(View.VISIBLE);
        oneLayout.setVisibility(View.VISIBLE);
        threeLayout.setVisibility(View.GONE);
        txzLayout.setVisibility(View.GONE);
    }

    /**
     * 锁客赚
     */
    public void setTxzEarn(String firstEarn, String secondEarn) {
        // Fills and shows the lock-customer group from two cents strings. Each setText fires the
        // field watchers, writing com and lock_amount back as cents, so productInfo must be set.
        opened = true;
        txzFirstEarnInput.setText(PriceFormatter.formatCentsString(firstEarn, true));
        txzSecondEarnInput.setText(PriceFormatter.formatCentsString(secondEarn, true));
        toggleIcon.setImageResource(R.drawable.decoration_icon_check);
        contentLayout.setVisibility(View.VISIBLE);
        oneLayout.setVisibility(View.GONE);
        threeLayout.setVisibility(View.GONE);
        txzLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 员工赚
     */
    public void setThreeEarn(String firstEarn, String secondEarn, String thirdEarn) {
        // Fills and shows the staff group from three cents strings. The fired watchers write com,
        // enrol_amount and recruit_amount back as cents regardless of currentInfo.
        opened = true;
        firstEarnInput.setText(PriceFormatter.formatCentsString(firstEarn, true));
        secondEarnInput.setText(PriceFormatter.formatCentsString(secondEarn, true));
        thirdEarnInput.setText(PriceFormatter.formatCentsString(thirdEarn, true));
        toggleIcon.setImageResource(R.drawable.decoration_icon_check);
        contentLayout.setVisibility(View.VISIBLE);
        oneLayout.setVisibility(View.GONE);
        threeLayout.setVisibility(View.VISIBLE);
        txzLayout.setVisibility(View.GONE);
    }

    /**
     * Locks or unlocks the toggle, the type selector and all six inputs together. The rules link
     * stays clickable.
     */
    public void setInputsEnabled(boolean enable) {
        typeSelectLayout.setClickable(enable);
        toggleIcon.setClickable(enable);
        commissionInput.setFocusable(enable);
        commissionInput.setEnabled(enable);
        commissionInput.setFocusableInTouchMode(enable);
        firstEarnInput.setFocusable(enable);
        firstEarnInput.setEnabled(enable);
        firstEarnInput.setFocusableInTouchMode(enable);
        secondEarnInput.setFocusable(enable);
        secondEarnInput.setEnabled(enable);
        secondEarnInput.setFocusableInTouchMode(enable);
        thirdEarnInput.setFocusable(enable);
        thirdEarnInput.setEnabled(enable);
        thirdEarnInput.setFocusableInTouchMode(enable);
        txzFirstEarnInput.setFocusable(enable);
        txzFirstEarnInput.setEnabled(enable);
        txzFirstEarnInput.setFocusableInTouchMode(enable);
        txzSecondEarnInput.setFocusable(enable);
        txzSecondEarnInput.setEnabled(enable);
        txzSecondEarnInput.setFocusableInTouchMode(enable);
    }
}
