/*
 * Shows a confirmation dialog with an optional title, a message, a positive button and an optional
 * negative button. The static factories put either string resource ids or literal strings into the
 * arguments Bundle and keep the two click listeners in fields rather than in the Bundle. onCreate
 * resolves the final texts, using the resource ids only when all four literal texts are empty.
 * onViewCreated writes the texts into the inflated views and hides parts that have no text. A
 * button click calls the matching listener and then dismisses the dialog.
 */
package com.quarinex.component.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quarinex.component.R;

public class ConfirmDialog extends KidDialogFragment implements View.OnClickListener {

    public DialogInterface.OnClickListener posListener, negListener;
    public int titleRes, messageRes, posRes, negRes;
    public String title, message, posText, negText;

    public TextView titleView, okButton, cancelButton;
    public EditText messageView;
    public View divider, buttonDivider;

    /**
     * A resource id of 0 means "omit this text". No string keys are stored, so onCreate always
     * takes the resource branch for dialogs made here.
     */
    public static ConfirmDialog createWithResIds(@StringRes int titleRes, @StringRes int messageRes, @StringRes int
            posRes, DialogInterface.OnClickListener posListener, @StringRes int negRes, DialogInterface
            .OnClickListener negListener) {
        Bundle args = new Bundle();
        args.putInt("titleRes", titleRes);
        args.putInt("messageRes", messageRes);
        args.putInt("posRes", posRes);
        args.putInt("negRes", negRes);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        dialog.setPosListener(posListener);
        dialog.setNegListener(negListener);
        return dialog;
    }

    /**
     * If all four strings are null or empty, onCreate reads the absent int keys, gets 0 for each,
     * and leaves every text null.
     */
    public static ConfirmDialog createWithTexts(String title, String message, String posRes, DialogInterface
            .OnClickListener posListener, String negRes, DialogInterface.OnClickListener negListener) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("pos", posRes);
        args.putString("neg", negRes);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        dialog.setPosListener(posListener);
        dialog.setNegListener(negListener);
        return dialog;
    }

    /**
     * Both listeners receive 0 as the which argument, so a single listener shared by both buttons
     * cannot tell them apart by that value. dismissAllowingStateLoss lets the click close the
     * dialog even after the host has saved its state.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok_btn) {
            if (posListener != null) {
                posListener.onClick(getDialog(), 0);
            }
            dismissAllowingStateLoss();
        } else if (id == R.id.cacel_btn) {
            if (negListener != null) {
                negListener.onClick(getDialog(), 0);
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style must be set here, before the dialog is built in onCreateDialog.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);

        // Arguments are read without a null check, so an instance needs a Bundle set by one of the
        // factories.
        Bundle arguments = getArguments();
        title = arguments.getString("title");
        message = arguments.getString("message");
        posText = arguments.getString("pos");
        negText = arguments.getString("neg");
        // Fall back to string resources when no texts were given
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message) && TextUtils.isEmpty(posText) && TextUtils.isEmpty
                (negText)) {
            // Example: ofResTitlePositive(t, m, p, l) stores negRes 0, so negText stays null and
            // the cancel button is hidden later.
            titleRes = arguments.getInt("titleRes");
            messageRes = arguments.getInt("messageRes");
            posRes = arguments.getInt("posRes");
            negRes = arguments.getInt("negRes");
            title = titleRes == 0 ? null : getString(titleRes);
            message = messageRes == 0 ? null : getString(messageRes);
            posText = posRes == 0 ? null : getString(posRes);
            negText = negRes == 0 ? null : getString(negRes);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A touch outside the dialog does not close it; the dialog's default cancelable setting
        // still governs the back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.confirm_dialog, container, false);
        // The minimum width is 80% of the screen width, for example 1080 px × 4 / 5 = 864 px.
        convertView.setMinimumWidth(getActivity().getResources().getDisplayMetrics().widthPixels * 4 / 5);
        return convertView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelButton = view.findViewById(R.id.cacel_btn);
        okButton = view.findViewById(R.id.ok_btn);
        titleView = view.findViewById(R.id.title);
        messageView = view.findViewById(R.id.message);
        divider = view.findViewById(R.id.line);
        buttonDivider = view.findViewById(R.id.btn_line);


        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The OK button is always visible, even when posText is null; only the title, its divider
        // and the cancel button are hidden when their text is empty.
        titleView.setText(title);
        messageView.setText(message);
        okButton.setText(posText);
        cancelButton.setText(negText);

        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        divider.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        cancelButton.setVisibility(!TextUtils.isEmpty(negText) ? View.VISIBLE : View.GONE);

        // Runs after all texts and visibilities are set, so a subclass override sees the final
        // state and can change it.
        onViewsBound(negText, okButton, titleView, messageView, cancelButton);

    }


    // Hook for subclasses to adjust the bound views
    public void onViewsBound(String negText, TextView okButton, TextView titleView, TextView messageView, TextView
            cancelButton) {

    }

    /**
     * Negative resource 0 and a null listener give a dialog without a cancel button.
     */
    public static ConfirmDialog ofResTitlePositive(@StringRes int titleRes, @StringRes int messageRes,
                                                   @StringRes int posRes, DialogInterface.OnClickListener posListener) {
        return createWithResIds(titleRes, messageRes, posRes, posListener, 0, null);
    }

    /**
     * No title and no cancel button; only the message and OK remain.
     */
    public static ConfirmDialog ofResMessagePositive(@StringRes int messageRes, @StringRes int posRes, DialogInterface
            .OnClickListener posListener) {
        return ofResMessageBoth(messageRes, posRes, posListener, 0, null);
    }

    /**
     * Title resource 0 keeps the title view and its divider hidden.
     */
    public static ConfirmDialog ofResMessageBoth(@StringRes int messageRes, @StringRes int posRes, DialogInterface
            .OnClickListener posListener, @StringRes int negRes, DialogInterface.OnClickListener negListener) {
        return createWithResIds(0, messageRes, posRes, posListener, negRes, negListener);
    }


    /**
     * Both title and message are 0, so only the positive button has text.
     */
    public static ConfirmDialog ofResPositive(@StringRes int posRes, DialogInterface.OnClickListener posListener) {
        return ofResTitlePositive(0, 0, posRes, posListener);
    }

    /**
     * Shows both buttons with no title and no message text.
     */
    public static ConfirmDialog ofResBoth(@StringRes int posRes, DialogInterface.OnClickListener posListener, @StringRes
            int negRes, DialogInterface.OnClickListener negListener) {
        return ofResMessageBoth(0, posRes, posListener, negRes, negListener);
    }

    /**
     * Null title and message; if posRes is also empty, every text is empty and onCreate falls back
     * to resource ids that read as 0.
     */
    public static ConfirmDialog ofTextPositive(String posRes, DialogInterface.OnClickListener posListener) {
        return ofTextTitlePositive(null, null, posRes, posListener);
    }

    public static ConfirmDialog ofTextMessagePositive(String messageRes, String posRes, DialogInterface.OnClickListener
            posListener) {
        return ofTextMessageBoth(messageRes, posRes, posListener, null, null);
    }

    /**
     * A null title hides the title row; a null or empty negative text hides the cancel button.
     */
    public static ConfirmDialog ofTextMessageBoth(String messageRes, String posRes, DialogInterface.OnClickListener posListener,
                                                  String negRes, DialogInterface.OnClickListener negListener) {
        return createWithTexts(null, messageRes, posRes, posListener, negRes, negListener);
    }



    /**
     * The negative text and listener are null, so only the OK button is shown.
     */
    public static ConfirmDialog ofTextTitlePositive(String titleRes, String messageRes, String posRes, DialogInterface.OnClickListener posListener) {
        return createWithTexts(titleRes, messageRes, posRes, posListener, null, null);
    }

    public DialogInterface.OnClickListener getNegListener() {
        return negListener;
    }

    public DialogInterface.OnClickListener getPosListener() {
        return posListener;
    }

    /**
     * onClick reads the listener fields at click time, so setting a listener after the dialog is
     * shown still takes effect.
     */
    public void setNegListener(DialogInterface.OnClickListener mNegListener) {
        this.negListener = mNegListener;
    }

    public void setPosListener(DialogInterface.OnClickListener mPosListener) {
        this.posListener = mPosListener;
    }
}
