/*
 * Shows a centred, frameless dialog with a title, a formatted amount and two mutually exclusive
 * options, then reports the chosen option to a TextInputListener. newInstance stores title, value
 * and needPass in the arguments bundle, and onCreate reads them back. onViewCreated finds the
 * views and calls initData, which fills them and attaches the click handlers. The selection lives
 * in payType, where "0" means the discountView option and "1" means the fixedPriceView option.
 * Confirm passes payType to callback.onConfirm, and both confirm and cancel dismiss the dialog.
 */
package com.quarinex.pos.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;

import ui.PriceFormatter;
import ui.callback.TextInputListener;

public class PosSelectPassDialog extends BaseDialogFragment {

    public String title;
    public String value;
    /**
     * Chooses which of two fixed labels fixedPriceView shows.
     */
    public boolean needPass;

    /**
     * Held only as a field and not in the bundle, so it may be null; the confirm handler checks
     * it.
     */
    public TextInputListener callback;

    public TextView titleView, priceView, discountView, fixedPriceView, cancelView, commitView;
    /**
     * Starts as "0", the same value the discountView click sets, so confirming without touching
     * either option reports "0".
     */
    public String payType = "0";

    public static PosSelectPassDialog newInstance(String title, String value, boolean needPass, TextInputListener callback) {
        PosSelectPassDialog dialog = new PosSelectPassDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("value", value);
        bundle.putBoolean("needPass", needPass);
        dialog.setArguments(bundle);

        dialog.callback = callback;

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = STYLE_NO_FRAME;
        int theme = R.style.DialogNoFrame;
        setStyle(style, theme);

        Bundle bundle = getArguments();
        // Without arguments the three fields keep their defaults: title and value null, needPass
        // false.
        if (bundle != null) {
            title = bundle.getString("title");
            value = bundle.getString("value");
            needPass = bundle.getBoolean("needPass");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.pos_dialog_select_pass, container, false);
        // getDialog() is the dialog this fragment is shown in; setting its window gravity to
        // centre places the content in the middle of the screen.
        this.getDialog().getWindow().setGravity(Gravity.CENTER);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = (TextView) view.findViewById(R.id.title);
        priceView = (TextView) view.findViewById(R.id.price);
        discountView = (TextView) view.findViewById(R.id.tv_koulv);
        fixedPriceView = (TextView) view.findViewById(R.id.tv_yijia);
        cancelView = (TextView) view.findViewById(R.id.cancel);
        commitView = (TextView) view.findViewById(R.id.commit);

        initData();
    }

    /**
     * Needs the view fields found in onViewCreated and the values read in onCreate, so it must run
     * after both.
     */
    public void initData() {
        titleView.setText(title);
        priceView.setText(PriceFormatter.format(value, true));

        fixedPriceView.setText(needPass ? "输入密码" : "免密支付");
        discountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "0";
                // Each option click swaps the left drawables of the two views so that only the
                // chosen one shows the selected icon, keeping the icons in step with payType.
                discountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_single_choice, 0, 0, 0);
                fixedPriceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            }
        });
        fixedPriceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "1";
                fixedPriceView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_single_choice, 0, 0, 0);
                discountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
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
                if (callback != null) {
                    // For example, tapping fixedPriceView and then confirm calls onConfirm("1").
                    callback.onConfirm(payType);
                }
                dismissAllowingStateLoss();
            }
        });
    }

}
