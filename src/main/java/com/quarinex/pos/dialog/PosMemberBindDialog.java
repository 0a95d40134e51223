package com.quarinex.pos.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.pos.api.PosApiService;
import app.service.ServiceLocator;

import com.quarinex.basic.base.mvp.ExBaseView;

import config.ApiPaths;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import login.ReLoginable;

/**
 * The mobile number of a member who has none: typed here and sent with the member's uid; the
 * answer is shown through the view, and an expired login sends the cashier to log in again.
 */
public class PosMemberBindDialog extends DialogFragment {

    public String uid;
    public ExBaseView baseView;
    public ReLoginable loginHandler;

    private static final String ARG_UID = "uid";
    private Disposable bindDisposable;

    public static PosMemberBindDialog newInstance(String uid, ExBaseView baseView, ReLoginable loginHandler) {
        PosMemberBindDialog dialog = new PosMemberBindDialog();
        Bundle args = new Bundle();
        args.putString(ARG_UID, uid);
        dialog.setArguments(args);
        dialog.uid = uid;
        dialog.baseView = baseView;
        dialog.loginHandler = loginHandler;
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (uid == null && getArguments() != null) {
            uid = getArguments().getString(ARG_UID);
        }
        if (baseView == null && getActivity() instanceof ExBaseView) {
            baseView = (ExBaseView) getActivity();
        }
        if (loginHandler == null && getActivity() instanceof ReLoginable) {
            loginHandler = (ReLoginable) getActivity();
        }
    }

    @Override
    public void onDestroy() {
        if (bindDisposable != null) {
            bindDisposable.dispose();
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final EditText mobileEdit = new EditText(requireContext());
        mobileEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        mobileEdit.setHint("请输入手机号");
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle("补录手机号")
                .setView(mobileEdit)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String mobile = mobileEdit.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                show("请输入手机号");
                return;
            }
            bind(mobile);
        }));
        return dialog;
    }

    public final void bind(String mobile) {
        bindDisposable = ServiceLocator.getService(PosApiService.class).getMobileUid(ApiPaths.MEMBER_BIND_MOBILE, mobile, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccessful()) {
                        show("补录成功");
                        dismissAllowingStateLoss();
                    } else if (result.isExpireLogin() && loginHandler != null) {
                        loginHandler.reLogin();
                    } else {
                        show(result.getMessage());
                    }
                }, throwable -> show(throwable.getMessage()));
    }

    private void show(String message) {
        if (baseView != null && !TextUtils.isEmpty(message)) {
            baseView.showToast(message);
        }
    }
}
