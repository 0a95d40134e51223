/*
 * Wraps the Umeng push SDK behind the ThirdPushChannel interface. initPush gets the PushAgent,
 * initializes UMConfigure with the app key and message secret, and registers for a device token.
 * On success the token is kept for getToken and, only in the main process, reported through
 * PushHolder; on failure an error carrying the init and callback counters is logged.
 * onActivityStart lets the SDK track app starts.
 */
package push.umeng;

import android.content.Context;

import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.thirdpush.umengpush.UPushIntentService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import app.log.Logger;
import message.PushResponseParser;
import pushchannel.ThirdPushChannel;
import push2.PushHolder;

public class UmengPushService implements ThirdPushChannel {
    public PushAgent pushAgent;
    /**
     * Counts the initPush calls that obtained an agent; it is logged with each registration
     * failure to show how many inits preceded it.
     */
    public int initOrder = 0; //初始化顺序
    /**
     * Counts registration failures across all initPush calls.
     */
    public int callbackOrder = 0; //回调顺序
    /**
     * Read when the token arrives, so it has to be set before registration succeeds in order to
     * choose the report overload.
     */
    public boolean onlyUseAudio = false;

    @Override
    public void onActivityStart(Context context) {
        Logger.debug("uuuuuuuuuu UmengPush onActivityStart1");
        PushAgent.getInstance(context).onAppStart();
        Logger.debug("uuuuuuuuuu UmengPush onActivityStart2");
    }

    @Override
    public void initPush(final Context context) {
        pushAgent = PushAgent.getInstance(context);
        if (pushAgent == null) {
            PushResponseParser.logPushError(context, " mPushAgent为空", 5);
            return;
        }
        // 初始化 记录初始化的次数
        initOrder = initOrder + 1;
        UMConfigure.init(context, PushResponseParser.getAppKey(context), UVBaseApplication.Companion.isDebug() ? "Umeng-Debug" : "Umeng", 1, PushResponseParser.getMessageSecret(context));
        Logger.debug("uuuuuuuuuuuuuu initLize4");
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String umengToken) {
                Logger.debug("uuuuuuuuuuuuuumengtoken1=" + umengToken);
                token = umengToken;
                Logger.debug("umengtoken2=" + token);
                // Only the process named after the package reports the token; any other process
                // just keeps it in the field.
                if (context.getPackageName().equals(PushResponseParser.getCurrentProcessName(context))) {

                    if (PushHolder.instance != null) {
                        // The two-argument overload passes the same code 5 that this class uses in
                        // its error logs.
                        if (onlyUseAudio) {
                            PushHolder.instance.reportToken(umengToken);
                        } else {
                            PushHolder.instance.reportToken(umengToken, 5);
                        }

                    }

                }
            }

            @Override
            public void onFailure(String s, String s1) {
                //回调统计 回调的次数
                callbackOrder = callbackOrder + 1;
                Logger.error("uuuuuuuuuu友盟初始化异常");
                PushResponseParser.logPushError(context, "友盟获取token失败 s=" + s + " s1=" + s1 + " initPushOrder=" + initOrder + " callBackOrder=" + callbackOrder + " time=" + System.currentTimeMillis(), 5);
            }
        });

        pushAgent.setPushIntentServiceClass(UPushIntentService.class);


    }

    public String token;

    @Override
    public void setChannelEnabled(boolean enabled) {

    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setDebugMode(boolean debug) {
        UMConfigure.setLogEnabled(debug);
    }

    public void setONLY_USE_AUDIO(boolean onlyUseAudio) {

        this.onlyUseAudio = onlyUseAudio;
    }
}
