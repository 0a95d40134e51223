/*
 * Collects a payment amount and an optional remark and passes both to a ConfirmListener that is
 * looked up through KidDialogFragment rather than passed in. The arguments read in onCreate carry
 * an integer price, a pay type, a change mode and flags. onViewCreated turns the price into a
 * two-decimal string for the input filter and formats any preset content by the change mode.
 * Confirm checks the required remark, escapes it and dismisses.
 */
package com.quarinex.pos.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ui.callback.ConfirmListener;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.pos.R;

import ui.PriceFormatter;
import ui.ToastUtils2;

import java.math.BigDecimal;

import pos.util.PayType;
import pos.util.PriceInputFilter;

import org.jetbrains.annotations.Nullable;

public class PosPayDialog extends BaseDialogFragment {

    public TextView title_tv;
    public TextView cancelButton;
    public TextView confirmButton;
    public EditText inputEdit;
    public EditText remarkEdit;
    public LinearLayout remarkLayout;

    public ConfirmListener listener;
    public String title = "";
    public String content = "";
    public String type = "";
    /**
     * Integer amount, divided by 100 before it reaches the input filter.
     */
    public int price = 0;
    /**
     * Selects how preset content is formatted (0 to 4) and is also passed to PriceInputFilter as a
     * string.
     */
    public int change = 0;
    /**
     * Only the value 1 makes the remark required.
     */
    public int isRemark = 0;
    public boolean adth = false;

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.initData(savedInstanceState, arguments);
        // If no listener is resolved, cancel only dismisses and confirm does nothing.
        listener = KidDialogFragment.getDialogListener(PosPayDialog.this, ConfirmListener.class);
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        // Reading the arguments in onCreate makes them available before the view is built.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            content = bundle.getString("content");
            type = bundle.getString("type");
            price = bundle.getInt("price", 0);
            change = bundle.getInt("change", 0);
            isRemark = bundle.getInt("is_remark", 0);
            adth = bundle.getBoolean("isAdth", false);
        }
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_pay_dialog, container, false);
        // Relies on getDialog() already being available while the view is created.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_tv = view.findViewById(R.id.title);

        inputEdit = view.findViewById(R.id.content);

        remarkEdit = view.findViewById(R.id.content_desc);

        cancelButton = view.findViewById(R.id.cancel);

        confirmButton = view.findViewById(R.id.commit);
        remarkLayout = view.findViewById(R.id.ll_desc);

        title_tv.setText(title);

        BigDecimal b = new BigDecimal("100");
        BigDecimal b1 = new BigDecimal(price);
        // Dividing an integer by 100 at scale 2 is always exact, so ROUND_DOWN never changes the
        // result: 12345 gives "123.45" and 999 gives "9.99".
        String price1 = b1.divide(b, 2, BigDecimal.ROUND_DOWN).toPlainString();
        // When adth is false and the type equals PayType.XJ.INTERFACE_TYPE, the filter's first
        // argument is the fixed "1000000000" instead of the price; every other case passes the
        // price.
        if (!adth) {
            if (TextUtils.equals(PayType.XJ.INTERFACE_TYPE, type)) {
                inputEdit.setFilters(new InputFilter[]{new PriceInputFilter("1000000000", "" + change, adth)});
            } else {
                inputEdit.setFilters(new InputFilter[]{new PriceInputFilter(price1, "" + change, adth)});
            }
        } else {
            inputEdit.setFilters(new InputFilter[]{new PriceInputFilter(price1, "" + change, adth)});
        }
        // Without adth, change picks the format: 0 gives scale 2 rounding down, 1 scale 1 down, 2
        // scale 1 half-up, 3 and 4 scale 0 with true as the second argument, down and half-up. Any
        // other value leaves the input empty. With adth the content always uses scale 2 rounding
        // down.
        if (!TextUtils.isEmpty(content)) {
            if (!adth) {
                if (change == 0) {
                    inputEdit.setText(PriceFormatter.format(content, false, 2, BigDecimal.ROUND_DOWN, false));
                }
                if (change == 1) {
                    inputEdit.setText(PriceFormatter.format(content, false, 1, BigDecimal.ROUND_DOWN, false));
                }
                if (change == 2) {
                    inputEdit.setText(PriceFormatter.format(content, false, 1, BigDecimal.ROUND_HALF_UP, false));
                }
                if (change == 3) {
                    inputEdit.setText(PriceFormatter.format(content, true, 0, BigDecimal.ROUND_DOWN, false));
                }
                if (change == 4) {
                    inputEdit.setText(PriceFormatter.format(content, true, 0, BigDecimal.ROUND_HALF_UP, false));
                }
            } else {
                inputEdit.setText(PriceFormatter.format(content, false, 2, BigDecimal.ROUND_DOWN, false));
            }
            // Puts the cursor after the preset text so typing appends to it.
            if (!TextUtils.isEmpty(inputEdit.getText().toString())) {
                inputEdit.setSelection(inputEdit.getText().toString().length());
            }


        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the dialog closes; without a listener the dialog
                // still closes.
                if (listener != null) {
                    listener.onCancel();
                }
                dismissAllowingStateLoss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // With no listener, confirm leaves the dialog open and does nothing.
                if (listener == null) {
                    return;
                }
                // A required empty remark shows a toast and keeps the dialog open. Otherwise the
                // amount is passed as typed, and in the remark "%" is replaced first so the "%"
                // added by later replacements is not escaped again: "a=b" becomes "a%3Db", not
                // "a%253Db".
                if (isRemark == 1) {
                    if (TextUtils.isEmpty(remarkEdit.getText().toString())) {
                        ToastUtils2.showToast(getContext(), "必须填写备注");
                        return;
                    }
                }
                // The remark is percent-escaped for URL-reserved characters
                listener.onConfirm(
                        inputEdit.getText().toString(),
                        remarkEdit.getText().toString()
                                .replace("%", "%25")
                                .replace("=", "%3D")
                                .replace("#", "%23")
                                .replace("/", "%2F")
                                .replace("?", "%3F")
                                .replace("&", "%26"));
                // The dialog closes only after onConfirm returns.
                dismissAllowingStateLoss();
            }
        });

    }

    public static PosPayDialog newInstance(String title, String content, String btype, int defPrice, int change, int isRemark) {

        return newInstance(title, content, btype, defPrice, change, isRemark, false);
    }

    /**
     * The boolean named type is stored as "isAdth", while btype is stored under "type".
     */
    public static PosPayDialog newInstance(String title, String content, String btype, int defPrice, int change, int isRemark, boolean type) {

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("type", btype);
        bundle.putInt("price", defPrice);
        bundle.putInt("change", change);
        bundle.putInt("is_remark", isRemark);
        bundle.putBoolean("isAdth", type);
        PosPayDialog frag = new PosPayDialog();
        frag.setArguments(bundle);
        return frag;
    }

}
