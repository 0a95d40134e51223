package workbench;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldenia.app.live.ui.PlaySceneHelper;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.component.live.R;

import util.DateUtils;

/**
 * The head of the workbench: the room's title, its shop, its start time and status, and the button
 * that opens the live (to start it, or to watch the replay).
 */
public class HeaderCard extends LiveWorkbenchCard<Object> {

    public TextView titleText;
    public TextView storeText;
    public TextView timeText;
    public TextView statusText;
    public TextView liveButton;
    public View.OnClickListener listener;

    public HeaderCard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_workbench_home_header;
    }

    @Override
    public void bindViews(View rootView) {
        this.rootView = rootView;
        titleText = rootView.findViewById(R.id.tv_live_name);
        storeText = rootView.findViewById(R.id.tv_live_store_name);
        timeText = rootView.findViewById(R.id.tv_live_time);
        statusText = rootView.findViewById(R.id.tv_status_preview);
        liveButton = rootView.findViewById(R.id.tv_live_data);
        liveButton.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
        });
    }

    @Override
    public void refresh(String roomType, LiveRoomInfo liveInfo, Object data) {
        if (liveInfo == null) {
            titleText.setText("");
            storeText.setText("");
            timeText.setText("");
            statusText.setText("");
            liveButton.setVisibility(View.GONE);
            return;
        }
        titleText.setText(liveInfo.getTitle());
        storeText.setText(liveInfo.getTenant_name());
        timeText.setText(liveInfo.getStart_time() > 0 ? DateUtils.formatDateTime(liveInfo.getStart_time() * 1000) : "");
        PlaySceneHelper.PlayScene scene = PlaySceneHelper.toPlayScene(liveInfo.getActivity_status());
        liveButton.setVisibility(View.VISIBLE);
        if (scene == PlaySceneHelper.PlayScene.PLAY_STARTING) {
            statusText.setText("直播中");
            liveButton.setText("进入直播");
        } else if (scene == PlaySceneHelper.PlayScene.PLAY_LOOKBACK) {
            statusText.setText("已结束");
            liveButton.setText("查看回放");
        } else {
            statusText.setText("待开播");
            liveButton.setText("开始直播");
        }
    }

    public HeaderCard setHomeViewCallback(View.OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /** Moves the card down by the given pixels (below the title bar). */
    public HeaderCard setMarginTop(int top) {
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = top;
            rootView.setLayoutParams(lp);
        }
        return this;
    }
}
