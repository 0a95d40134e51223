package listener;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.live.ui.module.LiveRoomGoods;

import java.util.List;

/**
 * The shopping bag screen as its list's rows reach it: whether the goods can be edited and given a
 * promotion text, a product moved (to the top, or dragged), the room's state, the goods picker and
 * the manager its dialogs show in. The rows name some of these otherwise (moveToTop,
 * editPromotionDesc), which hand on.
 */
public interface BagEditListener {

    boolean isEditEnable();

    boolean isAddPromotionDesAble();

    void editPromotion(LiveRoomGoods goods);

    default void editPromotionDesc(LiveRoomGoods goods) {
        editPromotion(goods);
    }

    void onItemMoved(int fromPosition, int toPosition);

    default void moveToTop(int from, int to) {
        onItemMoved(from, to);
    }

    void startDrag(RecyclerView.ViewHolder holder);

    int getRoomState();

    void selectGoods(List<LiveRoomGoods> data);

    FragmentManager getChildFragmentManager();
}
