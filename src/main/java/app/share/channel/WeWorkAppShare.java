/*
 * Shares into the WeWork app. share() first checks that a logged-in account has a platform number,
 * then fetches that platform's WeWork config off the main thread. Back on the main thread it
 * builds an SDK handle, checks the app can take the share and hands off to doShare. The config
 * fetch overwrites corpId, agentId and schema, which registerApp and the subclass message builders
 * read, so constructor values last only until the first successful fetch. Subclasses replace
 * doShare to send content, while the base version only opens the app, and each failure path
 * reports onShareFail(false).
 */
package app.share.channel;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.quarinex.kwmoduleshare.model.WeWorkConfigModel;
import com.tencent.wework.api.IWWAPI;
import com.tencent.wework.api.WWAPIFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import share2.ShareBuilder;
import app.log.Logger;
import app.share.ShareConfig;
import app.net.AuthAccount;
import app.net.KidInternal;
import app.share.ShareListener;
import app.share.WeWorkConfigManager;
import share.ShareChannel;

public class WeWorkAppShare extends BaseShareChannel {

    /**
     * Corp, agent and scheme identifiers, set by the constructor and then replaced with server
     * values in requestWeWorkConfig's doOnNext before any later share step reads them.
     */
    public String corpId;
    public String agentId;
    public String schema;

    public WeWorkAppShare(String corpId, String agentId, String schema, ShareBuilder.ShareOptionResolver listener) {
        super(listener);
        this.corpId = corpId;
        this.agentId = agentId;
        this.schema = schema;
    }


    @Override
    public String getChannel() {
        // Fixed channel identifier string; each subclass returns its own.
        return "17";
    }


    @Override
    public boolean share(final Fragment fragment, final ShareConfig config, String bizPage, final ShareListener listener) {

        // Without an account or its platform number there is nothing to request the config with,
        // so the share fails at once and returns false.
        AuthAccount account = KidInternal.getInstance().getAuthAccount();
        if (account == null || TextUtils.isEmpty(account.getPlatformNum())) {
            if (listener != null) {
                listener.onShareFail(false);
            }
            return false;
        }

        // Returns true as soon as the request starts; the outcome reaches the listener later
        // through one of the two consumers below.
        requestWeWorkConfig(account.getPlatformNum()).subscribe(new Consumer<WeWorkConfigModel>() {
            @Override
            public void accept(WeWorkConfigModel weWorkConfigModel) throws Exception {
                // The handle is built from the application context only after the config arrives,
                // so registerApp in prepareWeWorkApi sees the freshly fetched schema.
                IWWAPI wxapi = WWAPIFactory.createWWAPI(Utils.getApp());
                boolean prepare = prepareWeWorkApi(wxapi);
                if (!prepare) {
                    if (listener != null) {
                        listener.onShareFail(false);
                    }
                } else {
                    final ShareEntity shareEntity = config.getShareEntity();
                    doShare(wxapi, fragment, shareEntity, listener);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger.log("ShareWeWorkAppImpl requestWeWorkConfig error " + throwable);
                if (listener != null) {
                    listener.onShareFail(false);
                }
            }
        });
        return true;
    }


    /**
     * Runs three checks in order: installed, API supported, then register with the current schema.
     * The first check that fails shows its toast and returns false, so registration is only tried
     * when the app can take it.
     */
    public boolean prepareWeWorkApi(IWWAPI wxapi) {
        if (!wxapi.isWWAppInstalled()) {
            ToastUtils.showShort("请安装企业微信");
            return false;
        }
        if (!wxapi.isWWAppSupportAPI()) {
            ToastUtils.showShort("不支持的企业微信API");
            return false;
        }
        if (!wxapi.registerApp(schema)) {
            ToastUtils.showShort("企业微信注册失败，请重试");
            return false;
        }
        return true;
    }

    /**
     * Upstream work runs on the io scheduler and results arrive on the main thread, so the field
     * writes in doOnNext and the consumers in share() both run there.
     */
    public final Observable<WeWorkConfigModel> requestWeWorkConfig(String platformNum) {
        Logger.log("ShareWeWorkAppImpl requestWeWorkConfig");
        return WeWorkConfigManager.INSTANCE.requestConfig(platformNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<WeWorkConfigModel>() {
                    @Override
                    public void accept(WeWorkConfigModel weWorkConfigModel) throws Exception {
                        Logger.log("ShareWeWorkAppImpl requestWeWorkConfig" + new Gson().toJson(weWorkConfigModel));
                        // Fields take whatever the server returns, null included, before the
                        // downstream consumer in share() runs.
                        corpId = weWorkConfigModel.getCorp_id();
                        agentId = weWorkConfigModel.getAgent_id();
                        schema = weWorkConfigModel.getSchema();
                    }
                });
    }


    public void doShare(IWWAPI api, final Fragment fragment, ShareEntity shareEntity, final ShareListener listener) {
        // Only launches the app; success is reported right after the call, not from any result of
        // it.
        api.openWWApp();
        if (listener != null) {
            listener.onShareSuccess(false);
        }
    }


    @Override
    public boolean isInstalled(Context context) {
        // Always true so the option is offered; the real install check happens at share time in
        // prepareWeWorkApi.
        return true;
    }

    @Override
    public int getIcon() {
        // A positive resource from the superclass wins, while zero or less falls back to this
        // channel's default; getTitle uses the same rule.
        int icon = super.getIcon();
        return icon <= 0 ? R.drawable.share_icon_wework : icon;
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        return title <= 0 ? R.string.share_wework_app : title;
    }
}
