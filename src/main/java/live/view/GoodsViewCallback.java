/*
 * Receives a LiveDecorationGoodsView through its one method, bindGoodsView.
 */
package live.view;

import com.daldenia.app.live.ui.view.LiveDecorationGoodsView;

public interface GoodsViewCallback {
    void bindGoodsView(LiveDecorationGoodsView liveDecorationGoodsView);
}
