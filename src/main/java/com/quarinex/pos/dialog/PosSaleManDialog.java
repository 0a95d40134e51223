/*
 * Shows a frameless input dialog that collects a code and looks it up on the server.
 * SaleManDialogBuilder stores the title, hint, input type and cancel flags in the fragment
 * arguments, and sets the listener, loading view and login handler directly on fields.
 * onViewCreated reads those arguments and wires the buttons. Confirming with non-empty text calls
 * querySalesMan, which posts the code through withLoading and reports either the found SalesInfo
 * or an error text to SaleManListener.onSalesManResult. Every request subscription is collected in
 * disposables and disposed in onDestroyView; Back and Escape are swallowed while the dialog is not
 * cancelable.
 */
package com.quarinex.pos.dialog;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.pos.api.PosApiService;
import app.service.ServiceLocator;

import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.R;
import com.quarinex.pos.model.SalesInfo;
import com.quarinex.pos.model.SalesResponse;

import config.ApiPaths;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import ui.ToastUtils2;
import ui.callback.TextInputListener;

import login.ReLoginable;

public class PosSaleManDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Set only by the builder and applied in onViewCreated; it is not in the arguments bundle, so
     * a fragment recreated from saved state starts with it null.
     */
    public InputFilter inputFilter;
    public TextView titleView;
    public EditText messageInput;
    public TextView confirmButton;
    public TextView cancelButton;
    public View lineView;
    /**
     * Both are read from the arguments in onViewCreated; cancelable is also checked by onKey on
     * every key event.
     */
    public boolean cancelable, cancelVisible;
    public SaleManListener listener;
    /**
     * Shows and hides the progress indicator around requests in withLoading; cleared in
     * onDestroyView.
     */
    public ExBaseView loadingView;
    /**
     * Its reLogin is called from withLoading whenever a response reports an expired login.
     */
    public ReLoginable loginHandler;
    public PosApiService apiService;
    /**
     * Created lazily in withLoading's doOnSubscribe and disposed in onDestroyView, which cancels
     * any request still in flight.
     */
    public CompositeDisposable disposables;

    /**
     * Lets the anonymous listeners below pass this dialog to SaleManListener without a qualified
     * this.
     */
    public PosSaleManDialog self = this;

    /**
     * Goes through the builder, so cancelable stays at the builder default of false, the cancel
     * button is visible and no input filter is set.
     */
    public static PosSaleManDialog create(String title, String message, String type, ExBaseView loadingView, ReLoginable loginHandler, SaleManListener callback) {
        return new SaleManDialogBuilder()
                .setTitle(title)
                .setMessage(message)
                .setType(type)
                .setLoadingView(loadingView)
                .setLoginHandler(loginHandler)
                .setCallback(callback)
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before onCreateDialog builds the window, for the frameless
        // look to apply.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        apiService = ServiceLocator.getService(PosApiService.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Routes key events to onKey so Back and Escape can be blocked when the dialog is not
        // cancelable.
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_input, container, false);
        // Integer arithmetic on the physical screen width: for example, 1080 px × 86 / 100 gives a
        // minimum width of 928 px.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stays null if no query was ever subscribed.
        if (null != disposables) {
            disposables.dispose();
        }
        // Listener references are dropped here, so no result or cancel callback reaches the caller
        // after the view is gone.
        messageInput.setFocusable(false);
        loadingView = null;
        loginHandler = null;
        listener = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, nothing is looked up, configured or wired.
        if (null == bundle) {
            return;
        }
        String title = bundle.getString("title");
        String message = bundle.getString("message");
        String type = bundle.getString("type");
        // The defaults of true only apply when a key is missing, because build always writes both
        // keys.
        cancelable = bundle.getBoolean("cancelable", true);
        cancelVisible = bundle.getBoolean("isVisibleCancel", true);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        messageInput = (EditText) view.findViewById(R.id.tv_message);
        lineView = view.findViewById(R.id.line);
        confirmButton = (TextView) view.findViewById(R.id.btnConfirm);
        cancelButton = (TextView) view.findViewById(R.id.btnCancel);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // The message becomes the hint, not prefilled text.
        if (!TextUtils.isEmpty(message)) {
            messageInput.setHint(message);
        }
        if (null != inputFilter) {
            messageInput.setFilters(new InputFilter[]{inputFilter});
        }

        // Only "number" and "text" are recognised; any other value keeps the input type from the
        // layout.
        if (!TextUtils.isEmpty(type)) {
            if (TextUtils.equals("number", type)) {
                messageInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TextUtils.equals("text", type)) {
                messageInput.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }

        if (!cancelVisible) {
            cancelButton.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        // setCancelable covers touches outside the dialog and the default Back handling; onKey
        // additionally swallows Escape.
        setCancelable(cancelable);
        messageInput.setFocusable(true);
        // Runs 100 ms later on the view's queue; the null checks cover a fragment that was
        // detached during that delay.
        messageInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null == messageInput || null == getContext()) {
                    return;
                }
                messageInput.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (null != inputManager) {
                    inputManager.showSoftInput(messageInput, 0);
                }
            }
        }, 100);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is not trimmed here, so input made only of spaces is still sent to the
                // server.
                if (TextUtils.isEmpty(messageInput.getText().toString())) {
                    ToastUtils2.showToast(getContext(), "请输入营业员工号");
                    return;
                }
                // Confirming does not dismiss the dialog; the listener gets the dialog through
                // onSalesManResult and decides what to do.
                querySalesMan(messageInput.getText().toString());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button does not dismiss the dialog itself either; that is left to
                // onCancel.
                if (null != listener) {
                    listener.onCancel(self);
                }
            }
        });

    }

    /**
     * Runs the request on the IO scheduler and delivers on the main thread. On subscribe, it shows
     * the loading view (only while the dialog is showing) and registers the subscription. On each
     * item, it hides the loading view and triggers re-login if needed. When isEnableServerEx is
     * false, it turns an unsuccessful entity into a KResultException. That exception is thrown
     * downstream of onErrorResumeNext, so it skips the converter and goes straight to doOnError
     * and the subscriber's error path.
     */
    public final <T extends ExBaseEntity> Observable<T> withLoading(Observable<T> originObservable, boolean isLoading, String loadMessage, boolean isEnableServerEx) {
        Observable<T> result;
        result = originObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new cf.ErrorConverter.Resume<>())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (isLoading && null != loadingView) {
                            loadingView.hideLoadingProgress();
                        }
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (null != getDialog() && getDialog().isShowing() && isLoading) {
                            if (null != loadingView) {
                                loadingView.showLoadingProgress(loadMessage);
                            }
                        }
                        // A disposed CompositeDisposable disposes anything added to it at once, so
                        // a new one is created after onDestroyView has disposed the old one.
                        if (null == disposables || disposables.isDisposed()) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T result) throws Exception {
                        if (null != getDialog() && getDialog().isShowing() && isLoading) {
                            if (null != loadingView) {
                                loadingView.hideLoadingProgress();
                            }
                        }
                        // Re-login is triggered before the success check below, so an
                        // expired-login response that is also unsuccessful both calls reLogin and
                        // ends in an error.
                        if (result.isExpireLogin() && null != loginHandler) {
                            loginHandler.reLogin();
                        }
                    }
                })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T result) throws Exception {
                        if (!result.isSuccessful() && !isEnableServerEx) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != getDialog() && getDialog().isShowing() && isLoading) {
                            if (null != loadingView) {
                                loadingView.hideLoadingProgress();
                            }
                        }
                    }
                });
        return result;
    }

    /**
     * Posts {"code": userCode} with a loading indicator that has an empty message. The map step
     * unwraps the content; if getContent returns null, RxJava's map raises a NullPointerException,
     * which reaches the error consumer as its message. On success the listener gets the SalesInfo
     * with an empty message; on failure it gets null and the throwable's message, which may itself
     * be null.
     */
    @SuppressLint("CheckResult")
    public void querySalesMan(String userCode) {
        Map<String, String> params = new HashMap<>();
        params.put("code", userCode);
        apiService.postSalesRecord(ApiPaths.QUERY_SALES_MAN, params)
                .compose(this.<BaseAppEntity<SalesResponse>>loadingTransformer(true, ""))
                .map(new Function<BaseAppEntity<SalesResponse>, SalesResponse>() {
                    @Override
                    public SalesResponse apply(BaseAppEntity<SalesResponse> salesResponseBaseAppEntity) throws Exception {
                        return salesResponseBaseAppEntity.getContent();
                    }
                })
                .subscribe(new Consumer<SalesResponse>() {
                    @Override
                    public void accept(SalesResponse response) throws Exception {
                        if (null != listener) {
                            // A response without a result is reported like an error: null info
                            // plus a fixed message text.
                            if (response.getResult() == null) {
                                listener.onSalesManResult(null, "未获取到营业员信息", self);
                            } else {
                                listener.onSalesManResult(response.getResult(), "", self);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (null != listener) {
                            listener.onSalesManResult(null, throwable.getMessage(), self);
                        }
                    }
                });
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the key; false lets the dialog handle it as usual, including
        // dismissal on Back when cancelable.
        if (!cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            return true;
        }
        return false;
    }

    /**
     * Always passes isEnableServerEx as false, so every unsuccessful server entity becomes an
     * error.
     */
    public final <T extends ExBaseEntity> ObservableTransformer<T, T> loadingTransformer(final boolean isLoading, final String loadMessage) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return withLoading(observable, isLoading, loadMessage, false);
            }
        };
    }

    /**
     * Receives either a non-null SalesInfo with an empty message or a null SalesInfo with an error
     * message, plus the dialog so the caller can dismiss it.
     */
    public interface SaleManListener {
        void onSalesManResult(SalesInfo salesInfo, String errorMessage, PosSaleManDialog dialog);

        void onCancel(PosSaleManDialog dialog);
    }

    /**
     * Here cancelable defaults to false and cancelVisible to true.
     */
    public static class SaleManDialogBuilder {

        public boolean cancelVisible = true;
        public String title;
        public boolean cancelable = false;
        public String message;
        public String type;
        public InputFilter inputFilter;
        public ExBaseView loadingView;
        public ReLoginable loginHandler;
        public TextInputListener dialogListener;
        public SaleManListener callback;

        public SaleManDialogBuilder() {
        }

        public SaleManDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public SaleManDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SaleManDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public SaleManDialogBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public SaleManDialogBuilder setInputFilter(InputFilter filter) {
            this.inputFilter = filter;
            return this;
        }

        public SaleManDialogBuilder setDialogListener(TextInputListener dialogListener) {
            this.dialogListener = dialogListener;
            return this;
        }

        public SaleManDialogBuilder setCallback(SaleManListener callback) {
            this.callback = callback;
            return this;
        }

        public SaleManDialogBuilder setLoginHandler(ReLoginable loginHandler) {
            this.loginHandler = loginHandler;
            return this;
        }

        public SaleManDialogBuilder setLoadingView(ExBaseView loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        /**
         * Strings and flags go into the arguments; the input filter, loading view, login handler
         * and callback are set on fields only.
         */
        public PosSaleManDialog build() {
            PosSaleManDialog dialog = new PosSaleManDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("type", type);
            bundle.putBoolean("cancelable", cancelable);
            bundle.putBoolean("isVisibleCancel", cancelVisible);
            dialog.setArguments(bundle);
            dialog.inputFilter = inputFilter;
            dialog.loadingView = loadingView;
            dialog.loginHandler = loginHandler;
            dialog.listener = callback;
            return dialog;
        }

        /**
         * Builds a new dialog on every call and shows it under the given tag.
         */
        public void show(FragmentManager fragmentManager, String tag) {
            PosSaleManDialog dialog = build();
            dialog.show(fragmentManager, tag);
        }
    }
}
