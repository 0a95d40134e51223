/*
 * Reads share details from the launching intent into public fields and asks the backend for a
 * share key, with a request shaped by shareType. It then builds web links, mini-program paths and
 * code-image URLs whose query string carries that key plus promoter data.
 * getShareKeyAndMiniProgressUserName pairs the key request with the mini-program account lookup
 * and stores the key in shareKey. initData or the setters must fill the fields first, because
 * buildShareQuery and requestShareKey read shareType, materialId, materialType and the id fields.
 * Both methods branch on the same shareType values 0 to 8; any other value adds no type-specific
 * part.
 */
package com.quarinex.common.share;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.authapp.AuthAppModel;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.share.sharekey.ShareKeyResponse;
import com.quarinex.component.function.net.KidException;

import app.service.ServiceLocator;
import interceptors.AppConfig;
import app.config3.ApiUrls;
import app.sharekey.ShareKeyRepository;
import app.login.UserSession;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import app.common2.UrlUtils;

import ng.AuthAppApi;

import org.jetbrains.annotations.Nullable;

/**
 * Generic base for share screens, passing the view and presenter types straight to BSBaseActivity;
 * subclasses get the share fields, the share-key request and the link builders.
 */
public abstract class ShareBaseActivity<V extends BSBaseView, P extends BSBasePresenter<V>> extends
        BSBaseActivity<V, P> {


    /**
     * Filled by buildSharePair when the key request succeeds; the link builders take the key as an
     * argument rather than reading this field.
     */
    public String shareKey;
    /**
     * Picks the branch in both buildShareQuery and requestShareKey; initData sets it to 3 when the
     * intent gives no usable value.
     */
    public int shareType;
    public String picUrl;
    public String name;
    public String headPicUrl;
    public String desc;
    public String price;
    public String originalPrice;
    public String activeId;
    public String activeUrl;
    public String articleId;
    public String columnId;
    /**
     * Stays 0 unless the "time" extra is a non-empty digit string.
     */
    public long shareTime;
    public long startTime;
    public String skuId;
    public String spuId;
    public String token;
    public String trackParam;
    public String stkId;

    public String entityId;
    public String src;

    /**
     * materialId and materialType stand in for an empty ruleId and category in buildShareQuery and
     * requestShareKey.
     */
    public String materialId;
    public String materialType;

    public String roomId; //直播间
    //直播间状态
    public String liveState;
    //直播间时间
    public String liveTime;
    /**
     * Read from the "_business_tag" extra; the article branch of buildShareQuery takes the
     * session's business tag instead.
     */
    public String businessTag;

    /**
     * 获取分享码
     * @param ruleId
     * @param category
     */
    public Observable<Pair<String, AuthAppModel.Data>> getShareKeyAndMiniProgressUserName(String ruleId, String category) {
        // Passing null params sends only the fields chosen by shareType.
        return getShareKeyAndMiniProgressUserName(ruleId, category, null);
    }

    @SuppressLint("CheckResult")
    public Observable<Pair<String, AuthAppModel.Data>> getShareKeyAndMiniProgressUserName(String ruleId, String category, Map<String, Object> params) {
        // zip emits only once both the share-key response and the mini-program data arrive; an
        // error from either, or from buildSharePair, ends the stream with that error.
        return Observable.zip(requestShareKey(ruleId, category, params), getMiniProgressData(),
                (baseAppEntity, data) -> buildSharePair(baseAppEntity, data))
                .subscribeOn(Schedulers.io());
    }

    private Pair<String, AuthAppModel.Data> buildSharePair(BaseAppEntity baseAppEntity,AuthAppModel.Data data) throws Exception {
        // The cast assumes the repository's content is a ShareKeyResponse.
        ShareKeyResponse c = ((ShareKeyResponse) baseAppEntity.getContent());
        // A null content or an empty result is turned into a KidException, so subscribers see an
        // error instead of a blank key.
        if (c == null || TextUtils.isEmpty(c.getResult())) {
            throw new KidException("获取分享人信息失败，请重试",1);
        }
        // Side effect: the latest successful key is kept on the activity as well as returned in
        // the pair.
        shareKey = c.getResult();
        return new Pair<>(c.getResult(),data);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle arguments) {
        super.initData(savedInstanceState, arguments);
        // The extra may arrive as a String or an int, so the String form is tried first.
        String shareTypeStr = getIntent().getStringExtra("shareType");
        // Only plain digit strings are parsed; "5" gives 5, while "-1" or "abc" fall through to
        // the int lookup.
        if (!TextUtils.isEmpty(shareTypeStr) && TextUtils.isDigitsOnly(shareTypeStr)) {
            shareType = Integer.valueOf(shareTypeStr);
        } else {
            // If the key holds a String, Bundle's typed getter returns the default, so a non-digit
            // string also ends up as 3.
            shareType = getIntent().getIntExtra("shareType", 3);
        }
        // Every string extra goes through checkNull, so these fields hold "" rather than null
        // after initData.
        picUrl = checkNull(getIntent().getStringExtra("picUrl"));
        desc = checkNull(getIntent().getStringExtra("desc"));
        String timeStr = getIntent().getStringExtra("time");
        if (!TextUtils.isEmpty(timeStr) && TextUtils.isDigitsOnly(timeStr)) {
            shareTime = Long.valueOf(timeStr);
        }

        String startTimeStr = getIntent().getStringExtra("startTime");
        if (!TextUtils.isEmpty(startTimeStr) && TextUtils.isDigitsOnly(startTimeStr)) {
            startTime = Long.valueOf(startTimeStr);
        }

        headPicUrl = checkNull(getIntent().getStringExtra("headPicUrl"));
        name = checkNull(getIntent().getStringExtra("name"));
        price = checkNull(getIntent().getStringExtra("price"));
        originalPrice = checkNull(getIntent().getStringExtra("originalPrice"));
        activeId = checkNull(getIntent().getStringExtra("activeId"));
        activeUrl = checkNull(getIntent().getStringExtra("activeUrl"));

        articleId = checkNull(getIntent().getStringExtra("articleId"));
        columnId = checkNull(getIntent().getStringExtra("columnId"));

        // The intent keys are lowercase ("skuid", "spuid", "stkid"), unlike the field names.
        skuId = checkNull(getIntent().getStringExtra("skuid"));
        spuId = checkNull(getIntent().getStringExtra("spuid"));

        token = checkNull(getIntent().getStringExtra("token"));
        trackParam = checkNull(getIntent().getStringExtra("trackParam"));
        stkId = checkNull(getIntent().getStringExtra("stkid"));

        materialId = checkNull(getIntent().getStringExtra("material_id"));
        materialType = checkNull(getIntent().getStringExtra("material_type"));
        entityId = checkNull(getIntent().getStringExtra("entity_id"));
        src = checkNull(getIntent().getStringExtra("src"));
        roomId = checkNull(getIntent().getStringExtra("roomId"));
        liveState = checkNull(getIntent().getStringExtra("liveState"));
        liveTime = checkNull(getIntent().getStringExtra("liveTime"));
        businessTag = checkNull(getIntent().getStringExtra("_business_tag"));
    }

    /**
     * Maps both null and "" to "", and returns any other value unchanged.
     */
    public String checkNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public String getLink(String shareKey, String ruleId, String category) {
        return new StringBuffer(String.format("https://%s", AppConfig.getConfig("build_appHost"))).append("?")
                .append(buildShareQuery(shareKey, ruleId, category)).toString();
    }

    /**
     * 生成小程序跳转路径
     */
    public String getMiniProgressPath(String shareKey, String ruleId, String category) {
        // Same query as getLink, appended to the fixed mini-program index page path.
        return new StringBuffer("/pages/index/index.html?").append(buildShareQuery(shareKey, ruleId, category)).toString();
    }

    public String getWXCode(String shareKey, String appId, String ruleId, String category) {
        // The appId goes in first, then the share query follows after "&".
        return new StringBuffer().append(ApiUrls.wxacodeV4Url)
                .append("?").append("appId=").append(appId).append("&")
                .append(buildShareQuery(shareKey, ruleId, category)).toString();
    }

    /**
     * 分享后需要识别推广人，需要拼接推广人的信息
     *
     * @param shareKey
     */
    public final String buildShareQuery(String shareKey, String ruleId, String category) {
        // Empty arguments fall back to the material fields read in initData, so callers may pass
        // null.
        if (TextUtils.isEmpty(ruleId)) {
            ruleId = materialId;
        }
        if (TextUtils.isEmpty(category)) {
            category = materialType;
        }
        StringBuffer query = new StringBuffer();
        // Values are appended as they are; only the nested URLs of types 2 and 4 are encoded.
        // sharetime is in seconds, e.g. 1700000000123 ms becomes 1700000000.
        query.append("_platform_num=").append(UserSession.getInstance().getPlatformNum())
                .append("&bsharekey=").append(shareKey)
                .append("&entityid=").append(app.config4.AppConfig.resolveStoreCode(entityId))
                .append("&sharetime=").append(System.currentTimeMillis() / 1000)
                .append("&sharessouserid=").append(UserSession.getInstance().getLsLoginInfoModel().getCode())
                .append("&ruleId=").append(ruleId)
                .append("&sourceid=").append(ruleId)
                .append("&category=").append(category);
        // The market tool and activity pair is added only when a ruleId exists after the fallback.
        if (!TextUtils.isEmpty(ruleId)) {
            query.append("&markettool=").append("100010");
            query.append("&marketactivity=").append(ruleId);
        }

        // Type 0: when activeUrl has no cmd parameter, its src parameter (or, failing that, the
        // whole activeUrl) is sent as an activity src; otherwise every parameter of activeUrl is
        // copied into the query.
        if (shareType == 0) {
            if (TextUtils.isEmpty(UrlUtils.getParam(activeUrl, "cmd"))) {
                String src = UrlUtils.getParam(activeUrl, "src");
                if (TextUtils.isEmpty(src)) {
                    src = activeUrl;
                }
                query.append("&cmd=").append("activity").append("&src=").append(src);
            } else {
                // Each key and value from activeUrl is appended as is, so a key already in the
                // query appears twice.
                Map<String, String> m = UrlUtils.getParams(activeUrl);
                for (String s : m.keySet()) {
                    query.append("&").append(s).append("=").append(m.get(s));
                }
            }
        } else if (shareType == 2) {
            // Type 2 wraps an article page URL, built from articleId, columnId and the session's
            // business tag, in Uri.encode so its own "&" and "=" stay inside the src value.
            String src = Uri.encode("https://minih5.shop.example/common/m/module/articles-m/detail?articleId=" + articleId + "&columnId=" + columnId + "&_business_tag=" + UserSession.getInstance().getBusinessTag());
            query.append("&cmd=").append("h5page").
                    append("&src=").append(src).
                    append("&miniShare=1&shareType=article")
                    .append("&sourceid=").append(ruleId);
        } else if (shareType == 1) {
            // Type 1 sends a seckill detail command with the token extra.
            query.append("&cmd=").append("seckillDetail").append("&token=")
                    .append(token);
        } else if (shareType == 3){
            // Types 3 and 6 produce the same product query with isshare=1; type 5 is the same
            // query without it.
            query.append("&cmd=").append("kwproduct")
                    .append("&skuid=").append(skuId)
                    .append("&spuid=").append(spuId)
                    .append("&isshare=1");
        } else if (shareType == 4) {
            // Type 4 encodes a nested wallet page URL carrying stkId, the platform number and the
            // resolved store code.
            query.append("&cmd=h5Page")
                    .append("&src=")
                    .append(Uri.encode("https://minih5.shop.example/common/m/module/service/qianbao?wxatype=2&validity=1&stkid=" + stkId+"&_platform_num="+UserSession.getInstance().getPlatformNum()+"&entityid="+app.config4.AppConfig.resolveStoreCode(entityId)));
        }else if (shareType == 5) {
            query.append("&cmd=").append("kwproduct")
                .append("&skuid=").append(skuId)
                .append("&spuid=").append(spuId);
        }else if (shareType == 6) {
            query.append("&cmd=").append("kwproduct")
                .append("&skuid=").append(skuId)
                .append("&spuid=").append(spuId)
                .append("&isshare=1");
        }else if (shareType == 7) {
            // Type 7 passes the src extra through without encoding, so it must already be safe to
            // place in a query.
            query.append("&cmd=h5Page");
            query.append("&src=").append(src);
        }else if (shareType == 8) {
            // Type 8 points to a live room by roomId.
            query.append("&cmd=liveRoom");
            query.append("&roomId=").append(roomId);
        }
        return query.toString();
    }

    /**
     * @param ruleId
     * @param category
     * @param params   额外传给后台的分享参数
     */
    public final Observable<BaseAppEntity<ShareKeyResponse>> requestShareKey(String ruleId, String category, Map<String, Object> params) {
        // Same fallback as buildShareQuery, so both use the same ruleId and category for one
        // share.
        if (TextUtils.isEmpty(ruleId)) {
            ruleId = materialId;
        }
        if (TextUtils.isEmpty(category)) {
            category = materialType;
        }
        // Stays null for any shareType outside 0 to 8, and that null is passed to the repository.
        String actionCode = null;
        Map<String, Object> queryMap = new HashMap<>();
        if (shareType == 0) {
            actionCode = "0008";
            queryMap.put("uid", UserSession.getInstance().getLsLoginInfoModel().getUserId());
            queryMap.put("type", 11);
            if (!TextUtils.isEmpty(activeId)) {
                queryMap.put("id", activeId);
            }
        } else if (shareType == 1) {
            // Sends uid as a Long when it parses, e.g. "12345" becomes 12345L; otherwise,
            // including a null id, the raw value is sent.
            try {
                queryMap.put("uid", Long.valueOf(UserSession.getInstance().getLsLoginInfoModel().getUserId()));
            } catch (Exception e) {
                queryMap.put("uid", UserSession.getInstance().getLsLoginInfoModel().getUserId());
            }
            queryMap.put("channel", "1");
            queryMap.put("markettool", 10);
            if (!TextUtils.isEmpty(activeId)) {
                queryMap.put("marketactivity", activeId);
            }
            actionCode = "0008";
        } else if (shareType == 2) {
            actionCode = "0014";
            queryMap.put("id", articleId);
            queryMap.put("ruleId",ruleId);
            queryMap.put("category",category);
            queryMap.put("sourceid",ruleId);
        } else if (shareType == 3) {
            actionCode = "0013";
            queryMap.put("uid", UserSession.getInstance().getLsLoginInfoModel().getUserId());
            queryMap.put("SKUID", skuId);
        } else if (shareType == 4) {
            // Types 4 and 7 set only an action code, so their map holds just what the caller
            // passes in params.
            actionCode = "0003";
        }else if (shareType == 5) {
            actionCode = "0013";
            queryMap.put("uid", UserSession.getInstance().getLsLoginInfoModel().getUserId());
            queryMap.put("SKUID", skuId);
        }
        else if (shareType == 6) {
            actionCode = "0002";
            queryMap.put("skuId", skuId);
            queryMap.put("ruleId",ruleId);
            queryMap.put("category",category);
            queryMap.put("sourceid",ruleId);
        }
        else if (shareType == 7) {
            actionCode = "0003";
        }else if (shareType == 8) {
            actionCode = "0001";
            queryMap.put("roomId", roomId);
            queryMap.put("ruleId",ruleId);
            queryMap.put("category",category);
            queryMap.put("sourceid",ruleId);
        }

        // Caller params are added last, so they overwrite any type-specific entry with the same
        // key.
        if (params != null && !params.isEmpty()) {
            queryMap.putAll(params);
        }
        // The action code and map go to the repository, which returns the key response as an
        // Observable.
        return new ShareKeyRepository().fetchShareKeyWithInfo(actionCode, queryMap);
    }

    @SuppressLint("CheckResult")
    public final Observable<AuthAppModel.Data> getMiniProgressData() {
        // Session data is reused only when it has both an appid and a user name; otherwise the app
        // list is fetched.
        AuthAppModel.Data data = UserSession.getInstance().getLsLoginInfoModel().getMiniProgressModel();
        if (data == null || TextUtils.isEmpty(data.getAppid()) || TextUtils.isEmpty(data.getUserName())) {
            //为空请求一次
            Map<String, String> params = new HashMap<>();
            params.put("_platform_num", UserSession.getInstance().getPlatformNum());

            // The fetch sends the platform number as its only parameter.
            return ServiceLocator.getService(AuthAppApi.class)
                    .fetchAuthApps(ApiUrls.appInfoUrl,params)
                    .map(new Function<AuthAppModel, AuthAppModel>() {
                        @Override
                        public AuthAppModel apply(AuthAppModel authAppModel) throws Exception {
                            //只保留类型为A的小程序，并排除指定appid
                            List<AuthAppModel.Data> datas = authAppModel.getData();
                            if (datas != null && !datas.isEmpty()) {
                                List<AuthAppModel.Data> dataList = new ArrayList<>();
                                for (AuthAppModel.Data item : datas) {
                                    // Keeps items of type "A" with a non-empty appid, dropping the
                                    // one listed appid.
                                    if (TextUtils.equals(item.getType(), "A")) {
                                        if (TextUtils.isEmpty(item.getAppid()))
                                            continue;
                                        if (TextUtils.equals(item.getAppid(), "YOUR_EXCLUDED_APP_ID")) {
                                            continue;
                                        }
                                        dataList.add(item);
                                    }
                                }
                                // The filtered list replaces the data only when the server
                                // returned items; a null or empty list goes on unchanged and fails
                                // in the next step.
                                authAppModel.setData(dataList);
                            }
                            return authAppModel;
                        }
                    })
                    .map(new Function<AuthAppModel, AuthAppModel.Data>() {
                        @Override
                        public AuthAppModel.Data apply(AuthAppModel authAppModel) throws Exception {
                            // An empty filtered list, or a first entry with no user name or appid,
                            // becomes a KidException.
                            if (authAppModel == null || authAppModel.getData() == null
                                    || authAppModel.getData().isEmpty()
                                    || TextUtils.isEmpty(authAppModel.getData().get(0).getUserName())
                                    || TextUtils.isEmpty(authAppModel.getData().get(0).getAppid())) {
                                throw new KidException("未获取到小程序");
                            }
                            // The first entry left after filtering is the one used, so the order
                            // the server returns decides which mini-program is chosen.
                            return authAppModel.getData().get(0);
                        }
                    });
        }
        // Cached data is emitted at once, with no network call.
        return Observable.just(data);
    }

    /**
     * The setters overwrite values from initData; call them before building a query or requesting
     * a key, since both read these fields at call time.
     */
    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Changing the type switches both the query branch and the action code.
     */
    public void setShareType(int type) {
        this.shareType = type;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
