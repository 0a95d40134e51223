/*
 * Shows a dialog for entering a verification code, requests codes through a host-supplied
 * listener, and runs a 60-second countdown before the send button works again. onCreate reads the
 * arguments packed by getInstance, creates mHandler and registers on the event bus.
 * onActivityCreated then either requests a fresh code or resumes the countdown from the stored
 * send time. mCallback (text code) and mVoiceCallback (getVoiceAuthCode) report results; a
 * successful text send starts mCountRunnable, which updates mGetCodeTv once a second. Requests and
 * the loading indicator only happen when setmListener has supplied a listener.
 */
package com.quarinex.appcashier.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.event.EventBusHelper;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.activity.CashierActivity;
import com.quarinex.appcashier.model.AuthCodeModel;
import com.quarinex.appcashier.mvp.ICashierViews;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.net.KidException;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.network2.HttpService;

import app.common2.MediaUtils;
import app.common2.TrackHelper2;

import provider.ActivityEventProvider;

public class AuthCodeDialog extends KidDialogFragment implements ICashierViews, View.OnClickListener, ActivityEventProvider {

    /**
     * Set only through setmListener and not kept in the arguments, so a recreated fragment has no
     * listener until the host sets it again.
     */
    private ValidCodeListener mListener;

    private EditText mInputCodeEdt;
    private TextView mGetCodeTv;
    private TextView mPhoneNumberTv;
    /**
     * Time of the last successful send, read from the arguments; -1 means none is known, and
     * onActivityCreated then requests a code at once.
     */
    private long mLastSuccessTimeStamp;
    private Handler mHandler;
    /**
     * Seconds already counted in the current countdown, 0 to 60; mCountRunnable resets it to 0
     * when it reaches 60.
     */
    private int mCount;
    private String mPhoneNumber;
    private String mPayAmount;
    private String mTotalAmount;

    HttpService.Callback mCallback = new HttpService.Callback<AuthCodeModel>() {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onSuccess(AuthCodeModel rs) {
            if (rs == null) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity == null && !isAdded()) {
                return;
            }
            switch (rs.getErrno()) {
                // The send succeeded: the host stores the send time so it can pass it back to
                // getInstance later. removeCallbacks comes before post so only one countdown chain
                // runs; two chains would each step mCount, making the countdown run twice as fast.
                case 0:
                    if (mListener != null) {
                        mListener.saveSuccessTimeStamp(System.currentTimeMillis());
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacks(mCountRunnable);
                        mHandler.post(mCountRunnable);
                    }
                    if (mGetCodeTv != null) {
                        mGetCodeTv.setEnabled(false);
                    }

                    if (rs.getData() != null && !TextUtils.isEmpty(rs.getData().getPhoneNumber())) {
                        mPhoneNumberTv.setText(rs.getData().getPhoneNumber());
                        mPhoneNumber = rs.getData().getPhoneNumber();
                        mListener.savePhoneNumber(mPhoneNumber);
                    }
                    break;
                // Asks CashierActivity to log in again, tagged with provideId(); onEventMainThread
                // only handles a LoginEvent carrying that same id.
                case 1024:
                    if (activity instanceof CashierActivity) {
                        ((CashierActivity) activity).reLogin(provideId(), 52);
                    }
                    break;

                // Errno 1 only shows the server message, and only when it is non-empty; the send
                // button keeps its current state.
                case 1:
                    if (TextUtils.isEmpty(rs.getErrmsg())) {
                        break;
                    }
                    MediaUtils.showToastMessage(activity, rs.getErrmsg());
                    break;
                // Other errnos go through onFail, so the send button is re-enabled and a toast
                // shows the server message, or the default text when the message is empty.
                default:
                    onFail(new KidException(TextUtils.isEmpty(rs.getErrmsg()) ? getString(R.string.cashier_code_failed) : rs.getErrmsg()));
                    break;
            }
            hideLoading();
        }

        @Override
        public void onFail(KidException e) {
            FragmentActivity activity = getActivity();
            if (activity == null && !isAdded()) {
                return;
            }
            if (mGetCodeTv != null) {
                mGetCodeTv.setEnabled(true);
            }
            MediaUtils.showToastMessage(activity, e.getMessage());
            hideLoading();
            e.printStackTrace();
        }
    };


    /**
     * Each run shows 60 - mCount, then increments mCount and reposts itself after 1000 ms. From
     * mCount = 0 it shows 60, 59 … 1; on the 61st run mCount is 60, so the button is reset and no
     * repost happens.
     */
    private Runnable mCountRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops the chain once the fragment is detached, because getString and the colour
            // lookup need an attached activity.
            if (getActivity() == null || !isAdded()) {
                return;
            }

            boolean countFinish = mCount >= 60;
            if (countFinish) {
                mCount = 0;
                mGetCodeTv.setText(R.string.cashier_send_code);
                mGetCodeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color._FF397E));
                mGetCodeTv.setEnabled(true);
                return;
            }
            mGetCodeTv.setText(String.format(getString(R.string.cashier_code_format), 60 - mCount++));
            mGetCodeTv.setTextColor(ContextCompat.getColor(getActivity(), R.color._999999));
            mGetCodeTv.setEnabled(false);
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Unlike mCallback, success here only shows a toast; it neither starts the countdown nor
     * disables the send button.
     */
    HttpService.Callback mVoiceCallback = new HttpService.Callback<AuthCodeModel>() {
        @Override
        public void onStart() {
            showLoading();
        }

        @Override
        public void onSuccess(AuthCodeModel rs) {
            if (rs == null) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity == null && !isAdded()) {
                return;
            }
            switch (rs.getErrno()) {
                case 0:
                    MediaUtils.showToastRes(activity, R.string.cashier_code_getting_yu_yin);
                    break;
                case 1024:
                    if (activity instanceof CashierActivity) {
                        ((CashierActivity) activity).reLogin(provideId(), 52);
                    }
                    break;
                default:
                    onFail(new KidException(TextUtils.isEmpty(rs.getErrmsg()) ? getString(R.string.cashier_code_yu_yin_failed) : rs.getErrmsg()));
                    break;
            }
            hideLoading();
        }

        @Override
        public void onFail(KidException e) {
            FragmentActivity activity = getActivity();
            if (activity == null && !isAdded()) {
                return;
            }
            MediaUtils.showToastMessage(activity, e.getMessage());
            hideLoading();
            e.printStackTrace();
        }
    };

    /**
     * Values go into the arguments Bundle so they survive fragment recreation; pass -1 as
     * sendSuccessTimeStamp to make the dialog request a code as soon as it opens.
     */
    public static AuthCodeDialog getInstance(long sendSuccessTimeStamp, String phoneNumber, String payAmount, String totalAmount) {
        AuthCodeDialog dialog = new AuthCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("sendSuccessTimeStamp", sendSuccessTimeStamp);
        bundle.putString("phoneNumber", phoneNumber);
        bundle.putString("payAmount", payAmount);
        bundle.putString("totalAmount", totalAmount);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_FRAME;
        int theme = R.style.DialogNoFrame;

        setStyle(style, theme);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to -1 and empty strings, so a bundle without a timestamp also
            // triggers an immediate request.
            mLastSuccessTimeStamp = bundle.getLong("sendSuccessTimeStamp", -1);
            mPhoneNumber = bundle.getString("phoneNumber", "");
            mPayAmount = bundle.getString("payAmount", "");
            mTotalAmount = bundle.getString("totalAmount", "");
        }
        // init creates mHandler here, before onActivityCreated and the callbacks post
        // mCountRunnable to it.
        init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Touching outside does not close the dialog; only the cancel, done and mi ma controls
            // call dismiss.
            dialog.setCanceledOnTouchOutside(false);
        }
        return inflater.inflate(R.layout.dialog_auth_code, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInputCodeEdt = (EditText) view.findViewById(R.id.cashier_input_code);
        mGetCodeTv = (TextView) view.findViewById(R.id.cashier_get_code);
        mGetCodeTv.setOnClickListener(this);

        TextView codeCancelTv = (TextView) view.findViewById(R.id.cashier_code_cancel);
        codeCancelTv.setOnClickListener(this);
        TextView codeDoneTv = (TextView) view.findViewById(R.id.cashier_code_done);
        codeDoneTv.setOnClickListener(this);
        mPhoneNumberTv = (TextView) view.findViewById(R.id.code_phone_number);
        mPhoneNumberTv.setText(mPhoneNumber);
        ((TextView) view.findViewById(R.id.auth_pay_amount_tv)).setText(mPayAmount);
        ((TextView) view.findViewById(R.id.auth_total_amount_tv)).setText(mTotalAmount);

        view.findViewById(R.id.rl_get_yu_yin_code).setOnClickListener(this);

        view.findViewById(R.id.rl_use_mi_ma).setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (-1 == mLastSuccessTimeStamp) {
            getAuthCode();
        } else {
            // The value from Utils.getSecondCounts becomes the starting mCount. At 60 or more a
            // new code is requested. For example, 25 resumes the countdown, which then shows 35.
            int countTime = Utils.getSecondCounts(mLastSuccessTimeStamp);
            if (countTime >= 60) {
                getAuthCode();
            } else {
                if (mHandler != null) {
                    mCount = countTime;
                    mHandler.post(mCountRunnable);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (R.id.cashier_get_code == id) {
            getAuthCode();
        } else if (R.id.cashier_code_cancel == id) {
            dismiss();
        } else if (R.id.cashier_code_done == id) {
            // The dialog is dismissed even when the input is empty; the trimmed code reaches the
            // listener only if text was entered.
            dismiss();
            if (mListener != null && mInputCodeEdt != null && !TextUtils.isEmpty(mInputCodeEdt.getText())) {
                mListener.inputAuthCode(mInputCodeEdt.getText().toString().trim());
            }
        } else if (R.id.rl_get_yu_yin_code == id) {
            if (mListener == null) {
                return;
            }
            getVoiceAuthCode();
        } else if (R.id.rl_use_mi_ma == id) {
            if (mListener == null) {
                return;
            }
            dismiss();
            mListener.useMiMa();
        }
    }

    // 语音验证码
    private void getVoiceAuthCode() {
        // Sends nothing without a listener. Unlike getAuthCode, it does not record a click.
        if (mListener != null) {
            FragmentActivity activity = getActivity();
            if (activity == null && !isAdded()) {
                return;
            }
            mListener.sendVoiceAuthCode(mVoiceCallback);
        }
    }

    private void getAuthCode() {
        if (mListener != null) {
            // This click is recorded on every text-code request, including the automatic one from
            // onActivityCreated.
            TrackHelper2.trackClick("110401", "001", "10018", "", "200122", "");
            mListener.sendAuthCode(mCallback);
        }
    }

    /**
     * Both loading helpers forward to the listener only while the fragment is attached, so late
     * network callbacks do not touch a detached host.
     */
    private void showLoading() {
        if (mListener != null && getActivity() != null && isAdded()) {
            mListener.showValidCodeLoadingProgress();
        }
    }

    private void hideLoading() {
        if (mListener != null && getActivity() != null && isAdded()) {
            mListener.hideValidCodeLoadingProgress();
        }
    }

    private void init() {
        mHandler = new Handler();
        EventBusHelper.registerSafely(this);
    }

    @Override
    public int provideId() {
        return hashCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending countdown ticks are removed so mCountRunnable does not run after the fragment is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(mCountRunnable);
        }
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent le) {
        // Ignores login events that were started by other instances.
        if (le.getEventid() != provideId()) {
            return;
        }
        le.getCode();
    }

    public void setmListener(ValidCodeListener mListener) {
        this.mListener = mListener;
    }


    /**
     * Implemented by the host. sendAuthCode and sendVoiceAuthCode must run the request and report
     * to the given callback. saveSuccessTimeStamp and savePhoneNumber let the host keep values to
     * pass to getInstance next time.
     */
    public interface ValidCodeListener {
        void inputAuthCode(String authCode);

        void showValidCodeLoadingProgress();

        void hideValidCodeLoadingProgress();

        void sendAuthCode(HttpService.Callback callback);

        void sendVoiceAuthCode(HttpService.Callback callback);

        void saveSuccessTimeStamp(long sendSuccessTimeStamp);

        void savePhoneNumber(String phoneNumber);

        void useMiMa();
    }
}
