/*
 * Provides a general search input dialog that hands the entered or scanned text to a
 * TextInputListener. SearchDialogBuilder stores the title, hint, prefilled content, input type,
 * button texts and cancel flags in the arguments, and sets the listener and input filter on
 * fields. ButterKnife binds the views in onCreateView, and onActivityCreated configures them. Text
 * can be submitted with the confirm button, the keyboard's search action, hardware key events
 * passed through KeyboardScanner, or the scan icon. The scan icon opens the "commonscan" route,
 * and the result returns as an LSScanToH5Event on EventBus. Each submit path calls onConfirm only
 * for non-blank input and then dismisses the dialog; EventBus registration lasts from onCreate to
 * onDestroyView.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.event.EventBusHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.router.Router;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pos.util.KeyboardScanner;

import ui.callback.TextInputListener;

/**
 * 通用搜索dialog
 */
public class PosSearchDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener, KeyboardScanner.ScanListener {

    /**
     * Applied in onActivityCreated; like the listener, it is not part of the arguments.
     */
    public InputFilter inputFilter;
    public TextInputListener listener;
    /**
     * Read from the arguments with a default of true; onKey checks cancelable to block Back and
     * Escape.
     */
    public boolean cancelable, cancelVisible;
    /**
     * ButterKnife needs these fields to be non-private; unbind in onDestroyView sets them back to
     * null.
     */
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_message)
    EditText tvMessage;
    @BindView(R2.id.btnConfirm)
    TextView btnConfirm;
    @BindView(R2.id.btnCancel)
    TextView btnCancel;
    @BindView(R2.id.line)
    View vLine;
    public Unbinder unbinder;

    /**
     * Created in onActivityCreated and fed key-down events from onKey; it calls back onScanFinish.
     */
    public KeyboardScanner keyHandler;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public PosSearchDialog() {
    }

    /**
     * Each static factory below delegates to SearchDialogBuilder, where cancelable defaults to
     * true and the cancel button is visible.
     */
    public static PosSearchDialog withMessage(String message) {
        return new SearchDialogBuilder().setMessage(message).build();
    }

    public static PosSearchDialog withMessageListener(String message, TextInputListener listener) {
        return new SearchDialogBuilder().setMessage(message).setListener(listener).build();
    }

    public static PosSearchDialog withTitleMessage(String title, String message) {
        return new SearchDialogBuilder().setTitle(title).setMessage(message).build();
    }

    public static PosSearchDialog withTitleMessageListener(String title, String message, TextInputListener listener) {
        return new SearchDialogBuilder().setTitle(title).setMessage(message).setListener(listener).build();
    }

    public static PosSearchDialog withTitleMessageFilterListener(String title, String message, String type, InputFilter inputFilter, TextInputListener listener) {
        return new SearchDialogBuilder().setTitle(title).setMessage(message).setType(type).setInputFilter(inputFilter).setListener(listener).build();
    }

    public static PosSearchDialog withTitleMessageContentTypeListener(String title, String message, String content, String type, TextInputListener listener) {
        return new SearchDialogBuilder().setTitle(title).setMessage(message).setContent(content).setType(type).setListener(listener).build();
    }

    public static PosSearchDialog withTitleMessageCancelable(String title, String message, boolean cancelable) {
        return new SearchDialogBuilder().setTitle(title).setMessage(message).setCancelable(cancelable).build();
    }

    public static PosSearchDialog withTitleMessageCancelableListener(String title, String message, boolean cancelable, TextInputListener listener) {
        return new SearchDialogBuilder().setTitle(title).setMessage(message).setCancelable(cancelable).setListener(listener).build();
    }

    public static PosSearchDialog withMessageCancelableListener(String message, boolean cancelable, TextInputListener listener) {
        return new SearchDialogBuilder().setMessage(message).setCancelable(cancelable).setListener(listener).build();
    }

    public static PosSearchDialog withMessageCancelableVisibleListener(String message, boolean cancelable, boolean cancelVisible, TextInputListener listener) {
        return new SearchDialogBuilder().setMessage(message).setCancelable(cancelable).setCancelVisible(cancelVisible).setListener(listener).build();
    }

    public static PosSearchDialog withAllOptions(String message, boolean cancelable, boolean cancelVisible, String cancelText, String confirmText, TextInputListener listener) {
        return new SearchDialogBuilder().setMessage(message).setConfirmText(confirmText).setCancelText(cancelText).setCancelable(cancelable).setCancelVisible(cancelVisible).setListener(listener).build();
    }

    /**
     * The views are already bound here, because onCreateView runs first. keyHandler is created
     * before the bundle check, so onKey can use it even when there are no arguments.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        keyHandler = new KeyboardScanner(this);
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        String title = bundle.getString("title");
        String message = bundle.getString("message");
        String content = bundle.getString("content");
        String type = bundle.getString("type");
        String cancelText = bundle.getString("cancelText");
        String confirmText = bundle.getString("confirmText");
        cancelable = bundle.getBoolean("cancelable", true);
        cancelVisible = bundle.getBoolean("isVisibleCancel", true);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            tvMessage.setHint(message);
        }

        // Prefilled text puts the cursor at its end: "123" gives selection 3.
        if (!TextUtils.isEmpty(content)) {
            tvMessage.setText(content);
            tvMessage.setSelection(content.length());
        }

        if (null != inputFilter) {
            tvMessage.setFilters(new InputFilter[]{inputFilter});
        }
        // Only "number" and "text" change the input type; other values keep the layout's setting.
        if (!TextUtils.isEmpty(type)) {
            if (TextUtils.equals("number", type)) {
                tvMessage.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TextUtils.equals("text", type)) {
                tvMessage.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }

        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(confirmText);
        }

        if (!cancelVisible) {
            btnCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }

        setCancelable(cancelable);

        tvMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Blank (trimmed) text skips onConfirm but
                // still dismisses, and the untrimmed text is what gets passed on. Other actions
                // return false for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (null != listener) {
                        if (!TextUtils.isEmpty(tvMessage.getText().toString().trim())) {
                            listener.onConfirm(tvMessage.getText().toString());
                        }
                    }
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // Runs 100 ms later. Focus is requested whenever the field exists, but the keyboard is
        // shown only if the fragment still has a context.
        tvMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != tvMessage) {
                    tvMessage.requestFocus();
                }
                if (null == getContext()) {
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != inputManager) {
                    inputManager.showSoftInput(tvMessage, 0);
                }
            }
        }, 100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the dialog exists, so scan results posted while the scan screen is in
        // front are received; paired with the unregister in onDestroyView.
        EventBusHelper.registerSafely(this);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_search, container, false);
        // Same sizing as the sale-man dialog: 86% of the physical screen width, using integer
        // division.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBusHelper.unregister(this);
        // After unbind, the bound view fields are null, so nothing should touch them later.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Only events carrying the "zpQuery" callback name, the one set by the scan button, are
        // handled; all others are ignored. dismissAllowingStateLoss is used because the event may
        // arrive while the host's state is saved behind the scan screen.
        if (TextUtils.equals("zpQuery", event.getH5CallBack())) {
            if (null != listener) {
                if (!TextUtils.isEmpty(event.getScanResult())) {
                    listener.onConfirm(event.getScanResult());
                }
            }
            dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back and Escape are swallowed before reaching the scanner when not cancelable. Only
        // key-down events feed keyHandler, and false is returned so the dialog still gets every
        // key as usual.
        if (!cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            keyHandler.onKey(keyCode, event);
        }
        return false;
    }

    @Override
    public void onScanFinish(String content) {
        // The scanned content only decides whether onConfirm is called; the value passed is the
        // field's current text. The dialog is dismissed either way.
        if (null != listener && !TextUtils.isEmpty(content)) {
            listener.onConfirm(tvMessage.getText().toString());
        }
        dismiss();
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    /**
     * The annotation uses R2 ids while the comparisons use R ids. Cancel calls onCancel and
     * dismisses; confirm sends non-blank text and dismisses. Scan opens the scan route without
     * dismissing, because its result comes back through onEventMainThread.
     */
    @OnClick({R2.id.btnCancel, R2.id.btnConfirm, R2.id.iv_scan})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnCancel) {
            if (null != listener) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.btnConfirm) {
            if (null != listener) {
                if (!TextUtils.isEmpty(tvMessage.getText().toString().trim())) {
                    listener.onConfirm(tvMessage.getText().toString());
                }
            }
            dismiss();
        } else if (id == R.id.iv_scan) {
            Router.getInstance().build("commonscan").withString("callbackName", "zpQuery").navigation(getContext());
        }
    }

    /**
     * Lets a caller attach a listener after construction, for example to a recreated instance
     * whose listener field is null.
     */
    public void setListener(TextInputListener listener) {
        this.listener = listener;
    }

    /**
     * Here cancelable defaults to true, unlike the sale-man builder, and the cancel button is
     * visible.
     */
    public static class SearchDialogBuilder {

        public boolean cancelVisible = true;
        public String title;
        public boolean cancelable = true;
        public String message;
        public String type;
        public String content;
        public String cancelText;
        public String confirmText;
        public InputFilter inputFilter;
        public TextInputListener listener;

        public SearchDialogBuilder() {
        }

        public SearchDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public SearchDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public SearchDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public SearchDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public SearchDialogBuilder setInputFilter(InputFilter inputFilter) {
            this.inputFilter = inputFilter;
            return this;
        }

        public SearchDialogBuilder setListener(TextInputListener listener) {
            this.listener = listener;
            return this;
        }

        public SearchDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public SearchDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SearchDialogBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public SearchDialogBuilder setCancelVisible(boolean cancelVisible) {
            this.cancelVisible = cancelVisible;
            return this;
        }

        /**
         * All strings and flags go into the arguments; the listener and input filter are set on
         * fields only.
         */
        public PosSearchDialog build() {
            PosSearchDialog dialog = new PosSearchDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("content", content);
            bundle.putString("type", type);
            bundle.putBoolean("cancelable", cancelable);
            bundle.putBoolean("isVisibleCancel", cancelVisible);
            bundle.putString("cancelText", cancelText);
            bundle.putString("confirmText", confirmText);
            dialog.setArguments(bundle);
            dialog.listener = listener;
            dialog.inputFilter = inputFilter;
            return dialog;
        }

        /**
         * Builds a new dialog on each call, so builder changes after one show affect the next.
         */
        public void show(FragmentManager fragmentManager, String tag) {
            PosSearchDialog dialog = build();
            dialog.show(fragmentManager, tag);
        }
    }
}
