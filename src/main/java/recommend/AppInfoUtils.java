package recommend;

import com.daldenia.app.live.ui.dialog.LiveRoomGoodsDialog;

import java.util.List;

/**
 * Goods recommended from the goods dialog. The pre-heat room has no live audience to show a
 * recommendation to, so its dialog's recommendation goes nowhere.
 */
public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    public static void applyRecommend(LiveRoomGoodsDialog.GoodsActionListener listener, List recommend) {
    }
}
