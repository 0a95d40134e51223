/*
 * Shows a centred input dialog that collects one required entry and, when a second prompt is
 * supplied, a second required entry, then hands both strings to a ConfirmListener. The nested
 * builder puts the display strings and the two flags into the fragment's argument Bundle, and it
 * sets the listener and input filter directly on fields. ButterKnife binds the views in
 * onCreateView. onActivityCreated then reads the arguments into those views and posts a delayed
 * task that focuses the first field and opens the soft keyboard. Cancel and Confirm clicks go to
 * onViewClicked, which checks the fields, calls the listener and dismisses.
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;

import ui.ToastUtils2;

import listener.DismissListener;

import ui.callback.ConfirmListener;

public class PosPayInputDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener,
        DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {

    /**
     * Used by PayInputDialogBuilder.build to store the listener on the new dialog. It returns the
     * same listener unchanged. The listener lives only in a field, not in the argument Bundle.
     */
    public static ConfirmListener assignListener(PosPayInputDialog dialog, ConfirmListener listener) {
        dialog.listener = listener;
        return listener;
    }

    /**
     * Stores the filter that onActivityCreated applies to the first field. A null filter leaves
     * the field's filters from the layout in place.
     */
    public static InputFilter assignFilter(PosPayInputDialog dialog, InputFilter filter) {
        dialog.filter = filter;
        return filter;
    }

    /**
     * Each factory below chains the builder. Any option it does not set keeps the builder default:
     * null strings, and true for both cancelable and cancel-visible.
     */
    public static PosPayInputDialog newInstance(String message) {
        return new PayInputDialogBuilder().setMessage(message).build();
    }

    public static PosPayInputDialog newInstanceWithListener(String message, ConfirmListener listener) {
        return new PayInputDialogBuilder().setMessage(message).setListener(listener).build();
    }

    public static PosPayInputDialog newInstanceWithMessage(String title, String message) {
        return new PayInputDialogBuilder().setTitle(title).setMessage(message).build();
    }

    public static PosPayInputDialog newInstanceWithMessageListener(String title, String message, ConfirmListener listener) {
        return new PayInputDialogBuilder().setTitle(title).setMessage(message).setListener(listener).build();
    }

    /**
     * A type of "number" or "text" selects the keyboard class for the first field. Any other value
     * leaves the layout's input type.
     */
    public static PosPayInputDialog newInstanceWithFilter(String title, String message, String type,
                                                          InputFilter filter,
                                                          ConfirmListener listener) {
        return new PayInputDialogBuilder().setTitle(title).setMessage(message).setType(type).setFilter(filter)
                .setListener(listener).build();
    }

    public static PosPayInputDialog newInstanceWithContentType(String title, String message, String content,
                                                               String type,
                                                               ConfirmListener listener) {
        return new PayInputDialogBuilder().setTitle(title).setMessage(message).setContent(content).setType(type)
                .setListener(listener).build();
    }

    /**
     * A non-empty message1 makes the second input row visible, and Confirm then also requires that
     * row to be filled.
     */
    public static PosPayInputDialog newInstanceWithMessage1(String title, String message, String message1,
                                                            boolean cancelable,
                                                            ConfirmListener listener) {
        return new PayInputDialogBuilder().setTitle(title).setMessage(message).setMessage1(message1)
                .setCancelable(cancelable).setListener(listener).build();
    }

    public static PosPayInputDialog newInstanceWithCancelable(String title, String message, boolean cancelable) {
        return new PayInputDialogBuilder().setTitle(title).setMessage(message)
                .setCancelable(cancelable).build();
    }

    public static PosPayInputDialog newInstanceWithCancelableListener(String message, boolean cancelable,
                                                                      ConfirmListener listener) {
        return new PayInputDialogBuilder().setMessage(message)
                .setCancelable(cancelable).setListener(listener).build();
    }

    public static PosPayInputDialog newInstanceWithCancelVisible(String message, boolean cancelable, boolean isVisible,
                                                                 ConfirmListener listener) {
        return new PayInputDialogBuilder().setMessage(message)
                .setCancelable(cancelable).setCancelVisible(isVisible).setListener(listener).build();
    }

    /**
     * A null or empty cancelText or confirmText keeps the button labels from the layout.
     */
    public static PosPayInputDialog newInstanceFull(String message, boolean cancelable,
                                                    boolean isVisible, String cancelText, String confirmText,
                                                    ConfirmListener listener) {
        return new PayInputDialogBuilder().setMessage(message).setConfirmText(confirmText).setCancelText(cancelText)
                .setCancelable(cancelable).setCancelVisible(isVisible).setListener(listener).build();
    }

    /**
     * These views are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind in onDestroyView.
     */
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_message)
    EditText tvMessage;
    @BindView(R2.id.wx_show)
    LinearLayout wxShow;
    @BindView(R2.id.tv_message_1)
    EditText tvMessage1;
    @BindView(R2.id.line)
    View vLine;
    @BindView(R2.id.btnCancel)
    TextView btnCancel;
    @BindView(R2.id.btnConfirm)
    TextView btnConfirm;
    public InputFilter filter;
    public ConfirmListener listener;
    /**
     * Read again from the "cancelable" argument in onActivityCreated, where a missing key gives
     * true. onKey consults it on every key event.
     */
    public boolean cancelable;
    public boolean cancelVisible;
    /**
     * The builder never sets this listener, so callers assign it directly. It runs after the
     * fragment's own dismiss handling.
     */
    public DismissListener dismissListener;
    public Unbinder unbinder;
    /**
     * Kept in a field so onDestroyView can cancel the delayed keyboard request if it has not run
     * yet.
     */
    private Runnable showKeyboardRunnable;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments the method returns before any view or flag is set, and cancelable
        // stays at its false default.
        Bundle arg = getArguments();
        if (arg == null) {
            return;
        }
        String title = arg.getString("title");
        String message = arg.getString("message");
        String message1 = arg.getString("message1");
        String content = arg.getString("content");
        String type = arg.getString("type");
        String cancelText = arg.getString("cancelText");
        String confirmText = arg.getString("confirmText");
        // This visibility is also the switch that onViewClicked tests to decide whether the second
        // field is required.
        if (TextUtils.isEmpty(message1)) {
            wxShow.setVisibility(View.GONE);
        } else {
            wxShow.setVisibility(View.VISIBLE);
        }

        cancelable = arg.getBoolean("cancelable", true);
        cancelVisible = arg.getBoolean("isVisibleCancel", true);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // message and message1 become hints only. content is the one value written as real text in
        // the first field.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setHint(message);
        }
        if (!TextUtils.isEmpty(message1)){
            tvMessage1.setHint(message1);
        }
        if (!TextUtils.isEmpty(content)) {
            tvMessage.setText(content);
            // Puts the cursor after the prefilled text. For example, content "12345" puts the
            // cursor at index 5.
            tvMessage.setSelection(content.length());
        }
        // setFilters replaces the whole filter array, so this single filter takes the place of any
        // filters set in the layout.
        if (filter != null) {
            tvMessage.setFilters(new InputFilter[]{filter});
        }
        if (!TextUtils.isEmpty(type)) {
            // TextUtils.equals compares exactly, so "Number" or "TEXT" matches neither branch.
            if (TextUtils.equals("number", type)) {
                tvMessage.setInputType(InputType.TYPE_CLASS_NUMBER);
            }else if(TextUtils.equals("text", type)){
                tvMessage.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(confirmText);
        }

        // The cancel button and its divider line are hidden or shown together, so the divider
        // never sits next to a missing button.
        if (!cancelVisible) {
            btnCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
        // Applies the flag to the DialogFragment. onKey applies the same flag separately to the
        // back and escape keys.
        setCancelable(cancelable);

        // 自动拉起软键盘
        showKeyboardRunnable = new Runnable() {
            @Override
            public void run() {
                // The field takes focus first because showSoftInput acts on the view that has
                // focus.
                tvMessage.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(tvMessage, 0);
                }
            }
        };
        // The task runs 100 ms later on the view's message queue, after this lifecycle callback
        // has returned.
        tvMessage.postDelayed(showKeyboardRunnable, 100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置Dialog样式为 没有边框 样式
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // All three dialog callbacks are routed to this fragment's onKey, onDismiss and onShow.
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_pay_input, container, false);
        // Integer arithmetic sets the minimum width to 86% of the screen width. On a 1080 px
        // screen, 1080*86/100 = 928. Multiplying before dividing keeps the percentage from
        // rounding to zero.
        view.setMinimumWidth((Resources.getSystem().getDisplayMetrics().widthPixels) * 86 / 100);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a keyboard task that is still pending, so it cannot run against a destroyed
        // view.
        tvMessage.removeCallbacks(showKeyboardRunnable);
        // Sets the bound view fields to null. A second call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment's own dismiss handling runs first, then the optional external listener.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    // Swallow back/escape presses while the dialog is not cancelable
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key. When cancelable is true, every key falls through to the
        // default handling.
        return (!cancelable) && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE);
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    /**
     * Replaces the listener on this instance only. A recreated fragment does not get it back from
     * the arguments.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * The annotation uses R2 ids, while the runtime checks below compare against R ids.
     */
    @OnClick({R2.id.btnCancel, R2.id.btnConfirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.btnConfirm) {
            // The trimmed text is checked, so input of only spaces counts as empty. For example, "
            // " shows the first toast and leaves the dialog open.
            if (TextUtils.isEmpty(tvMessage.getText().toString().trim())){
                ToastUtils2.showToast(getContext(), "请输入原单信息");
            }else if (wxShow.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tvMessage1.getText().toString().trim())){
                ToastUtils2.showToast(getContext(), "请输入原单支付金额");
            }
            else {
                if (listener != null && !TextUtils.isEmpty(tvMessage.getText().toString().trim())) {
                    // Passes the untrimmed text of both fields. The second value is whatever that
                    // field holds, even when its row is hidden.
                    listener.onConfirm(tvMessage.getText().toString(),tvMessage1.getText().toString());
                }
                dismiss();
            }
        }


    }

    /**
     * onActivityCreated reassigns cancelVisible from the arguments, so the choice is written there
     * too.
     */
    public PosPayInputDialog setCancelVisible(boolean visible) {
        cancelVisible = visible;
        // Returns this, so the call can be chained.
        if (getArguments() != null) {
            getArguments().putBoolean("isVisibleCancel", visible);
        }
        return this;
    }

    /**
     * Collects the dialog options. Strings default to null, and both flags default to true until a
     * setter changes them.
     */
    public static class PayInputDialogBuilder {
        public String title;
        public String message;
        public String message1;
        public String content;
        public String type;
        public String cancelText;
        public String confirmText;
        public boolean cancelVisible = true;
        public boolean cancelable = true;
        public ConfirmListener listener;
        public InputFilter filter;

        public PayInputDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PayInputDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PayInputDialogBuilder setMessage1(String message1) {
            this.message1 = message1;
            return this;
        }

        public PayInputDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public PayInputDialogBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public PayInputDialogBuilder setFilter(InputFilter filter) {
            this.filter = filter;
            return this;
        }

        public PayInputDialogBuilder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public PayInputDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PayInputDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public PayInputDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public PayInputDialogBuilder setCancelVisible(boolean visible) {
            this.cancelVisible = visible;
            return this;
        }

        /**
         * The keys written here must match the ones onActivityCreated reads. The cancel-visibility
         * flag, for example, is stored under "isVisibleCancel". The listener and filter bypass the
         * Bundle and go straight onto the instance's fields.
         */
        public PosPayInputDialog build() {
            PosPayInputDialog dialog = new PosPayInputDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            args.putString("message1", message1);
            args.putString("content", content);
            args.putString("type", type);
            args.putBoolean("cancelable", cancelable);
            args.putBoolean("isVisibleCancel", cancelVisible);
            args.putString("cancelText", cancelText);
            args.putString("confirmText", confirmText);
            dialog.setArguments(args);
            assignListener(dialog, listener);
            assignFilter(dialog, filter);
            return dialog;
        }

        /**
         * Each call builds and shows a new dialog instance.
         */
        public void show(FragmentManager manager, String tag) {
            build().show(manager, tag);
        }
    }
}
