/*
 * Builds a shareable poster page from a ShareEntity and can render it to JPEG bytes for a share
 * channel. applyConfig must run before the view is created, because onViewCreated reads the entity
 * without a null check and fills the title, promotion, sub text, icon and QR image from it. The
 * mini-code and QR toggles share the entity's user name and the miniCodeEnabled flag. The flag is
 * set directly from the entity or later by the auth-app request, and updateVisibility re-applies
 * the toggle layout each time it changes. The edit dialog feeds replacement promotion text back
 * through a subject.
 */
package com.quarinex.common.share;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.config3.ApiUrls;
import app.config4.AppConfig;
import viewclick.ViewClicks;
import app.share.ShareConfig;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.bumptech.glide.RequestBuilder;
import app.login.UserSession;
import app.common2.MediaUtils;
import app.service.ServiceLocator;
import app.share.PosterFragmentHost;

import com.quarinex.common.model.BApiDataEntity7;
import com.quarinex.component.base.KidBaseFragment;
import com.quarinex.kwmoduleshare.LabelSpan;
import com.quarinex.kwmoduleshare.ShareUtils;
import com.quarinex.kwmoduleshare.fragment.KwShareEditFragment;
import com.quarinex.kwmoduleshare.model.ShareEntity;
import com.daldenia.component.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import network.ApiService;

public class LSFragmentPoster extends KidBaseFragment implements PosterFragmentHost {

    /**
     * Tag used to find an already shown edit dialog so a second one is not opened on top of it.
     */
    private static final String shareEditTag = "tag_share_fragment_edit";

    private ShareEntity shareEntity;

    private ScrollView scrollView;
    private TextView promotionView;
    /**
     * Fallback promotion, prefixed with the app name; used when the entity has none and when the
     * edit dialog returns empty text.
     */
    private String defaultPromotion = AppConfig.getAppName() + "APP是B2B平台提供的一体化移动办公基础平台，包含“会员通”、“理单通”、“营销通”、“支付通”、“服务项目”等日常运营工具和线上线下门店数据，旨在为零售伙伴提供新的工作方式，提示全渠道零售能力。";
    private ImageView qrCodeImage;
    private TextView miniCodeView;
    private TextView qrCodeView;
    private View shareView;
    private View editView;

    /**
     * Decides whether the mini-code and QR toggles are shown and which starts selected; it stays
     * false until onViewCreated or the auth-app response sets it.
     */
    private boolean miniCodeEnabled = false;
    /**
     * User name restored onto the entity when the mini-code toggle is chosen again after the QR
     * toggle cleared it.
     */
    private String userName;
    /**
     * Current promotion shown on the poster, copied from the entity in applyConfig and replaced by
     * edits; edits change only this field and the view, not the entity.
     */
    private String promotionText;
    /**
     * Cached downloaded code image, so a later loadQrImage call reuses these bytes instead of
     * downloading again.
     */
    private byte[] imageBytes;

    public static LSFragmentPoster getInstance() {
        return new LSFragmentPoster();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ls_share_fragment_poster, null, false);
        return view;
    }

    @Override
    public void applyConfig(ShareConfig shareConfig) {
        // Missing promotion or title is filled in on the shared entity itself, so later readers of
        // the same entity see the defaults too.
        this.shareEntity = shareConfig.getShareEntity();
        if (shareEntity != null) {
            if (TextUtils.isEmpty(shareEntity.getPromotion())) {
                shareEntity.setPromotion(defaultPromotion);
            }
            if (TextUtils.isEmpty(shareEntity.getTitle())) {
                shareEntity.setTitle(AppConfig.getAppName());
            }
            this.promotionText = shareEntity.getPromotion();
        }
    }

    private static final String yenSign = "￥";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollView = view.findViewById(R.id.share_sv_layout);

        view.findViewById(R.id.share_iv_avatar).setVisibility(View.GONE);
        view.findViewById(R.id.share_tv_sub_title).setVisibility(View.GONE);

        TextView title = view.findViewById(R.id.share_tv_title);
        String header = shareEntity.getLabel();
        if (TextUtils.isEmpty(header)) {
            title.setText(shareEntity.getTitle());
        } else {
            LabelSpan span = new LabelSpan(getActivity());
            SpannableStringBuilder head = new SpannableStringBuilder(header + shareEntity.getTitle());
            // The label span covers only the label characters, e.g. label "New" with title "Shop"
            // styles just "New" in "NewShop".
            head.setSpan(span, 0, header.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(head);
        }

        promotionView = view.findViewById(R.id.share_tv_promotion);
        promotionView.setText(promotionText);
        promotionView.setVisibility(TextUtils.isEmpty(promotionText) ? View.GONE : View.VISIBLE);

        TextView subTextView = view.findViewById(R.id.share_tv_ext);
        setSubText(subTextView);

        ImageView iconImage = view.findViewById(R.id.share_iv_image);
        loadIcon(iconImage);

        qrCodeImage = view.findViewById(R.id.share_iv_qr_code);
        view.findViewById(R.id.share_iv_triangle).setVisibility(View.GONE);

        editView = view.findViewById(R.id.share_tv_edit);
        miniCodeView = view.findViewById(R.id.share_tv_mini_code);
        qrCodeView = view.findViewById(R.id.share_tv_qrcode);
        shareView = view.findViewById(R.id.share_view);

        parseLinkQuery();
        bindMiniCodeClick();
        bindQrCodeClick();
        bindEditClick();

        // The literal user name "default" defers the choice to the server; any other value,
        // including null, enables the mini code at once and keeps that name.
        if (TextUtils.equals(shareEntity.getUserName(), "default")) {
            checkAuthApps();
        } else {
            miniCodeEnabled = true;
            userName = shareEntity.getUserName();
        }

        // Runs immediately with the current flag; when checkAuthApps was started, its callback
        // calls this again once the response arrives.
        updateVisibility();
    }

    @SuppressLint("CheckResult")
    private void bindEditClick() {
        if (editView == null) return;

        // Debounce drops clicks that come within 400 ms of a later one, and the subscription ends
        // when the fragment is destroyed.
        ViewClicks.clicks(editView)
                .debounce(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showEditDialog();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void showEditDialog() {
        FragmentManager fm = getFragmentManager();
        if (fm==null) {
            return ;
        }
        // The tag lookup keeps at most one edit dialog open; while one exists, further clicks do
        // nothing.
        Fragment fragment = fm.findFragmentByTag(shareEditTag);
        if (fragment == null) {
            PublishSubject<String> publishSubject = PublishSubject.create();
            KwShareEditFragment editFragment = KwShareEditFragment.newInstance(promotionText, publishSubject);
            editFragment.show(getFragmentManager(), shareEditTag);
            // The subject stays bound until fragment destruction, so every text the dialog emits
            // replaces the promotion; empty text falls back to the default promotion.
            publishSubject.compose(LSFragmentPoster.this.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String content) throws Exception {
                            promotionText = TextUtils.isEmpty(content) ? defaultPromotion : content;
                            promotionView.setText(promotionText);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void bindMiniCodeClick() {
        if (miniCodeView == null) {
            return;
        }
        ViewClicks.clicks(miniCodeView)
                .debounce(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The isSelected guard makes repeated clicks on the already chosen toggle
                        // no-ops, so the user name is only rewritten on an actual switch.
                        if (!miniCodeView.isSelected()) {
                            miniCodeView.setSelected(true);
                            qrCodeView.setSelected(false);
                            shareEntity.setUserName(userName);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void bindQrCodeClick() {
        if (qrCodeView == null) {
            return;
        }
        ViewClicks.clicks(qrCodeView)
                .debounce(400, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Choosing the QR toggle clears the entity's user name to an empty string,
                        // while mini code restores the saved userName.
                        if (!qrCodeView.isSelected()) {
                            qrCodeView.setSelected(true);
                            miniCodeView.setSelected(false);
                            shareEntity.setUserName("");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void updateVisibility() {
        if (miniCodeEnabled) {
            // When the mini code is enabled, the entity's user name is overwritten with this fixed
            // value, and a missing path gets defaultPath.
            shareEntity.setUserName("gh_placeholder");
            if (TextUtils.isEmpty(shareEntity.getPath())) {
                shareEntity.setPath(defaultPath);
            }
        }
        miniCodeView.setVisibility(miniCodeEnabled ? View.VISIBLE : View.GONE);
        qrCodeView.setVisibility(miniCodeEnabled ? View.VISIBLE : View.GONE);
        shareView.setVisibility(miniCodeEnabled ? View.VISIBLE : View.GONE);
        // Exactly one toggle ends up selected; when the mini code is disabled both toggles and the
        // share view are hidden, and QR stays selected.
        if (miniCodeEnabled) {
            setSelectedView(miniCodeView);
            qrCodeView.setSelected(false);
        } else {
            setSelectedView(qrCodeView);
            miniCodeView.setSelected(false);
        }
    }

    private void loadIcon(ImageView iconImage) {
        // The check looks only at icon, so an entity with just a big icon still shows the default
        // drawable; when both are set, the big icon wins.
        if (TextUtils.isEmpty(shareEntity.getIcon())) {
            iconImage.setImageResource(R.drawable.share_icon_image_default);
            return;
        }
        final String icon = TextUtils.isEmpty(shareEntity.getBigIcon()) ? shareEntity.getIcon() : shareEntity.getBigIcon();
        RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(getActivity())
                .load(Uri.parse(ShareUtils.appendWebpQuality(icon))).centerCrop().dontAnimate().placeholder(R.drawable.share_icon_image_default);
        // Loaded at a 310dp square with centre crop, and the default drawable is shown until
        // loading finishes.
        request.override(getResources().getDimensionPixelOffset(R.dimen.share_310dp), getResources().getDimensionPixelOffset(R.dimen.share_310dp)).into(iconImage);
    }

    private static final String defaultPath = "/pages/index";

    private void setSubText(TextView subTextView) {
        String text = shareEntity.getSubText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Only a leading yen sign is shrunk: "￥199" draws the sign at 12dp and "199" at the
        // TextView's own size; empty text leaves the view unchanged.
        if (text.startsWith(yenSign)) {
            // Shrink the leading currency sign
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ssb.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.share_12dp)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subTextView.setText(ssb);
        } else {
            subTextView.setText(text);
        }
    }

    private void parseLinkQuery() {
        // The link's whole query string is forwarded to the code download only when isMiniCode is
        // exactly "1". Otherwise the QR code is built locally from the link.
        Uri uri = Uri.parse(shareEntity.getLink());
        String queryStr = null;
        // Example: a link whose query is "isMiniCode=1&id=5" appends that whole query after "?" to
        // the code URL; "isMiniCode=0" or no parameter builds the QR locally.
        if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("isMiniCode")) && TextUtils.equals("1", uri.getQueryParameter("isMiniCode"))) {
            queryStr = uri.getQuery();
        }
        if (queryStr == null) {
            loadQrCode();
        } else {
            loadQrImage(queryStr);
        }
    }

    @SuppressLint("CheckResult")
    private void checkAuthApps() {
        // The request is dropped when the view is destroyed, so the callbacks never touch views
        // that no longer exist.
        ServiceLocator.getService(ApiService.class).getAuthAppList(ApiUrls.authAppListUrl, UserSession.getInstance().getPlatformNum(), "A", "0")
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BApiDataEntity7<AuthAppListModel>>() {
                    @Override
                    public void accept(BApiDataEntity7<AuthAppListModel> appListModel) throws Exception {
                        // The mini code is enabled only for a successful response without a
                        // stand-alone app; a null or failed response and any error all disable it.
                        if (appListModel == null) {
                            miniCodeEnabled = false;
                        } else if (appListModel.isSuccessful()) {
                            if (appListModel.hasStandAloneApp) {
                                miniCodeEnabled = false;
                            } else {
                                miniCodeEnabled = true;
                            }
                        } else {
                            miniCodeEnabled = false;
                        }
                        updateVisibility();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        miniCodeEnabled = false;
                        updateVisibility();
                    }
                });
    }

    private void setSelectedView(View selectedView) {
        if (null != selectedView) {
            selectedView.setSelected(true);
        }
    }

    @SuppressLint("CheckResult")
    private void loadQrImage(String query) {
        if (qrCodeImage == null) {
            return;
        }

        Observable<byte[]> observable;
        // A non-empty cached array skips the network; an empty array counts as not cached.
        if (imageBytes != null && imageBytes.length > 0) {
            observable = Observable.just(imageBytes);
        } else {
            // The response body is read into memory on the io scheduler, and the bytes are decoded
            // by Glide on the main thread.
            observable = ServiceLocator.getService(ApiService.class).download(ApiUrls.wxacodeV3Url + "?" + query).map(new Function<ResponseBody, byte[]>() {
                @Override
                public byte[] apply(ResponseBody responseBody) throws Exception {
                    return responseBody.bytes();
                }
            });
        }
        observable.compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        imageBytes = bytes;
                        com.bumptech.glide.Glide.with(getActivity()).load(bytes).into(qrCodeImage);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadQrCode() {
        if (qrCodeImage == null) {
            return;
        }
        // The QR bitmap is generated on the io scheduler at an 80dp square and set on the main
        // thread; errors leave the image unchanged.
        Observable.just(shareEntity.getLink())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String link) throws Exception {
                        return ShareUtils.createQrCode(link, getResources().getDimensionPixelOffset(R.dimen.share_80dp), getResources().getDimensionPixelOffset(R.dimen.share_80dp));
                    }
                })
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        qrCodeImage.setImageBitmap(bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public Observable<byte[]> getImageBytes(String channel) {
        // When the mini-code toggle is selected, an empty array is returned and no poster is
        // drawn.
        if (miniCodeView.isSelected()) {
            return Observable.just(new byte[0]);
        }
        // No scheduler is applied, so the drawing in map runs on whichever thread subscribes.
        return Observable.just(scrollView)
                .map(new Function<ScrollView, byte[]>() {
                    @Override
                    public byte[] apply(ScrollView scrollView) {
                        int h = 0;
                        // Heights of the ScrollView's children are summed, so the bitmap covers
                        // the full scrolled content rather than only the visible part; a zero
                        // width or height makes createBitmap throw, which reaches the subscriber
                        // as an error.
                        for (int i = 0; i < LSFragmentPoster.this.scrollView.getChildCount(); i++) {
                            h += LSFragmentPoster.this.scrollView.getChildAt(i).getHeight();
                        }

                        Bitmap bm = Bitmap.createBitmap(LSFragmentPoster.this.scrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bm);
                        // The canvas is filled white before drawing, so transparent areas come out
                        // white in the JPEG.
                        canvas.drawColor(0xffffffff);
                        LSFragmentPoster.this.scrollView.draw(canvas);

                        byte[] bytes = MediaUtils.bitmapToJpegBytes(bm, true);
                        return bytes;
                    }
                });
    }
}
