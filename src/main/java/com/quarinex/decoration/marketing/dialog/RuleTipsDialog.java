/*
 * Shows a centered, cancelable pop-up with a title, a block of rule text and a close control.
 * newInstance keeps both strings in fields, onCreateView looks up the three text views and sizes
 * the window, and onViewCreated then copies the strings into the views and wires the close
 * control.
 */
package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;

/**
 * 规则说明 - 弹窗
 *
 */
public class RuleTipsDialog extends KidDialogFragment {


    public TextView title;
    public TextView rulesText;
    public TextView closeText;
    public String sTitle;
    public String sRules;


    /**
     * The strings go into plain fields rather than the fragment arguments, and nothing reads them
     * until onViewCreated.
     */
    public static RuleTipsDialog newInstance(String rules,String title){
        RuleTipsDialog dialog = new RuleTipsDialog();
        dialog.sTitle = title;
        dialog.sRules = rules;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the framework builds the dialog, so that it applies
        // to the window.
        setStyle(STYLE_NO_FRAME,R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.decoration_share_earn_rules_dialog, container, false);
        title = inflate.findViewById(R.id.title);
        rulesText = inflate.findViewById(R.id.tv_rules);
        closeText = inflate.findViewById(R.id.close);
        int width = getResources().getDisplayMetrics().widthPixels;
        // The minimum width is three quarters of the screen width, truncated to an int; a 1080 px
        // wide screen gives 810 px.
        inflate.setMinimumWidth((int)(0.75f * width));
        // getDialog() is already available here, because the dialog exists before the fragment
        // creates its view.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This has to run after onCreateView, which is the step that assigns the title and rule
        // views.
        title.setText(sTitle);
        rulesText.setText(sRules);
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike dismiss(), this also works after the host has saved its state, and it
                // does not throw in that case.
                dismissAllowingStateLoss();
            }
        });
    }


}
