/*
 * Presenter base for a live room's chat. It fetches a user signature over HTTP, then builds or
 * reuses one LiveChat client. That client sits in a static field shared by every presenter. The
 * presenter turns the client's connection, session and message callbacks into view updates and
 * retry dialogs. Presenters created with ownsConnection true are counted in presenterCount, and
 * the last of them to be destroyed tears the shared client down. Incoming custom messages update
 * counters, goods state and stream status, and goods lists are filtered to obj_type 1, 2 or 3.
 * Subclasses supply refreshGoods and the room, goods and business-type fields the rest reads.
 */
package com.daldenia.app.live.ui.mvp;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.h5.event.Native2H5Event;
import com.quarinex.kidgroupchat.external.GoSocketAuthParam;
import com.daldenia.app.live.im.message.ILiveMessage;
import com.daldenia.app.live.im.message.LiveBridgeMessage;
import com.daldenia.app.live.im.message.LiveCustomMessage;
import com.daldenia.app.live.im.message.LiveMessage;
import com.daldenia.app.live.im.message.LiveTextMessage;
import com.daldenia.app.live.im.model.LiveUserInfo;
import com.daldenia.app.live.ui.module.LiveEntity;
import com.daldenia.app.live.ui.module.LiveGooodsUpdate;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.params.LiveIMMsgParam;

import app.config4.AppConfig;
import app.live.mode.BusinessModeParser;
import dialog.ActionListener;
import app.event.EventBusHelper;
import app.live.api.LiveApiService;
import app.live.listener.ConnectionListener;
import app.live.listener.LiveChat;
import liveim.LiveChatConfig;
import app.live.listener.MessageHistoryCallback;
import app.live.listener.MessageListener;
import app.live.listener.SessionListener;
import app.login.UserSession;
import app.rx.RetryWithDelay;
import app.live.util.ArrayUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class LiveIMPresenter<V extends ILiveIMContract.View>
        extends BSBasePresenterImpl<V>
        implements ILiveIMContract.LiveIMActions, SessionListener, MessageListener, ConnectionListener {
    public LiveApiService httpApi;
    /**
     * Used as the LiveChat token2 and compared with the client's token2 in joinRoom to decide
     * whether the shared connection can be reused. It is separate from the chatId parameters,
     * which become the group id.
     */
    public String chatId;
    public LiveRoomInfo roomInfo;
    /**
     * Goods whose active flags notice_goods_active_update rewrites; nothing here derives it from
     * goodsData.
     */
    public List<LiveRoomGoods> goodsList;
    public LiveRoomGoodsNew goodsData;
    /**
     * Version string compared with incoming goods update messages; a mismatch triggers
     * refreshGoods.
     */
    public String goodsDataVersion;
    public boolean isReplay;
    /**
     * Key passed to BusinessModeParser.parse to pick the user-signature and send-message URLs, and
     * compared with S2b2c in sendIMMessage.
     */
    public String bizType;
    public boolean ownsConnection;
    /**
     * Static, so every presenter instance sees and replaces the same client. joinRoom creates it,
     * and onDestroy of the last owning presenter destroys it and sets it to null.
     */
    public static LiveChat imClient;
    /**
     * Counts live presenters built with ownsConnection true. The constructor increments it and
     * onDestroy decrements it, so each owner must be destroyed exactly once for the count to reach
     * zero.
     */
    public static AtomicInteger presenterCount = new AtomicInteger(0);
    /**
     * Last value from a notice_online_user message; it stays null until one arrives.
     */
    public String enterNum;

    public LiveIMPresenter(boolean ownsConnection) {
        this.ownsConnection = ownsConnection;
        if (ownsConnection) {
            presenterCount.incrementAndGet();
        }
    }

    /**
     * Removes, in place, every entry of goodsData's parent_list and list whose obj_type is not 1,
     * 2 or 3. It returns the same goodsData object, or null when none is set. Because it uses
     * Iterator.remove, both lists must support removal. For example, obj_types [1, 4, 3] leave [1,
     * 3].
     */
    public LiveRoomGoodsNew filterGoods() {
        LiveRoomGoodsNew goodsData = this.goodsData;
        if (goodsData != null) {
            List<LiveRoomGoods> parentGoods = goodsData.getParent_list();
            if (parentGoods != null && !parentGoods.isEmpty()) {
                Iterator<LiveRoomGoods> it = parentGoods.iterator();

                while (it.hasNext()) {
                    LiveRoomGoods next = it.next();

                    final int obj_type = next.getObj_type();
                    if (1 != obj_type && 2 != obj_type && 3 != obj_type) {
                        it.remove();
                    }
                }
            }

            List<LiveRoomGoods> goodsList = goodsData.getList();
            if (goodsList != null && !goodsList.isEmpty()) {
                Iterator<LiveRoomGoods> it = goodsList.iterator();

                while (it.hasNext()) {
                    LiveRoomGoods next = it.next();

                    final int obj_type = next.getObj_type();
                    if (1 != obj_type && 2 != obj_type && 3 != obj_type) {
                        it.remove();
                    }
                }
            }
        }

        return goodsData;
    }

    public abstract void refreshGoods();

    /**
     * Loads the room's recent messages again (they come to receiveMessage marked offline).
     */
    public void loadOfflineMessage() {
        // Does nothing before joinRoom has created the shared client, or after the last owner has
        // destroyed it.
        if (imClient != null) {
            imClient.getOfflineMessage();
        }
    }

    /**
     * Only acts when a shared client exists and its login state is not 1; it then loads history
     * before liveMsg and forwards each result to callback, which may be null. On error, if the
     * view is attached, it also shows a dialog whose action calls login on whatever client is
     * shared at that moment.
     */
    public void sendMessageAfterLogin(ILiveMessage liveMsg, final MessageHistoryCallback callback) {
        if (imClient != null) {
            if (imClient.getLoginState() != 1) {
                imClient.loadHistoryBefore(liveMsg, new MessageHistoryCallback() {
                    @Override
                    public void onMessage(ILiveMessage liveMessage) {
                        if (callback != null) {
                            callback.onMessage(liveMessage);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (callback != null) {
                            callback.onError(code, desc);
                        }
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showConfirmDialog("登录聊天室失败：[" + code + "-" + desc + "]", "重新登录", new ActionListener() {
                            @Override
                            public void onAction() {
                                if (imClient != null) {
                                    imClient.login();
                                }
                            }
                        }, true);
                    }

                    @Override
                    public void onSuccess(List<ILiveMessage> messages) {
                        if (callback != null) {
                            callback.onSuccess(messages);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onConnected() {
        if (!isViewAttached()) {
            return;
        }
    }

    @Override
    public void onConnectFailed(int code, String desc) {
    }

    @Override
    public void onConnectError(int code, String desc) {
    }

    @Override
    public void onSessionError(int code, String desc) {
    }

    /**
     * Requests a user signature for userInfo's id, or an empty id when userInfo is null, from the
     * URL that bizType selects. It unwraps the entity's data off the main thread, then on the main
     * thread passes it to joinRoom as the signature along with the roomInfo field. Failures pass
     * through RetryWithDelay and then reach SignatureErrorHandler, whose dialog restarts from
     * prepareUserAndJoin.
     */
    @SuppressLint("CheckResult")
    public final void fetchUserSigAndJoin(final int appId, final String chatId, final LiveUserInfo userInfo) {

        httpApi.getUserId(BusinessModeParser.parse(bizType).URL_USER_SIG, userInfo != null ? userInfo.getUserId() : "")
                .compose(this.<LiveEntity<String>>handleEverythingResult(false))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 1000))
                .map(new Function<LiveEntity<String>, String>() {
                    @Override
                    public String apply(LiveEntity<String> idLiveEntity) throws Exception {
                        return idLiveEntity.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String userId) throws Exception {
                        // roomInfo here is the field as read when the result arrives, not when the
                        // request started.
                        joinRoom(appId, chatId, userId, userInfo, roomInfo);
                    }
                }, new SignatureErrorHandler(LiveIMPresenter.this, appId, chatId));
    }

    /**
     * Asks the user to log in again. The action refetches the signature with the room's im_app_id
     * and im_group and the same userInfo, and does nothing if roomInfo has become null.
     */
    @Override
    public void onUserSigExpired(LiveUserInfo userInfo) {
        if (!isViewAttached()) {
            return;
        }

        getView().showConfirmDialog("用户签名失效，是否重新登录", "重新登录", new ActionListener() {
            @Override
            public void onAction() {
                if (roomInfo != null) {
                    fetchUserSigAndJoin(roomInfo.getIm_app_id(), roomInfo.getIm_group(), userInfo);
                }
            }
        }, true);
    }

    /**
     * Builds the chat identity only for a logged-in user with a login model. It uses the room
     * role's id and nick name when the room has a role, otherwise the login model's id and name;
     * the avatar always comes from the login model. It returns silently when roomInfo is null. A
     * user who is not logged in skips the chat entirely, and the view gets onConnectSuccess
     * straight away.
     */
    @SuppressLint("CheckResult")
    public final void prepareUserAndJoin(final int appId, final String chatId) {
        if (UserSession.getInstance().getLsLoginInfoModel() != null && UserSession.getInstance().isLogin()) {
            if (roomInfo == null) return;
            LiveUserInfo userInfo = new LiveUserInfo();
            final LSLoginInfoModel lsLoginInfoModel = UserSession.getInstance().getLsLoginInfoModel();
            if (roomInfo.getRole() == null) {
                userInfo.setUserId(lsLoginInfoModel.getUserId());
                userInfo.setUserName(lsLoginInfoModel.getName());
                userInfo.setUserAvatar(lsLoginInfoModel.getPicUrl());
            } else {
                userInfo.setUserId(roomInfo.getRole().getId());
                userInfo.setUserName(roomInfo.getRole().getNick_name());
                userInfo.setUserAvatar(lsLoginInfoModel.getPicUrl());
            }

            fetchUserSigAndJoin(appId, chatId, userInfo);
        } else {
            if (!isViewAttached()) {
                return;
            }

            getView().onConnectSuccess();
        }
    }

    /**
     * Only connection-owning presenters join, and only while the room's activity_status is at most
     * 11; for example, status 11 joins and 23 does not. A null roomInfo also skips the join.
     */
    public void joinIfActive(int appId, String chatId) {
        if (!ownsConnection) {
            return;
        }
        if (roomInfo != null && roomInfo.getActivity_status() <= 11) {
            prepareUserAndJoin(appId, chatId);
        }
    }

    /**
     * Connects the shared client to the chat. Calls with appId 0, an empty chatId or a detached
     * view do nothing, since the client config needs the view's application context. The existing
     * client is reused only if its token2 equals this presenter's chatId field. Otherwise the old
     * client is destroyed first, so only one stays alive, and a new one is built with the
     * parameter chatId as group id and userId as the signature.
     */
    public final void joinRoom(final int appId, final String chatId, String userId, LiveUserInfo liveUserInfo,
                          @NotNull LiveRoomInfo roomInfo) {

        if (appId == 0 || TextUtils.isEmpty(chatId)) {
            return;
        }
        if (!isViewAttached()) {
            return;
        }

        // 已连接同一聊天室时复用现有连接，否则重新建立
        if (imClient == null || (!TextUtils.equals(this.chatId, imClient.getToken2()))) {
            if (imClient != null) {
                imClient.destroy();
            }
            // A room without a role joins with role type 0.
            int roleType = roomInfo.getRole() == null ? 0 : roomInfo.getRole().getRole_type();
            roomInfo.getIm_server();
            LiveChatConfig config = new LiveChatConfig.Builder()
                    .appId(appId)
                    .token2(this.chatId)
                    .groupId(chatId)
                    .groupType("Group")
                    .context(getView().provideContext().getApplicationContext())
                    .userInfo(liveUserInfo)
                    .userSig(userId)
                    .replay(isReplay)
                    .roleType(roleType)
                    .activityId(roomInfo.getActivity_id())
                    .build();

            imClient = new LiveChat(config);

            // Registered before start so that any callback raised during start already reaches
            // this presenter.
            imClient.addConnectionListener(this);
            imClient.addMessageListener(this);
            imClient.addSessionListener(this);
            imClient.start();
        } else {
            // On reuse, this presenter is registered on the existing client, and when its login
            // state is not 1 the recent messages are requested again.
            imClient.addConnectionListener(this);
            imClient.addMessageListener(this);
            imClient.addSessionListener(this);
            if (imClient.getLoginState() != 1) {
                loadOfflineMessage();
            }
        }

    }

    /**
     * 构建socket连接参数
     */
    public final String buildSocketAuthParam(LiveRoomInfo roomInfo, String userId) {
        GoSocketAuthParam param = new GoSocketAuthParam();
        int mid = ArrayUtils.parseInt(userId);
        int activityId = ArrayUtils.parseInt(roomInfo.getActivity_id());
        int pid = ArrayUtils.parseInt(roomInfo.getPid());
        int tid = ArrayUtils.parseInt(roomInfo.getP_tenant_id());
        int platformNum = ArrayUtils.parseInt(AppConfig.getPlatformNum());
        GoSocketAuthParam.GoimAuthEntity entity = new GoSocketAuthParam.GoimAuthEntity();
        param.setGoim_auth(entity);
        entity.setMid(mid);
        entity.setKey("");
        entity.setRoom_id("live://" + activityId);
        entity.setPlatform(AppConfig.getAppCode());
        entity.addAccepts(activityId);

        return JSON.toJSONString(param);
    }

    /**
     * Tells the H5 layer the new status by posting a Native2H5Event named
     * updateStreamActivityStatus through EventBusHelper. org.json drops a key put with a null
     * value, so enter_num is left out until a notice_online_user message has set enterNum.
     */
    public void notifyActivityStatus(String activity_id, int status) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("activity_id", activity_id);
            obj.put("activity_status", status);
            obj.put("enter_num", enterNum);

            EventBusHelper.post(new Native2H5Event("updateStreamActivityStatus", obj));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Level sent as t in bridge messages, nonzero only for role type 1. Sub type 1 gives 10. Sub
     * types 2 and 3 give 20 when isTlrApp or isLkerApp holds, else 10 when isThbApp holds, checked
     * in that order. Every other case, including a null roomInfo or role, gives 0.
     */
    public final int getRoleLevel() {
        int type = roomInfo != null ? roomInfo.getActivity_sub_type() : 0;
        int role = roomInfo != null && roomInfo.getRole() != null ? roomInfo.getRole().getRole_type() : 0;
        if (role == 1) {
            switch (type) {
                case 1:
                    return 10;
                case 2:
                case 3:
                    if (AppConfig.isTlrApp() || AppConfig.isLkerApp()) {
                        return 20;
                    }
                    if (AppConfig.isThbApp()) {
                        return 10;
                    }
                    break;
            }
        }

        return 0;
    }

    /**
     * Sends the trimmed text as a LiveTextMessage whose message is the fastjson form of a bridge
     * message. That bridge message carries the text, msgType, the tenant name (empty without a
     * room) and getRoleLevel. Nothing is sent before a client exists. For a role-type-1 user in
     * the Tlr app with bizType S2b2c, the same JSON is also posted to the server. The message is
     * then echoed to the view directly, bypassing the filtering in receiveMessage.
     */
    @Override
    public void sendIMMessage(String text, int msgType) {
        if (imClient == null) {
            return;
        }
        LiveBridgeMessage message = new LiveBridgeMessage();
        message.setC(text != null ? text.trim() : text);
        message.setR(msgType);
        message.setSn(roomInfo != null ? roomInfo.getTenant_name() : "");
        message.setT(getRoleLevel());
        LiveMessage liveMsg = new LiveTextMessage();
        liveMsg.message = JSON.toJSONString(message);
        liveMsg.setBridgeMessage(message);
        imClient.sendMessage(liveMsg);

        if ("S2b2c".equals(bizType) && AppConfig.isTlrApp() && roomInfo != null && roomInfo.getRole() != null && roomInfo.getRole().getRole_type() == 1) {
            sendMessageToServer(liveMsg.message);
        }

        if (!isViewAttached()) {
            return;
        }
        getView().receiveMessage(liveMsg);
    }

    /**
     * Posts a one-message list tagged with the room's im_group, so roomInfo must be non-null. Both
     * the result and any error are ignored.
     */
    public final void sendMessageToServer(String str) {
        LiveIMMsgParam param = new LiveIMMsgParam();
        param.setFrom_im_group(roomInfo.getIm_group());
        List<String> lists = new ArrayList<>();
        lists.add(str);
        param.setMsg_list(lists);

        httpApi.sendImMessage(BusinessModeParser.parse(bizType).URL_SEND_MSG, param)
                .compose(this.<LiveEntity>handleEverythingResult(false))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<LiveEntity>() {
                    @Override
                    public void accept(LiveEntity liveEntity) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 合并 parent_list 与 list 中的商品数据
     */
    public List<LiveRoomGoods> mergeGoodsList(List<LiveRoomGoods> list) {
        // Builds a new list of parent_list entries followed by list entries, keeping only obj_type
        // 1, 2 or 3. When list is non-null, it first replaces goodsData's list. For example,
        // parent types [1, 4] and list types [2, 5] give [1, 2]. It returns an empty list when
        // goodsData is null and, unlike filterGoods, removes nothing from the source lists.
        List<LiveRoomGoods> goodsList = new ArrayList<>();
        LiveRoomGoodsNew data = this.goodsData;
        if (data != null) {//只保留 obj_type 为 1、2、3 的条目
            List<LiveRoomGoods> parentGoods = data.getParent_list();
            if (parentGoods != null && !parentGoods.isEmpty()) {
                for (LiveRoomGoods liveRoomGoods : parentGoods) {
                    final int obj_type = liveRoomGoods.getObj_type();
                    if (1 == obj_type || 2 == obj_type || 3 == obj_type) {
                        goodsList.add(liveRoomGoods);
                    }
                }
            }
            if (list != null) {
                data.setList(list);
            }

            List<LiveRoomGoods> goods = data.getList();
            if (goods != null && !goods.isEmpty()) {
                for (LiveRoomGoods liveRoomGoods : goods) {
                    final int obj_type = liveRoomGoods.getObj_type();
                    if (1 == obj_type || 2 == obj_type || 3 == obj_type) {
                        goodsList.add(liveRoomGoods);
                    }
                }
            }
        }

        return goodsList;
    }

    /**
     * Shows the code and description without a retry action.
     */
    @Override
    public void onDisconnected(int code, String desc) {
        if (!isViewAttached()) {
            return;
        }
        getView().showConfirmDialog("聊天室断开：[" + code + "-" + desc + "]", null, null, false);
    }

    /**
     * Offers a fresh login on the shared client, which may have been replaced or cleared by the
     * time the user taps.
     */
    @Override
    public void onForceOffline() {
        if (!isViewAttached()) {
            return;
        }

        getView().showConfirmDialog("该用户在另一终端设备登录，是否重新登录", "重新登录", new ActionListener() {
            @Override
            public void onAction() {
                if (imClient != null) {
                    imClient.login();
                }
            }
        }, true);
    }

    @Override
    public void onLoginFailed(int code, String desc) {
        if (!isViewAttached()) {
            return;
        }

        getView().showConfirmDialog("登录聊天室失败：[" + code + "-" + desc + "]", "重新登录", new ActionListener() {
            @Override
            public void onAction() {
                if (imClient != null) {
                    imClient.login();
                }
            }
        }, true);
    }

    @Override
    public void loginSuccess() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onLoginTimeout() {

    }

    /**
     * Retries only the chat join, not the login.
     */
    @Override
    public void onJoinFailed(int code, String desc) {
        if (!isViewAttached()) {
            return;
        }

        getView().showSimpleDialog("加入聊天室失败：[" + code + "-" + desc + "]", new ActionListener() {
            @Override
            public void onAction() {
                if (imClient != null) {
                    imClient.joinChat();
                }
            }
        }, true);
    }

    @Override
    public void onReconnecting() {
    }

    @Override
    public void onReconnected() {

    }

    /**
     * Only owning presenters detach their listeners and decrement the count. When the count drops
     * to zero or below, the shared client is destroyed and cleared, so the next joinRoom builds a
     * new one. Non-owning presenters leave the client and its listeners as they are.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ownsConnection) {
            if (imClient != null) {
                imClient.removeConnectionListener(this);
                imClient.removeMessageListener(this);
                imClient.removeSessionListener(this);
            }
            // 最后一个持有连接的页面销毁时释放聊天连接
            if (presenterCount.decrementAndGet() <= 0) {
                if (imClient != null) {
                    imClient.destroy();
                    imClient = null;
                }
            }
        }
    }

    /**
     * Dispatches incoming messages while the view is attached. Custom messages switch on mType,
     * which must not be null, since a switch on a null String throws. Counter notices update the
     * view. event_buy, event_share, event_follow and event_like always reach the chat list, while
     * event_enter does so only when its user id differs from the logged-in user's. Text messages
     * go straight to the view, and other message kinds are dropped.
     */
    @SuppressLint("CheckResult")
    @Override
    public void receiveMessage(ILiveMessage message) {

        if (!isViewAttached()) {
            return;
        }

        if (message instanceof LiveCustomMessage) {
            LiveCustomMessage customMessage = (LiveCustomMessage) message;
            String msgType = customMessage.mType;
            boolean applyMessage = false;
            LiveUserInfo userInfo;
            switch (msgType) {
                case "notice_follower":
                    getView().setFollowNum(customMessage.message);
                    break;
                case "notice_like":
                    getView().setZanNum(customMessage.message);
                    break;
                case "notice_online_user":
                    // Kept for the enter_num field of notifyActivityStatus.
                    this.enterNum = customMessage.message;
                    getView().setWatchNum(customMessage.message);
                    break;
                case "notice_online_user_uv":
                    getView().setWatchUserNum(customMessage.message);
                    break;
                case "event_buy":
                case "event_share":
                case "event_follow":
                case "event_like":
                    applyMessage = true;
                    break;
                case "event_enter":
                    userInfo = customMessage.getMessageUserInfo();
                    LSLoginInfoModel lsLoginInfoModel = UserSession.getInstance().getLsLoginInfoModel();
                    boolean myMessage = lsLoginInfoModel != null && userInfo != null && TextUtils.equals(userInfo.getUserId(), lsLoginInfoModel.getUserId());
                    if (!myMessage) {
                        applyMessage = true;
                    }
                    break;
                case "notice_online_user_real":
                    getView().setOnlineNum(customMessage.message);
                    break;
                case "notice_goods_active_update":
                    // Replays and role-type-1 users ignore this notice and leave the method
                    // without passing anything to the chat list.
                    if (isReplay || (roomInfo != null && roomInfo.getRole() != null && roomInfo.getRole().getRole_type() == 1)) {
                        return;
                    }
                    final LiveGooodsUpdate liveGooodsUpdate = JSON.parseObject(customMessage.message, LiveGooodsUpdate.class);
                    // A message that parses to null, or carries a version other than
                    // goodsDataVersion, triggers a full refresh. Only a matching version applies
                    // the id list in place.
                    final boolean b = liveGooodsUpdate != null ? !TextUtils.equals(goodsDataVersion, liveGooodsUpdate.getData_version()) : true;
                    if (b) {
                        refreshGoods();
                        return;
                    }
                    final List<Integer> goodsIdList = liveGooodsUpdate.getId_list();
                    if (goodsList != null) {
                        if (goodsIdList != null && !goodsIdList.isEmpty()) {
                            for (LiveRoomGoods goods : goodsList) {
                                // Active is stored as the string true or false; for id_list [7],
                                // goods 7 and 8 become true and false. An empty or missing id_list
                                // marks all goods inactive.
                                goods.setActive(String.valueOf(goodsIdList.contains(goods.getGoods_id())));
                            }
                        } else {
                            for (LiveRoomGoods goods : goodsList) {
                                goods.setActive(String.valueOf(false));
                            }
                        }

                        if (!isViewAttached()) {
                            return;
                        }
                        getView().notifyGoodsActive(goodsIdList);
                    }
                    break;
                case "notice_goods_update":
                    // Replays and role-type-1 users always refresh; others refresh only when the
                    // message differs from goodsDataVersion.
                    if (isReplay || (roomInfo != null && roomInfo.getRole() != null && roomInfo.getRole().getRole_type() == 1)) {
                        refreshGoods();
                    } else if (!TextUtils.equals(goodsDataVersion, customMessage.message)) {
                        refreshGoods();
                    }
                    break;
                case "notice_stream_start":
                    if (roomInfo != null && !isReplay) {
                        // When a live stream starts, the play URL goes to showIMError.
                        getView().showIMError(roomInfo.getPlay_url());
                    }
                    break;
                case "notice_stream_end":
                    if (roomInfo != null) {
                        // Status 23 is stored on the room and posted to H5 before the view is told
                        // the live has ended.
                        roomInfo.setActivity_status(23);
                        notifyActivityStatus(roomInfo.getActivity_id(), 23);
                    }
                    if (roomInfo != null && !isReplay) {//非回放结束
                        getView().liveFinish(roomInfo.getStart_time(), chatId, roomInfo);
                    }
                    break;
            }

            if (applyMessage) {
                getView().receiveMessage(customMessage);
            }
        } else if (message instanceof LiveTextMessage) {
            getView().receiveMessage(message);
        }
    }

    /**
     * Static forwarders to the instance join methods.
     */
    public static void invokeJoinRoom(LiveIMPresenter presenter, int appId, String chatId, String userId,
                                      LiveUserInfo userInfo, LiveRoomInfo roomInfo) {
        presenter.joinRoom(appId, chatId, userId, userInfo, roomInfo);
    }

    public static void invokeLoginAndJoin(LiveIMPresenter presenter, int appId, String chatId) {
        presenter.prepareUserAndJoin(appId, chatId);
    }

    /**
     * Returns the shared client, which is null before any join and after the last owner is
     * destroyed.
     */
    public static LiveChat getImClient() {
        return imClient;
    }

    public static void invokeFetchUserSigAndJoin(LiveIMPresenter presenter, int appId, String chatId, LiveUserInfo userInfo) {
        presenter.fetchUserSigAndJoin(appId, chatId, userInfo);
    }
}
