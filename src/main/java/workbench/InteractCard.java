/*
 * Workbench home card that lays out interactive tools in a four-column grid. refresh builds the
 * tool list from the room type, the AppConfig app checks and the room's play scene, hides the card
 * when the list is empty, and otherwise hands the list and scene to updateActions. An enabled tool
 * reports its title to the ActionListener when tapped. A disabled one draws an overlay and, when
 * tapped, shows a toast chosen by the stored scene. bindViews has to run before refresh because
 * refresh feeds the adapter that bindViews creates.
 */
package workbench;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.DensityUtil;

import com.quarinex.adapter.adapters.FastItemAdapter;
import com.quarinex.adapter.holder.ViewHolder;
import com.quarinex.album.GridSpacingItemDecoration;
import com.daldenia.app.live.ui.PlaySceneHelper;
import com.daldenia.app.live.ui.PlaySceneHelper.PlayScene;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.component.live.R;

import app.config4.AppConfig;

import ui.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class InteractCard extends LiveWorkbenchCard {

    public RecyclerView actionList;
    public FastItemAdapter<InteractAction> adapter;

    public InteractCard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_workbench_home_interact;
    }

    @Override
    public void bindViews(View rootView) {
        this.rootView = rootView;

        actionList = rootView.findViewById(R.id.rv_actions);

        // Four columns; the spacing decoration gets the same span count plus 10dp converted to
        // pixels for the screen density.
        actionList.setLayoutManager(new GridLayoutManager(context, 4));
        GridSpacingItemDecoration decoration =
                new GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 10.0F), false);
        actionList.addItemDecoration(decoration);

        adapter = new FastItemAdapter<InteractAction>(R.layout.live_workbench_home_interact_item) {

            @Override
            public void bindItem(ViewHolder holder, InteractAction action) {
                // iv is a TextView; the icon goes in the top compound-drawable slot, so it sits
                // above the title text.
                TextView iv = holder.itemView.findViewById(R.id.img_workbench_home_interact);
                iv.setCompoundDrawablesWithIntrinsicBounds(0, action.iconRes, 0, 0);
                iv.setText(action.title);
                // A fresh click listener is set on every bind, so a recycled row always acts on
                // the action it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For enabled actions the title string is the only identifier passed to
                        // the listener.
                        if(action.available){
                            if(listener!=null){
                                listener.onActionClick(v, action.title);
                            }
                        } else {
                            // Disabled taps show a not-started hint in the pre-start scene and an
                            // ended hint in the lookback scene; in any other scene they do
                            // nothing. status is read at tap time, not at bind time.
                            if(status== PlaySceneHelper.PlayScene.PLAY_PRE){
                                ToastUtils2.showToast(v.getContext(), "直播未开始，该功能暂不可用～");
                            } else if(status== PlaySceneHelper.PlayScene.PLAY_LOOKBACK){
                                ToastUtils2.showToast(v.getContext(), "直播已结束，该功能暂不可用～");
                            }
                        }
                    }
                });
                // The disable overlay is shown exactly when the action is unavailable, which
                // matches the toast branch above.
                holder.setVisibility2(R.id.img_workbench_home_interact_disable, action.available ? View.GONE : View.VISIBLE);
            }
        };
        actionList.setAdapter(adapter);
    }

    @Override
    public void refresh(String roomType, LiveRoomInfo liveInfo, Object data) {
        // The scene is null when liveInfo is null; null matches no branch below, so the list stays
        // empty and the card is hidden.
        PlayScene playScene = liveInfo!=null ? PlaySceneHelper.toPlayScene(liveInfo.getActivity_status()) : null;

        List<InteractAction> actions = new ArrayList<>();
        // The order of the add calls is the grid order, filled row by row across four columns, so
        // the same tool can land in a different cell in each scene.
        if(TextUtils.equals(roomType, "b2c")) {
            // Example: a b2c room before the start gets seven tools, of which only 助力榜, 发券 and
            // 分屏直播 are enabled; the other four show the overlay and the not-started toast.
            if (playScene == PlayScene.PLAY_PRE) {
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_helper, "助力榜", null, true));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_chat, "聊天室", null, false));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_notice, "发送公告", null, false));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_red_packet, "直播红包", null, false));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_choujiang, "抽奖", null, false));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_quan, "发券", null, true));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_rtc, "分屏直播", null, true));

            } else if (playScene == PlayScene.PLAY_STARTING) {
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_chat, "聊天室", null, true));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_notice, "发送公告", null, true));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_red_packet, "直播红包", null, true));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_choujiang, "抽奖", null, true));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_helper, "助力榜", null, true));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_quan, "发券", null, true));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_rtc, "分屏直播", null, true));
            }
            else if (playScene == PlayScene.PLAY_LOOKBACK) {
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_red_packet, "直播红包", null, true));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_choujiang, "抽奖", null, true));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_helper, "助力榜", null, true));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_chat, "聊天室", null, false));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_notice, "发送公告", null, false));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_quan, "发券", null, false));
                actions.add(new InteractAction(R.drawable.live_workbench_home_interact_rtc, "分屏直播", null, false));
            }
        } else if(TextUtils.equals(roomType, "S2b2c")) {
            // Checked first; this list has three tools with no 助力榜, 抽奖, 直播红包 or 分屏直播, and only 发券
            // is enabled before the start.
            if (AppConfig.isThbApp()) {
                if (playScene == PlayScene.PLAY_PRE) {
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_chat, "聊天室", null, false));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_notice, "发送公告", null, false));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_quan, "发券", null, true));
                } else if (playScene == PlayScene.PLAY_STARTING) {
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_chat, "聊天室", null, true));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_notice, "发送公告", null, true));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_quan, "发券", null, true));
                } else if (playScene == PlayScene.PLAY_LOOKBACK) {
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_chat, "聊天室", null, false));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_notice, "发送公告", null, false));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_quan, "发券", null, false));
                }
            } else if(AppConfig.isTlrApp()||AppConfig.isLkerApp()){
                if (playScene == PlayScene.PLAY_PRE) {
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_helper, "助力榜", null, true));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_chat, "聊天室", null, false));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_notice, "发送公告", null, false));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_choujiang, "抽奖", null, false));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_rtc, "分屏直播", null, true));
                } else if (playScene == PlayScene.PLAY_STARTING) {
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_chat, "聊天室", null, true));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_notice, "发送公告", null, true));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_choujiang, "抽奖", null, true));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_helper, "助力榜", null, true));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_rtc, "分屏直播", null, true));
                }
                else if (playScene == PlayScene.PLAY_LOOKBACK) {
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_choujiang, "抽奖", null, true));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_helper, "助力榜", null, true));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_chat, "聊天室", null, false));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_notice, "发送公告", null, false));
                    actions.add(new InteractAction(R.drawable.live_workbench_home_interact_rtc, "分屏直播", null, false));
                }
            }
        }

        // An empty list hides the card without calling updateActions, so the adapter and status
        // keep their previous contents.
        if(actions.isEmpty()) {
            rootView.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.VISIBLE);
            updateActions(playScene, actions);
        }
    }

    // Scene the current actions were built for; picks the hint shown for disabled actions.
    public PlayScene status;

    /**
     * Stores the scene before swapping the list, so taps on the new rows read the scene those rows
     * were built for.
     */
    public final void updateActions(PlayScene status, List<InteractAction> actions){
        this.status = status;
        adapter.setNewList(actions);
    }

    /**
     * One grid cell: an icon drawable id, a title used both as the label and as the listener tag,
     * and an enabled flag that chooses between the callback and the disabled toast.
     */
    public static class InteractAction {

        public int iconRes;
        public String title;
        public String subtitle;
        public boolean available;

        public InteractAction(int iconRes, String title, String subtitle, boolean available) {
            this.iconRes = iconRes;
            this.title = title;
            this.subtitle = subtitle;
            this.available = available;
        }
    }

    /**
     * Read only when an enabled action is tapped; while it is null, enabled taps do nothing.
     */
    public ActionListener listener;

    public void setHomeViewCallback(ActionListener listener){
        this.listener = listener;
    }

    public interface ActionListener {
        /**
         * tag is the tapped action's title string.
         */
        void onActionClick(View view, String tag);
    }
}
