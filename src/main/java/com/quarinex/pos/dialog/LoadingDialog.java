/*
 * A loading dialog fragment that inflates the base loading layout and shows a message set through
 * setMessage. The factory methods put the message and a cancel flag into the fragment arguments.
 * onActivityCreated reads the flag back and applies it with setCancelable. show first removes this
 * instance from the manager, so calling it again does not add the same fragment twice.
 */
package com.quarinex.pos.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quarinex.common.dialog.BaseLoadingDialog;
import com.quarinex.pos.R;

public class LoadingDialog extends BaseLoadingDialog {

    /**
     * Starts as true and is replaced in onActivityCreated by the "isCancel" argument when
     * arguments exist.
     */
    public boolean cancelable = true;
    
    /**
     * 含有cancel
     *
     * @param isCancel 是否可以cancel
     */
    public static LoadingDialog newInstanceWithCancel(String message, boolean isCancel) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putBoolean("isCancel", isCancel);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Works only after onCreateView has run, since getView() is dereferenced directly; a null or
     * empty message leaves the current text unchanged.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            ((TextView) getView().findViewById(R.id.tv_message)).setText(message);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // If no "isCancel" key is stored, the dialog stays cancelable.
        if (getArguments() != null) cancelable = getArguments().getBoolean("isCancel", true);
        setCancelable(cancelable);
    }

    /**
     * 移除当前dialog再显示
     *
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from the remove or show, for example once the manager's state is saved, is
        // only printed, and the dialog does not appear.
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as newInstanceWithCancel with isCancel true.
     */
    public static LoadingDialog newInstance(String message) {
        return newInstanceWithCancel(message, true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pos_dialog_base_loading, container, false);
        return root;

    }


}
