/*
 * Shows a small, square loading dialog with an optional tip text. The fragment supplies an inner
 * Dialog subclass from onCreateDialog and builds it with the current tips value, so setTips must
 * be called before the dialog is created. When the fragment's dialog is dismissed, the event is
 * forwarded to an optional listener after the base handling runs.
 */
package com.quarinex.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.R;

import app.common2.DensityUtil;

public class LoadingDialogSmall extends KidDialogFragment {
    public String tips;

    public TipLoadingDialog tipDialog;

    public DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The external listener runs after the fragment's own dismissal handling.
        if(dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
         // tips is read only here, so a later setTips call does not change a dialog that has
         // already been created.
         tipDialog = new TipLoadingDialog(getActivity(), tips);
        return tipDialog;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public class TipLoadingDialog extends Dialog {

        public String tip;

        public TipLoadingDialog(@NonNull Context context, int theme) {
            super(context, theme);
        }

        public TipLoadingDialog(@NonNull Context context,
                                @Nullable String tip) {
            this(context, R.style.LoadingDialogSmall);
            this.tip = tip;
        }

        public final void buildView(Context context) {

            // The back key can close the dialog, but a touch outside it cannot.
            setCancelable(true);
            setCanceledOnTouchOutside(false);

            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_progressbar_small, null);
            TextView tvLoading = (TextView) view.findViewById(R.id.tv_load_dialog);
            // An empty or null tip keeps the text defined in the layout.
            if (!TextUtils.isEmpty(tip)) {
                tvLoading.setText(tip);
            }
            // The content is 100 dp square, for example 300 × 300 px at density 3.0.
            int size = DensityUtil.dp2px(context, 100f);
            setContentView(view, new ViewGroup.LayoutParams(size, size));

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // The view is built in onCreate, so the content exists before the dialog first
            // appears.
            buildView(getContext());
        }

        @Override
        public void dismiss() {
            super.dismiss();

        }

        @Override
        public void show() {
            super.show();
        }
    }


}
