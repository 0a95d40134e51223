/*
 * Lets the user enter, type or scan a member identifier and resolves it to a member through two
 * server calls, reporting the outcome to a MemberLoginListener. The confirm button, a scan result
 * arriving on the EventBus, and setInputAndSearch all feed searchFromInput. That method searches
 * members by name and then calls getMemberInfo with a single match's fuid, with a fuid picked in a
 * choice dialog, or with the raw input when nothing matches or the search fails. getMemberInfo
 * needs a department code from PosSettingsHelper and, for a member without a mobile number, goes
 * on to offer to add one. Each request passes through applyLoadingTransform, which moves work off
 * the main thread, drives the loading indicator on baseView, calls reLogin when the login has
 * expired, and collects subscriptions in the shared CompositeDisposable that onDestroyView
 * disposes.
 */
package com.quarinex.pos.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.service.ServiceLocator;

import cf.ErrorConverter;

import app.event.EventBusHelper;

import com.quarinex.basic.base.mvp.ExBaseView;
import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.common.model.BaseDataEntity7;
import com.quarinex.pos.R;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.MemberLoginInfoByName;
import com.quarinex.router.Router;

import ui.ToastUtils2;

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
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import app.pos.api.PosApiService;

import java.util.ArrayList;

import pos.util.PosSettingsHelper;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import callback.ConfirmCallback;

import login.ReLoginable;

public class PosMemberLoginDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Both are overwritten from the arguments bundle in onViewCreated; message becomes the input's
     * hint, not visible text.
     */
    public String title = "";
    public String message = "";

    public TextView titleView;
    public EditText inputEdit;
    public ImageView scanButton;
    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * These four references are assigned directly by the builder rather than put in the arguments,
     * so they are null in an instance the framework recreates; onDestroyView also clears them.
     */
    public ExBaseView baseView;
    public PosApiService memberService;
    public ReLoginable loginHandler;
    /**
     * Created lazily in doOnSubscribe, and created again once it has been disposed.
     */
    public CompositeDisposable disposables;
    public MemberLoginListener listener;
    /**
     * Inside the anonymous classes below, this refers to the inner class, so listener callbacks
     * receive the dialog through this field.
     */
    public PosMemberLoginDialog self = this;

    public interface MemberLoginListener {
        /**
         * On failure member is null and error holds a message; on success error is "". A
         * successful call may be followed by the phone-number prompt, and the dialog does not
         * dismiss itself.
         */
        void onLoginResult(MemberLoginInfo member, String error, PosMemberLoginDialog dialog);

        /**
         * Only the cancel button calls this, and the dialog stays open, so the listener must
         * dismiss it.
         */
        void onCancel(PosMemberLoginDialog dialog);
    }

    public static class PosMemberLoginDialogBuilder {
        public String title;
        public String message;
        public ExBaseView baseView;
        public ReLoginable loginHandler;
        public MemberLoginListener listener;

        public PosMemberLoginDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PosMemberLoginDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PosMemberLoginDialogBuilder setBaseView(ExBaseView baseView) {
            this.baseView = baseView;
            return this;
        }

        public PosMemberLoginDialogBuilder setLoginHandler(ReLoginable loginHandler) {
            this.loginHandler = loginHandler;
            return this;
        }

        public PosMemberLoginDialogBuilder setListener(MemberLoginListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Only title and message survive in the arguments bundle; the view, handler and listener
         * go straight into fields of the new instance.
         */
        public PosMemberLoginDialog build() {
            PosMemberLoginDialog dialog = new PosMemberLoginDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            dialog.setArguments(bundle);
            dialog.baseView = baseView;
            dialog.loginHandler = loginHandler;
            dialog.listener = listener;
            return dialog;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed so scan results arrive as LSScanToH5Event; onDestroyView
        // unregisters.
        EventBusHelper.registerSafely(this);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        // Must be set before any search, because searchFromInput and getMemberInfo call it without
        // a null check.
        memberService = ServiceLocator.getService(PosApiService.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        return dialog;
    }

    /**
     * Returning false consumes no key, so every key event gets its default handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_scan_dialog, container, false);
        // Minimum width is 86% of the screen width with integer truncation: on a 1080 px wide
        // display, 1080 * 86 / 100 = 928 px.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing cancels in-flight requests, and the doOnDispose step in applyLoadingTransform
        // hides any loading shown for them.
        EventBusHelper.unregister(this);
        if (disposables != null) {
            disposables.dispose();
        }
        inputEdit.setFocusable(false);
        baseView = null;
        loginHandler = null;
        listener = null;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        // Only events whose callback name is "result" are handled, which is the callbackName the
        // scan button passes to the scanner route, so events carrying other callback names are
        // ignored.
        if (TextUtils.equals("result", event.getH5CallBack())) {
            if (inputEdit != null) {
                inputEdit.setText(event.getScanResult());
                // The search uses the text read back from the field, not the raw scan result.
                searchFromInput(inputEdit.getText().toString());
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            message = bundle.getString("message");
        }
        titleView = view.findViewById(R.id.tv_title);
        inputEdit = view.findViewById(R.id.tv_message);
        scanButton = view.findViewById(R.id.scan);
        cancelButton = view.findViewById(R.id.btnCancel);
        confirmButton = view.findViewById(R.id.btnConfirm);
        titleView.setText(title);
        inputEdit.setHint(message);
        // The scanner opened through the router reports back through LSScanToH5Event, handled in
        // onEventMainThread, not through a return value.
        scanButton.setOnClickListener(v -> {
            Router.getInstance().build("commonscan")
                    .withString("callbackName", "result")
                    .navigation(getContext());
        });
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(self);
            }
        });
        inputEdit.setFocusable(true);
        // Focus the input and open the soft keyboard once the dialog is laid out
        inputEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check runs 100 ms later, when the view may already be destroyed or the
                // fragment detached.
                if (inputEdit != null && getContext() != null) {
                    inputEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(inputEdit, 0);
                    }
                }
            }
        }, 100L);

        confirmButton.setOnClickListener(v -> {
            // Empty input only shows a toast and sends no request; whitespace-only input is not
            // empty and is searched.
            if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                ToastUtils2.showToast(getContext(), "请刷卡/输入手机号/卡号/名称");
            } else {
                searchFromInput(inputEdit.getText().toString());
            }
        });
        inputEdit.setFocusable(true);
        // Back presses and outside touches do not dismiss the dialog; it closes only through the
        // listener or the phone-number prompt's cancel.
        setCancelable(false);
    }

    @SuppressLint("CheckResult")
    public final void searchFromInput(final String input) {
        Observable<BaseDataEntity7<ArrayList<MemberLoginInfoByName>>> searchByName =
                memberService.getMemberLoginByName(ApiPaths.MEMBER_SEARCH_PATH, input, "like");
        searchByName.compose(bindLoadingTransformer(true, ""))
                .filter(new Predicate<BaseDataEntity7<ArrayList<MemberLoginInfoByName>>>() {
                    @Override
                    public boolean test(BaseDataEntity7<ArrayList<MemberLoginInfoByName>> entity) throws Exception {
                        // applyLoadingTransform already throws for an unsuccessful response, but
                        // only when baseView is set; this check covers the case where baseView is
                        // null.
                        if (!entity.isSuccessful()) {
                            throw new KResultException(entity.getCode(), entity.getMsg());
                        }
                        return true;
                    }
                })
                .map(new Function<BaseDataEntity7<ArrayList<MemberLoginInfoByName>>, ArrayList<MemberLoginInfoByName>>() {
                    @Override
                    public ArrayList<MemberLoginInfoByName> apply(
                            BaseDataEntity7<ArrayList<MemberLoginInfoByName>> entity)
                            throws Exception {
                        return entity.getData();
                    }
                })
                .subscribe(new Consumer<ArrayList<MemberLoginInfoByName>>() {
                    @Override
                    public void accept(ArrayList<MemberLoginInfoByName> objects) throws Exception {
                        if (objects != null && !objects.isEmpty()) {
                            if (objects.size() == 1) {
                                getMemberInfo(objects.get(0).getFuid());
                            } else {
                                showMemberChoiceDialog(objects);
                            }
                        } else {
                            getMemberInfo(input);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getMemberInfo(input);
                    }
                });
    }

    /**
     * Each selection in the choice dialog runs a separate getMemberInfo with the chosen fuid.
     */
    public final void showMemberChoiceDialog(ArrayList<MemberLoginInfoByName> objects) {
        PosMemberChoiceDialog dialog = PosMemberChoiceDialog.newInstance(objects, new PosMemberChoiceDialog.MemberSelectListener() {
            @Override
            public void onMemberSelected(String fuid) {
                getMemberInfo(fuid);
            }
        });
        // Needs the fragment attached, since getActivity() is dereferenced directly.
        dialog.show(getActivity().getSupportFragmentManager(), null);
    }

    @SuppressLint("CheckResult")
    public final void getMemberInfo(String id) {
        // Without a department code no request is made, and the user gets only the same toast as
        // for empty input.
        if (PosSettingsHelper.getPosSettingModel() != null && !TextUtils.isEmpty(PosSettingsHelper.getPosSettingModel().getDeptCode())) {
            String deptCode = PosSettingsHelper.getPosSettingModel().getDeptCode();
            Observable<BaseDataEntity6<MemberLoginInfo>> ob = memberService.getMemberInfo(ApiPaths.MEMBER_INFO_PATH, deptCode, id);
            ob.compose(bindLoadingTransformer(true, "")).filter(new Predicate<BaseDataEntity6<MemberLoginInfo>>() {
                @Override
                public boolean test(BaseDataEntity6<MemberLoginInfo> entity) throws Exception {
                    if (!entity.isSuccessful()) {
                        throw new KResultException(entity.getCode(), entity.getMsg());
                    }
                    // An empty payload is reported here and dropped by returning false, so map and
                    // the consumer below only see a non-null member. The callback runs on the main
                    // thread because observeOn precedes this step.
                    if (entity.getData() == null) {
                        if (listener != null) {
                            listener.onLoginResult(null, "未获取到会员信息", self);
                        }
                        return false;
                    }
                    return true;
                }
            }).map(new Function<BaseDataEntity6<MemberLoginInfo>, MemberLoginInfo>() {
                @Override
                public MemberLoginInfo apply(BaseDataEntity6<MemberLoginInfo> baseDataEntity6) throws Exception {
                    return baseDataEntity6.getData();
                }
            }).subscribe(new Consumer<MemberLoginInfo>() {
                @Override
                public void accept(MemberLoginInfo memberLoginInfo) throws Exception {
                    if (memberLoginInfo != null) {
                        if (listener != null) {
                            // The listener is told first; the phone-number prompt opens
                            // afterwards, on top of this still-open dialog.
                            listener.onLoginResult(memberLoginInfo, "", self);
                        }
                        if (TextUtils.isEmpty(memberLoginInfo.getMobile())) {
                            showPhoneSupplementDialog(memberLoginInfo.getUid());
                        }
                    } else {
                        if (listener != null) {
                            listener.onLoginResult(null, "未获取到会员信息", self);
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (listener != null) {
                        // The message comes from the throwable: a KResultException carrying the
                        // server message, or whatever ErrorConverter.Resume produced.
                        listener.onLoginResult(null, throwable.getMessage(), self);
                    }
                }
            });
        } else {
            ToastUtils2.showToast(getActivity(), "请刷卡/输入手机号/卡号/名称");
        }
    }

    /**
     * Confirming opens PosMemberBindDialog for the uid with this dialog's view and login handler;
     * cancelling closes this login dialog. The activity is captured once and used by both the
     * prompt and the bind dialog.
     */
    public final void showPhoneSupplementDialog(String uid) {
        FragmentActivity activity = getActivity();
        BaseConfirmDialog.newInstance("当前会员没有手机号，是否补录？",
                false,
                true,
                "取消",
                "确定",
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        PosMemberBindDialog.newInstance(uid, baseView, loginHandler)
                                .show(activity.getSupportFragmentManager(), null);
                    }

                    @Override
                    public void onCancel() {
                        PosMemberLoginDialog.this.dismissAllowingStateLoss();
                    }
                })
                .show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Only valid after onViewCreated, because inputEdit is dereferenced without a check.
     */
    public void setInputAndSearch(String text) {
        inputEdit.setText(text);
        searchFromInput(text);
    }

    public static PosMemberLoginDialog newInstance(
            String title,
            String message,
            ExBaseView baseView,
            ReLoginable loginHandler,
            MemberLoginListener loginListener) {
        return new PosMemberLoginDialog.PosMemberLoginDialogBuilder()
                .setTitle(title)
                .setMessage(message)
                .setBaseView(baseView)
                .setLoginHandler(loginHandler)
                .setListener(loginListener)
                .build();
    }

    /**
     * Wraps applyLoadingTransform for use with compose, always with skipSuccess false.
     */
    public final <T extends ExBaseEntity> ObservableTransformer<T, T> bindLoadingTransformer(
            final boolean showLoading, final String loadingMsg) {
        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                return applyLoadingTransform(observable, showLoading, loadingMsg, false);
            }
        };
    }

    /**
     * Subscription happens on the io scheduler, and every later step, including the listener
     * callbacks in the callers, runs on the main thread. Errors are passed through
     * ErrorConverter.Resume before the side-effect steps.
     */
    public final <T extends ExBaseEntity> Observable<T> applyLoadingTransform(
            Observable<T> observable, final boolean showLoading, final String loadingMsg,
            final boolean skipSuccess) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new ErrorConverter.Resume<>())
                // Above doOnSubscribe, so disposing the composite passes through it and hides the
                // loading shown for this request.
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (showLoading && baseView != null) {
                            baseView.hideLoadingProgress();
                        }
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Loading is shown only while the dialog is visible and baseView is set,
                        // and the hide steps below use the same test.
                        if (getDialog() != null && getDialog().isShowing() && showLoading && baseView != null) {
                            baseView.showLoadingProgress(loadingMsg);
                        }
                        // A disposed CompositeDisposable disposes anything added to it at once, so
                        // a fresh one is needed after onDestroyView disposed the old one.
                        if (disposables == null || disposables.isDisposed()) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }
                })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T result) throws Exception {
                        if (getDialog() != null && getDialog().isShowing() && showLoading && baseView != null) {
                            baseView.hideLoadingProgress();
                        }
                        // An expired login triggers reLogin, but the item still continues
                        // downstream.
                        if (result.isExpireLogin() && loginHandler != null) {
                            loginHandler.reLogin();
                        }
                    }
                })
                .doOnNext(new Consumer<T>() {
                    @Override
                    public void accept(T result) throws Exception {
                        // An unsuccessful result becomes a KResultException only when skipSuccess
                        // is false and baseView is set, and it reaches the caller's error
                        // consumer.
                        if (!result.isSuccessful() && !skipSuccess && baseView != null) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getDialog() != null && getDialog().isShowing() && showLoading && baseView != null) {
                            baseView.hideLoadingProgress();
                        }
                    }
                });
    }
}
