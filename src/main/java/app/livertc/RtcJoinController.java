package app.livertc;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.daldenia.app.live.stream.rtc.PLRTCFragment;
import com.daldenia.app.live.ui.dialog.LKLiveRTCAgreeDialog;
import com.daldenia.app.live.ui.dialog.LKLiveRTCJoinRoomDialog;
import com.qiniu.droid.rtc.QNRTCEngine;
import com.qiniu.droid.rtc.QNRTCUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.rtc.MessageBody;

/**
 * The co-host requests between a guest and the host, sent as RTC messages (a MessageBody in JSON;
 * the receiver sees the sender's id as its code). The guest applies (apply) or withdraws (cancel);
 * the host agrees (agree) or refuses (disagree); either side ends it (close, with "1" when the
 * sender keeps publishing).
 */
public class RtcJoinController {
    public final PLRTCFragment fragment;
    public LKLiveRTCAgreeDialog agreeDialog;
    public LKLiveRTCJoinRoomDialog joinDialog;

    public RtcJoinController(PLRTCFragment fragment) {
        this.fragment = fragment;
    }

    /** The ids of the room's hosts. */
    public List<String> adminUserIds() {
        List<String> ids = new ArrayList<>();
        QNRTCEngine engine = fragment.getQNRTCEngine();
        if (engine == null) return ids;
        for (QNRTCUser user : engine.getUserList()) {
            if (TextUtils.equals("admin", user.getUserData())) ids.add(user.getUserId());
        }
        return ids;
    }

    private void send(List<String> to, String type, String state) {
        MessageBody body = new MessageBody(type);
        if (state != null) {
            JSONObject value = new JSONObject();
            value.put("state", state);
            body.setValue(value);
        }
        fragment.sendCustomMessage(to, JSON.toJSONString(body));
    }

    /** The guest asks the hosts to co-host. */
    public void startApply() {
        send(adminUserIds(), MessageBody.APPLY, null);
    }

    public void sendCancel() {
        send(adminUserIds(), MessageBody.CANCEL, null);
    }

    public void sendAgree(String userId) {
        send(Collections.singletonList(userId), MessageBody.AGREE, null);
    }

    public void rejectApply(boolean notify, String userId, String state) {
        if (notify) {
            send(Collections.singletonList(userId), MessageBody.DISAGREE, state);
        }
    }

    public void sendClose(String publishing) {
        send(fragment.isAdmin() ? null : adminUserIds(), MessageBody.CLOSE, publishing);
    }

    /** The guest was agreed: it publishes into the merged stream, and its screen shows the merge. */
    public void acceptInvite(MessageBody body) {
        fragment.setIsMergeStreaming(true);
        fragment.publishTracks();
        if (joinDialog != null && joinDialog.isAdded()) {
            joinDialog.status = LKLiveRTCJoinRoomDialog.JoinStatus.SUCCESS;
            joinDialog.dismissAllowingStateLoss();
        }
        fragment.updateMergeViewState();
        fragment.notifyPublishStopped();
    }

    /** The guest's prompt to ask for co-hosting. */
    public void showJoinRoomDialog() {
        LKLiveRTCJoinRoomDialog dialog = new LKLiveRTCJoinRoomDialog();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("title", "申请连麦");
        dialog.setArguments(args);
        joinDialog = dialog;
        dialog.show(fragment.getChildFragmentManager(), "rtc_join");
    }

    /** Answers a message; false for one that is not a co-host request. */
    public boolean handleMessage(MessageBody body) {
        if (body == null || body.getMsg_type() == null) return false;
        switch (body.getMsg_type()) {
            case MessageBody.APPLY:
                if (!fragment.isAdmin()) return false;
                agreeDialog = new LKLiveRTCAgreeDialog.Builder().setUserId(body.code).setNickName(body.code).build();
                agreeDialog.show(fragment.getChildFragmentManager(), "rtc_agree");
                return true;
            case MessageBody.CANCEL:
                if (agreeDialog != null && agreeDialog.isAdded()) agreeDialog.dismissAllowingStateLoss();
                return fragment.isAdmin();
            case MessageBody.AGREE:
                fragment.onInviteResult(true, body);
                return true;
            case MessageBody.DISAGREE:
                if (joinDialog != null && joinDialog.isAdded()) {
                    joinDialog.status = LKLiveRTCJoinRoomDialog.JoinStatus.FAIL;
                    joinDialog.updateView();
                }
                return true;
            case MessageBody.CLOSE:
                fragment.setIsMergeStreaming(false);
                if (!fragment.isAdmin()) fragment.unpublish();
                fragment.updateMergeViewState();
                fragment.notifyPublishStopped();
                return true;
            default:
                return false;
        }
    }
}
