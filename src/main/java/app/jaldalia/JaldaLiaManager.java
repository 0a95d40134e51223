/*
 * Keeps a shared queue of messages to be spoken aloud and tells the server which ones were spoken.
 * fetchPendingMessages pulls pending push messages and queues those neither queued nor already
 * spoken. speakNext peeks at the queue head, rings or vibrates, and speaks it through TtsManager.
 * On success onSpeakFinished removes the head, records its msgSendId and saves it per user.
 * reportSpeaked then sends the recorded ids and drops the ones the server confirms. The canSpeak
 * flag lets one message be in flight at a time; the queue and the spoken ids live in the
 * JaldaLiaState singleton.
 */
package app.jaldalia;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.jaldalia.model.PushResponse;
import com.quarinex.common.jaldalia.model.JaldaLiaModel;
import com.quarinex.common.jaldalia.model.SaveJaldaLiaResonse;

import app.common.SoundPlayer;
import app.login.UserSession;
import app.push.speak.SpeakNotifier;
import app.push.speak.SpeakPreferences;
import app.service.ServiceLocator;
import app.speech.TtsManager;

import pushapi.PushSpeakApi;
import pushapi.PushSpeakApiType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import interceptors.AppConfig;

public class JaldaLiaManager {
    private PushSpeakApi speakApi;
    /**
     * Closed by speakNext and reopened from reportSpeaked callbacks that run on an IO thread, so
     * it is volatile to make the write visible to the scheduler thread.
     */
    private volatile boolean canSpeak = true;
    private CompositeDisposable disposables;


    public JaldaLiaManager() {
        // Cleared by reset; reportSpeaked checks for null, but fetchPendingMessages calls it
        // directly.
        speakApi = ServiceLocator.getService(PushSpeakApi.class);
    }

    private void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh
        // container is made after reset has disposed the old one.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }


    /**
     * 同一个消息只投递一次
     */
    public void enqueueIfAbsent(JaldaLiaModel jaldaLiaModel) {
        // Duplicates are detected with JaldaLiaModel equality. The lock is the queue object, the
        // same one fetch and speakNext use.
        try {
            // contains and put are one step under this lock, so two callers cannot both see the
            // model as absent and queue it twice.
            synchronized (JaldaLiaState.getInstance().getQueue()) {
                if (!JaldaLiaState.getInstance().getQueue().contains(jaldaLiaModel)) {
                    JaldaLiaState.getInstance().getQueue().put(jaldaLiaModel);
                }
            }

        } catch (InterruptedException e) {
            // On interrupt the model is not queued and the error is only printed.
            e.printStackTrace();

        }
    }


    /**
     * Saves the spoken ids for the current user before clearing them, so unconfirmed ids survive a
     * logout; clearing first would save an empty list. Pending requests are then disposed.
     */
    public void reset() {
        speakApi = null;
        JaldaLiaState.getInstance().getQueue().clear();
        SpeakPreferences.putString2(UserSession.getInstance().getLsLoginInfoModel().getUserId(), JSON.toJSONString(JaldaLiaState.getInstance().getSpeakedMessage()));
        JaldaLiaState.getInstance().getSpeakedMessage().clear();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * 获取推送消息
     */
    public synchronized void refresh() {
        //获取待播报推送消息
        fetchPendingMessages();
    }

    /**
     * 获取待播报消息
     */
    private void fetchPendingMessages() {
        // Asks for this tenant's and receiver's push-channel messages with arriveStatus 0. With no
        // login info, tenantId and receiver are sent as empty strings.
        Map<String, String> params = new HashMap<>();
        params.put("appCode", AppConfig.getString("build_appCode"));
        String platformNum = UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getLsLoginInfoModel().getPlatformNum();

        params.put("tenantId", platformNum);
        params.put("receiver", UserSession.getInstance().getLsLoginInfoModel() != null ? UserSession.getInstance().getLsLoginInfoModel().getEmpId() : "");
        params.put("channelTypeCode", "push");
        params.put("arriveStatus", "0");
        // The request runs on an IO thread and its result is handled on the main thread.
        speakApi.queryPushMessages(PushSpeakApiType.QUERY_PUSH, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registered so reset can cancel a request still in flight.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseDataEntity4<PushResponse>>() {
                               @Override
                               public void accept(BaseDataEntity4<PushResponse> response) throws Exception {
                                   if (response != null && response.isSuccessful()) {
                                       // A failed response, or a null or empty result list, queues
                                       // nothing.
                                       if (response.getContent() != null && response.getContent().getResult() != null && response.getContent().getResult().size() > 0) {
                                           //将待播报消息放入缓存
                                           for (PushResponse.ResultBean result : response.getContent().getResult()) {
                                               synchronized (JaldaLiaState.getInstance().getQueue()) {
                                                   JaldaLiaModel jaldaLiaModel = SpeakNotifier.parseSpeakModel(result.getContent(), result.getMsgSendId());
                                                   // Also skips ids already in the spoken list, since
                                                   // the server may still list a message as pending
                                                   // until its report is confirmed. Example: if "A" was
                                                   // spoken but not yet confirmed and the server
                                                   // returns "A" and "B", only "B" is queued.
                                                   if (!JaldaLiaState.getInstance().getQueue().contains(jaldaLiaModel) &&
                                                           !JaldaLiaState.getInstance().getSpeakedMessage().contains(jaldaLiaModel.getMsgSendId())) {
                                                       JaldaLiaState.getInstance().getQueue().put(jaldaLiaModel);
                                                   }
                                               }
                                           }
                                       }
                                   }

                               }
                           },
                        new Consumer<Throwable>() {
                            // Errors are dropped; the next refresh simply asks again.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
    }

    /**
     * 已播报
     */
    private void reportSpeaked() {
        // With nothing to report, the gate is reopened here so speakNext can go on.
        if (JaldaLiaState.getInstance().getSpeakedMessage().isEmpty()) {
            canSpeak = true;
            return;
        }
        if (speakApi == null) {
            canSpeak = true;
            return;
        }
        Map<String, String> params = new HashMap<>();
        String platformNum = UserSession.getInstance().getLsLoginInfoModel() == null ? "" : UserSession.getInstance().getLsLoginInfoModel().getPlatformNum();

        params.put("tenantId", platformNum);
        params.put("receiver", UserSession.getInstance().getLsLoginInfoModel() != null ? UserSession.getInstance().getLsLoginInfoModel().getEmpId() : "");
        params.put("channelTypeCode", "push");
        params.put("status", "1");
        // Every spoken id that is still unconfirmed goes in one request, as a JSON array.
        params.put("msgSendIds", JSON.toJSONString(JaldaLiaState.getInstance().getSpeakedMessage()));
        speakApi.saveJaldaLiaStatus(PushSpeakApiType.SAVE_SPEAK_STATUS, params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseDataEntity4<SaveJaldaLiaResonse>>() {
                               @Override
                               public void accept(BaseDataEntity4<SaveJaldaLiaResonse> response) throws Exception {
                                   if (response != null && response.isSuccess()) {
                                       if (response.getContent() != null
                                               && response.getContent().getResult() != null && response.getContent().getResult().size() > 0) {
                                           for (SaveJaldaLiaResonse.ResultBean bean : response.getContent().getResult()) {
                                               // Only rows with rowCount 1 count as confirmed and
                                               // leave the list; the rest are sent again next time.
                                               // Example: ids ["A","B"] with results A→1 and B→0
                                               // leave ["B"].
                                               if (bean.getRowCount() == 1) {
                                                   synchronized (JaldaLiaState.getInstance().getSpeakedMessage()) {
                                                       JaldaLiaState.getInstance().getSpeakedMessage().remove(bean.getMsgSendId());
                                                   }
                                               }
                                           }
                                           // The saved copy is updated so a restart reloads only
                                           // the still-unconfirmed ids.
                                           SpeakPreferences.putString2(UserSession.getInstance().getLsLoginInfoModel().getUserId(), JSON.toJSONString(JaldaLiaState.getInstance().getSpeakedMessage()));
                                       }
                                   }
                                   // The gate reopens whatever the response was, so an unconfirmed
                                   // report never stops speaking.
                                   canSpeak = true;

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A failed report also reopens the gate; its ids stay in the list
                                // for the next report.
                                canSpeak = true;
                            }
                        });
    }

    /**
     * 播报下一个
     */
    public synchronized void speakNext() {
        //队列为空时无需播报
        synchronized (JaldaLiaState.getInstance().getQueue()) {
            // The early return leaves canSpeak as it is.
            if (JaldaLiaState.getInstance().getQueue().isEmpty()) {
                return;
            }
        }
        //播报限制,防止重复播报
        if (!canSpeak) {
            return;
        }
        // Closed before the asynchronous speak starts; only onSpeakFinished, through
        // reportSpeaked, opens it again.
        canSpeak = false;
        final JaldaLiaModel speakModel;
        synchronized (JaldaLiaState.getInstance().getQueue()) {
            // peek, not poll: the head stays queued until speaking succeeds, so a failed speak is
            // retried on a later tick.
            speakModel = JaldaLiaState.getInstance().getQueue().peek();
        }
        if (speakModel != null) {
            // The head was already spoken. It is taken off the queue and reported, not spoken
            // again.
            if (JaldaLiaState.getInstance().getSpeakedMessage().contains(speakModel.getMsgSendId())) {
                synchronized (JaldaLiaState.getInstance().getQueue()) {
                    JaldaLiaState.getInstance().getQueue().remove(speakModel);
                }
                // Called here to reopen the gate and send the report.
                reportSpeaked();
            } else {
                //震动和弹铃提醒
                if (speakModel.isNeedNotify()) {
                    // Next the sound is spoken playCount times, through the media speaker when a
                    // bundled asset named sound + ".mp3" exists and through the XUNFEI speaker
                    // otherwise.
                    SpeakNotifier.notifySpeak(UVBaseApplication.instance.getApplicationContext(), speakModel);
                }
                //语音播报
                TtsManager.getInstance()
                        .withContent(speakModel.getSound())
                        .withCount(speakModel.getPlayCount())
                        .withCallback(new SpeakCallback() {
                            @Override
                            public void onSpeakFailed() {
                                //播报失败
                                onSpeakFinished(false);

                            }

                            @Override
                            public void onSpeakSucceeded() {
                                //播报成功
                                onSpeakFinished(true);
                            }
                        })
                        .setSpeakerType(SoundPlayer.assetExists(UVBaseApplication.instance.getApplicationContext(), speakModel.getSound() + ".mp3") ? TtsManager.SpeakerType.MEDIA_SPEAKER:TtsManager.SpeakerType.XUNFEI_SPEAKER)
                        .speak();
            }
        } else {
            // The queue was emptied between the two locked sections, so the gate is reopened.
            canSpeak = true;
        }
    }

    /**
     * 一条完整的播报结束，播报结果
     */
    private void onSpeakFinished(boolean succeed) {
        // On failure nothing is removed or recorded; reportSpeaked still runs so the gate reopens.
        if (succeed) {
            //清理掉该条记录
            try {
                // Removes the head that speakNext peeked; returns null at once if the queue is
                // empty.
                JaldaLiaModel speakModel = JaldaLiaState.getInstance().getQueue().poll(0, TimeUnit.MILLISECONDS);
                if (speakModel != null) {
                    // The id is saved per user at once, so a restart does not speak the message
                    // again even before the server confirms it.
                    JaldaLiaState.getInstance().getSpeakedMessage().add(speakModel.getMsgSendId());
                    SpeakPreferences.putString2(UserSession.getInstance().getLsLoginInfoModel().getUserId(), JSON.toJSONString(JaldaLiaState.getInstance().getSpeakedMessage()));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        reportSpeaked();
    }


}
