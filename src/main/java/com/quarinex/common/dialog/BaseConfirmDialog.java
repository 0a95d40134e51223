package com.quarinex.common.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quarinex.common.R;

import callback.ConfirmCallback;

/**
 * A confirm dialog: optional title, a message, a cancel and a confirm button. The choice goes to
 * the ConfirmCallback (onConfirm or onCancel), then the dialog closes. The texts and switches live
 * in the arguments; the callback only in the instance.
 * In the factories, cancelable says whether back or an outside tap may close the dialog, and
 * showCancel whether the cancel button shows.
 */
public class BaseConfirmDialog extends BaseDialogFragment {

    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private static final String HTML = "html";
    private static final String CANCEL_TEXT = "cancel_text";
    private static final String CONFIRM_TEXT = "confirm_text";
    private static final String SHOW_CONFIRM = "show_confirm";
    private static final String SHOW_CANCEL = "show_cancel";
    private static final String CANCELABLE = "cancelable";
    private static final String OUTSIDE_CANCELABLE = "outside_cancelable";
    private static final String GRAVITY = "gravity";

    public ConfirmCallback callback;

    public static BaseConfirmDialog newInstance(String message) {
        return newInstance(null, message, true, true, null, null, null);
    }

    public static BaseConfirmDialog newInstance(String message, ConfirmCallback callback) {
        return newInstance(null, message, true, true, null, null, callback);
    }

    public static BaseConfirmDialog newInstance(String message, boolean cancelable, ConfirmCallback callback) {
        return newInstance(null, message, cancelable, true, null, null, callback);
    }

    public static BaseConfirmDialog newInstance(String title, String message, ConfirmCallback callback) {
        return newInstance(title, message, true, true, null, null, callback);
    }

    public static BaseConfirmDialog newInstance(String title, String message, boolean cancelable, ConfirmCallback callback) {
        return newInstance(title, message, cancelable, true, null, null, callback);
    }

    public static BaseConfirmDialog newInstance(String message, boolean cancelable, boolean showCancel, ConfirmCallback callback) {
        return newInstance(null, message, cancelable, showCancel, null, null, callback);
    }

    public static BaseConfirmDialog newInstance(String message, boolean cancelable, boolean showCancel, String cancelText, String confirmText, ConfirmCallback callback) {
        return newInstance(null, message, cancelable, showCancel, cancelText, confirmText, callback);
    }

    public static BaseConfirmDialog newInstance(String title, String message, boolean cancelable, boolean showCancel, String cancelText, String confirmText, ConfirmCallback callback) {
        return new Builder().setTitle(title).setContent(message).setCancelable(cancelable).setShowCancel(showCancel)
                .setCancelText(cancelText).setConfirmText(confirmText).setCallback(callback).build();
    }

    // The same factories under the other names the screens call them by.

    public static BaseConfirmDialog i1(String message) {
        return newInstance(message);
    }

    public static BaseConfirmDialog newConfirmInstance(String title, String message, ConfirmCallback callback) {
        return newInstance(title, message, callback);
    }

    public static BaseConfirmDialog newConfirmInstance(String message, boolean cancelable, ConfirmCallback callback) {
        return newInstance(message, cancelable, callback);
    }

    public static BaseConfirmDialog newConfirmDialog(String message, boolean cancelable, ConfirmCallback callback) {
        return newInstance(message, cancelable, callback);
    }

    public static BaseConfirmDialog newMessageInstance(String message, boolean cancelable, ConfirmCallback callback) {
        return newInstance(message, cancelable, callback);
    }

    public static BaseConfirmDialog showConfirm(String message, boolean cancelable, ConfirmCallback callback) {
        return newInstance(message, cancelable, callback);
    }

    public static BaseConfirmDialog m1(String title, String message, boolean cancelable, ConfirmCallback callback) {
        return newInstance(title, message, cancelable, callback);
    }

    public static BaseConfirmDialog create(String title, String message, boolean cancelable, ConfirmCallback callback) {
        return newInstance(title, message, cancelable, callback);
    }

    public static BaseConfirmDialog newCancelableConfirmInstance(String title, String message, boolean cancelable, ConfirmCallback callback) {
        return newInstance(title, message, cancelable, callback);
    }

    public static BaseConfirmDialog s1(String message, boolean cancelable, boolean showCancel, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, callback);
    }

    public static BaseConfirmDialog newInstanceWithFlags(String message, boolean cancelable, boolean showCancel, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, callback);
    }

    public static BaseConfirmDialog newTipDialog(String message, boolean cancelable, boolean showCancel, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, callback);
    }

    public static BaseConfirmDialog newTipsInstance(String message, boolean cancelable, boolean showCancel, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, callback);
    }

    public static BaseConfirmDialog createConfirmDialog(String message, boolean cancelable, boolean showCancel, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, callback);
    }

    public static BaseConfirmDialog newSimpleInstance(String message, boolean cancelable, boolean showCancel, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, callback);
    }

    public static BaseConfirmDialog newAlertDialog(String message, boolean cancelable, boolean showCancel, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, callback);
    }

    public static BaseConfirmDialog create(String message, boolean cancelable, boolean showCancel, String cancelText, String confirmText, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, cancelText, confirmText, callback);
    }

    public static BaseConfirmDialog createWithButtons(String message, boolean cancelable, boolean showCancel, String cancelText, String confirmText, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, cancelText, confirmText, callback);
    }

    public static BaseConfirmDialog newConfirmDialogWithButtons(String message, boolean cancelable, boolean showCancel, String cancelText, String confirmText, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, cancelText, confirmText, callback);
    }

    public static BaseConfirmDialog newMessageInstance(String message, boolean cancelable, boolean showCancel, String cancelText, String confirmText, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, cancelText, confirmText, callback);
    }

    public static BaseConfirmDialog newInstanceNoTitle(String message, boolean cancelable, boolean showCancel, String cancelText, String confirmText, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, cancelText, confirmText, callback);
    }

    public static BaseConfirmDialog newTitleInstance(String message, boolean cancelable, boolean showCancel, String cancelText, String confirmText, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, cancelText, confirmText, callback);
    }

    public static BaseConfirmDialog createNoticeDialog(String message, boolean cancelable, boolean showCancel, String cancelText, String confirmText, ConfirmCallback callback) {
        return newInstance(message, cancelable, showCancel, cancelText, confirmText, callback);
    }

    public static BaseConfirmDialog newTitledInstance(String title, String message, boolean cancelable, boolean showCancel, String cancelText, String confirmText, ConfirmCallback callback) {
        return newInstance(title, message, cancelable, showCancel, cancelText, confirmText, callback);
    }

    public BaseConfirmDialog setShowCancel(boolean showCancel) {
        requireArgs().putBoolean(SHOW_CANCEL, showCancel);
        return this;
    }

    public BaseConfirmDialog setCancelVisible(boolean visible) {
        return setShowCancel(visible);
    }

    public BaseConfirmDialog v1(boolean visible) {
        return setShowCancel(visible);
    }

    private Bundle requireArgs() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    @Override
    public void applyStyle() {
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(requireArgs().getBoolean(CANCELABLE, true));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArgs();
        View view = inflater.inflate(R.layout.common_dialog_base_confirm, container, false);
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView contentView = view.findViewById(R.id.tv_content);
        TextView cancelView = view.findViewById(R.id.tv_cancel);
        TextView confirmView = view.findViewById(R.id.tv_confirm);

        String title = args.getString(TITLE);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        String content = args.getString(CONTENT);
        contentView.setText(content != null && args.getBoolean(HTML) ? Html.fromHtml(content) : content);
        contentView.setGravity(args.getInt(GRAVITY, Gravity.CENTER));
        if (!TextUtils.isEmpty(args.getString(CANCEL_TEXT))) {
            cancelView.setText(args.getString(CANCEL_TEXT));
        }
        if (!TextUtils.isEmpty(args.getString(CONFIRM_TEXT))) {
            confirmView.setText(args.getString(CONFIRM_TEXT));
        }
        cancelView.setVisibility(args.getBoolean(SHOW_CANCEL, true) ? View.VISIBLE : View.GONE);
        confirmView.setVisibility(args.getBoolean(SHOW_CONFIRM, true) ? View.VISIBLE : View.GONE);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(requireArgs().getBoolean(OUTSIDE_CANCELABLE, isCancelable()));
        }
    }

    /**
     * Builds a BaseConfirmDialog step by step; each setter also stands under a short name.
     */
    public static class Builder {
        private final Bundle args = new Bundle();
        private ConfirmCallback callback;

        public Builder setTitle(String title) {
            args.putString(TITLE, title);
            return this;
        }

        public Builder setContent(String content) {
            args.putString(CONTENT, content);
            return this;
        }

        public Builder setMessage(String message) {
            return setContent(message);
        }

        /**
         * html: the message holds HTML markup (e.g. a coloured word).
         */
        public Builder message(String message, boolean html) {
            args.putBoolean(HTML, html);
            return setContent(message);
        }

        public Builder setContentGravity(int gravity) {
            args.putInt(GRAVITY, gravity);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            args.putString(CANCEL_TEXT, cancelText);
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            args.putString(CONFIRM_TEXT, confirmText);
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            args.putBoolean(SHOW_CANCEL, showCancel);
            return this;
        }

        public Builder setConfirmVisible(boolean visible) {
            args.putBoolean(SHOW_CONFIRM, visible);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            args.putBoolean(CANCELABLE, cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancelable) {
            args.putBoolean(OUTSIDE_CANCELABLE, cancelable);
            return this;
        }

        public Builder setCallback(ConfirmCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setConfirmCallback(ConfirmCallback callback) {
            return setCallback(callback);
        }

        public Builder setShowCancelButton(boolean showCancel) {
            return setShowCancel(showCancel);
        }

        public Builder setPositiveText(String confirmText) {
            return setConfirmText(confirmText);
        }

        public Builder setNegativeText(String cancelText) {
            return setCancelText(cancelText);
        }

        public Builder setPositiveButton(String confirmText) {
            return setConfirmText(confirmText);
        }

        /**
         * style 3: a notice with its one button only (no cancel button).
         */
        public Builder setStyle(int style) {
            return setShowCancel(style != 3);
        }

        public Builder title(String title) {
            return setTitle(title);
        }

        public Builder content(String content) {
            return setContent(content);
        }

        public Builder message(String message) {
            return setContent(message);
        }

        public Builder cancelText(String cancelText) {
            return setCancelText(cancelText);
        }

        public Builder confirmText(String confirmText) {
            return setConfirmText(confirmText);
        }

        public Builder showCancel(boolean showCancel) {
            return setShowCancel(showCancel);
        }

        public Builder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public Builder callback(ConfirmCallback callback) {
            return setCallback(callback);
        }

        public BaseConfirmDialog build() {
            BaseConfirmDialog dialog = new BaseConfirmDialog();
            dialog.setArguments(new Bundle(args));
            dialog.callback = callback;
            return dialog;
        }

        public BaseConfirmDialog show(FragmentManager fragmentManager, String tag) {
            BaseConfirmDialog dialog = build();
            dialog.show(fragmentManager, tag);
            return dialog;
        }
    }
}
