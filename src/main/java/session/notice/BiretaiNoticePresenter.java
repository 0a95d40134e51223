/*
 * Sends notice queries through MessageApi and hands the returned ChatMessage lists, or error text,
 * to the attached view. Both query methods route server-reported failures into their own onFail,
 * so these reach the view the same way as request errors. Every view call is guarded by
 * isViewAttached, so responses arriving after detach are dropped.
 */
package session.notice;

import com.quarinex.component.function.net.KidException;
import com.quarinex.kidim.model.base.BiretaiNoticeSessionResponse;

import java.util.ArrayList;

import mvp.BasePresenter;

import app.network2.EmptyCallback;

import message.request.MessageApi;

import message.ChatMessage;

public class BiretaiNoticePresenter extends BasePresenter<BiretaiNoticeView> {

    /**
     * Created once in the constructor and shared by all requests of this presenter.
     */
    public MessageApi api;

    public BiretaiNoticePresenter() {
        super();
        api = new MessageApi();
    }

    public void sendSessionNotice(String key, String sessionId, String type, String limit, String priority, String msgType) {
        api.queryMsgsByIcon(key, sessionId, type, limit, priority, msgType, new EmptyCallback<BiretaiNoticeSessionResponse>(){

            @Override
            public void onSuccess(BiretaiNoticeSessionResponse response) {
                // A null response, or a successful one with null data, produces no view callback
                // at all.
                if (response != null) {
                    if (response.getSuccess()) {
                        ArrayList<ChatMessage> notices = response.getData();
                        if (notices != null && isViewAttached()) {
                            getView().onSendRequestCallback(notices);
                        }
                    } else {
                        // A server-side failure is wrapped in a KidException so it follows the
                        // same path as request errors.
                        onFail(new KidException(response.getMsg()));
                    }
                }
            }

            @Override
            public void onFail(KidException e) {
                if (isViewAttached()) {
                    getView().onSendRequestFailCallback(e.getMessage());
                }
            }

        });
    }

    public void loadSessionNotices(String sessionId, String userCode, String extend, String limit, String sort) {
        api.queryMsgByType(sessionId, userCode, extend, limit, sort, new EmptyCallback<BiretaiNoticeSessionResponse>(){

            @Override
            public void onSuccess(BiretaiNoticeSessionResponse response) {
                if (response.isSuccess()) {
                    ArrayList<ChatMessage> notices = new ArrayList<ChatMessage>();
                    // Null data is replaced by an empty list, so on success the view always
                    // receives a non-null list.
                    if (response.getData() != null) {
                        notices = response.getData();
                    }

                    if (isViewAttached()) {
                        getView().onSendRequestCallback(notices);
                    }
                } else {
                    String msg = response.getMsg();
                    onFail(new KidException(msg));
                }
            }

            @Override
            public void onFail(KidException e) {
                if (isViewAttached()) {
                    getView().onSendRequestFailCallback(e.getMessage());
                }
            }

        });
    }

    public void updateSessionStatus(String key, String sessionId, String lastMsgId){
        // No callback is passed, so the outcome of this update is not observed here.
        api.updateMsgRead(key, sessionId, lastMsgId);
    }

}
