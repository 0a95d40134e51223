/*
 * Confirm dialog with one text field for entering a web link. Builder puts a starting link in the
 * arguments under "customLink"; initData reads it back and looks up a LinkCallback, and bindData
 * prefills the field. On confirm, the trimmed input must be non-empty and start with an http or
 * https scheme before the callback receives it and the base class handles the confirm; otherwise a
 * toast is shown and the dialog stays open.
 */
package com.daldenia.app.live.ui.dialog;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;

import com.quarinex.common.dialog.BaseCustomConfirmDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.daldenia.component.live.R;

import org.jetbrains.annotations.Nullable;

import ui.ToastUtils2;

public class LiveCustomLinkDialog extends BaseCustomConfirmDialog {

    public EditText linkInput;

    public String customLink;
    public LinkCallback callback;

    public static final class Builder {
        public Bundle args = new Bundle();

        public Builder setCustomLink(String customLink) {
            args.putString("customLink", customLink);
            return this;
        }

        public LiveCustomLinkDialog build() {
            LiveCustomLinkDialog dialog = new LiveCustomLinkDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public void initData(@Nullable Bundle bundle, Bundle savedInstanceState) {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            customLink = arguments.getString("customLink");
            callback = KidDialogFragment.getDialogListener(this, LinkCallback.class);
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        this.linkInput = rootView.findViewById(R.id.tv_custom_link);
    }

    @Override
    public void onConfirmClick() {
        // Without an activity there is no context for the toasts, so the click is ignored.
        if (getActivity() == null) {
            return;
        }
        // Surrounding spaces are removed before both checks, so input made only of spaces is
        // rejected as empty.
        String inputLink = linkInput.getText().toString().trim();
        if (TextUtils.isEmpty(inputLink)) {
            ToastUtils2.show(getActivity(), "请输入链接地址");
            return;
        }
        if (URLUtil.isHttpsUrl(inputLink) || URLUtil.isHttpUrl(inputLink)) {
            if (callback != null) {
                callback.onLiveCustomLinkDialogCallback(inputLink);
            }
            // The callback gets the link before super.onConfirmClick runs.
            super.onConfirmClick();
        } else {
            ToastUtils2.show(getActivity(), "链接地址无效");
        }
    }

    @Override
    public void bindData(Bundle arguments) {
        // customLink is null when there were no arguments or no link was set; setText(null) then
        // leaves the field empty.
        linkInput.setText(customLink);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.live_custom_link_dialog;
    }

    public interface LinkCallback {

        /**
         * 点击确定回调
         */
        void onLiveCustomLinkDialogCallback(String inputLink);
    }
}
