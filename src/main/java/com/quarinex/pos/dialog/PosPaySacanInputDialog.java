/*
 * Shows an input dialog for original-order details: a required first field, an optional required
 * second field, and a scan button that can fill the first field. Callers use
 * PaySacanInputDialogBuilder or the static create helpers. Strings and flags go into the fragment
 * arguments, while the listener and input filter are assigned straight to the instance.
 * onCreateView inflates and binds the views, and onActivityCreated applies the arguments and
 * schedules the soft keyboard. onViewClicked validates input and reports to the ConfirmListener. A
 * scan result returns as an LSScanToH5Event on the main thread and is matched by the callback name
 * "result". EventBus registration runs from onCreate to onDestroy.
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
import android.widget.ImageView;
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

import app.event.EventBusHelper;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.pos.R;
import com.quarinex.router.Router;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.DismissListener;

import ui.ToastUtils2;
import ui.callback.ConfirmListener;

/**
 * 扫码录入
 */
public class PosPaySacanInputDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    EditText tvMessage;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.wx_show)
    LinearLayout wxShow;
    @BindView(R.id.tv_message_1)
    EditText tvMessage1;
    @BindView(R.id.line)
    View vLine;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;

    /**
     * Created in onCreateView and released in onDestroyView; releasing it twice throws.
     */
    private Unbinder unbinder;
    /**
     * Held in a field so onDestroyView can cancel it if the delay has not yet elapsed.
     */
    private Runnable showKeyboardRunnable;
    /**
     * May be null; every call on it is guarded, so a dialog without a listener just closes.
     */
    private ConfirmListener listener;
    private DismissListener dismissListener;
    /**
     * Read from the arguments in onActivityCreated; when false, onKey swallows back and escape.
     */
    private boolean cancelable;
    private boolean cancelVisible;
    /**
     * Not stored in the arguments bundle; it is set by build and applied only when non-null.
     */
    private InputFilter inputFilter;

    /**
     * Each create helper is a shortcut over the builder. Options left unset keep the builder
     * defaults: cancelable, cancel button visible, and every string null, which onActivityCreated
     * treats as "leave the layout as is".
     */
    public static PosPaySacanInputDialog createWithMessage(String message) {
        return new PaySacanInputDialogBuilder().setMessage(message).build();
    }

    public static PosPaySacanInputDialog createWithMessageListener(String message, ConfirmListener listener) {
        return new PaySacanInputDialogBuilder().setMessage(message).setListener(listener).build();
    }

    public static PosPaySacanInputDialog createWithTitleMessage(String title, String message) {
        return new PaySacanInputDialogBuilder().setTitle(title).setMessage(message).build();
    }

    public static PosPaySacanInputDialog createWithTitleMessageListener(String title, String message, ConfirmListener listener) {
        return new PaySacanInputDialogBuilder().setTitle(title).setMessage(message).setListener(listener).build();
    }


    /**
     * type takes effect only when it is exactly "number" or "text"; any other value leaves the
     * layout's input type.
     */
    public static PosPaySacanInputDialog createWithTypeAndFilter(String title, String message, String type, InputFilter inputFilter, ConfirmListener listener) {
        return new PaySacanInputDialogBuilder().setTitle(title).setMessage(message).setType(type).setInputFilter(inputFilter).setListener(listener).build();
    }

    public static PosPaySacanInputDialog createWithContentAndType(String title, String message, String content, String type, ConfirmListener listener) {
        return new PaySacanInputDialogBuilder().setTitle(title).setMessage(message).setContent(content).setType(type).setListener(listener).build();
    }

    /**
     * A non-empty message1 shows the second row and makes it mandatory on confirm.
     */
    public static PosPaySacanInputDialog createWithMessage1Cancelable(String title, String message, String message1,boolean cancelable, ConfirmListener listener) {
        return new PaySacanInputDialogBuilder().setTitle(title).setMessage(message).setMessage1(message1).setCancelable(cancelable).setListener(listener).build();
    }

    public static PosPaySacanInputDialog createWithTitleMessageCancelable(String title, String message ,boolean cancelable) {
        return new PaySacanInputDialogBuilder().setTitle(title).setMessage(message).setCancelable(cancelable).build();
    }

    public static PosPaySacanInputDialog createWithMessageCancelable(String message, boolean cancelable, ConfirmListener listener) {
        return new PaySacanInputDialogBuilder().setMessage(message).setCancelable(cancelable).setListener(listener).build();
    }

    public static PosPaySacanInputDialog createWithCancelOptions(String message, boolean cancelable,boolean cancelVisible, ConfirmListener listener) {
        return new PaySacanInputDialogBuilder().setMessage(message).setCancelable(cancelable).setCancelVisible(cancelVisible).setListener(listener).build();
    }

    /**
     * An empty or null cancelText or confirmText keeps the layout's own button label.
     */
    public static PosPaySacanInputDialog createWithCancelOptionsAndContent(String message, boolean cancelable,boolean cancelVisible,String cancelText,String confirmText, ConfirmListener listener) {
        return new PaySacanInputDialogBuilder().setMessage(message).setConfirmText(confirmText).setCancelText(cancelText).setCancelable(cancelable).setCancelVisible(cancelVisible).setListener(listener).build();
    }


    /**
     * Replaces whatever listener build assigned; it can be called any time before a button is
     * pressed.
     */
    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Without arguments it returns at once, leaving the layout defaults, cancelable state and
     * keyboard untouched.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String title = bundle.getString("title");
        String message = bundle.getString("message");
        String message1 = bundle.getString("message1");
        String content = bundle.getString("content");
        String type = bundle.getString("type");
        String cancelText = bundle.getString("cancelText");
        String confirmText = bundle.getString("confirmText");
        // The second input row is shown only when message1 has text, and that visibility later
        // decides whether confirm demands the second field.
        wxShow.setVisibility(TextUtils.isEmpty(message1) ? View.GONE : View.VISIBLE);

        // A missing key falls back to true, matching the builder defaults.
        cancelable = bundle.getBoolean("cancelable",true);

        cancelVisible = bundle.getBoolean("isVisibleCancel",true);

        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setHint(message);
            // The label is derived from the hint by removing "请输入" wherever it occurs and
            // appending a full-width colon; for example, "请输入订单号" becomes "订单号：".
            tvLabel.setText(message.replace("请输入","") + "：");
        }
        if (!TextUtils.isEmpty(message1)) {
            tvMessage1.setHint(message1);
        }

        if (!TextUtils.isEmpty(content)) {
            tvMessage.setText(content);
            // Places the cursor after the prefilled text so typing appends to it.
            tvMessage.setSelection(content.length());
        }

        if (inputFilter != null) {
            // setFilters replaces the whole filter array, so from here on only this filter applies
            // to the first field.
            tvMessage.setFilters(new InputFilter[]{inputFilter});
        }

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

        // The divider between the buttons is hidden together with the cancel button, which leaves
        // confirm alone in the row.
        if(!cancelVisible){
            btnCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }else {
            btnCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }

        // Applies the flag to the dialog itself. onKey separately consumes back and escape when it
        // is false.
        setCancelable(cancelable);

        // Focus the input and open the soft keyboard once the dialog is laid out
        showKeyboardRunnable = new Runnable() {
            @Override
            public void run() {
                tvMessage.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null) {
                    inputManager.showSoftInput(tvMessage, 0);
                }
            }
        };
        // The 100 ms delay gives the view time to be laid out before the keyboard is requested.
        // Posting it on tvMessage lets onDestroyView cancel it on the same view.
        tvMessage.postDelayed(showKeyboardRunnable, 100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so scan results are received for the
        // fragment's whole lifetime.
        EventBusHelper.registerSafely(this);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        // Routes key, dismiss and show callbacks of the underlying dialog to this fragment's own
        // implementations.
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_pay_scan_input, container, false);
        // Minimum width is 86 percent of the full display width, using integer division; for
        // example, 1080 px gives 1080 * 86 / 100 = 928 px.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        // Binding must follow inflation because the generated binder looks each view up under this
        // root.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice throws. All bound views are null after this, so the keyboard task that
        // may still be waiting goes first.
        tvMessage.removeCallbacks(showKeyboardRunnable);
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // super handles the fragment's own dismissal bookkeeping before the optional external
        // listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm, R.id.scan})
    public void onViewClicked(View view) {
        // Cancel notifies onCancel, then dismisses. Confirm stays open and shows a toast while a
        // required field is blank after trimming; otherwise it passes both fields' untrimmed text
        // and dismisses. For example, "  123 " passes the check and is delivered as "  123 ". Scan
        // opens the "commonscan" route.
        int id = view.getId();
        if (id == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.btnConfirm) {
            if (TextUtils.isEmpty(tvMessage.getText().toString().trim())) {
                ToastUtils2.show(getContext(), "请输入原单信息");
                return;
            }
            // The second field is required only while its row is visible, which is set from
            // message1 in onActivityCreated.
            if (wxShow.getVisibility() == View.VISIBLE && TextUtils.isEmpty(tvMessage1.getText().toString().trim())) {
                ToastUtils2.show(getContext(), "请输入原单支付金额");
                return;
            }
            if (listener != null && !TextUtils.isEmpty(tvMessage.getText().toString().trim())) {
                // The second value is passed even when its row is hidden, in which case it is
                // whatever that field holds.
                listener.onConfirm(tvMessage.getText().toString(), tvMessage1.getText().toString());
            }
            dismiss();
        }else if (id == R.id.scan){
            Router.getInstance()
                    .build("commonscan")
                    .withString("callbackName", "result")
                    .navigation(getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        if (TextUtils.equals("result", event.getH5CallBack())) {
            // The scan result replaces any text already typed in the first field.
            tvMessage.setText(event.getScanResult());
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the dialog cannot be closed by back or escape.
        // Returning false lets the dialog handle the key normally.
        if (!cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            return true;
        }
        return false;
    }


    /**
     * Registered in onCreateDialog but does nothing on show.
     */
    @Override
    public void onShow(DialogInterface dialog) {

    }

    /**
     * Writes into the arguments bundle because onActivityCreated reads the visibility from there
     * and overwrites the field. It therefore has an effect only when called before
     * onActivityCreated on a dialog that has arguments.
     */
    public PosPaySacanInputDialog setCancelVisible(boolean isdisMiss){
        this.cancelVisible = isdisMiss;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean("isVisibleCancel", isdisMiss);
        }
        return this;
    }

    /**
     * The defaults are true for both cancelable and cancel-visible, and null for every string,
     * listener and filter.
     */
    public static class PaySacanInputDialogBuilder {
        private boolean cancelable = true;

        private boolean cancelVisible = true;

        private String title;
        private String message;
        private String message1;
        private String content;
        private String cancelText;
        private String confirmText;
        private String type;
        private ConfirmListener listener;
        private InputFilter inputFilter;

        public PaySacanInputDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PaySacanInputDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PaySacanInputDialogBuilder setMessage1(String message1) {
            this.message1 = message1;
            return this;
        }

        public PaySacanInputDialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public PaySacanInputDialogBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public PaySacanInputDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public PaySacanInputDialogBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public PaySacanInputDialogBuilder setListener(ConfirmListener listener) {
            this.listener = listener;
            return this;
        }

        public PaySacanInputDialogBuilder setInputFilter(InputFilter inputFilter) {
            this.inputFilter = inputFilter;
            return this;
        }

        public PaySacanInputDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public PaySacanInputDialogBuilder setCancelVisible(boolean cancelVisible) {
            this.cancelVisible = cancelVisible;
            return this;
        }

        /**
         * Builds a new dialog on each call and shows it under the given tag.
         */
        public void show(FragmentManager fm, String tag) {
            build().show(fm, tag);
        }

        /**
         * Every string is stored even when null, and a null value reads back as null, which
         * onActivityCreated treats as unset.
         */
        public PosPaySacanInputDialog build() {
            PosPaySacanInputDialog dialog = new PosPaySacanInputDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("message1", message1);
            bundle.putString("content", content);
            bundle.putString("type", type);
            bundle.putBoolean("cancelable",cancelable);
            bundle.putBoolean("isVisibleCancel",cancelVisible);

            bundle.putString("cancelText", cancelText);
            bundle.putString("confirmText", confirmText);

            dialog.setArguments(bundle);
            // Listener and filter go straight onto the instance because they are objects, not
            // bundle values.
            dialog.listener = listener;
            dialog.inputFilter = inputFilter;

            return dialog;
        }

    }
}
