/*
 * Shows a dialog whose buttons and back key report the user's choice to a ModeSwitch helper: the
 * close icon and the back key call enable, and the open-notify button calls disable. showIfAllowed
 * skips showing only when a helper exists and its isEnabled returns false. The window has no title
 * and is resized on each resume. onDestroy drops the helper, so later callbacks skip it.
 */
package com.quarinex.component.dialog.push;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.mode.ModeSwitch;

import com.quarinex.component.R;
import com.quarinex.component.dialog.KidDialogFragment;

import app.common2.DensityUtil;

public class PushNotifyDialog extends KidDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {
    public ModeSwitch helper;

    public static PushNotifyDialog createInstance(ModeSwitch helper) {
        PushNotifyDialog dialog = new PushNotifyDialog();
        dialog.setHelper(helper);
        return dialog;
    }

    public void showIfAllowed(Context ctx, FragmentManager manager, String tag) {
        if (helper != null && !helper.isEnabled(ctx)) {
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Acts only on key release, so one press calls enable once; returning false leaves the
        // back key to the dialog, which then closes as usual.
        if(keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP){
            if(this.helper != null){
                this.helper.enable(this.getActivity());
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_open_notify).setOnClickListener(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper = null;
        }
    }


    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if(vid == R.id.iv_close){
            // Each button dismisses first, then passes the current activity to the helper; that
            // activity is null if the fragment is already detached.
            getDialog().dismiss();
            if(this.helper != null){
                this.helper.enable(this.getActivity());
            }
        }else if(vid == R.id.tv_open_notify){
            getDialog().dismiss();
            if(this.helper != null){
                this.helper.disable(this.getActivity());
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_push_notify, container, false);
        // The title feature is requested here, before the dialog's content is set, because Android
        // rejects it once content exists.
        this.getDialog().setOnKeyListener(this);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return v;
    }

    public void onResume() {
        super.onResume();
        int sWidth = DensityUtil.getScreenWidth(getContext());
        // Four fifths of the screen width, multiplied first to limit integer rounding: a width of
        // 1080 gives 1080 * 4 / 5 = 864.
        int dialogWidth = sWidth * 4 / 5;
        if(getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setHelper(ModeSwitch helper) {
        this.helper = helper;
    }
}
