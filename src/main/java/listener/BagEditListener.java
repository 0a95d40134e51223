package listener;

import androidx.fragment.app.FragmentManager;

import com.daldenia.app.live.ui.adapter.LKLiveBaseShoppingBagRecyclerAdapter;
import com.daldenia.app.live.ui.module.LiveRoomGoods;

/**
 * The shopping bag screen as its list's rows reach it: whether the goods can be edited and given a
 * promotion text, a product moved to the top or dragged, and the manager its dialogs show in.
 */
public interface BagEditListener {

    boolean isEditEnable();

    boolean isAddPromotionDesAble();

    void editPromotionDesc(LiveRoomGoods goods);

    void moveToTop(int from, int to);

    void startDrag(LKLiveBaseShoppingBagRecyclerAdapter.GoodsViewHolder holder);

    FragmentManager getChildFragmentManager();
}
