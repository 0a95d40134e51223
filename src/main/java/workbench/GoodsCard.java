/*
 * Workbench home card for the room's goods: an empty state with an add button, or a strip of up to
 * four cover thumbnails with a count and a more button. refresh only decides whether the whole
 * card shows, based on the room's play scene, while setGoodsList fills in the content. bindViews
 * has to run first because both methods use the views it looks up. Clicks on the add button, the
 * count text and the more button go to the GoodsListener set through setHomeViewCallback.
 */
package workbench;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldenia.app.live.ui.PlaySceneHelper;
import com.daldenia.app.live.ui.PlaySceneHelper.PlayScene;
import com.daldenia.app.live.ui.module.LiveRoomGoods;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.component.live.R;

import image.listener.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class GoodsCard extends LiveWorkbenchCard<List<LiveRoomGoods>> implements View.OnClickListener {

    public ConstraintLayout emptyLayout;
    public ImageView addButton;
    public ConstraintLayout addedLayout;
    public TextView countText;

    /**
     * Thumbnail slots in on-screen order; bindViews adds four, which caps how many covers
     * setGoodsList can show.
     */
    public List<ImageView> goodsImages = new ArrayList<>(4);

    public ImageView moreButton;

    public GoodsCard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_workbench_home_goods;
    }

    @Override
    public void bindViews(View rootView) {
        this.rootView = rootView;
        emptyLayout = rootView.findViewById(R.id.workbench_home_goods_empty_layout);
        addButton = rootView.findViewById(R.id.img_workbench_home_title_goods_add);
        addedLayout = rootView.findViewById(R.id.workbench_home_goods_added_layout);
        countText = rootView.findViewById(R.id.tv_workbench_home_title_goods_count);

        goodsImages.add(rootView.findViewById(R.id.img_workbench_home_goods_0));
        goodsImages.add(rootView.findViewById(R.id.img_workbench_home_goods_1));
        goodsImages.add(rootView.findViewById(R.id.img_workbench_home_goods_2));
        goodsImages.add(rootView.findViewById(R.id.img_workbench_home_goods_3));

        moreButton = rootView.findViewById(R.id.img_workbench_home_goods_more);

        addButton.setOnClickListener(this);
        countText.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void refresh(String roomType, LiveRoomInfo liveInfo, List<LiveRoomGoods> goods) {
        // A null liveInfo gives a null scene, which fails both checks below and hides the card;
        // only the pre-start and started scenes keep it visible.
        PlayScene playScene = liveInfo!=null ? PlaySceneHelper.toPlayScene(liveInfo.getActivity_status()) : null;
        if(playScene!=PlaySceneHelper.PlayScene.PLAY_PRE &&
                playScene!=PlaySceneHelper.PlayScene.PLAY_STARTING){
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
    }

    public interface GoodsListener {
        void onGoodsClick(View view);
    }

    public GoodsListener listener;

    public void setHomeViewCallback(GoodsListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // All three views reach the same callback, so the receiver tells them apart by v.getId().
        if(v.getId()==R.id.img_workbench_home_title_goods_add ||
                v.getId()==R.id.tv_workbench_home_title_goods_count ||
                v.getId()==R.id.img_workbench_home_goods_more) {
            if(listener!=null){
                listener.onGoodsClick(v);
            }
        }
    }

    public void setGoodsList(List<LiveRoomGoods> goodsList) {
        // Null and empty lists both switch to the empty layout and return without touching the
        // count or the thumbnails.
        if(goodsList==null || goodsList.isEmpty()){
            addedLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        addedLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

        countText.setText(context.getString(R.string.live_workbench_home_goods_count, goodsList.size()));
        // More shows only when there are goods beyond the four slots; INVISIBLE rather than GONE
        // keeps its space in the layout.
        moreButton.setVisibility(goodsList.size()>4 ? View.VISIBLE : View.INVISIBLE);

        // Example: 6 goods gives num 4, so all four slots load and the more button shows; 2 goods
        // gives num 2, so slots 0 and 1 load and the loop below hides slots 2 and 3.
        int num = Math.min(goodsImages.size(), goodsList.size());
        for(int i=0;i<num;i++){
            ImageView iv = goodsImages.get(i);
            iv.setVisibility(View.VISIBLE);

            LiveRoomGoods gs = goodsList.get(i);
            String imgUrl = null;
            // Uses the first cover image; a good with no extension or no covers passes a null URL
            // to the loader.
            if(gs.getObj_extend()!=null && gs.getObj_extend().getCover_img()!=null
                    && gs.getObj_extend().getCover_img().size()>0){
                imgUrl =gs.getObj_extend().getCover_img().get(0).getUrl();
            }
            ImageLoader2.loadImage(imgUrl, iv, null);
        }
        // Hides slots left over from a longer earlier list, so reused slots do not keep old covers
        // on screen.
        for(int i=num;i<goodsImages.size();i++){
            goodsImages.get(i).setVisibility(View.INVISIBLE);
        }
    }
}
