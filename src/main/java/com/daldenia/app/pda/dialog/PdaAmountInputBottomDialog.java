/*
 * Bottom input dialog that refuses to confirm when the entered number exceeds a maximum passed in
 * through its arguments. The Builder stores the maximum in the argument bundle, initData reads it
 * back into maxValue, and onConfirm runs validateMaxValue before the base confirm step.
 */
package com.daldenia.app.pda.dialog;

import android.os.Bundle;

import com.quarinex.common.dialog.simple.AppBaseInputDialog;
import com.quarinex.common.dialog.simple.AppSimpleInputBottomDialog;

import ui.ToastUtils2;

import org.jetbrains.annotations.Nullable;

public class PdaAmountInputBottomDialog extends AppSimpleInputBottomDialog {

    /**
     * 0 means no limit; it is also the value when the argument is absent.
     */
    public double maxValue;

    public final static class Builder extends AppBaseInputDialog.DialogBuilder<PdaAmountInputBottomDialog.Builder> {

        @Override
        public Builder setMaxValue(double maxValue) {
            // The key must match the one read in initData.
            args.putDouble("maxValue", maxValue);
            return this;
        }

        public PdaAmountInputBottomDialog build() {
            PdaAmountInputBottomDialog dialog = new PdaAmountInputBottomDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, Bundle arguments) {
        super.initData(savedInstanceState, arguments);
        // Reads the dialog's own arguments rather than the arguments parameter.
        Bundle arguments1 = getArguments();
        if (arguments1 != null) {
            maxValue = arguments1.getDouble("maxValue");
        }
    }

    @Override
    public void onConfirm() {
        if (!validateMaxValue()) {
            return;
        }
        super.onConfirm();
    }

    public final boolean validateMaxValue() {
        // Because 0 means no limit, a maximum of exactly 0 is never enforced.
        if (maxValue == 0) {
            return true;
        }
        try {
            // Example: with maxValue 10.5, input "12" fails 12 <= 10.5 and is blocked for types 2
            // and 3; any other input type passes even above the limit.
            if (!(Double.valueOf(inputView.getText().toString().trim()) <= maxValue)) {
                // input type 2 shows the limit as a whole number, type 3 as it is
                if (inputType == 2) {
                    // The whole-number form truncates, so a limit of 10.9 is shown as 10.
                    ToastUtils2.show(getContext(), "最大值不能超过" + new Double(maxValue).intValue());
                    return false;
                }
                else if (inputType == 3) {
                    ToastUtils2.show(getContext(), "最大值不能超过" + maxValue);
                    return false;
                }
            }

        } catch (NumberFormatException e) {
            // input that is not a number is not checked against the limit
        }
        return true;
    }
}
