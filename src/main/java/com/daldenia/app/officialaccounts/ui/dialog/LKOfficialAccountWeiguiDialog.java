/*
 * Shows a centered, frameless dialog with a title, optional body text and a close button.
 * newInstance stores both strings as arguments, onCreate reads them back with empty-string
 * defaults, and onViewCreated fills the views.
 */
package com.daldenia.app.officialaccounts.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.daldenia.component.officialaccounts.R;

public class LKOfficialAccountWeiguiDialog extends BaseDialogFragment {

    /**
     * Both default to empty, so the views still get text when there are no arguments.
     */
    private String title = "";
    private String content = "";

    private TextView titleView;
    private TextView contentView;
    private TextView closeView;

    public static LKOfficialAccountWeiguiDialog newInstance(String title, String content) {
        LKOfficialAccountWeiguiDialog dialog = new LKOfficialAccountWeiguiDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the platform dialog frame, so the look comes from the layout and
        // the given theme.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);

        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title", "");
            content = bundle.getString("content", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.lk_official_account_weigui_dialog, container, false);
        // Reaches through getDialog() to its window, so the fragment must be shown as a dialog
        // when its view is created.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.title);
        contentView = view.findViewById(R.id.content);
        closeView = view.findViewById(R.id.close);

        titleView.setText(title);
        // Empty or null content hides the body with GONE so it takes no space; otherwise the text
        // is set and the view is made visible.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
            contentView.setVisibility(View.VISIBLE);
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}
