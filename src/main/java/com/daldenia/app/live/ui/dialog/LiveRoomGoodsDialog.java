/*
 * Shows a bottom sheet that lists a live room's goods. The host uses it to start or end the live
 * explanation of an item and to mark an item as recommended; an audience member uses it to open an
 * item to buy it. Callers push data in through updateData and receive each user choice through
 * GoodsActionListener. The dialog never flips the active or recommended flags itself: it only
 * reports the new id lists and waits for fresh data. Each row is bound by bindItem, which hands
 * off to bindRecommend, bindPrice and bindActionButton. While the dialog is resumed, a one-second
 * timer re-checks each item's current activity and redraws only the rows whose activity changed.
 */
package com.daldenia.app.live.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import live.view.GradientTagSpan;


import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.quarinex.adapter.adapters.FastItemAdapter;
import com.quarinex.adapter.holder.ViewHolder;
import com.quarinex.common.dialog.BaseBottomSheetDialog;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.component.live.R;

import ui.PriceFormatter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import compare.ActCompare;

import org.jetbrains.annotations.NotNull;

import app.common2.DensityUtil;

import app.config4.AppConfig;

import app.log.Logger;

import span.DrawableSpan;

public class LiveRoomGoodsDialog extends BaseBottomSheetDialog {

    public RecyclerView recyclerView;
    /**
     * Decides audience versus host mode and the scene, and receives every click result; most
     * binding and click paths treat null as host mode with nothing reported.
     */
    public GoodsActionListener listener;
    public FastItemAdapter<LiveRoomGoods> adapter;
    /**
     * The adapter is built over this same list in initView, so later replacements must also go
     * through adapter.setNewList, as updateData does; updateData keeps it non-null.
     */
    public List<LiveRoomGoods> goodsList = new ArrayList<>();
    /**
     * When null, the host flow lets several items be active at once (toggle mode); when set, only
     * one item is explained at a time and its active_list decides the button label.
     */
    public LiveRoomGoodsNew liveRoom;
    public TextView productNumView;
    /**
     * Set from doOnSubscribe in startTimer and cleared by stopTimer, so at most the latest timer
     * is tracked.
     */
    public Disposable timerDisposable;
    public TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.live_dialog_goods_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void bindData(Bundle savedInstanceState) {

    }

    /**
     * Turns a tap on a row's action button into a listener call; the label shown by
     * bindActionButton follows the same branches, so the two methods must be changed together.
     */
    private void onGoodsItemClick(LiveRoomGoods item, View view) {

        if (listener == null) {
            return;
        }

        // Audience taps never touch the active list; the whole item goes to the listener to open
        // its purchase flow.
        if (listener.isAudience()) {
            String link = null;

            if (item.getObj_extend() != null) {
                link = item.getObj_extend().getLink();
            }

            listener.onGoodsLinkClick(item);
            return;
        }

        // Taken when the scene is B2b or no liveRoom is set: the full set of active ids is rebuilt
        // and the clicked id toggled, e.g. active ids 3 and 7, tapping 7 sends [3], tapping
        // inactive 9 sends [3, 7, 9].
        if (listener != null && "B2b".equals(listener.getScene()) || liveRoom == null) {
            ArrayList<Integer> activeList = new ArrayList<>();
            for (LiveRoomGoods goods : goodsList) {
                if (goods.isActiveState()) {
                    activeList.add(goods.getGoods_id());
                }
            }

            if (item.isActiveState()) {
                Iterator<Integer> iterator = activeList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() == item.getGoods_id()) {
                        iterator.remove();
                    }
                }
            } else {
                activeList.add(item.getGoods_id());
            }

            if (listener != null) {
                listener.onActiveListChanged(activeList);
            }

            return;
        }

        // Single-item mode: an inactive item replaces whatever is active, so the list sent holds
        // only its id.
        if (!item.isActiveState()) {
            ArrayList<Integer> activeList = new ArrayList<>();
            activeList.add(item.getGoods_id());
            if (listener != null) {
                listener.onActiveListChanged(activeList);
            }
        } else {
            // Active and listed in the room's active_list means it is being explained now, so an
            // empty list is sent to stop; active but not listed re-sends its id to explain it
            // again.
            if (liveRoom.getActive_list() != null && liveRoom.getActive_list().contains(item.getGoods_id())) {
                ArrayList<Integer> activeList = new ArrayList<>();
                if (listener != null) {
                    listener.onActiveListChanged(activeList);
                }
            } else {
                ArrayList<Integer> activeList = new ArrayList<>();
                activeList.add(item.getGoods_id());
                if (listener != null) {
                    listener.onActiveListChanged(activeList);
                }
            }
        }
    }

    /**
     * Rebinds every row; use it after changing item fields in place, since the timer only redraws
     * rows whose activity changed.
     */
    public void refreshList() {
        if (recyclerView != null && recyclerView.getAdapter() != null)
            recyclerView.getAdapter().notifyDataSetChanged();
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void initView(View contentView) {

        View layout = contentView.findViewById(R.id.goods_list_layout);

        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Height is the larger of 70% of screen height and 300dp, e.g. a 2000px screen gives
        // 1400px, which beats 900px for 300dp at density 3.
        int dw = (int) (DensityUtil.getScreenHeight(contentView.getContext()) * 0.7f);
        params.height = Math.max(dw, DensityUtil.dip2px(contentView.getContext(), 300f));
        emptyView = contentView.findViewById(R.id.tv_goods_empty);

        recyclerView = contentView.findViewById(R.id.rv_product_list);
        productNumView = contentView.findViewById(R.id.tv_product_num);
        // Shows the count of the list held at this point; updateData keeps it current afterwards.
        productNumView.setText(String.format("%d", goodsList != null ? goodsList.size() : 0));
        ImageView closeView = contentView.findViewById(R.id.iv_close);
        recyclerView.setBackgroundResource(R.drawable.live_dialog_bg);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new FastItemAdapter<LiveRoomGoods>(R.layout.live_dialog_goods_item, goodsList) {
            @Override
            public void bindItem(ViewHolder<LiveRoomGoods> holder, LiveRoomGoods item) {
                LiveRoomGoods.ObjExtend ext = item.getObj_extend();

                boolean isRecommend = item.isTop();
                // Numbers rows in descending order: with 5 items the first row shows 5 and the
                // last shows 1.
                holder.setText2(R.id.tv_product_indexed, String.valueOf(getItemCount() - getItemPosition(item)));
                TextView productIndex = (TextView) holder.getView(R.id.tv_product_indexed);
                productIndex.setSelected(isRecommend);

                // Order matters little between these binders since each writes its own views, but
                // bindPrice must run after the timer has stored the current activity for the floor
                // price to show.
                bindRecommend(holder, item, isRecommend);

                String url = null;
                // Only the first cover image is used; no cover leaves url null and Glide shows the
                // error drawable.
                if (ext != null && ext.getCover_img() != null && ext.getCover_img().size() > 0) {
                    url = ext.getCover_img().get(0).getUrl();
                }

                ImageView imageView = (ImageView) holder.getView(R.id.iv_product_icon);
                Glide.with(LiveRoomGoodsDialog.this.getContext())
                        .load(url)
                        .placeholder(R.drawable.ls_default_icon)
                        .error(R.drawable.ls_default_icon)
                        .into(imageView);

                bindPrice(holder, item, ext);
                bindActionButton(holder, item);

                TextView tvPromotion = (TextView) holder.getView(R.id.tv_promotion);
                if (ext != null && !TextUtils.isEmpty(ext.getText())) {
                    tvPromotion.setVisibility(View.VISIBLE);
                    tvPromotion.setText(ext.getText());
                } else {
                    tvPromotion.setVisibility(View.GONE);
                }
            }

        };
        recyclerView.setAdapter(adapter);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying so the listener sees the dialog already closing; loss
                // of state is allowed since the tap can come after state saving.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        if (emptyView != null) {
            // The empty hint is shown when the list is empty, and updateData updates it again
            // later.
            emptyView.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Prefixes the name with a play icon and a colored "explaining" label; a null name becomes
     * empty, and without a context the plain name is returned.
     */
    public final CharSequence buildLivingTitle(String goodsName) {
        CharSequence charSequence = goodsName;
        Context context = getContext();
        if (charSequence == null) {
            charSequence = "";
        }
        if (context != null) {
            DrawableSpan span = new DrawableSpan(context, R.drawable.live_icon_play);
            // The leading "0" is only a placeholder for the icon span; the colored range 1 to 6
            // covers the space, the three label characters and the trailing space.
            SpannableString spannableString = new SpannableString("0 讲解中 " + charSequence);
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFB335D")), 1, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        } else {
            return charSequence;
        }
    }


    @Deprecated
    public final SpannableString buildTagSpan(String tag, String goodsName) {


        if (!TextUtils.isEmpty(tag)) {
            goodsName = tag + "  " + goodsName;
        }

        if (TextUtils.isEmpty(goodsName)) {
            return new SpannableString("");
        }

        SpannableString spanString = new SpannableString(goodsName);

        if (!TextUtils.isEmpty(tag)) {

            int start = getResources().getColor(R.color.live_room_goods_tag_start_color);
            int end = getResources().getColor(R.color.live_room_goods_tag_end_color);
            int color = getResources().getColor(android.R.color.white);
            GradientTagSpan gradientTagSpan = new GradientTagSpan(start, end, color, DensityUtil.dp2px(20), 0, DensityUtil.dp2px(10));
            // The span covers only the tag's characters, so the name after the two spaces keeps
            // the default style.
            spanString.setSpan(gradientTagSpan, 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        return spanString;
    }

    /**
     * Sets the name text and the action button for one row, then wires the button to
     * onGoodsItemClick for every mode.
     */
    public final void bindActionButton(ViewHolder<LiveRoomGoods> holder, LiveRoomGoods item) {

        TextView nameView = (TextView) holder.getView(R.id.tv_product_name);
        TextView changeStateView = (TextView) holder.getView(R.id.tv_change_state);

        String goodsName = item.getObj_name();

        // 观众端：显示立即购买按钮
        if (listener != null && listener.isAudience()) {
            nameView.setText(goodsName);
            changeStateView.setText("立即购买");
            changeStateView.setBackgroundResource(R.drawable.theme_border_button_bg);
            changeStateView.setTextColor(getResources().getColor(R.color.live_color_stop_explain));


        } else {


            // THB 应用且活动子类型为 1，或 TLR / Lker 应用时显示操作按钮
            boolean bagDisplayableDefIsSaleGoods = false;
            if (AppConfig.isThbApp()) {
                if (listener != null && listener.getActivitySubType() == 1) {
                    bagDisplayableDefIsSaleGoods = true;
                }
            }

            if (AppConfig.isTlrApp() || AppConfig.isLkerApp()) {
                bagDisplayableDefIsSaleGoods = true;
            }

            String actionButtonText;
            int actionButtonBackground;
            int actionButtonTextColor;

            boolean isActiveState = item.isActiveState();

            int visibility = View.VISIBLE;

            // B2b 场景
            if(listener != null && "B2b".equals(listener.getScene())){
                if(isActiveState){
                    actionButtonText = "结束讲解";
                    actionButtonBackground = R.drawable.theme_border_button_bg;
                    actionButtonTextColor = getResources().getColor(R.color.live_color_stop_explain);
                    nameView.setText(buildLivingTitle(goodsName));
                }else {
                    actionButtonText = "开始讲解";
                    actionButtonBackground = R.drawable.theme_gradient_button_bg;
                    actionButtonTextColor = getResources().getColor(android.R.color.white);
                    nameView.setText(goodsName);
                }

                visibility = bagDisplayableDefIsSaleGoods ? View.VISIBLE : View.INVISIBLE;
            } else if (liveRoom == null) {
                // 非 B2b 场景
                if (isActiveState) {
                    actionButtonText = "结束讲解";
                    actionButtonBackground = R.drawable.theme_border_button_bg;
                    actionButtonTextColor = getResources().getColor(R.color.live_color_stop_explain);
                    visibility = bagDisplayableDefIsSaleGoods ? View.VISIBLE : View.INVISIBLE;
                    nameView.setText(buildLivingTitle(goodsName));
                } else {
                    actionButtonText = "开始讲解";
                    actionButtonBackground = R.drawable.theme_gradient_button_bg;
                    actionButtonTextColor = getResources().getColor(android.R.color.white);
                    visibility = bagDisplayableDefIsSaleGoods ? View.VISIBLE : View.INVISIBLE;
                    nameView.setText(goodsName);
                }
            } else {
                if (!isActiveState) {
                    // The label depends on the activity's bag_display: 1 gives plain "start
                    // explaining", anything else or no activity gives "list and explain".
                    actionButtonText = liveRoom.getActivity() != null && liveRoom.getActivity().getBag_display() == 1 ? "开始讲解" : "上架并讲解";
                    actionButtonBackground = R.drawable.theme_gradient_button_bg;
                    actionButtonTextColor = getResources().getColor(android.R.color.white);
                    visibility = bagDisplayableDefIsSaleGoods ? View.VISIBLE : View.INVISIBLE;
                    nameView.setText(goodsName);
                } else {
                    // Same test as onGoodsItemClick: listed in active_list means ending is
                    // offered, otherwise "explain again" with a muted style.
                    if (liveRoom.getActive_list() != null && liveRoom.getActive_list().contains(item.getGoods_id())) {
                        actionButtonText = "结束讲解";
                        actionButtonBackground = R.drawable.theme_border_button_bg;
                        actionButtonTextColor = getResources().getColor(R.color.live_color_stop_explain);
                        visibility = bagDisplayableDefIsSaleGoods ? View.VISIBLE : View.INVISIBLE;
                        nameView.setText(buildLivingTitle(goodsName));
                    } else {
                        actionButtonText = "重新讲解";
                        actionButtonBackground = R.drawable.live_round_bg_2;
                        actionButtonTextColor = getResources().getColor(R.color.live_color_done_explain);
                        visibility = bagDisplayableDefIsSaleGoods ? View.VISIBLE : View.INVISIBLE;
                        nameView.setText(goodsName);
                    }
                }
            }

            changeStateView.setVisibility(visibility);
            changeStateView.setText(actionButtonText);
            changeStateView.setBackgroundResource(actionButtonBackground);
            changeStateView.setTextColor(actionButtonTextColor);

        }
        changeStateView.setOnClickListener(view -> {
            onGoodsItemClick(item, view);
        });
    }

    /**
     * Stopping here and restarting in onResume keeps the timer alive only while the dialog is
     * visible.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("onPause");
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("onResume");
        startTimer();
    }

    @SuppressLint("DefaultLocale")
    public void updateData(LiveRoomGoodsNew liveRoom, List<LiveRoomGoods> goodsList) {
        this.liveRoom = liveRoom;
        this.goodsList = goodsList;
        if (goodsList == null)
            this.goodsList = new ArrayList<>();

        if (adapter != null) {
            adapter.setNewList(this.goodsList);
        }
        if (productNumView != null)
            productNumView.setText(String.format("%d", this.goodsList.size()));

        if (this.emptyView != null) {
            this.emptyView.setVisibility(this.goodsList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Later steps overwrite earlier ones: plain price first, then the Tlr range price, then the
     * original price, and finally the current activity's prices, which win whenever an activity is
     * set.
     */
    public final void bindPrice(ViewHolder<LiveRoomGoods> holder, LiveRoomGoods item, LiveRoomGoods.ObjExtend ext) {
        String goodsPrice = item.getObj_price() + "";
        TextView productPrice = (TextView) holder.getView(R.id.tv_product_price);
        // The price text must be all digits and not "0", so a zero or negative price hides the
        // view.
        if (TextUtils.isDigitsOnly(goodsPrice) && !TextUtils.equals(goodsPrice, "0")) {
            productPrice.setVisibility(View.VISIBLE);
            SpanUtils.with(productPrice).append("¥").setFontSize(12, true).append(PriceFormatter.formatPrice(goodsPrice, true)).create();
        } else {
            productPrice.setVisibility(View.GONE);
        }


        if (AppConfig.isTlrApp() && item.getObj_type() == 3 && item.getObj_sub_type() == 1 &&
                ext != null && ext.getSku_type() == 1) {

            // A non-zero maximum switches to a "min～max" range, shown without the currency sign,
            // in place of the single price.
            if (item.getObj_extend().getReferPriceMax() != 0) { //如果有区间价格

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(PriceFormatter.formatPrice(ext.getReferPrice()));
                spannableStringBuilder.append("～");
                spannableStringBuilder.append(PriceFormatter.formatPrice(ext.getReferPriceMax()));
                productPrice.setText(spannableStringBuilder);
                productPrice.setVisibility(View.VISIBLE);
            }

        }


        TextView productOriginPrice = (TextView) holder.getView(R.id.tv_product_origin_price);
        if (ext != null) {
            long goodsOriginPrice = ext.getOriginal_price();
            if (goodsOriginPrice != 0) {
                productOriginPrice.setVisibility(View.VISIBLE);
                // Adds the strike-through flag to the paint while keeping the existing flags.
                productOriginPrice.getPaint().setFlags(productOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                SpanUtils.with(productOriginPrice)
                        .append("¥")
                        .setFontSize(9, true)
                        .append(PriceFormatter.formatPriceValue(goodsOriginPrice, true))
                        .create();
            } else {
                productOriginPrice.setVisibility(View.GONE);
            }
        } else {
            productOriginPrice.setVisibility(View.GONE);
        }

        LiveRoomGoods.ActListModel act = item.getCurrentAct2();
        if (act != null) {
            String floorPrice = act.getFloor_price();
            String originalPrice = act.getOriginal_price();

            // The floor price is shown only if it is all digits and the base price is not "0";
            // otherwise the price view is hidden even when a range was set above.
            if (!TextUtils.isEmpty(floorPrice) && TextUtils.isDigitsOnly(floorPrice) && !TextUtils.equals(goodsPrice, "0")) {
                productPrice.setVisibility(View.VISIBLE);
                SpanUtils.with(productPrice)
                        .append("¥")
                        .setFontSize(12, true)
                        .append(PriceFormatter.formatPrice(floorPrice, true)).create();
            } else {
                productPrice.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(originalPrice)) {
                productOriginPrice.setVisibility(View.VISIBLE);
                productOriginPrice.getPaint().setFlags(productOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                SpanUtils.with(productOriginPrice)
                        .append("¥")
                        .setFontSize(9, true)
                        .append(PriceFormatter.formatPrice(originalPrice, true))
                        .create();
            } else {
                productOriginPrice.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Shows the recommended badge and the set/cancel recommend toggle for one row; both are hidden
     * for B2b scenes and for audience members.
     */
    public final void bindRecommend(ViewHolder<LiveRoomGoods> holder, LiveRoomGoods item, boolean isRecommend) {
        TextView productRecommend = (TextView) holder.getView(R.id.tv_product_recommend);
        TextView changeRecommend = (TextView) holder.getView(R.id.tv_change_recommend);


        if (listener != null && ("B2b".equals(listener.getScene()) || listener.isAudience())) {
            productRecommend.setVisibility(View.GONE);
            changeRecommend.setVisibility(View.GONE);
            return;
        }

        productRecommend.setVisibility(isRecommend ? View.VISIBLE : View.GONE);


        // The toggle needs the activity's bag_display set to 1 or the item to be active, and also
        // one of the app conditions below.
        boolean bgDisplayAndGoodsActive = (liveRoom != null && liveRoom.getActivity() != null && liveRoom.getActivity().getBag_display() == 1) || item.isActiveState();
        boolean isTHB = AppConfig.isThbApp();
        boolean isTHB_VZD = false;
        boolean isTLR = AppConfig.isTlrApp();


        if (isTHB && listener != null && listener.getActivitySubType() == 1) {
            isTHB_VZD = true;
        }

        boolean showRecommend = isTHB_VZD || isTLR || AppConfig.isLkerApp();

        boolean showChangeRecommend = bgDisplayAndGoodsActive && showRecommend;

        changeRecommend.setVisibility(showChangeRecommend ? View.VISIBLE : View.GONE);


        if (isRecommend) {
            changeRecommend.setText("取消推荐");
            changeRecommend.setTextColor(Color.parseColor("#FFFF9322"));
            changeRecommend.setBackgroundResource(R.drawable.shape_corner_20_groke_dark_yellow);
        } else {
            changeRecommend.setText("设为推荐");
            changeRecommend.setTextColor(Color.parseColor("#FF777777"));
            changeRecommend.setBackgroundResource(R.drawable.theme_border_gray_button_bg);
        }

        // Clicking sends a one-id list to set this item as recommended, or an empty list to
        // cancel, so at most one recommended id is sent per click.
        changeRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    ArrayList<Integer> recList = new ArrayList<>();
                    if (!isRecommend)
                        recList.add(item.getGoods_id());
                    listener.setRecommend(recList);
                }
            }
        });
    }

    /**
     * Ticks right away and then every second. The activity check and the row redraws both run on
     * the main thread.
     */
    public final void startTimer() {
        Logger.debug("开始计时");
        // Each tick recomputes every item's current activity, stores it back on the item, and
        // emits the indices whose activity differs from the stored one.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, List<Integer>>() {
                    @Override
                    public List<Integer> apply(@NotNull Long aLong) throws Exception {
                        List<Integer> changedIndexList = new ArrayList<Integer>();
                        for (int i = 0; i < goodsList.size(); i++) {

                            LiveRoomGoods item = goodsList.get(i);
                            LiveRoomGoods.ActListModel oldAct = item.getCurrentAct2();
                            LiveRoomGoods.ActListModel newAct = item.findCurrentAct();
                            item.setCurrentAct2(newAct);
                            if (!ActCompare.isSame(oldAct, newAct)) {//检查当前活动是否发生变化
                                //记录要刷新的index
                                changedIndexList.add(i);
                            }
                        }
                        return changedIndexList;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Logger.debug(Thread.currentThread().getName() + " doOnSubscribe");
                        // Keeping the disposable here is what lets stopTimer cancel this stream.
                        timerDisposable = disposable;
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        Logger.debug(Thread.currentThread().getName() + "doOnDispose");
                    }
                })
                .subscribe(new Consumer<List<Integer>>() {
                    @Override
                    public void accept(List<Integer> changedIndexList) throws Exception {
                        // Ticks that arrive after the view is gone are dropped, though the items'
                        // activities were already updated in map.
                        if (!isViewAttached()) {
                            return;
                        }

                        for (Integer index : changedIndexList) {
                            Logger.debug(Thread.currentThread().getName() + String.format("刷新 %s", index));
                            if (adapter != null) {
                                // Rebinding the row runs bindPrice again, which reads the newly
                                // stored activity.
                                adapter.notifyItemChanged(index);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error("startTimer", throwable);
                    }
                });

    }

    public final void stopTimer() {
        Logger.debug("结束计时");
        // Checks before disposing so repeated calls, e.g. from several onPause calls, are
        // harmless.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    public void setListener(GoodsActionListener listener) {
        this.listener = listener;
    }

    /**
     * Host or audience side of the dialog; the dialog calls these from clicks and from binding,
     * and never changes item state itself.
     */
    public interface GoodsActionListener {
        /**
         * Read while binding; 1 turns on the action and recommend buttons on the Thb app.
         */
        int getActivitySubType();
        /**
         * Receives the full new list of active ids; an empty list means no item is being
         * explained.
         */
        void onActiveListChanged(List<Integer> onActiveList);
        void onGoodsLinkClick(LiveRoomGoods goods);
        boolean isAudience();
        void cancel();
        /**
         * Receives either one id to recommend or an empty list to clear.
         */
        void setRecommend(List<Integer> recommendList);
        /**
         * Compared with "B2b" to switch to toggle mode and hide the recommend controls.
         */
        String getScene();
    }
}
