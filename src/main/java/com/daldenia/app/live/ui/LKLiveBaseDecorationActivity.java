/*
 * Drives a live-room decoration screen: it binds the views, hands the intent extras to
 * LiveDecorationPresenter, and lets the user edit goods and switch a coupon-center "head" entry on
 * or off. The presenter's results come back through showRoomDetail and addGoodsViewList, which
 * fill selectedGoods and parentGoods and show their combined count on goodsView. currentGoods
 * holds the head-slot state, where null means off, and the right switch toggles it between null
 * and a freshly built coupon entry. Saving goes through the presenter, buildRequestData and
 * buildEditRequestGoodsData return new lists built from the selection, and a successful save
 * finishes the activity.
 */
package com.daldenia.app.live.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import live.view.GoodsViewCallback;

import statusbar.StatusBarUtils;

import com.bumptech.glide.Glide;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.app.live.ui.module.LiveDecorationCmsConfig;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.mvp.LiveDecorationContact;
import com.daldenia.app.live.ui.mvp.LiveDecorationPresenter;
import com.daldenia.app.live.ui.view.LiveDecorationGoodsView;
import com.daldenia.component.live.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.log.Logger;

import kotlin.Unit;

import app.common.TitleBarHelper;

import com.jakewharton.rxbinding3.view.RxView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public abstract class LKLiveBaseDecorationActivity extends LKLiveBaseActivity<LiveDecorationContact.View, LiveDecorationPresenter> implements LiveDecorationContact.View {

    public TitleBarLayout titleBar;
    public ImageView stepArrow;
    public ImageView step2Icon;
    public LinearLayout leftContainer;
    public LinearLayout rightContainer;
    public TextView saveButton;
    public ImageView rightSwitchIcon;
    public ImageView rightIcon;
    public LiveDecorationGoodsView goodsView;

    /**
     * Head-slot entry. Null means the coupon slot is off, which bindHeadGoods shows with the
     * disabled switch icon.
     */
    public LiveRoomGoods currentGoods;
    /**
     * Slot-1 goods. addGoodsViewList and showRoomDetail both clear this list and refill it, so it
     * is replaced rather than appended to.
     */
    public List<LiveRoomGoods> selectedGoods = new ArrayList<>();
    /**
     * Goods from the room's parent list. Only showRoomDetail fills it, and its size is added to
     * the selection count shown on goodsView.
     */
    public List<LiveRoomGoods> parentGoods = new ArrayList<>();

    /**
     * Passed to the presenter's constructor in createPresenter.
     */
    public abstract String getRoomType();

    /**
     * When false, the right container is hidden, showRoomDetail skips the head-slot setup, and
     * buildRequestData adds no coupon entry.
     */
    public abstract boolean isEditable();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = findViewById(R.id.title_bar);
        stepArrow = findViewById(R.id.iv_step_arrow);
        step2Icon = findViewById(R.id.iv_step2);
        leftContainer = findViewById(R.id.ll_left_container);
        rightContainer = findViewById(R.id.ll_right_container);
        saveButton = findViewById(R.id.tv_save);
        rightSwitchIcon = findViewById(R.id.iv_right1_switch);
        rightIcon = findViewById(R.id.iv_right1_icon);
        goodsView = findViewById(R.id.lv_edit_room_goods);


        // Relies on super.onCreate having created mPresenter. The extras are handed over before
        // any click subscription below is set up.
        mPresenter.setBundle(getIntent().getExtras());
        int iconColor = mContext.getResources().getColor(R.color.live_decoration_step_color);
        stepArrow.setColorFilter(iconColor);
        step2Icon.setColorFilter(iconColor);

        StatusBarUtils.setStatusBarColor(this, titleBar, R.color.white, 255, true);
        TitleBarHelper.setupTitleBarTheme(titleBar, this, "创建直播", null, true);


        // Callback with an empty body. It is copied into activeListener on every accepted
        // right-switch click.
        pendingListener = new GoodsViewCallback() {
            @Override
            public void bindGoodsView(LiveDecorationGoodsView view) {

            }
        };

        // doOnNext runs before the subscriber, so activeListener is set before refreshHeadGoods
        // toggles the slot. throttleFirst passes the first tap and drops any others for 200 ms.
        RxView.clicks(rightSwitchIcon)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .doOnNext(this::applyPendingListener)
                .subscribe(this::onRightSwitchClick)
        ;


        // Only the first tap in each 1500 ms window reaches saveGoods, so a burst of taps gives
        // one save call.
        RxView.clicks(saveButton)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onSaveClick);


        RxView.clicks(goodsView)
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(this::onGoodsViewClick);

        if (!isEditable()) {
            rightContainer.setVisibility(View.GONE);
        }

    }

    private void onGoodsViewClick(Unit unit) throws Exception {
        mPresenter.openGoodsEditor();
    }

    /**
     * Records obj as the head entry and updates the switch icon and preview. A non-null entry
     * shows its first cover image, or no bitmap when the extension or its cover list is missing or
     * empty.
     */
    public final void bindHeadGoods(LiveRoomGoods obj) {
        this.currentGoods = obj;

        if (obj == null) {
            rightSwitchIcon.setImageResource(R.drawable.live_decoration_head_unenable);
            rightIcon.setVisibility(View.GONE);
        } else {
            rightSwitchIcon.setImageResource(R.drawable.live_decoration_head_enable);
            rightIcon.setVisibility(View.VISIBLE);
            if (obj.getObj_extend() == null || obj.getObj_extend().getCover_img() == null || obj.getObj_extend().getCover_img().isEmpty()) {
                rightIcon.setImageBitmap(null);
            } else {
                // DiskCacheStrategy.RESOURCE keeps the decoded, transformed image on disk rather
                // than the source data.
                Glide.with(getBaseContext()).load(obj.getObj_extend().getCover_img().get(0).getUrl()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(rightIcon);
            }
        }
    }

    /**
     * Acts as a toggle: null becomes a new coupon entry, and any entry becomes null. For example,
     * the first tap on an off slot builds a coupon entry and the second tap clears it.
     */
    public final void refreshHeadGoods() {
        if (currentGoods == null) {
            bindHeadGoods(createCouponGoods());
        } else {
            bindHeadGoods(null);
        }
    }

    private void onRightSwitchClick(Unit unit) throws Exception {
        refreshHeadGoods();
    }

    public GoodsViewCallback activeListener;
    public GoodsViewCallback pendingListener;

    private void applyPendingListener(Unit unit) throws Exception {
        this.activeListener = pendingListener;
    }

    @Override
    public void addGoodsViewList(List<LiveRoomGoods> list) {
        selectedGoods.clear();
        selectedGoods.addAll(list);
        Logger.debug(String.format("选中了%s件", list.size()));
        goodsView.setData(selectedGoods.size() + parentGoods.size());
    }

    @Override
    public List<LiveRoomGoods> buildEditRequestGoodsData() {
        // Returns a new list, so callers cannot change selectedGoods through it. The head entry is
        // not included here.
        List<LiveRoomGoods> list = new ArrayList<>();
        list.addAll(selectedGoods);
        return list;
    }

    @Override
    public List<LiveRoomGoods> buildRequestData() {
        List<LiveRoomGoods> list = new ArrayList<>();
        list.addAll(selectedGoods);
        // an enabled head slot is always sent as a freshly built coupon entry
        if (isEditable() && currentGoods != null) {
            // The assignment also moves currentGoods to the newly built object, so it stays
            // non-null and matches what was sent.
            list.add(currentGoods = createCouponGoods());
        }
        return list;
    }


    private void onSaveClick(Unit unit) throws Exception {
        mPresenter.saveGoods();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_activity_decoration;
    }

    @Override
    public LiveDecorationPresenter createPresenter() {
        return new LiveDecorationPresenter(getRoomType());
    }

    /**
     * Builds a slot-2 entry with type 99 and sub-type 1, the same triple that showRoomDetail
     * matches. Its cover comes from the presenter's CMS config when that config has a non-empty
     * coupon picture; otherwise a fixed default URL is used.
     */
    public final LiveRoomGoods createCouponGoods() {
        LiveRoomGoods liveRoomGoods = new LiveRoomGoods();
        liveRoomGoods.setSlot(2);
        liveRoomGoods.setObj_type(99);
        liveRoomGoods.setObj_sub_type(1);
        liveRoomGoods.setObj_name("领券中心");
        LiveRoomGoods.ObjExtend extend = new LiveRoomGoods.ObjExtend();
        extend.setLink("https://miniapi.shop.example?cmd=h5Page&src=https://minih5.shop.example/common/m/module/coupon/center");

        List<LiveRoomGoods.CoverImage> media = new ArrayList<>();
        LiveRoomGoods.CoverImage image = new LiveRoomGoods.CoverImage();

        LiveDecorationCmsConfig zhiBoPeiZhiModel = mPresenter.getZhiBoPeiZhiModel();

        if (zhiBoPeiZhiModel != null && zhiBoPeiZhiModel.getCoupon_image() != null && !TextUtils.isEmpty(zhiBoPeiZhiModel.getCoupon_image().getCoupon_pic())) {
            image.setUrl(zhiBoPeiZhiModel.getCoupon_image().getCoupon_pic());
        } else {
            image.setUrl("https://cmspic-APP_ID.image.myqcloud.com/100100/f7c2acb0-1b22-11ea-b7af-e95425213e68_size_234x234");
        }
        media.add(image);
        extend.setCover_img(media);
        liveRoomGoods.setObj_extend(extend);
        return liveRoomGoods;
    }


    @Override
    public void onRoomGoodsFail() {

    }

    @Override
    public void showRoomDetail(LiveRoomGoodsNew lrgn) {
        // A null list is replaced so that both Observables and the final empty check have
        // something to iterate.
        if (lrgn.getList() == null) {
            lrgn.setList(new ArrayList<>());
        }

        // fromIterable with no scheduler emits synchronously, so blockingGet returns at once with
        // only the slot-1 goods.
        List<LiveRoomGoods> listSlot_1 = Observable.fromIterable(lrgn.getList())
                .filter(new Predicate<LiveRoomGoods>() {
                    @Override
                    public boolean test(LiveRoomGoods liveRoomGoods) throws Exception {
                        return liveRoomGoods.getSlot() == 1;
                    }
                }).toList().blockingGet();

        selectedGoods.clear();
        selectedGoods.addAll(listSlot_1);

        // Parent goods are replaced only when the response carries a parent list; otherwise the
        // earlier ones are kept.
        if (lrgn.getParent_list() != null) {
            parentGoods.clear();
            parentGoods.addAll(lrgn.getParent_list());
        }

        goodsView.setData(selectedGoods.size() + parentGoods.size());

        // Rooms that cannot be edited stop here and leave the head slot as it is.
        if (!isEditable()) return;


        // Each matching coupon entry is bound in turn, so when there are duplicates the last one
        // wins. With no match, currentGoods keeps its previous value.
        Observable.fromIterable(lrgn.getList())
                .filter(new Predicate<LiveRoomGoods>() {
                    @Override
                    public boolean test(LiveRoomGoods liveRoomGoods) throws Exception {
                        return liveRoomGoods.getSlot() == 2 && liveRoomGoods.getObj_type() == 99 && liveRoomGoods.getObj_sub_type() == 1;
                    }
                })
                .subscribe(new Consumer<LiveRoomGoods>() {
                    @Override
                    public void accept(LiveRoomGoods liveRoomGoods) throws Exception {
                        bindHeadGoods(liveRoomGoods);
                    }
                });


        // A room with no goods at all gets the head slot turned on with a fresh coupon entry.
        // getList cannot be null here because of the replacement at the top.
        if (lrgn.getList() == null || lrgn.getList().isEmpty()) {
            bindHeadGoods(createCouponGoods());
        }
    }

    @Override
    public void onSaveSuccess() {
        finishActivity();
    }
}
