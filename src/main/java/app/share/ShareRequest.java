/*
 * Collects one share through chained ShareBuilder calls, writing content into a lazily created
 * ShareEntity and channel choices into a list, then shows it. showDialogAsync picks either a
 * single channel from channelType or the listed or default channels, drops unavailable ones,
 * rewrites the link, snapshots everything into a ShareDialogConfig and opens one of four dialog
 * fragments. The caller gets a PublishSubject as an Observable of integer results, or an immediate
 * 3 when there is no entity or no FragmentActivity. Values from the nested Builder last for the
 * object's life, while the dismiss listener resets the per-share fields so the object can be
 * reused. Setters must run before the show call, since channels capture the listener and fragment
 * values when they are added.
 */
package app.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.common2.DeviceUtils;
import app.common2.MediaUtils;
import app.h5.H5WebViewProvider;
import app.net.KidInternal;
import app.share.channel.CopyLinkChannel;
import app.share.channel.LongImageChannel;
import app.share.channel.MiniProgramShareChannel;
import app.share.channel.PosterChannel;
import app.share.channel.PosterChannelWrapper;
import app.share.channel.QqChannel;
import app.share.channel.SaveImageChannel;
import app.share.channel.SaveVideoChannel;
import app.share.channel.SinaWeiboChannel;
import app.share.channel.WeChatCircleChannel;
import app.share.channel.WechatPosterChannel;
import app.share.channel.WechatShareChannel;
import app.share.channel.WeWorkAppShare;
import app.share.channel.WeWorkImageLinkShare;
import app.share.channel.WeWorkMiniProgramShare;
import app.share2.ShareDialogConfig;
import share2.ShareBuilder;

import com.blankj.utilcode.util.ActivityUtils;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.kwmoduleshare.fragment.KwShareEmptyFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareOpenFragment;
import com.quarinex.kwmoduleshare.fragment.KwShareStubFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import share.ShareChannel;

/**
 * Several ShareBuilder methods write entity fields or add channels whose names differ from the
 * method's own; each method's comment gives what it actually touches.
 */
public class ShareRequest implements ShareBuilder {

    /**
     * Tag under which the dialog is added. showFragment shows nothing while a fragment with this
     * tag is still in the manager, so one FragmentManager holds at most one share dialog added
     * here.
     */
    public static final String FRAGMENT_TAG = "tag_fragment_share";

    public Context context;

    /**
     * Created on first use by ensureEntity. Null means showDialogAsync has nothing to share, and
     * the dismiss listener sets it back to null.
     */
    public ShareEntity entity;

    public String sourceId;
    /**
     * Builder value handed to most channel constructors. It is separate from the entity's
     * miniType, which setChannel(int) and setMiniProgramType write.
     */
    public int miniType;
    public String defaultTitle;
    public String defaultContent;
    public Fragment contentFragment;
    /**
     * Builder-supplied fallback; shareListener, set per share by setOptionResolver, takes its
     * place in resolveListener while it is non-null.
     */
    public ShareOptionResolver defaultListener;
    public ShareOptionResolver shareListener;
    public List<ShareChannel> channels;
    public ShareListener interceptor;
    public String appCode;
    public ShareFragmentProvider fragmentProvider;
    public Fragment headerFragment;
    public ShareParamsLoader keyProvider;
    /**
     * keyProviderOverride and filterOverride win over keyProvider and filter in showFragment and
     * are cleared on dismiss, while the Builder values remain.
     */
    public ShareParamsLoader keyProviderOverride;
    public String promotion;
    public String miniAppId;
    public String miniPath;
    public String miniUserName;
    public String sourceApp;
    public String sourcePage;
    public String sourceScene;
    public Fragment footerFragment;
    public ShareCallback filter;
    public ShareCallback filterOverride;
    public Fragment posterFragment;
    public Fragment stubFragment;
    public Map<String, String> externalParams;
    /**
     * Channel type code read by createChannel in showDialogAsync. It is set by setChannel(String)
     * or setSecondType2 and cleared on dismiss.
     */
    public String channelType;

    /**
     * Builder values are copied under other names: bizSubtitle becomes promotion, userName becomes
     * miniAppId, sourceApp becomes miniPath and sourcePage becomes miniUserName. Likewise
     * sourceTitle becomes sourceApp, sourceKey becomes sourcePage and sourceLink becomes
     * sourceScene. The Builder's own sourceApp and sourcePage therefore feed the Sina Weibo
     * channel, while sourceTitle, sourceKey and sourceLink feed the WeWork channels.
     */
    public ShareRequest(Builder builder) {
        this.context = Builder.contextOf(builder);
        this.appCode = Builder.appCodeOf(builder);
        this.defaultTitle = Builder.defaultTitleOf(builder);
        this.defaultContent = Builder.defaultContentOf(builder);
        this.miniType = Builder.miniTypeOf(builder);
        this.sourceId = Builder.sourceIdOf(builder);
        this.promotion = Builder.bizSubtitleOf(builder);
        this.miniAppId = Builder.userNameOf(builder);
        this.miniPath = Builder.sourceAppOf(builder);
        this.miniUserName = Builder.sourcePageOf(builder);
        this.sourceApp = Builder.sourceTitleOf(builder);
        this.sourcePage = Builder.sourceKeyOf(builder);
        this.sourceScene = Builder.sourceLinkOf(builder);
        this.keyProvider = Builder.keyProviderOf(builder);
        this.defaultListener = Builder.listenerOf(builder);
        this.fragmentProvider = Builder.fragmentProviderOf(builder);
        this.filter = Builder.filterOf(builder);
        // Starts empty for every request. The Builder carries no channels, so they come only from
        // the enable and add methods or from showDialogAsync's defaults.
        this.channels = new ArrayList<ShareChannel>();
        this.externalParams = Builder.externalParamsOf(builder);
    }

    public final ShareEntity ensureEntity() {
        if (entity == null) {
            entity = new ShareEntity();
        }
        return entity;
    }

    /**
     * Builds the dialog config and shows a fragment for it, returning null without showing
     * anything when a fragment tagged FRAGMENT_TAG already exists. It needs entity to be non-null,
     * since clone is called on it unguarded; showDialogAsync checks this first.
     */
    public final KwShareFragment showFragment(FragmentManager fm, ShareChannel single, PublishSubject<Integer> subject) {
        Fragment providerSelf = null;
        Fragment providerPoster = null;
        // The provider, when set, is asked for both fragments on every show. Each is used only if
        // no per-share fragment was set.
        if (fragmentProvider != null) {
            providerSelf = fragmentProvider.getSelfFragment();
        }
        if (fragmentProvider != null) {
            providerPoster = fragmentProvider.getPosterFragment();
        }

        ShareDialogConfig shareConfig = new ShareDialogConfig();
        shareConfig.setAppCode(appCode);
        shareConfig.setChannels(channels);
        shareConfig.actionHandler = interceptor;
        // Each override wins over the Builder value only while it is non-null.
        shareConfig.resultReporter = filterOverride == null ? filter : filterOverride;
        try {
            // The dialog gets entity.clone() rather than entity itself. If cloning throws, the
            // stack trace is printed and the config is left without an entity.
            shareConfig.setShareEntity(entity.clone());
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        shareConfig.setKeyProvider(keyProviderOverride == null ? keyProvider : keyProviderOverride);
        // Fragments set per share through setRecommendFragment and setHostFragment take precedence
        // over the provider's fragments.
        shareConfig.setFragmentPoster(posterFragment != null ? posterFragment : providerPoster);
        shareConfig.setFragmentSelf(stubFragment != null ? stubFragment : providerSelf);
        shareConfig.setFragmentHeader(headerFragment);
        shareConfig.setFragmentFooter(footerFragment);
        shareConfig.setExternalParams(externalParams);
        shareConfig.setResultSubject(subject);

        KwShareFragment fragment = null;
        // Only the absence of a tagged fragment is checked. A second call while the dialog is open
        // builds a config and subject that are then dropped.
        if (fm.findFragmentByTag(FRAGMENT_TAG) == null) {
            // The fragment type is chosen in order. A single channel gives the empty fragment;
            // otherwise a provider self fragment gives the stub fragment, and stubFragment alone
            // does not. Otherwise no header and no footer gives the plain fragment, and anything
            // else gives the open fragment. For example, a header set by attachTo with no provider
            // and no single channel selects the open fragment.
            if (single != null) {
                fragment = KwShareEmptyFragment.newInstance3(shareConfig);
            } else if (providerSelf != null) {
                fragment = KwShareStubFragment.FACTORY.create(shareConfig);
            } else if (headerFragment == null && footerFragment == null) {
                fragment = KwShareFragment.newInstance(shareConfig);
            } else {
                fragment = KwShareOpenFragment.newInstance5(shareConfig);
            }
            // Constructor values and externalParams are not reset here, so a track added by
            // setTrack stays for later shares from this object. The channel list is cleared in
            // place rather than replaced.
            fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 关闭时清空内部变量
                    headerFragment = null;
                    footerFragment = null;
                    contentFragment = null;
                    entity = null;
                    channelType = null;
                    shareListener = null;
                    channels.clear();
                    interceptor = null;
                    keyProviderOverride = null;
                    filterOverride = null;
                    posterFragment = null;
                    stubFragment = null;
                }
            });
            fragment.show(fm, FRAGMENT_TAG);
        }
        return fragment;
    }

    /**
     * Replaces channels with a new list that keeps, in the same order, only channels whose
     * isAvailable(context) is true. An empty list returns early and is left as is. Needs a
     * non-null entity.
     */
    public final void filterChannels() {
        if (channels.isEmpty()) {
            return;
        }
        List<ShareChannel> list = new ArrayList<>();
        for (int i = 0, len = channels.size(); i < len; i++) {
            ShareChannel channel = channels.get(i);
            if (channel.isAvailable(context)) {
                // A poster wrapper becomes a PosterChannel when image bytes are set, else a
                // WechatPosterChannel when page, scene, user name and path are all non-empty, else
                // it stays a wrapper. For example, setImageData with any array selects
                // PosterChannel even when the four strings are also set. Only the wrapper's
                // availability is checked; the replacement is not tested again.
                if (channel instanceof PosterChannelWrapper) {
                    if (entity.getImageBytes() != null) {
                        // The replacement gets the listener resolved now, not the one the wrapper
                        // captured when it was added.
                        channel = new PosterChannel(sourceId, miniType, resolveListener());
                    } else if (!TextUtils.isEmpty(entity.getPage())
                            && !TextUtils.isEmpty(entity.getScene())
                            && !TextUtils.isEmpty(entity.getUserName())
                            && !TextUtils.isEmpty(entity.getPath())) {
                        channel = new WechatPosterChannel(sourceId, miniType, resolveListener());
                    }
                }
                list.add(channel);
            }
        }
        channels = list;
    }

    /**
     * Writes the default title and content into the entity and keeps the unmodified link as
     * originalLink before rewriting it. A null or empty link skips all rewriting and is written
     * back unchanged.
     */
    public final void prepareLink() {
        entity.setDefaultTitle(defaultTitle);
        entity.setDefaultContent(defaultContent);

        String link = entity.getLink();
        entity.setOriginalLink(link);

        if (!TextUtils.isEmpty(link)) {
            // appcode is set only when appCode is non-empty.
            if (!TextUtils.isEmpty(appCode)) {
                link = MediaUtils.replaceQueryParameter(link, "appcode", appCode);
            }
            // With no KidInternal instance, the chansource and web-view steps are skipped, but
            // nopv is still removed.
            if (KidInternal.getInstance() != null) {
                // A missing account or empty uid tags the link with the device guid, otherwise
                // with the uid; for uid 42 the value is fx_uid_42. getAuthAccount is called again
                // on each use rather than stored.
                if (KidInternal.getInstance().getAuthAccount() == null
                        || TextUtils.isEmpty(KidInternal.getInstance().getAuthAccount().getUid())) {
                    link = MediaUtils.replaceQueryParameter(link, "chansource", String.format("fx_guid_%s", DeviceUtils.getDeviceGuid(UVBaseApplication.instance.getApplicationContext())));
                } else {
                    link = MediaUtils.replaceQueryParameter(link, "chansource", String.format("fx_uid_%s", KidInternal.getInstance().getAuthAccount().getUid()));
                }
                // The web view provider, when present, adds its parameters to the link and then
                // maps the result through getLocalPath; the nopv removal runs on that result.
                H5WebViewProvider webView = KidInternal.getInstance().getWebViewProvider();
                if (webView != null) {
                    link = webView.getLocalPath(webView.getUrlWithParams(link, false));
                }
            }
            link = MediaUtils.removeQueryParameter(link, "nopv");
        }
        entity.setLink(link);
    }

    /**
     * Maps a channel type code to a new channel, or returns null for an empty or unknown code,
     * which showDialogAsync treats as no single channel. For example, "5" gives a
     * WechatShareChannel and "2" gives a poster wrapper that filterChannels later swaps.
     */
    public final ShareChannel createChannel(String channelType) {
        if (TextUtils.isEmpty(channelType)) {
            return null;
        }

        ShareChannel shareChannel = null;
        switch (channelType) {
            case "5":
                shareChannel = new WechatShareChannel(sourceId, miniType, resolveListener());
                break;
            case "6":
                shareChannel = new WeChatCircleChannel(sourceId, miniType, resolveListener());
                break;
            case "16":
                // The only type whose channel is built without a listener.
                shareChannel = new MiniProgramShareChannel(sourceId);
                break;
            case "3":
                shareChannel = new QqChannel(promotion, resolveListener());
                break;

            case "7":
                shareChannel = new SinaWeiboChannel(miniAppId, miniPath, miniUserName, miniType, resolveListener());
                break;
            case "13":
                shareChannel = new CopyLinkChannel(resolveListener());
                break;
            case "10":
                shareChannel = new LongImageChannel(sourceId, miniType, contentFragment, resolveListener());
                break;
            case "2":
                shareChannel = new PosterChannelWrapper(sourceId, miniType, resolveListener());
                break;
            case "14":
                shareChannel = new WeWorkImageLinkShare(sourceApp, sourcePage, sourceScene, resolveListener());
                break;
            case "15":
                shareChannel = new WeWorkMiniProgramShare(sourceApp, sourcePage, sourceScene, resolveListener());
                break;
            case "17":
                shareChannel = new WeWorkAppShare(sourceApp, sourcePage, sourceScene, resolveListener());
                break;
            case "9":
                shareChannel = new SaveImageChannel(resolveListener());
                break;
            case "8":
                shareChannel = new SaveVideoChannel(resolveListener());
                break;
        }
        return shareChannel;
    }

    /**
     * The per-share listener wins while it is non-null. It is read when each channel is built, so
     * channels already in the list keep the listener that was current when they were created.
     */
    public final ShareOptionResolver resolveListener() {
        return shareListener == null ? defaultListener : shareListener;
    }

    /**
     * Stores the value as the entity's link, which prepareLink later rewrites with the appcode and
     * chansource parameters.
     */
    @Override
    public ShareBuilder setSkuId(String skuId) {
        ensureEntity().setLink(skuId);
        return this;
    }

    /**
     * Kept as contentFragment, which only LongImageChannel receives, at the moment resetParams or
     * createChannel builds it, so set it first.
     */
    @Override
    public ShareBuilder setFragment(Fragment fragment) {
        contentFragment = fragment;
        return this;
    }

    /**
     * Writes the entity's secondType.
     */
    @Override
    public ShareBuilder setLink2(String link) {
        ensureEntity().setSecondType(link);
        return this;
    }

    /**
     * Writes imageBytes; a non-null array makes filterChannels turn the poster wrapper into a
     * PosterChannel.
     */
    @Override
    public ShareBuilder setImageData(byte[] bitmap) {
        ensureEntity().setImageBytes(bitmap);
        return this;
    }

    /**
     * Writes the entity's iconBytes.
     */
    @Override
    public ShareBuilder setThumbnailData(byte[] bitmap) {
        ensureEntity().setIconBytes(bitmap);
        return this;
    }

    /**
     * Per-share callback stored as filterOverride. It replaces the Builder filter as the dialog's
     * resultReporter and is cleared on dismiss.
     */
    @Override
    public ShareBuilder setCallback(ShareCallback callback) {
        filterOverride = callback;
        return this;
    }

    /**
     * Writes the entity's token.
     */
    @Override
    public ShareBuilder setDescription(String description) {
        ensureEntity().setToken(description);
        return this;
    }

    /**
     * Adds a WeChatCircleChannel, the same channel as type "6". Nothing removes duplicates, so
     * repeated calls list it more than once.
     */
    @Override
    public ShareBuilder enableH5() {
        channels.add(new WeChatCircleChannel(sourceId, miniType, resolveListener()));
        return this;
    }

    /**
     * Adds a WeWorkImageLinkShare, the same channel as type "14".
     */
    @Override
    public ShareBuilder enableCopy() {
        channels.add(new WeWorkImageLinkShare(sourceApp, sourcePage, sourceScene, resolveListener()));
        return this;
    }

    /**
     * Writes bigIcon, the field setImage also writes, so the last call wins.
     */
    @Override
    public ShareBuilder setSceneId(String sceneId) {
        ensureEntity().setBigIcon(sceneId);
        return this;
    }

    /**
     * Writes page, one of the four strings filterChannels needs to build a WechatPosterChannel.
     */
    @Override
    public ShareBuilder setVideoUrl(String videoUrl) {
        ensureEntity().setPage(videoUrl);
        return this;
    }

    /**
     * Writes the entity's miniType, as setMiniProgramType does; the request's own miniType given
     * to channels is unchanged.
     */
    @Override
    public ShareBuilder setChannel(int channel) {
        ensureEntity().setMiniType(channel);
        return this;
    }

    /**
     * Writes icon, the field setThumbUrl also writes, so the last call wins.
     */
    @Override
    public ShareBuilder setPriceLabel(String priceLabel) {
        ensureEntity().setIcon(priceLabel);
        return this;
    }

    /**
     * Adds a WeWorkMiniProgramShare, the same channel as type "15".
     */
    @Override
    public ShareBuilder enablePromotionLabel() {
        channels.add(new WeWorkMiniProgramShare(sourceApp, sourcePage, sourceScene, resolveListener()));
        return this;
    }

    /**
     * Ignores its argument and changes nothing.
     */
    @Override
    public ShareBuilder setImType(String imType) {
        return this;
    }

    /**
     * Adds a MiniProgramShareChannel, the same channel as type "16".
     */
    @Override
    public ShareBuilder withDefaults() {
        channels.add(new MiniProgramShareChannel(sourceId));
        return this;
    }

    /**
     * Writes content; setCategoryId writes the same field.
     */
    @Override
    public ShareBuilder setContent(String content) {
        ensureEntity().setContent(content);
        return this;
    }

    /**
     * Also writes content, replacing any value from setContent.
     */
    @Override
    public ShareBuilder setCategoryId(String categoryId) {
        ensureEntity().setContent(categoryId);
        return this;
    }

    /**
     * Writes the entity's linkType.
     */
    @Override
    public ShareBuilder setServerParams(String serverParams) {
        ensureEntity().setLinkType(serverParams);
        return this;
    }

    /**
     * Becomes footerFragment. A non-null footer leads showFragment to the open fragment when no
     * single channel or provider self fragment applies.
     */
    @Override
    public ShareBuilder setRootFragment(Fragment root) {
        footerFragment = root;
        return this;
    }

    /**
     * Adds a poster wrapper, the same channel as type "2"; filterChannels decides which poster
     * channel it becomes.
     */
    @Override
    public ShareBuilder enableWechatOnly() {
        channels.add(new PosterChannelWrapper(sourceId, miniType, resolveListener()));
        return this;
    }

    /**
     * Only channels created after this call use the new resolver, since listeners are bound when
     * each channel is constructed.
     */
    @Override
    public ShareBuilder setOptionResolver(ShareOptionResolver listener) {
        this.shareListener = listener;
        return this;
    }

    /**
     * Writes userName, as setUserName does.
     */
    @Override
    public ShareBuilder setProductName(String productName) {
        ensureEntity().setUserName(productName);
        return this;
    }

    /**
     * Adds a WechatShareChannel, the same channel as type "5".
     */
    @Override
    public ShareBuilder enableWechatCircle() {
        channels.add(new WechatShareChannel(sourceId, miniType, resolveListener()));
        return this;
    }

    /**
     * Adds a SinaWeiboChannel, the same channel as type "7".
     */
    @Override
    public ShareBuilder enableLink() {
        channels.add(new SinaWeiboChannel(miniAppId, miniPath, miniUserName, miniType, resolveListener()));
        return this;
    }

    /**
     * Writes the entity's promotion, not the request's promotion field that QqChannel receives.
     */
    @Override
    public ShareBuilder setShareKey(String shareKey) {
        ensureEntity().setPromotion(shareKey);
        return this;
    }

    /**
     * Becomes the dialog's actionHandler for this share and is cleared on dismiss.
     */
    @Override
    public ShareBuilder setCallbackListener(ShareListener reporter) {
        interceptor = reporter;
        return this;
    }

    /**
     * Throws IllegalArgumentException for any fragment that does not implement ShareStubHost. A
     * null host is rejected too, since instanceof is false for null.
     */
    @Override
    public ShareBuilder setHostFragment(Fragment host) {
        if (!(host instanceof ShareStubHost)) {
            throw new IllegalArgumentException("setStubFragment must implement IKwShareStubFragment.");
        }
        stubFragment = host;
        return this;
    }

    /**
     * Writes scene, which a WechatPosterChannel needs along with page, userName and path.
     */
    @Override
    public ShareBuilder setEmpId(String empId) {
        ensureEntity().setScene(empId);
        return this;
    }

    /**
     * Adds a SaveVideoChannel, the same channel as type "8".
     */
    @Override
    public ShareBuilder enableH5Open() {
        channels.add(new SaveVideoChannel(resolveListener()));
        return this;
    }

    /**
     * Stored as keyProviderOverride and used in place of the Builder's keyProvider for this share
     * only.
     */
    @Override
    public ShareBuilder setParamsLoader(ShareParamsLoader loader) {
        keyProviderOverride = loader;
        return this;
    }

    /**
     * Adds a WeWorkAppShare, the same channel as type "17".
     */
    @Override
    public ShareBuilder setPosterFirst() {
        channels.add(new WeWorkAppShare(sourceApp, sourcePage, sourceScene, resolveListener()));
        return this;
    }

    /**
     * Writes subText, as setSubtext does.
     */
    @Override
    public ShareBuilder setLinkId2(String linkId2) {
        ensureEntity().setSubText(linkId2);
        return this;
    }

    /**
     * Sets channelType, as setChannel(String) does.
     */
    @Override
    public ShareBuilder setSecondType2(String secondType2) {
        channelType = secondType2;
        return this;
    }

    /**
     * Requires a PosterFragmentHost and throws IllegalArgumentException otherwise, null included.
     * The fragment then becomes the dialog's poster fragment.
     */
    @Override
    public ShareBuilder setRecommendFragment(Fragment fragment) {
        if (!(fragment instanceof PosterFragmentHost)) {
            throw new IllegalArgumentException("setPosterFragment must implement IKwSharePosterFragment.");
        }
        posterFragment = fragment;
        return this;
    }

    /**
     * Adds a QqChannel, the same channel as type "3".
     */
    @Override
    public ShareBuilder clearSharePoster() {
        channels.add(new QqChannel(promotion, resolveListener()));
        return this;
    }

    /**
     * Becomes headerFragment, which, like the footer, leads to the open fragment when set.
     */
    @Override
    public ShareBuilder attachTo(Fragment header) {
        headerFragment = header;
        return this;
    }

    /**
     * Writes noCoverUserName with the Boolean as given, null included.
     */
    @Override
    public ShareBuilder setCopyFlag(Boolean noCoverUserName) {
        ensureEntity().setNoCoverUserName(noCoverUserName);
        return this;
    }

    /**
     * Adds a CopyLinkChannel, the same channel as type "13".
     */
    @Override
    public ShareBuilder disableSharePoster() {
        channels.add(new CopyLinkChannel(resolveListener()));
        return this;
    }

    /**
     * Adds a LongImageChannel with the contentFragment current at this call, the same channel as
     * type "10".
     */
    @Override
    public ShareBuilder resetParams() {
        channels.add(new LongImageChannel(sourceId, miniType, contentFragment, resolveListener()));
        return this;
    }

    /**
     * Writes label, as setLabel does.
     */
    @Override
    public ShareBuilder setLinkType2(String linkType2) {
        ensureEntity().setLabel(linkType2);
        return this;
    }

    /**
     * Writes the entity's linkId.
     */
    @Override
    public ShareBuilder setActivityId(String activityId) {
        ensureEntity().setLinkId(activityId);
        return this;
    }

    @Override
    public ShareBuilder setExtras(Bundle extras) {
        ensureEntity().setExtras(extras);
        return this;
    }

    /**
     * Writes path, the last of the four strings a WechatPosterChannel needs.
     */
    @Override
    public ShareBuilder setPath(String path) {
        ensureEntity().setPath(path);
        return this;
    }

    @Override
    public ShareBuilder setImage(String imageUrl) {
        ensureEntity().setBigIcon(imageUrl);
        return this;
    }

    @Override
    public ShareBuilder setThumbUrl(String thumbUrl) {
        ensureEntity().setIcon(thumbUrl);
        return this;
    }

    @Override
    public ShareBuilder setSubtext(String subtext) {
        ensureEntity().setSubText(subtext);
        return this;
    }

    @Override
    public ShareBuilder setLabel(String label) {
        ensureEntity().setLabel(label);
        return this;
    }

    /**
     * The track goes to the server with the link's other parameters.
     */
    @Override
    public ShareBuilder setTrack(String track) {
        // A null or empty track leaves externalParams untouched. Otherwise the old entries are
        // copied into a new map, so the map given to the Builder is not changed, and track is
        // added or replaced. For example, {a=1} with track t becomes {a=1, track=t}.
        if (!TextUtils.isEmpty(track)) {
            Map<String, String> params = new HashMap<String, String>();
            if (externalParams != null) {
                params.putAll(externalParams);
            }
            params.put("track", track);
            externalParams = params;
        }
        return this;
    }

    /**
     * A channel type that createChannel knows makes the dialog offer that channel alone.
     */
    @Override
    public ShareBuilder setChannel(String channelType) {
        // createChannel ignores unknown codes, which leaves the listed or default channels in
        // place; the value is cleared on dismiss.
        this.channelType = channelType;
        return this;
    }

    @Override
    public ShareBuilder setUserName(String userName) {
        ensureEntity().setUserName(userName);
        return this;
    }

    @Override
    public ShareBuilder setMiniProgramType(int miniProgramType) {
        // Writes the entity's miniType, the same field as setChannel(int).
        ensureEntity().setMiniType(miniProgramType);
        return this;
    }

    /**
     * WeChat friends and moments.
     */
    @Override
    public ShareBuilder addDefaultChannels() {
        // Adds the WeChat share channel first and the circle channel second; calling it twice
        // lists each channel twice.
        return enableWechatCircle().enableH5();
    }

    /**
     * The poster (a concrete one is picked by filterChannels) and copying the link.
     */
    @Override
    public ShareBuilder addExtraChannels() {
        // Adds the poster wrapper first, then CopyLinkChannel.
        return enableWechatOnly().disableSharePoster();
    }

    /**
     * Saving the video.
     */
    @Override
    public ShareBuilder addOtherChannels() {
        return enableH5Open();
    }

    @Override
    public ShareBuilder setTitle(String title) {
        ensureEntity().setTitle(title);
        return this;
    }

    @Override
    @SuppressLint("CheckResult")
    public Observable<Integer> showDialogAsync(FragmentManager fm) {
        // 没有数据可以分享
        if (entity == null) {
            // Returns 3 at once, with no dialog, when no entity setter has run since construction
            // or the last dismiss.
            return Observable.just(3);
        }

        // A known channelType replaces whatever was listed with that channel alone. Otherwise an
        // empty list gets the WeChat share, WeChat circle and save-video channels, in that order.
        ShareChannel single = createChannel(channelType);
        if (single != null) {
            channels.clear();
            channels.add(single);
        } else if (channels.isEmpty()) {
            // 未指定渠道提供默认渠道
            enableWechatCircle().enableH5().enableH5Open();
        }

        // Filtering comes after the single or default channels are in place, so they are checked
        // for availability too, and it may leave the list empty.
        filterChannels();
        prepareLink();
        // A PublishSubject replays nothing, so only subscribers present when the dialog emits see
        // results; callers should subscribe straight away. If a dialog is already open,
        // showFragment shows nothing and this subject is never handed to a dialog.
        PublishSubject<Integer> subject = PublishSubject.create();
        showFragment(fm, single, subject);
        return subject;
    }

    @Override
    public Observable<Integer> shareAsync(Context context) {
        // The context must resolve to a FragmentActivity for a dialog to be shown. Any other
        // result, null included, gives 3 without touching the request's state.
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity instanceof FragmentActivity) {
            final FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            return showDialogAsync(fm);
        }
        return Observable.just(3);
    }

    @Override
    public void share(Context context) {
        // Results are dropped, and the empty error consumer keeps an error from reaching RxJava's
        // global handler as an unhandled error.
        shareAsync(context).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    /**
     * Holds the values that stay for the request's life. build makes a new ShareRequest on each
     * call, which reads these fields through the static accessors below.
     */
    public static class Builder {

        public Context context;
        public String appCode;
        public String sourceId;
        public String defaultTitle;
        public String defaultContent;
        public int miniType;
        public String bizSubtitle;
        public String userName;
        public String sourceApp;
        public String sourceTitle;
        public String sourcePage;
        public String sourceKey;
        public String sourceLink;
        public ShareFragmentProvider fragmentProvider;
        public ShareParamsLoader keyProvider;
        public ShareOptionResolver listener;
        public ShareCallback filter;
        public Map<String, String> externalParams;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        public Builder setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder setDefaultTitle(String defaultTitle) {
            this.defaultTitle = defaultTitle;
            return this;
        }

        public Builder setDefaultContent(String defaultContent) {
            this.defaultContent = defaultContent;
            return this;
        }

        public Builder setMiniType2(int miniType) {
            this.miniType = miniType;
            return this;
        }

        /**
         * Becomes the request's promotion, which QqChannel receives.
         */
        public Builder setBizSubtitle(String bizSubtitle) {
            this.bizSubtitle = bizSubtitle;
            return this;
        }

        /**
         * Becomes miniAppId, the first argument of SinaWeiboChannel.
         */
        public Builder setUserName2(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setSourceApp(String sourceApp) {
            this.sourceApp = sourceApp;
            return this;
        }

        /**
         * Becomes the request's sourceApp, which the WeWork channels receive.
         */
        public Builder setSourceTitle(String sourceTitle) {
            this.sourceTitle = sourceTitle;
            return this;
        }

        public Builder setSourcePage(String sourcePage) {
            this.sourcePage = sourcePage;
            return this;
        }

        public Builder setSourceKey(String sourceKey) {
            this.sourceKey = sourceKey;
            return this;
        }

        public Builder setSourceLink(String sourceLink) {
            this.sourceLink = sourceLink;
            return this;
        }

        public Builder setKeyProvider(ShareParamsLoader provider) {
            this.keyProvider = provider;
            return this;
        }

        public Builder setFragmentProvider(ShareFragmentProvider provider) {
            this.fragmentProvider = provider;
            return this;
        }

        public Builder setListener(ShareOptionResolver listener) {
            this.listener = listener;
            return this;
        }

        public Builder setFilter(ShareCallback filter) {
            this.filter = filter;
            return this;
        }

        public Builder setExternalParams(Map<String, String> params) {
            this.externalParams = params;
            return this;
        }

        public ShareBuilder build() {
            return new ShareRequest(this);
        }

        public static Context contextOf(Builder builder) {
            return builder.context;
        }

        public static String appCodeOf(Builder builder) {
            return builder.appCode;
        }

        public static String defaultTitleOf(Builder builder) {
            return builder.defaultTitle;
        }

        public static String defaultContentOf(Builder builder) {
            return builder.defaultContent;
        }

        public static int miniTypeOf(Builder builder) {
            return builder.miniType;
        }

        public static String sourceIdOf(Builder builder) {
            return builder.sourceId;
        }

        public static String bizSubtitleOf(Builder builder) {
            return builder.bizSubtitle;
        }

        public static String userNameOf(Builder builder) {
            return builder.userName;
        }

        public static String sourceAppOf(Builder builder) {
            return builder.sourceApp;
        }

        public static String sourcePageOf(Builder builder) {
            return builder.sourcePage;
        }

        public static String sourceTitleOf(Builder builder) {
            return builder.sourceTitle;
        }

        public static String sourceKeyOf(Builder builder) {
            return builder.sourceKey;
        }

        public static String sourceLinkOf(Builder builder) {
            return builder.sourceLink;
        }

        public static ShareParamsLoader keyProviderOf(Builder builder) {
            return builder.keyProvider;
        }

        public static ShareFragmentProvider fragmentProviderOf(Builder builder) {
            return builder.fragmentProvider;
        }

        public static ShareOptionResolver listenerOf(Builder builder) {
            return builder.listener;
        }

        public static ShareCallback filterOf(Builder builder) {
            return builder.filter;
        }

        /**
         * Returns a raw Map, which the request assigns unchecked to its Map<String, String> field.
         */
        public static Map externalParamsOf(Builder builder) {
            return builder.externalParams;
        }

    }

}
