/*
 * A dialog for setting a discount on one item (type 0) or on a whole order (type 1). The discount
 * is either a rate (status 0) or a fixed price (status 1), plus a choice about whether points are
 * deducted. newInstance puts the options into arguments but keeps the listener and context on the
 * instance. onCreate reads the arguments, onViewCreated finds the views, and initData fills them
 * and wires the clicks. The status field is shared by the two mode toggles and the commit handler.
 * Commit converts the input, passes it to onDiscountChanged and dismisses.
 */
package com.quarinex.pos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;

import ui.PriceFormatter;
import ui.ToastUtils2;

import config.ConfigStore;

import java.math.BigDecimal;

import pos.util.DecimalRangeFilter;
import util.MaxValueFilter;

import view.ChannelView;

public class PosDiscountDialog extends BaseDialogFragment {

    public interface DiscountListener extends ChannelView {

        /**
         * 状态改变回调
         *
         * @param status 0:扣率，1:一价
         * @param value  扣率或金额
         * @param type   是否抵扣积分
         */
        void onDiscountChanged(int status, String value, boolean type);
    }

    public int status;     // 0:扣率，1:一价
    public String value;       //选择的value
    public int type;       //1:整单折扣 0:单品折扣
    public String price;   //商品原始金额
    public int points;     //积分抵扣方式(0:抵扣，1:不抵扣，其他:可选择)
    /**
     * Starts at 0, meaning deduct, and is toggled only by the click handler that initData installs
     * when points is neither 0 nor 1.
     */
    public int selected;   //积分是否抵扣(0:抵扣，1:不抵扣)
    public int change;     //抹零金额
    /**
     * Read from "klIsShow" and "yjIsShow" in onCreate; newInstance never stores these keys, so
     * both sections show unless the arguments are supplied some other way.
     */
    public boolean klShow;
    public boolean yjShow;

    public TextView titleView;
    public LinearLayout klLayout, yjLayout;
    public TextView priceTitle;
    public TextView priceView;
    public TextView koulvView;
    public EditText koulvEdit;
    public TextView yijiaView;
    public EditText yijiaEdit;
    public TextView pointsView;
    public TextView cancelView;
    public TextView commitView;

    /**
     * These are not in the arguments, so they are lost when the system recreates the fragment.
     */
    public DiscountListener listener;
    public Context context;

    public static PosDiscountDialog newInstance(Context context, int status, String value, int type, String price, int points, int change, DiscountListener listener) {
        PosDiscountDialog dialog = new PosDiscountDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        bundle.putString("value", value);
        bundle.putInt("type", type);
        bundle.putString("price", price);
        bundle.putInt("points", points);
        bundle.putInt("change", change);
        dialog.setArguments(bundle);
        dialog.listener = listener;
        dialog.context = context;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
        // Recreated by the system (rotation, process restore): the caller's listener is not in the
        // arguments, so nothing could take the discount; the dialog closes, to be opened again.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("status", 0);    //默认为扣率
            value = bundle.getString("value");
            type = bundle.getInt("type", 0);        //默认为单品折扣
            // Defaulting to "0" keeps the later new BigDecimal(price) calls from failing when no
            // price is given.
            price = bundle.getString("price", "0");
            points = bundle.getInt("points", 0);
            change = bundle.getInt("change", 0);
            klShow = bundle.getBoolean("klIsShow",true);
            yjShow = bundle.getBoolean("yjIsShow",true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pos_discount_dialog, container, false);
        // getDialog() is non-null here because a DialogFragment creates its Dialog before it
        // creates the view.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.title);
        klLayout = view.findViewById(R.id.ll_kl);
        yjLayout = view.findViewById(R.id.ll_yj);
        priceTitle = view.findViewById(R.id.price_title);
        priceView = view.findViewById(R.id.price);
        koulvView = view.findViewById(R.id.tv_koulv);
        koulvEdit = view.findViewById(R.id.et_koulv);
        yijiaView = view.findViewById(R.id.tv_yijia);
        yijiaEdit = view.findViewById(R.id.et_yijia);
        pointsView = view.findViewById(R.id.points);
        cancelView = view.findViewById(R.id.cancel);
        commitView = view.findViewById(R.id.commit);
        // initData must run after every view above has been found, since it dereferences all of
        // them.
        initData();
    }

    public void initData() {
        if (type == 0) {
            titleView.setText("单品折扣");
            priceTitle.setText("商品原金额:");
        } else {
            titleView.setText("整单折扣");
            priceTitle.setText("整单原金额:");
        }
        priceView.setText(PriceFormatter.format(price, true));

        //扣率输入框默认为1-100范围，扣率范围为1%-100%
        koulvEdit.setFilters(new InputFilter[]{new DecimalRangeFilter(1, 100)});
        BigDecimal bigDecimal100 = new BigDecimal("100");
        new BigDecimal(price).divide(bigDecimal100, 2, BigDecimal.ROUND_DOWN).floatValue();
        //一价上限取配置的最大单据金额
        int max = ConfigStore.getInt("MAXBILLMONEY", 1000000);
        yijiaEdit.setFilters(new InputFilter[]{new MaxValueFilter(max, change)});

        klLayout.setVisibility(klShow ? View.VISIBLE : View.GONE);
        yjLayout.setVisibility(yjShow ? View.VISIBLE : View.GONE);

        //0表示抵扣积分且不可更改，1表示不抵扣积分且不可更改，其他表示可选择是否抵扣
        if (points == 0) {
            pointsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
            pointsView.setClickable(false);
        } else if (points == 1) {
            pointsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            pointsView.setClickable(false);
        } else {
            //积分是否抵扣默认抵扣
            pointsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
            pointsView.setClickable(true);
            // Each click flips selected between 0 and 1 and swaps the icon to match; isRateMode
            // reads selected at commit.
            pointsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected == 0) {
                        selected = 1;
                        pointsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
                    } else {
                        selected = 0;
                        pointsView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_on, 0, 0, 0);
                    }
                }
            });
        }

        if (status == 0) {
            // switchFocus clears both fields, so the preset value must be written after it, as
            // done below.
            switchFocus(koulvEdit, yijiaEdit);
            koulvView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_single_choice, 0, 0, 0);
            yijiaView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            if (!TextUtils.isEmpty(value)) {
                koulvEdit.setText(value);
                // Puts the cursor at the end of the restored rate.
                koulvEdit.setSelection(koulvEdit.getText().toString().length());
            }
        } else {
            switchFocus(yijiaEdit, koulvEdit);
            yijiaView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_single_choice, 0, 0, 0);
            koulvView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            if (!TextUtils.isEmpty(value)) {
                if (type == 0) {
                    yijiaEdit.setText(PriceFormatter.format(value, true));
                } else {
                    //整单一价整单输出数值显示为"原金额-输入金额"
                    BigDecimal bigDecimalPrice = new BigDecimal(price);
                    BigDecimal bigDecimalValue = new BigDecimal(value);
                    // For a whole order, value is the discount amount, so the field shows price
                    // minus value: price "5000" and value "1200" give 3800 for formatInt. intValue
                    // drops any fraction.
                    int fen = bigDecimalPrice.subtract(bigDecimalValue).intValue();
                    yijiaEdit.setText(PriceFormatter.formatInt(fen, true));
                    yijiaEdit.setSelection(yijiaEdit.getText().toString().length());
                }
            }
        }

        // Switching mode sets status and clears both fields through switchFocus, so any text
        // already typed in either field is lost.
        koulvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 0;
                switchFocus(koulvEdit, yijiaEdit);
                koulvView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_single_choice, 0, 0, 0);
                yijiaView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            }
        });

        yijiaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 1;
                switchFocus(yijiaEdit, koulvEdit);
                yijiaView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_single_choice, 0, 0, 0);
                koulvView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recreated dialog has no listener, so commit does nothing and the dialog stays
                // open.
                if (listener == null) {
                    return;
                }
                String value;
                if (status == 0) {
                    if (TextUtils.isEmpty(koulvEdit.getText().toString())) {
                        ToastUtils2.show(context, "请输入扣率");
                        return;
                    }
                    // The rate string is passed on as typed, already limited to 1 to 100 by its
                    // input filter.
                    value = koulvEdit.getText().toString();
                } else {
                    if (TextUtils.isEmpty(yijiaEdit.getText().toString())) {
                        ToastUtils2.show(context, "请输入价格");
                        return;
                    }
                    BigDecimal bigDecimal100 = new BigDecimal(100);
                    BigDecimal yjValue = new BigDecimal(yijiaEdit.getText().toString());
                    // The price is scaled by 100 and truncated: an input of "12.345" becomes
                    // 1234.5, then 1234.
                    value = bigDecimal100.multiply(yjValue).intValue() + "";
                    if (type == 1) {
                        //整单一价优惠金额：原价-优惠后金额（输入金额）
                        BigDecimal bigDecimalPrice = new BigDecimal(price);
                        BigDecimal bigDecimalValue = new BigDecimal(value);
                        // The entry must not exceed the order price: with price 5000, an input of
                        // 60.00 gives 6000 and is rejected, while 38.00 gives 3800 and sends 5000
                        // - 3800 = 1200. This reverses the subtraction initData uses for display.
                        if (bigDecimalPrice.compareTo(bigDecimalValue) < 0) {
                            ToastUtils2.show(context, "该商品优惠价格小于输入价格");
                            return;
                        }
                        value = bigDecimalPrice.subtract(bigDecimalValue).intValue() + "";
                    }
                }

                // The third argument comes from isRateMode, which reports the points deduction
                // choice, not the discount mode in status.
                listener.onDiscountChanged(status, value, isRateMode());
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Returns true when points is 0, false when it is 1, and otherwise the user's toggle (selected
     * == 0).
     */
    public final boolean isRateMode() {
        if (points == 0) {
            return true;
        } else if (points == 1) {
            return false;
        } else {
            return selected == 0;
        }
    }

    /**
     * Clears both fields, focuses the chosen one, and makes the other unfocusable so typed input
     * reaches only the active mode's field.
     */
    public final void switchFocus(EditText editText, EditText another) {
        koulvEdit.setText("");
        yijiaEdit.setText("");
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.requestFocus();
        another.setFocusable(false);
        another.setFocusableInTouchMode(false);
    }

}
