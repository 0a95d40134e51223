/*
 * Shows a bottom-sheet box for replying to a comment on an official-account object and sends the
 * reply to the server. The Builder packs ids, avatar and name into the arguments. initData unpacks
 * them and looks up the API service. initView wires the close and send buttons, opens the keyboard
 * and takes over the back key. Send builds a parameter map and runs the request on an IO thread
 * with results handled on the main thread; a success becomes a local Reply that is posted on the
 * event bus, then the sheet closes.
 */
package com.daldenia.app.officialaccounts.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseDataEntity3;
import com.daldenia.app.officialaccounts.model.Reply;
import com.daldenia.app.officialaccounts.model.User;
import com.daldenia.component.officialaccounts.R;

import officialaccount.network.OfficialAccountUrls;
import officialaccount.network.OfficialAccountApi;
import officialaccount.OfficialAccountCommentEvent;
import app.event.EventBusHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.service.ServiceLocator;
import app.login.UserSession;

import java.util.HashMap;
import java.util.Map;

public class LKOfficialAccountSendCommentDialog extends BaseBottomSheetDialog implements DialogInterface.OnKeyListener {

    /**
     * Looked up in initData and used by sendComment, so initData must run before any send click.
     */
    private OfficialAccountApi commentService;

    public static final String KEY_MP_ACCOUNT_ID = "mp_account_id";
    public static final String KEY_TENANT_ID = "tenant_id";
    public static final String KEY_OBJECT_TYPE = "object_Type";
    public static final String KEY_OBJECT_ID = "object_id";
    public static final String KEY_COMMENT_ID = "comment_id";
    public static final String KEY_AVATAR = "avatar";
    public static final String KEY_NAME = "name";



    /**
     * Unpacked from the arguments in initData; each number stays 0 and each string stays null when
     * the Builder never set its key.
     */
    private long mpAccountId;
    private int tenantId;
    private int objectType;
    private String objectId;
    private int commentId;

    /**
     * Used only to build the local User for the posted Reply; neither value is put into the
     * request map.
     */
    private String avatar;
    private String userName;

    private TextView closeView;
    private TextView sendView;

    private EditText contentEdit;

    private String remark;

    public interface OnCommentSentListener {
        void onCommentSent();
    }


    @Override
    public int getLayoutId() {
        return R.layout.lk_official_account_send_comment_layout;
    }

    @Override
    public void bindData(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // With no arguments every id field keeps its default of 0 and objectId stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mpAccountId = bundle.getLong(KEY_MP_ACCOUNT_ID, 0);
            tenantId = bundle.getInt(KEY_TENANT_ID, 0);
            objectType = bundle.getInt(KEY_OBJECT_TYPE, 0);
            objectId = bundle.getString(KEY_OBJECT_ID);
            commentId = bundle.getInt(KEY_COMMENT_ID, 0);
            userName = bundle.getString(KEY_NAME);
            avatar = bundle.getString(KEY_AVATAR);
        }


        commentService = ServiceLocator.getService(OfficialAccountApi.class);
    }

    @Override
    public void initView(View view) {
        closeView = view.findViewById(R.id.close);
        sendView = view.findViewById(R.id.send);
        contentEdit = view.findViewById(R.id.content);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString();
                // Empty text shows a toast and sends nothing; TextUtils.isEmpty only checks for
                // zero length, so whitespace-only text is sent.
                if (TextUtils.isEmpty(content)) {
                    showToast("回复内容不能为空");
                } else {
                    sendComment(mpAccountId, tenantId, objectType, objectId, commentId, content);
                }
            }
        });

        // Focus and the soft keyboard are requested 100 ms later through a Handler on the current
        // (UI) thread's looper, which gives the sheet time to be shown first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //输入框获取焦点
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) contentEdit.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(contentEdit, 0);
            }
        }, 100);

        // Routes the dialog's key events to onKey, where the back key is handled.
        getDialog().setOnKeyListener(this);
    }

    /**
     * Builds the author for the locally shown reply, taking the user id from the login session and
     * the avatar and name from the arguments. With no login model, or an id that Integer.valueOf
     * rejects (null or non-numeric), the id stays 0 and the exception is swallowed.
     */
    private User buildCurrentUser() {
        int userId = 0;
        LSLoginInfoModel loginModel = UserSession.getInstance().getLsLoginInfoModel();
        if (loginModel == null) {
            return new User(userId,avatar,userName);
        }
        try {
            userId = Integer.valueOf(loginModel.getUserId());
        }catch (Exception e) {

        }

        return new User(userId,avatar,userName);
    }

    /**
     * Sends the content plus the mp account, object, tenant and comment ids as a map. The request
     * is subscribed on an IO thread, and both callbacks are observed on the main thread so they
     * can show toasts and dismiss the sheet.
     */
    private void sendComment(long mpAccountId, int tenantId, int objectType, String objectId, int commnetId, String message) {
        Map<String,Object> params = new HashMap<>();
        params.put("mp_account_id", mpAccountId);
        params.put("object_id", objectId);
        params.put("tenant_id", tenantId);
        params.put("comment_id", commnetId);
        params.put("content", message);
        commentService.submitCount(OfficialAccountUrls.commentReplyUrl, params).compose(handleEverythingResult(true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataEntity3 -> handleSendSuccess(message, commnetId, dataEntity3), e -> handleSendError(e));
    }

    /**
     * Builds a Reply whose first value is result.data, with the typed message, the current time in
     * whole seconds (e.g. 1234567 ms becomes 1234) and the current user. It posts the Reply on the
     * event bus keyed by the replied-to comment id, then closes the sheet.
     */
    private void handleSendSuccess(String message, int commentId, BaseDataEntity3<Integer> result) throws Exception {
        Reply reply = new Reply(result.data, 0,0,message , System.currentTimeMillis() / 1000, buildCurrentUser());
        EventBusHelper.post(new OfficialAccountCommentEvent(commentId,reply));
        showToast("回复成功");
        dismiss();
    }

    /**
     * Shows the error text as a toast when there is any; a message-less error shows nothing, and
     * the sheet stays open with the typed text kept.
     */
    private void handleSendError(Throwable throwable) throws Exception {
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            showToast(throwable.getMessage());
        }
    }

    /**
     * Returns true for the back key so the event is consumed and the dialog closes through
     * dismissAllowingStateLoss; every other key returns false for default handling.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Collects the dialog's arguments; build hands the bundle to a new dialog, which reads it back
     * in initData under the same keys.
     */
    public static final class Builder {
        private Bundle args = new Bundle();


        /**
         * A null or empty id is not stored, so the key stays absent and initData reads objectId as
         * null.
         */
        public Builder setObjectId(String objectId) {
            if (!TextUtils.isEmpty(objectId)) {
                this.args.putString(KEY_OBJECT_ID, objectId);
            }
            return this;
        }

        public Builder setObjectType(int objectType) {
            this.args.putInt(KEY_OBJECT_TYPE, objectType);
            return this;
        }

        public Builder setAvatar(String avator) {
            this.args.putString(KEY_AVATAR, avator);
            return this;
        }

        public Builder setCommentId(int commentId) {
            this.args.putInt(KEY_COMMENT_ID, commentId);
            return this;
        }


        public Builder setMpAccountId(long id) {
            this.args.putLong(KEY_MP_ACCOUNT_ID, id);
            return this;
        }

        public Builder setTenantId(int tenantId) {
            this.args.putInt(KEY_TENANT_ID, tenantId);
            return this;
        }

        public Builder setName(String name) {
            this.args.putString(KEY_NAME, name);
            return this;
        }

        public LKOfficialAccountSendCommentDialog build() {
            LKOfficialAccountSendCommentDialog dialog = new LKOfficialAccountSendCommentDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
