package com.quarinex.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.R;

/**
 * A loading dialog: a spinner with a message that can be updated while it shows (e.g. progress).
 */
public class BaseLoadingDialog extends BaseDialogFragment {

    private TextView messageView;

    public static BaseLoadingDialog newInstance(String message) {
        BaseLoadingDialog dialog = new BaseLoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void applyStyle() {
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_dialog_loading, container, false);
        messageView = view.findViewById(R.id.tv_loading_message);
        updateMessage(getArguments() == null ? null : getArguments().getString("message"));
        return view;
    }

    public void updateMessage(String message) {
        if (getArguments() != null) {
            getArguments().putString("message", message);
        }
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }
}
