package compare;

import android.text.TextUtils;

import com.daldenia.app.live.ui.module.LiveRoomGoods;

/**
 * Whether a product's current activity is the same before and after a refresh: both none, or the
 * same title, prices and time.
 */
public final class ActCompare {

    private ActCompare() {
    }

    public static boolean isSame(LiveRoomGoods.ActListModel a, LiveRoomGoods.ActListModel b) {
        if (a == null || b == null) return a == b;
        return TextUtils.equals(a.getTitle(), b.getTitle())
                && TextUtils.equals(a.getFloor_price(), b.getFloor_price())
                && TextUtils.equals(a.getOriginal_price(), b.getOriginal_price())
                && TextUtils.equals(a.getGold_card_price(), b.getGold_card_price())
                && TextUtils.equals(a.getStart_time(), b.getStart_time())
                && TextUtils.equals(a.getEnd_time(), b.getEnd_time());
    }
}
