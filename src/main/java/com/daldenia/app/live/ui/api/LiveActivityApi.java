/*
 * Opens live-room picker and settings screens through the router and passes their results to typed
 * callbacks. Each method builds a Bundle of input values under the shared key constants, puts a
 * WeakRefResultReceiver under KEY_FINISHER, and navigates to a route. The target screen answers
 * through that receiver, whose onResult reads the value back out of a Bundle and forwards it. The
 * callback is reached through a WeakReference, so each receiver checks finisher.get() and drops
 * the result if the callback has already been collected. The three interfaces at the end are how
 * results leave this class.
 */
package com.daldenia.app.live.ui.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quarinex.router.Router;
import com.daldenia.app.live.ui.dialog.LiveBoostListAwardTypeDialog;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.LivePromoteLink;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomGoodsNew;
import com.daldenia.app.live.ui.module.RedPacketItem;
import com.daldenia.component.ui.WeakRefResultReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveActivityApi {


    /**
     * These are the Bundle keys shared with the routed screens, which must read and write the same
     * strings. KEY_FINISHER carries the result receiver, while KEY_ITEM, KEY_LINK, KEY_LIST and
     * KEY_GOODS carry inputs or results.
     */
    public static final String KEY_FINISHER = "key_finisher";
    public static final String KEY_ITEM = "key_item";
    public static final String KEY_LINK = "key_link";
    public static final String KEY_LIST = "key_list";
    public static final String KEY_GOODS = "key_goods";
    public static final String TOKEN = "token";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String ONLINE_NUM = "onLine_num";

    /**
     * Opens the coupon list in single-select mode and hides its create-coupon action. A cancel
     * result reaches the callback as null. Any other result delivers the Parcelable found under
     * KEY_ITEM, and a missing bundle or item produces no call.
     */
    public static <T extends Parcelable> void pickCoupon(Context context, ItemCallback<T> callback) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("selectMulti", false);
        bundle.putBoolean("showCreateCouponAction", false);
        bundle.putParcelable(KEY_FINISHER, new WeakRefResultReceiver<ItemCallback<T>>(callback) {
            @Override
            public void onResult(int resultCode, Bundle b, WeakReference<ItemCallback<T>> finisher) {
                // The cancel check comes before the bundle check, so a cancelled screen that
                // returns no bundle still reports null.
                if (resultCode == Activity.RESULT_CANCELED && finisher.get() != null) {
                    finisher.get().onItemResult(null);
                    return;
                }
                if (b == null) {
                    return;
                }
                T item = b.getParcelable(KEY_ITEM);
                if (item != null && finisher.get() != null) {
                    finisher.get().onItemResult(item);
                }
            }
        });
        Router.getInstance().build("markettoolcouponlist").with(bundle).navigation(context);

    }


    /**
     * Opens the goods picker at backRoute with the current selection, the token and the activity
     * id. The result code is never examined. Only a bundle holding a list under KEY_LIST triggers
     * onGoodsResult, so a cancel that returns no list stays silent.
     */
    public static void pickGoods(Context context, LiveRoomGoodsNew backListBean, String token,
                                 String activityId, String backRoute, GoodsListCallback callback) {
        Bundle b = new Bundle();
        // A null backListBean leaves KEY_GOODS out of the bundle entirely.
        if (backListBean != null) {
            b.putSerializable(KEY_GOODS, backListBean);
        }
        b.putString(TOKEN, token);
        b.putString(ACTIVITY_ID, activityId);
        b.putParcelable(KEY_FINISHER, new WeakRefResultReceiver<GoodsListCallback>(callback) {
            @Override
            public void onResult(int resultCode, Bundle b, WeakReference<GoodsListCallback> finisher) {
                if (b == null) {
                    return;
                }
                // The list comes back as a Serializable and is cast to ArrayList, so the picker
                // must store an ArrayList of LiveRoomGoods under KEY_LIST.
                ArrayList<LiveRoomGoods> liveRoomGoods = (ArrayList<LiveRoomGoods>) b.getSerializable(KEY_LIST);
                if (liveRoomGoods != null && finisher.get() != null) {
                    finisher.get().onGoodsResult(liveRoomGoods);
                }
            }
        });
        Router.getInstance().build(backRoute).with(b).navigation(context);
    }

    /**
     * Follows the same pattern as pickGoods for a single promotion link. The existing link is sent
     * and read back under the same KEY_LINK key, and the result code is not checked.
     */
    public static void pickPromoteLink(Context context, LivePromoteLink promoteLinkBean, String backRoute, PromoteLinkCallback callback) {
        Bundle b = new Bundle();
        if (promoteLinkBean != null) {
            b.putParcelable(KEY_LINK, promoteLinkBean);
        }
        b.putParcelable(KEY_FINISHER, new WeakRefResultReceiver<PromoteLinkCallback>(callback) {
            @Override
            public void onResult(int resultCode, Bundle b, WeakReference<PromoteLinkCallback> finisher) {
                if (b == null) {
                    return;
                }
                LivePromoteLink s = b.getParcelable(KEY_LINK);
                if (s != null && finisher.get() != null) {
                    finisher.get().onLinkResult(s);
                }
            }
        });
        Router.getInstance().build(backRoute).with(b).navigation(context);
    }

    /**
     * Opens the custom award editor. It is pre-filled only with a reward whose reward_type equals
     * the CUSTOM award type; a reward of any other type, or null, opens an empty editor. Results
     * follow the same cancel-then-KEY_ITEM rule as pickCoupon.
     */
    public static <T extends Parcelable> void pickCustomAward(Context context, InviteUserDetailsModel.RewardListBean backRouteBean, ItemCallback<T> callback) {
        Bundle bundle = new Bundle();
        InviteUserDetailsModel.RewardListBean backRouteBean1= backRouteBean != null &&
                backRouteBean.getReward_type() == LiveBoostListAwardTypeDialog.AwardType.CUSTOM.getType()
                ?backRouteBean:null;
        if (backRouteBean1 !=null) {
            bundle.putParcelable(KEY_ITEM, backRouteBean1);
        }
        bundle.putParcelable(KEY_FINISHER, new WeakRefResultReceiver<ItemCallback<T>>(callback) {
            @Override
            public void onResult(int resultCode, Bundle b, WeakReference<ItemCallback<T>> finisher) {
                if (resultCode == Activity.RESULT_CANCELED && finisher.get() != null) {
                    finisher.get().onItemResult(null);
                    return;
                }
                if (b == null) {
                    return;
                }
                T item = b.getParcelable(KEY_ITEM);
                if (item != null && finisher.get() != null) {
                    finisher.get().onItemResult(item);
                }
            }
        });
        Router.getInstance().build("liveboostlistcustomaward").with(bundle).navigation(context);

    }

    /**
     * 打开Live的相关路由
     *
     * @param activityId
     * @param onLineNum
     */
    public static <T extends Parcelable> void openActivityRoute(Context context, String activityId, String onLineNum, String route, ItemCallback<T> itemCallback) {
        // activityId is left out only when it is null, while onLineNum is also left out when it is
        // empty. So an empty activity id is still sent, but an empty online count is not.
        Bundle bundle = new Bundle();
        if (activityId !=null) {
            bundle.putString(ACTIVITY_ID, activityId);
        }
        if (!TextUtils.isEmpty(onLineNum)) {
            bundle.putString(ONLINE_NUM, onLineNum);
        }

        bundle.putParcelable(KEY_FINISHER, new WeakRefResultReceiver<ItemCallback<T>>(itemCallback) {
            @Override
            public void onResult(int resultCode, Bundle b, WeakReference<ItemCallback<T>> finisher) {
                // This receiver ignores both the result code and the bundle and always calls
                // onItemResult(null). The callback therefore only signals that the routed screen
                // answered.
                if (finisher.get() != null) {
                    finisher.get().onItemResult(null);
                }
            }
        });
        Router.getInstance().build(route).with(bundle).navigation(context);
    }

    /**
     * Navigates with only the token and attaches no result receiver, so nothing is reported back.
     */
    public static void openRouteWithToken(Context context, String token, String route) {
        Bundle b = new Bundle();
        b.putString(TOKEN, token);
        Router.getInstance().build(route).with(b).navigation(context);
    }

    /**
     * Opens the red packet settings screen. A RewardListBean of the REDPACKET type is turned into
     * a RedPacketItem carrying its reward amount and end time and sent as KEY_ITEM; any other
     * item, including null, sends none. Results are handled the same way as in pickCoupon.
     */
    public static <T extends Parcelable> void pickRedPacketSetting(Context context, Bundle b, Parcelable item, ItemCallback<T> callback) {
        Bundle bundle = new Bundle();
        RedPacketItem redPacketItem=null;
        if(item instanceof InviteUserDetailsModel.RewardListBean){
            InviteUserDetailsModel.RewardListBean rewardListBean=(InviteUserDetailsModel.RewardListBean) item;
            if(rewardListBean.getReward_type() ==LiveBoostListAwardTypeDialog.AwardType.REDPACKET.getType()){
                redPacketItem=new RedPacketItem();
                redPacketItem.setReward_amount(rewardListBean.getExtend().getReward_amount());
                redPacketItem.setUse_end_time(rewardListBean.getExtend().getUse_end_time());
            }

        }
        if (redPacketItem !=null) {
            bundle.putParcelable(KEY_ITEM, redPacketItem);
        }
        // b must not be null. Its "cmd" entry is removed from the caller's own bundle before all
        // remaining entries are merged in.
        b.remove("cmd");
        // putAll runs after KEY_ITEM is set, so a KEY_ITEM inside b replaces the converted item.
        // KEY_FINISHER is put afterwards, so this receiver always wins. For example, if b holds
        // cmd, key_item and x, the final bundle has b's key_item, x and this receiver.
        bundle.putAll(b);
        bundle.putParcelable(KEY_FINISHER, new WeakRefResultReceiver<ItemCallback<T>>(callback) {
            @Override
            public void onResult(int resultCode, Bundle b, WeakReference<ItemCallback<T>> finisher) {
                if (resultCode == Activity.RESULT_CANCELED && finisher.get() != null) {
                    finisher.get().onItemResult(null);
                    return;
                }
                if (b == null) {
                    return;
                }
                T item = b.getParcelable(KEY_ITEM);
                if (item != null && finisher.get() != null) {
                    finisher.get().onItemResult(item);
                }
            }
        });
        Router.getInstance().build("liveboostlistredpacketsetting").with(bundle).navigation(context);

    }

    /**
     * Receives the picked item, or null on cancel in the pickers that check RESULT_CANCELED. It
     * always receives null from openActivityRoute.
     */
    public interface ItemCallback<T extends Parcelable> {
        void onItemResult(T item);
    }

    /**
     * Called only with a non-null list read from KEY_LIST.
     */
    public interface GoodsListCallback {
        void onGoodsResult(List<LiveRoomGoods> s);
    }

    public interface PromoteLinkCallback {
        void onLinkResult(LivePromoteLink link);
    }


}
