/*
 * Android compound view for a share-commission setting: the user switches it on or off, picks one
 * of three commission types from a dialog, and enters the amounts for that type. initView inflates
 * the layout, builds the type menu through initMenuInfos, and attaches one TextWatcher to all six
 * amount inputs. Every edit recomputes the total in cents through getMoney and calls up to eight
 * change listeners through notifyListeners. currentInfo is the shared state that decides which
 * input group is shown and which inputs getMoney sums, and the open flag decides whether the
 * content and total rows appear. To restore saved data, callers use setCurrentInfo and then one of
 * setMoney, setTxzEarn or setThreeEarn, and read values back through getType and the amount
 * getters.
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

import app.event.EventBusHelper;

import coupon.CouponTypeEvent;

import com.blankj.utilcode.util.SpanUtils;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.dialog.RuleTipsDialog;
import com.quarinex.decoration.marketing.dialog.ShareEarnDialog;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;

import app.decor.MoneyInputFilter;

import app.log.Logger;

import ui.PriceFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Extends LinearLayout so that initView can inflate the layout with this view as its root, which
 * attaches the children directly.
 */
public class ShareEarnView extends LinearLayout{

    public LinearLayout typeLayout;
    public LinearLayout commissionLayout;
    public LinearLayout threeEarnLayout;
    public LinearLayout txzLayout;
    public LinearLayout contentLayout;
    public LinearLayout totalLayout;
    public TextView totalText;
    public ImageView toggleImage;
    public EditText commissionInput;
    public EditText firstEarnInput;
    public EditText secondEarnInput;
    public EditText thirdEarnInput;
    public EditText txzFirstEarnInput;
    public EditText txzSecondEarnInput;
    public TextView rulesText;
    /**
     * These are the three menu entries built by initMenuInfos. setCurrentInfo reuses these same
     * instances, so their select flags stay consistent with menuList.
     */
    public BaseMenuInfo staffInfo;
    public BaseMenuInfo allInfo;
    public BaseMenuInfo lockInfo;
    /**
     * Holds staffInfo, allInfo and lockInfo in that order, and is passed to ShareEarnDialog as its
     * list of choices.
     */
    public ArrayList<BaseMenuInfo> menuList = new ArrayList<>();
    public TextView typeText;
    /**
     * Whether the section is switched on. The text watcher reads it to show or hide totalLayout.
     * open, close, setMoney, setTxzEarn and setThreeEarn set it.
     */
    public boolean open;
    /**
     * This initial object is replaced by staffInfo during construction. Its id picks the input
     * group: "5" uses the three-level inputs, "4" uses the single commission input, and any other
     * id uses the two txz inputs.
     */
    public BaseMenuInfo currentInfo = new BaseMenuInfo();
    /**
     * Text shown by the rules dialog; it stays null until setRules is called.
     */
    public String rules;

    /**
     * Each listener is optional. notifyListeners calls every non-null one whenever any amount or
     * the type changes.
     */
    public ShareEarnChangeListener openChangedListener;
    public ShareEarnChangeListener typeChangedListener;
    public ShareEarnChangeListener moneyChangedListener;
    public ShareEarnChangeListener firstEarnChangedListener;
    public ShareEarnChangeListener secondEarnChangedListener;
    public ShareEarnChangeListener thirdEarnChangedListener;
    public ShareEarnChangeListener txzFirstEarnChangedListener;
    public ShareEarnChangeListener txzSecondEarnChangedListener;

    /**
     * Reads firstEarnInput as a decimal amount and returns it times 100; empty text gives 0.
     * Example: "12.34" becomes 1234. intValue drops any fraction left after scaling, so "0.125"
     * gives 12.
     */
    public int getFirstEarn() {
        BigDecimal bigDecimal100 = new BigDecimal("100");
        BigDecimal firstEarn = TextUtils.isEmpty(firstEarnInput.getText().toString())?new BigDecimal(0):new BigDecimal(firstEarnInput.getText().toString());
        return firstEarn.multiply(bigDecimal100).intValue();
    }

    // Total commission of the selected type, converted from the entered amounts to cents
    public int getMoney() {
        BigDecimal bigDecimal100 = new BigDecimal("100");
        // Id "5" sums the three-level inputs. Example: first "1.5", second empty, third "2" gives
        // (1.5 + 0 + 2) × 100 = 350.
        if(TextUtils.equals(currentInfo.getId(), "5")){
            // parseAmount turns text that BigDecimal cannot parse into 0 instead of throwing.
            BigDecimal firstEarn = TextUtils.isEmpty(firstEarnInput.getText().toString())?new BigDecimal(0):parseAmount(firstEarnInput.getText().toString());
            BigDecimal secondEarn = TextUtils.isEmpty(secondEarnInput.getText().toString())?new BigDecimal(0):parseAmount(secondEarnInput.getText().toString());
            BigDecimal thirdEarn = TextUtils.isEmpty(thirdEarnInput.getText().toString())?new BigDecimal(0):parseAmount(thirdEarnInput.getText().toString());

            return firstEarn.add(secondEarn).add(thirdEarn).multiply(bigDecimal100).intValue();
        } else if(TextUtils.equals(currentInfo.getId(), "4")){
            // Id "4" reads only commissionInput and ignores the other five inputs.
            return TextUtils.isEmpty(commissionInput.getText().toString())?0:parseAmount(commissionInput.getText().toString()).multiply(bigDecimal100).intValue();
        } else {
            // Any other id, including "6" from lockInfo, sums the two txz inputs.
            BigDecimal firstEarn = TextUtils.isEmpty(txzFirstEarnInput.getText().toString())?new BigDecimal(0):parseAmount(txzFirstEarnInput.getText().toString());
            BigDecimal secondEarn = TextUtils.isEmpty(txzSecondEarnInput.getText().toString())?new BigDecimal(0):parseAmount(txzSecondEarnInput.getText().toString());

            return firstEarn.add(secondEarn).multiply(bigDecimal100).intValue();
        }
    }

    /**
     * Same conversion as getFirstEarn, applied to secondEarnInput.
     */
    public int getSecondEarn() {
        BigDecimal bigDecimal100 = new BigDecimal("100");
        BigDecimal secondEarn = TextUtils.isEmpty(secondEarnInput.getText().toString())?new BigDecimal(0):new BigDecimal(secondEarnInput.getText().toString());
        return secondEarn.multiply(bigDecimal100).intValue();
    }

    /**
     * Same conversion as getFirstEarn, applied to thirdEarnInput.
     */
    public int getThirdEarn() {
        BigDecimal bigDecimal100 = new BigDecimal("100");
        BigDecimal thirdEarn = TextUtils.isEmpty(thirdEarnInput.getText().toString())?new BigDecimal(0):new BigDecimal(thirdEarnInput.getText().toString());
        return thirdEarn.multiply(bigDecimal100).intValue();
    }

    /**
     * Same conversion as getFirstEarn, applied to txzFirstEarnInput.
     */
    public int getTxzFirstEarn() {
        BigDecimal bigDecimal100 = new BigDecimal("100");
        BigDecimal txzFirstEarn = TextUtils.isEmpty(txzFirstEarnInput.getText().toString())?new BigDecimal(0):new BigDecimal(txzFirstEarnInput.getText().toString());
        return txzFirstEarn.multiply(bigDecimal100).intValue();
    }

    /**
     * Same conversion as getFirstEarn, applied to txzSecondEarnInput.
     */
    public int getTxzSecondEarn() {
        BigDecimal bigDecimal100 = new BigDecimal("100");
        BigDecimal txzSecondEarn = TextUtils.isEmpty(txzSecondEarnInput.getText().toString())?new BigDecimal(0):new BigDecimal(txzSecondEarnInput.getText().toString());
        return txzSecondEarn.multiply(bigDecimal100).intValue();
    }

    /**
     * Returns the id of the selected menu entry. When currentInfo is null it falls back to "5",
     * the id of the default staffInfo.
     */
    public String getType() {
        return currentInfo != null ? currentInfo.getId() : "5";
    }

    /**
     * Locks or unlocks the type row, the toggle and all six inputs. Each input gets focusable,
     * focusable-in-touch-mode and enabled set together, so a disabled input cannot regain focus by
     * touch. rulesText is not changed here and stays clickable.
     */
    public void setFieldsEnabled(boolean isEditable) {
        typeLayout.setClickable(isEditable);
        toggleImage.setClickable(isEditable);
        commissionInput.setFocusable(isEditable);
        commissionInput.setEnabled(isEditable);
        commissionInput.setFocusableInTouchMode(isEditable);
        firstEarnInput.setFocusable(isEditable);
        firstEarnInput.setEnabled(isEditable);
        firstEarnInput.setFocusableInTouchMode(isEditable);
        secondEarnInput.setFocusable(isEditable);
        secondEarnInput.setEnabled(isEditable);
        secondEarnInput.setFocusableInTouchMode(isEditable);
        thirdEarnInput.setFocusable(isEditable);
        thirdEarnInput.setEnabled(isEditable);
        thirdEarnInput.setFocusableInTouchMode(isEditable);
        txzFirstEarnInput.setFocusable(isEditable);
        txzFirstEarnInput.setEnabled(isEditable);
        txzFirstEarnInput.setFocusableInTouchMode(isEditable);
        txzSecondEarnInput.setFocusable(isEditable);
        txzSecondEarnInput.setEnabled(isEditable);
        txzSecondEarnInput.setFocusableInTouchMode(isEditable);

    }

    /**
     * Switches the section off by hiding the content and total rows, emptying commissionInput, and
     * posting a CouponTypeEvent of type 2 through EventBusHelper. open is cleared first, so the
     * watcher fired by setText already sees the closed state.
     */
    public void close() {
        open = false;
        toggleImage.setImageResource(R.drawable.decoration_icon_uncheck);
        contentLayout.setVisibility(View.GONE);
        totalLayout.setVisibility(View.GONE);
        commissionInput.setText("");

        CouponTypeEvent event = new CouponTypeEvent();
        event.setType(2);
        EventBusHelper.post(event);
    }

    @NotNull
    public final BigDecimal parseAmount(String str) {
        try {
            return new BigDecimal(str);
        } catch (Exception ex) {
            return new BigDecimal(0);
        }
    }

    /**
     * Called once, from the three-argument constructor. Every lookup depends on the ids in
     * decoration_share_earn_view, and a missing id leaves its field null.
     */
    public void initView(Context context){
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.decoration_share_earn_view, this);
        toggleImage = view.findViewById(R.id.toggle);
        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        typeLayout = (LinearLayout) view.findViewById(R.id.layout);
        commissionLayout = (LinearLayout) view.findViewById(R.id.one_layout);
        threeEarnLayout = (LinearLayout) view.findViewById(R.id.three_layout);
        txzLayout = (LinearLayout) view.findViewById(R.id.txz_layout);
        totalLayout = (LinearLayout) view.findViewById(R.id.ll_total);
        totalText = view.findViewById(R.id.total);
        typeText = (TextView) view.findViewById(R.id.type);
        commissionInput = (EditText) view.findViewById(R.id.commission);
        // A MoneyInputFilter is set on each of the six amount inputs, replacing any filters set by
        // the layout.
        commissionInput.setFilters(new InputFilter[]{new MoneyInputFilter()});
        firstEarnInput = (EditText) view.findViewById(R.id.first_earn);
        firstEarnInput.setFilters(new InputFilter[]{new MoneyInputFilter()});
        secondEarnInput = (EditText) view.findViewById(R.id.second_earn);
        secondEarnInput.setFilters(new InputFilter[]{new MoneyInputFilter()});
        thirdEarnInput = (EditText) view.findViewById(R.id.third_earn);
        thirdEarnInput.setFilters(new InputFilter[]{new MoneyInputFilter()});
        txzFirstEarnInput = (EditText) view.findViewById(R.id.txz_first_earn);
        txzFirstEarnInput.setFilters(new InputFilter[]{new MoneyInputFilter()});
        txzSecondEarnInput = (EditText) view.findViewById(R.id.txz_second_earn);
        txzSecondEarnInput.setFilters(new InputFilter[]{new MoneyInputFilter()});
        rulesText = (TextView) view.findViewById(R.id.share_rules);
        // Builds menuList and sets currentInfo to staffInfo before any watcher is attached, so
        // getMoney has a type from the very first edit.
        initMenuInfos();
        // A single watcher is shared by all six inputs. It does not check which input changed and
        // recomputes the whole total each time.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{

                    // getMoney returns cents, e.g. 350. The total label is shown only for a
                    // positive value. For 0 it is made INVISIBLE, which keeps its space in the
                    // layout.
                    int money = getMoney();
                    if(money > 0) {
                        totalText.setVisibility(View.VISIBLE);
                        SpanUtils.with(totalText).append("佣金合计：").append(PriceFormatter.formatAmount(money, true) + "元").create();
                    } else {
                        totalText.setVisibility(View.INVISIBLE);
                    }
                    // totalLayout follows the open flag. Setters that set open before calling
                    // setText therefore get a visible total row.
                    if(open) {
                        totalLayout.setVisibility(View.VISIBLE);
                    } else {
                        totalLayout.setVisibility(View.INVISIBLE);
                    }
                    // Every edit, including programmatic setText calls, ends by notifying all
                    // listeners.
                    notifyListeners();
                }catch (Exception e){
                    Logger.error("ShareEarnView", e);
                }
            }

        };
        commissionInput.addTextChangedListener(textWatcher);
        firstEarnInput.addTextChangedListener(textWatcher);
        secondEarnInput.addTextChangedListener(textWatcher);
        thirdEarnInput.addTextChangedListener(textWatcher);
        txzFirstEarnInput.addTextChangedListener(textWatcher);
        txzSecondEarnInput.addTextChangedListener(textWatcher);
        // Switches between open and close, then calls only the open listener. close and open
        // themselves do not call notifyListeners.
        toggleImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(open) {
                    close();
                } else {
                    open();
                }
                if(openChangedListener != null) {
                    openChangedListener.onChanged();
                }
            }
        });
        typeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the type picker over menuList. The callback replaces currentInfo with the
                // chosen entry.
                ShareEarnDialog shareEarnDialog = ShareEarnDialog.newInstance(menuList, new ShareEarnDialog.OnItemSelectedListener2() {
                    @Override
                    public void onItemSelected(BaseMenuInfo info) {
                        currentInfo = info;
                        typeText.setText(info.getName());
                        // Each setText in clearInputs fires the shared watcher, so listeners are
                        // also notified while the inputs are being cleared, before the final
                        // notifyListeners call.
                        clearInputs();
                        // Exactly one of the three input groups is made visible, using the same id
                        // rule as getMoney.
                        if(TextUtils.equals(currentInfo.getId(), "5")){
                            commissionLayout.setVisibility(View.GONE);
                            txzLayout.setVisibility(View.GONE);
                            threeEarnLayout.setVisibility(View.VISIBLE);
                        }
                        else if(TextUtils.equals(currentInfo.getId(), "4")){
                            commissionLayout.setVisibility(View.VISIBLE);
                            txzLayout.setVisibility(View.GONE);
                            threeEarnLayout.setVisibility(View.GONE);
                        } else {
                            txzLayout.setVisibility(View.VISIBLE);
                            commissionLayout.setVisibility(View.GONE);
                            threeEarnLayout.setVisibility(View.GONE);
                        }

                        notifyListeners();
                    }
                });
                // The host context must be an AppCompatActivity. Any other Context makes this cast
                // throw when the row is tapped, and the same holds for the rules click.
                shareEarnDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), null);
            }
        });
        rulesText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows whatever was last passed to setRules, under a fixed title.
                RuleTipsDialog ruleTipsDialog = RuleTipsDialog.newInstance(rules, "分享赚规则说明");
                ruleTipsDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), null);

            }
        });
    }

    /**
     * Creates entries with ids "5", "4" and "6" in that order, and marks the first as selected and
     * current. It appends to menuList without clearing it, so it is called only once, from
     * initView.
     */
    public final void initMenuInfos(){
        staffInfo = new BaseMenuInfo();
        staffInfo.setName("员工赚佣金");
        staffInfo.setDesc("分享下单,会员维护人,会员招募人分别可赚");
        staffInfo.setId("5");
        staffInfo.setSelect(true);
        currentInfo = staffInfo;
        menuList.add(staffInfo);
        allInfo = new BaseMenuInfo();
        allInfo.setName("全员赚佣金");
        allInfo.setDesc("员工和会员客户分享下单均可赚");
        allInfo.setId("4");
        menuList.add(allInfo);
        lockInfo = new BaseMenuInfo();
        lockInfo.setName("锁客佣金");
        lockInfo.setDesc("员工可赚分享和锁客佣金,会员只赚分享佣金");
        lockInfo.setId("6");
        menuList.add(lockInfo);

    }

    /**
     * Maps a stored numeric type to a menu entry: 5 gives staffInfo, 6 gives lockInfo, and any
     * other value, including 4, gives allInfo. It updates only the label and the select flags.
     * Input visibility comes from setMoney, setTxzEarn or setThreeEarn.
     */
    public void setCurrentInfo(int type) {
        if(currentInfo == null) {
            currentInfo = new BaseMenuInfo();
        }
        if(type == 5) {
            currentInfo = staffInfo;
        } else if(type == 6) {
            currentInfo = lockInfo;
        } else {
            currentInfo = allInfo;
        }
        typeText.setText(currentInfo.getName());
        if(menuList == null) {
            return;
        }
        // Clears every select flag, then sets the flag on the entry whose id matches. The ids are
        // distinct, so exactly one entry ends up selected.
        for(BaseMenuInfo baseMenuInfo : menuList) {
            baseMenuInfo.setSelect(false);
            if(TextUtils.equals(baseMenuInfo.getId(), currentInfo.getId())) {
                baseMenuInfo.setSelect(true);
            }
        }
    }

    /**
     * Loads a saved single commission and shows only the commission group. open is set before
     * setText, so the watcher fired by setText shows totalLayout and notifies listeners. It does
     * not change currentInfo, so callers pair it with setCurrentInfo.
     */
    public void setMoney(String money) {
        open = true;
        commissionInput.setText(PriceFormatter.formatAmountText(money, true));
        toggleImage.setImageResource(R.drawable.decoration_icon_check);
        contentLayout.setVisibility(View.VISIBLE);
        commissionLayout.setVisibility(View.VISIBLE);
        threeEarnLayout.setVisibility(View.GONE);
        txzLayout.setVisibility(View.GONE);
    }

    /**
     * Loads two saved txz amounts and shows only the txz group. open is set first for the same
     * reason as in setMoney. Each setText fires the watcher separately.
     */
    public void setTxzEarn(String earn1, String earn2) {
        open = true;
        txzFirstEarnInput.setText(PriceFormatter.formatAmountText(earn1, true));
        txzSecondEarnInput.setText(PriceFormatter.formatAmountText(earn2, true));
        toggleImage.setImageResource(R.drawable.decoration_icon_check);
        contentLayout.setVisibility(View.VISIBLE);
        commissionLayout.setVisibility(View.GONE);
        threeEarnLayout.setVisibility(View.GONE);
        txzLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Calls each non-null listener in a fixed order, from open through the second txz amount.
     * Every listener fires on every change, whichever value moved.
     */
    public final void notifyListeners() {
        if(openChangedListener != null) {
            openChangedListener.onChanged();
        }
        if(typeChangedListener != null) {
            typeChangedListener.onChanged();
        }
        if(moneyChangedListener != null) {
            moneyChangedListener.onChanged();
        }
        if(firstEarnChangedListener != null) {
            firstEarnChangedListener.onChanged();
        }
        if(secondEarnChangedListener != null) {
            secondEarnChangedListener.onChanged();
        }
        if(thirdEarnChangedListener != null) {
            thirdEarnChangedListener.onChanged();
        }
        if(txzFirstEarnChangedListener != null) {
            txzFirstEarnChangedListener.onChanged();
        }
        if(txzSecondEarnChangedListener != null) {
            txzSecondEarnChangedListener.onChanged();
        }
    }

    /**
     * Shows the content and total rows. Unlike close, it clears no input and posts no event.
     */
    public void open(){
        toggleImage.setImageResource(R.drawable.decoration_icon_check);
        open = true;
        contentLayout.setVisibility(View.VISIBLE);
        totalLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Empties all six inputs and the total label. Each setText fires the shared watcher.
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
     * Loads three saved amounts and shows only the three-level group. open is set before the
     * inputs are filled, so each watcher pass sees the section as open.
     */
    public void setThreeEarn(String earn1, String earn2, String earn3) {
        open = true;
        firstEarnInput.setText(PriceFormatter.formatAmountText(earn1, true));
        secondEarnInput.setText(PriceFormatter.formatAmountText(earn2, true));
        thirdEarnInput.setText(PriceFormatter.formatAmountText(earn3, true));
        toggleImage.setImageResource(R.drawable.decoration_icon_check);
        contentLayout.setVisibility(View.VISIBLE);
        commissionLayout.setVisibility(View.GONE);
        threeEarnLayout.setVisibility(View.VISIBLE);
        txzLayout.setVisibility(View.GONE);
    }

    /**
     * Each constructor delegates to the three-argument one, which inflates the layout.
     */
    public ShareEarnView(Context context) {
        this(context, null);
    }

    public ShareEarnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs after super, so all child fields are set once construction returns.
     */
    public ShareEarnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Takes no arguments; receivers read the current values back through getType, getMoney and the
     * amount getters.
     */
    public interface ShareEarnChangeListener{
        void onChanged();
    }

    /**
     * Each setter replaces any earlier listener of its kind, and passing null turns that
     * notification off.
     */
    public void setOnShareEarnOpenChangedListener(ShareEarnChangeListener openChangedListener) {
        this.openChangedListener = openChangedListener;
    }

    public void setOnShareEarnTypeChangedListener(ShareEarnChangeListener typeChangedListener) {
        this.typeChangedListener = typeChangedListener;
    }

    public void setOnShareEarnMoneyChangedListener(ShareEarnChangeListener moneyChangedListener) {
        this.moneyChangedListener = moneyChangedListener;
    }

    public void setOnShareEarnFirstEarnChangedListener(ShareEarnChangeListener firstEarnChangedListener) {
        this.firstEarnChangedListener = firstEarnChangedListener;
    }

    public void setOnShareEarnSecondEarnChangedListener(ShareEarnChangeListener secondEarnChangedListener) {
        this.secondEarnChangedListener = secondEarnChangedListener;
    }

    public void setOnShareEarnThirdEarnChangedListener(ShareEarnChangeListener thirdEarnChangedListener) {
        this.thirdEarnChangedListener = thirdEarnChangedListener;
    }

    public void setOnShareEarnTxzFirstEarnChangedListener(ShareEarnChangeListener txzFirstEarnChangedListener) {
        this.txzFirstEarnChangedListener = txzFirstEarnChangedListener;
    }

    public void setOnShareEarnTxzSecondEarnChangedListener(ShareEarnChangeListener txzSecondEarnChangedListener) {
        this.txzSecondEarnChangedListener = txzSecondEarnChangedListener;
    }

    public ShareEarnChangeListener getOnShareEarnOpenChangedListener() {
        return openChangedListener;
    }

    public ShareEarnChangeListener getOnShareEarnTypeChangedListener() {
        return typeChangedListener;
    }

    public ShareEarnChangeListener getOnShareEarnMoneyChangedListener() {
        return moneyChangedListener;
    }

    public ShareEarnChangeListener getOnShareEarnFirstEarnChangedListener() {
        return firstEarnChangedListener;
    }

    public ShareEarnChangeListener getOnShareEarnSecondEarnChangedListener() {
        return secondEarnChangedListener;
    }

    public ShareEarnChangeListener getOnShareEarnThirdEarnChangedListener() {
        return thirdEarnChangedListener;
    }

    public ShareEarnChangeListener getOnShareEarnTxzFirstEarnChangedListener() {
        return txzFirstEarnChangedListener;
    }

    public ShareEarnChangeListener getOnShareEarnTxzSecondEarnChangedListener() {
        return txzSecondEarnChangedListener;
    }

    /**
     * Takes effect on the next tap of rulesText, because the dialog reads rules only when it is
     * opened.
     */
    public void setRules(String rules) {
        this.rules = rules;
    }

    public boolean isOpen() {
        return open;
    }
}
