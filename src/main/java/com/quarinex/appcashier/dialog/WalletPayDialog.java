/*
 * Shows a bottom sheet that collects a six-character payment password and lists the amount due,
 * plus up to three payment breakdown rows. A single EditText receives the input, and
 * afterTextChanged copies one character into each of six TextView slots. Once a sixth character
 * arrives, the text goes to WalletPayListener.onUserPwdComplete and the sheet closes itself.
 * Display values arrive through setters, not arguments, and are read once in onViewCreated. A
 * static field holds the most recently created instance for closeWalletPayDialog. onDismiss
 * finishes a hosting PayActivity unless password completion has already cleared the finish flag.
 */
package com.quarinex.appcashier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.activity.PayActivity;
import com.quarinex.appcashier.lisenner.WalletPayListener;

public class WalletPayDialog extends DialogFragment implements TextWatcher, View.OnClickListener {

    /**
     * pwd1 to pwd6 display the typed characters in order; mTitleTV gets a fixed title resource.
     */
    TextView pwd1, pwd2, pwd3, pwd4, pwd5, pwd6, mTitleTV;
    EditText pwdEt;
    ImageView closewalletpay;
    TextView cardNameTv, walletNameTv, otherNameTv, yingfuTv, cardTv, walletTv, otherTv;
    /**
     * Filled by getInstance through the setters before the sheet is shown; they exist only in
     * memory, not in the arguments bundle.
     */
    String cardPay, walletPay, otherPay, cardPayName, walletPayName, otherPayName, yingfu;
    WalletPayListener mWalletPayListener;
    /**
     * Holds the latest instance from getInstance so other code can close it statically; onDismiss
     * clears it only when it still points at the dismissing instance.
     */
    static WalletPayDialog walletPayDialog;
    LinearLayout pwdLL;

    /**
     * When true, dismissing the sheet also finishes a hosting PayActivity; password completion
     * sets it to false first.
     */
    boolean finish = true;

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    /**
     * Each call overwrites the static reference, so closeWalletPayDialog can reach only the most
     * recently created sheet.
     */
    public static WalletPayDialog getInstance(WalletPayListener mWalletPayListener, String yingfu, String cardPay, String walletPay, String otherPay, String cardPayName, String walletPayName, String otherPayName) {
        walletPayDialog = new WalletPayDialog();
        walletPayDialog.setmWalletPayListener(mWalletPayListener);
        walletPayDialog.setYingfu(yingfu);
        walletPayDialog.setCardPay(cardPay);
        walletPayDialog.setWalletPay(walletPay);
        walletPayDialog.setOtherPay(otherPay);
        walletPayDialog.setCardPayName(cardPayName);
        walletPayDialog.setWalletPayName(walletPayName);
        walletPayDialog.setOtherPayName(otherPayName);
        return walletPayDialog;
    }

    /**
     * Any Throwable from dismiss is printed and swallowed; the static field is nulled here only
     * when dismiss returns normally.
     */
    public static void closeWalletPayDialog() {
        try {
            if (walletPayDialog != null) {
                walletPayDialog.dismiss();
                walletPayDialog = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the DialogFragment attaches the returned view to its dialog.
        return inflater.inflate(R.layout.dialog_wallet_pay, null, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Bottom);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window is pinned to the bottom of the screen, and touching outside cancels the
        // sheet, which also ends in onDismiss.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard as soon as the window gets focus, so the
        // user can start typing the password right away.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mTitleTV = view.findViewById(R.id.title_tv);
        pwdEt = (EditText) view.findViewById(R.id.pwdEt);
        pwd1 = (TextView) view.findViewById(R.id.pwd1);
        pwd2 = (TextView) view.findViewById(R.id.pwd2);
        pwd3 = (TextView) view.findViewById(R.id.pwd3);
        pwd4 = (TextView) view.findViewById(R.id.pwd4);
        pwd5 = (TextView) view.findViewById(R.id.pwd5);
        pwd6 = (TextView) view.findViewById(R.id.pwd6);
        closewalletpay = (ImageView) view.findViewById(R.id.closewalletpay);
        cardNameTv = view.findViewById(R.id.cardNameTv);
        walletNameTv = view.findViewById(R.id.walletNameTv);
        otherNameTv = view.findViewById(R.id.otherNameTv);
        yingfuTv = view.findViewById(R.id.yingfuTv);
        cardTv = view.findViewById(R.id.cardTv);
        walletTv = view.findViewById(R.id.walletTv);
        otherTv = view.findViewById(R.id.otherTv);
        pwdLL = view.findViewById(R.id.pwdLL);

        yingfuTv.setText(yingfu);
        // Each breakdown row shows only when both its amount and its name are non-empty; for
        // example, cardPay "10.00" with a null cardPayName hides both card views.
        if (!TextUtils.isEmpty(cardPay) && !TextUtils.isEmpty(cardPayName)) {
            cardNameTv.setText(getString(R.string.cashier_common_pay, cardPayName));
            cardNameTv.setVisibility(View.VISIBLE);
            cardTv.setText(cardPay);
            cardTv.setVisibility(View.VISIBLE);
        } else {
            cardTv.setVisibility(View.GONE);
            cardNameTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(walletPay) && !TextUtils.isEmpty(walletPayName)) {
            walletNameTv.setText(getString(R.string.cashier_common_pay, walletPayName));
            walletNameTv.setVisibility(View.VISIBLE);
            walletTv.setText(walletPay);
            walletTv.setVisibility(View.VISIBLE);
        } else {
            walletTv.setVisibility(View.GONE);
            walletNameTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(otherPay) && !TextUtils.isEmpty(otherPayName)) {
            // Unlike the card and wallet rows, this label is the raw name plus a colon rather than
            // the cashier_common_pay format.
            otherNameTv.setText(otherPayName + ":");
            otherNameTv.setVisibility(View.VISIBLE);
            otherTv.setText(otherPay);
            otherTv.setVisibility(View.VISIBLE);
        } else {
            otherTv.setVisibility(View.GONE);
            otherNameTv.setVisibility(View.GONE);
        }

        mTitleTV.setText(R.string.dialog_wallet_title);

        // Registering the watcher and focusing pwdEt sends every keystroke through
        // afterTextChanged to the slots.
        pwdEt.addTextChangedListener(this);
        pwdEt.requestFocus();
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // The minimum width is set to the full screen width so the bottom sheet spans the screen.
        int width = dm.widthPixels;
        view.setMinimumWidth(width);
        closewalletpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissSelf();
            }
        });
        // Taps on any slot go to onClick, which brings the keyboard back for pwdEt.
        pwd1.setOnClickListener(this);
        pwd2.setOnClickListener(this);
        pwd3.setOnClickListener(this);
        pwd3.setOnClickListener(this);
        pwd4.setOnClickListener(this);
        pwd5.setOnClickListener(this);
        pwd6.setOnClickListener(this);

        // Long click is turned off on the slot row and on each slot.
        pwdLL.setLongClickable(false);
        pwd1.setLongClickable(false);
        pwd2.setLongClickable(false);
        pwd3.setLongClickable(false);
        pwd4.setLongClickable(false);
        pwd5.setLongClickable(false);
        pwd6.setLongClickable(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The identity check keeps an older sheet closing late from clearing the reference to a
        // newer one.
        if (walletPayDialog == this) {
            walletPayDialog = null;
        }
        try {
            // Only a host started as PayActivity is finished. Any Throwable here, for example from
            // a null activity, intent or component, is swallowed, and the activity is left open.
            if (getActivity().getIntent().getComponent().getClassName().equals(PayActivity.class.getName())) {
                if (finish) {
                    getActivity().finish();
                }
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every change clears all six slots and refills them from the current text, so deletions
        // redraw correctly; for example, "123" shows 1, 2 and 3 in the first three slots and
        // leaves the last three blank.
        String pwd = s.toString();
        pwd1.setText("");
        pwd2.setText("");
        pwd3.setText("");
        pwd4.setText("");
        pwd5.setText("");
        pwd6.setText("");

        if (pwd.length() > 0) {
            pwd1.setText("" + s.charAt(0));
        }
        if (pwd.length() > 1) {
            pwd2.setText("" + s.charAt(1));
        }
        if (pwd.length() > 2) {
            pwd3.setText("" + s.charAt(2));
        }
        if (pwd.length() > 3) {
            pwd4.setText("" + s.charAt(3));
        }
        if (pwd.length() > 4) {
            pwd5.setText("" + s.charAt(4));
        }
        // At six or more characters the whole text, not just the first six characters, goes to the
        // listener.
        if (pwd.length() > 5) {
            pwd6.setText("" + s.charAt(5));
            if (mWalletPayListener != null) {
                mWalletPayListener.onUserPwdComplete(pwd);
            }
            // finish is cleared before dismissing so onDismiss does not close PayActivity while
            // the listener handles the password.
            setFinish(false);
            dismissSelf();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pwd1 || id == R.id.pwd2 || id == R.id.pwd3
                || id == R.id.pwd4 || id == R.id.pwd5 || id == R.id.pwd6) {
            // The keyboard is re-shown only when the window's soft input mode is not UNSPECIFIED;
            // onViewCreated sets it to VISIBLE, so slot taps normally reopen the keyboard.
            if (getDialog().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                pwdEt.requestFocus();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(pwdEt, 0);
            }
        }
    }

    /**
     * Any Throwable from dismiss is printed and swallowed rather than propagated to the caller.
     */
    private void dismissSelf() {
        try {
            dismiss();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public void setmWalletPayListener(WalletPayListener mWalletPayListener) {
        this.mWalletPayListener = mWalletPayListener;
    }

    /**
     * The setters only store values; since onViewCreated reads them once, a call made after the
     * view exists does not change what is displayed.
     */
    public void setCardPay(String cardPay) {
        this.cardPay = cardPay;
    }

    public void setWalletPay(String walletPay) {
        this.walletPay = walletPay;
    }

    public void setOtherPay(String otherPay) {
        this.otherPay = otherPay;
    }

    public void setCardPayName(String cardPayName) {
        this.cardPayName = cardPayName;
    }

    public void setWalletPayName(String walletPayName) {
        this.walletPayName = walletPayName;
    }

    public void setOtherPayName(String otherPayName) {
        this.otherPayName = otherPayName;
    }

    public void setYingfu(String yingfu) {
        this.yingfu = yingfu;
    }

}
