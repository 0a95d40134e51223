/*
 * Shows a pop-up with a text body and three tappable views, and passes each tap on to a
 * ChannelSelectContract listener given at creation. The title tap hands the dialog itself to the
 * listener. The two buttons only switch the listener's loading state, and no handler here closes
 * the dialog. The content string is read once, when the view is built.
 */
package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.channel.ChannelSelectContract;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;

/**
 * 选择渠道资源位弹窗
 */
public class SelectChannelDialog extends KidDialogFragment {

    public TextView titleView, contentView, useButton, includeButton;

    public String content;
    public ChannelSelectContract listener;


    /**
     * The dialog is made non-cancelable, so back presses and outside taps do not close it; only
     * the listener, which receives the dialog through setChannelDialog, is given a way to reach
     * it. The content and listener live in fields, not in the arguments.
     */
    public static SelectChannelDialog newInstance(String content, ChannelSelectContract listener) {
        SelectChannelDialog dialog = new SelectChannelDialog();
        dialog.setContent(content);
        dialog.setiSelectChannelDialogListener(listener);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME,R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.decoration_select_channel_dialog, container, false);
        titleView = inflate.findViewById(R.id.tv_title);
        contentView = inflate.findViewById(R.id.tv_content);
        useButton = inflate.findViewById(R.id.btn_use);
        includeButton = inflate.findViewById(R.id.btn_include);
        // The text is copied only here, so a later setContent call does not change a view that
        // already exists.
        contentView.setText(content);
        useButton.setOnClickListener((view) -> {onUseClick(view);});
        includeButton.setOnClickListener((view) ->{onIncludeClick(view);});
        titleView.setOnClickListener((view1 -> {onTitleClick(view1);}));
        return inflate;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The listener must be set before any tap, because all three click handlers call it without a
     * null check.
     */
    public void setiSelectChannelDialogListener(ChannelSelectContract listener) {
        this.listener = listener;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Passing this lets the listener keep the dialog and act on it, for example to dismiss it.
     */
    private void onTitleClick(View view) {
        listener.setChannelDialog(this);
    }

    private void onUseClick(View view) {
        // The use button maps to hideLoading, and the include button below maps to showLoading.
        listener.hideLoading();
    }

    private void onIncludeClick(View view) {
        listener.showLoading();
    }

}
