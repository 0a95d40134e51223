/*
 * Shows a centred, frameless tips dialog with a title, a rules text and a close button. The
 * Builder stores the title and rules under "title" and "rules" in the arguments. initData reads
 * them back into the fields and writes them into the views found in onCreateView, so those views
 * must already exist when initData runs.
 */
package com.daldenia.app.live.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.component.live.R;

import org.jetbrains.annotations.Nullable;

public class BootstListSettingTipsDialog extends KidDialogFragment {


    public TextView titleView;
    public TextView rulesView;
    public TextView closeView;
    public String title;
    public String rules;

    @Override
    public void initData(@Nullable Bundle containerBundle, @Nullable Bundle savedInstanceState) {
        super.initData(containerBundle, savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            title = b.getString("title");
            rules= b.getString("rules");
        }
        // Without arguments, title and rules stay null and both text views are set to empty text.
        titleView.setText(title);
        rulesView.setText(rules);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置dialog的样式为无边框，底部对话框
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_boostlis_setting_tips_dialog, container, false);
        titleView = view.findViewById(R.id.title);
        rulesView = view.findViewById(R.id.tv_rules);
        closeView = view.findViewById(R.id.close);
        // Minimum width is 280/375 of the screen width. On a 1080-pixel-wide screen, 1080 * 280 =
        // 302400, and dividing by 375F gives 806.4, which is truncated to 806 pixels.
        view.setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 280 / 375F));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the close tap dismiss the dialog even after the host
                // has saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Collects arguments for a new dialog. build() always attaches the bundle, even when it is
     * empty, and the keys must match those read in initData.
     */
    public final static class Builder {
        public Bundle args;

        public Builder() {
            args = new Bundle();
        }

        public BootstListSettingTipsDialog build() {
            BootstListSettingTipsDialog dialog = new BootstListSettingTipsDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public Builder setRules(String rules) {
            args.putString("rules", rules);
            return this;
        }
        public Builder setTitle(String title) {
            args.putString("title", title);
            return this;
        }




    }
}
