/*
 * Workbench home card that shows live statistics as text: online count, watch count, watching
 * users, likes and follows. refresh shows the card only while live or in lookback, and shows the
 * online row only while live. The figures arrive separately through the setters as ready-made
 * strings. bindViews has to run first because refresh and every setter use the views it finds.
 */
package workbench;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldenia.app.live.ui.PlaySceneHelper;
import com.daldenia.app.live.ui.PlaySceneHelper.PlayScene;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.app.live.ui.module.LiveRoomStatisticsInfo;
import com.daldenia.component.live.R;

public class StatisticsCard extends LiveWorkbenchCard<LiveRoomStatisticsInfo> {

    public LinearLayout onlineLayout;
    public TextView onlineNumText;
    public TextView watchNumText;
    public TextView watchUserNumText;
    public TextView zanNumText;
    public TextView followNumText;

    public StatisticsCard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_workbench_home_statistics;
    }

    @Override
    public void bindViews(View rootView) {
        this.rootView = rootView;
        onlineLayout = rootView.findViewById(R.id.online_num_layout);
        onlineNumText = rootView.findViewById(R.id.tv_online_num);
        watchNumText = rootView.findViewById(R.id.tv_watch_num);
        watchUserNumText = rootView.findViewById(R.id.tv_watch_user_num);
        zanNumText = rootView.findViewById(R.id.tv_zan_num);
        followNumText = rootView.findViewById(R.id.tv_follow_num);
    }

    @Override
    public void refresh(String roomType, LiveRoomInfo liveInfo, LiveRoomStatisticsInfo statistics) {
        // A null liveInfo gives a null scene, which hides the card; unlike the goods and
        // decoration cards, this one is hidden before the start and shown after the live ends.
        PlayScene playScene = liveInfo!=null ? PlaySceneHelper.toPlayScene(liveInfo.getActivity_status()) : null;
        if(playScene!=PlaySceneHelper.PlayScene.PLAY_STARTING &&
                playScene!=PlaySceneHelper.PlayScene.PLAY_LOOKBACK){
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        // The online count applies only while live, so in lookback the row is GONE and takes no
        // space.
        onlineLayout.setVisibility(playScene==PlaySceneHelper.PlayScene.PLAY_STARTING ? View.VISIBLE : View.GONE);
    }

    /**
     * Each setter writes its text as given with no formatting, so callers pass display-ready
     * strings.
     */
    public void setOnlineNum(String onlineNum){
        onlineNumText.setText(onlineNum);
    }

    public void setWatchNum(String watchNum){
        watchNumText.setText(watchNum);
    }

    public void setWatchUserNum(String watchUserNum){
        watchUserNumText.setText(watchUserNum);
    }

    public void setZanNum(String zanNum){
        zanNumText.setText(zanNum);
    }

    public void setFollowNum(String followNum){
        followNumText.setText(followNum);
    }
}
