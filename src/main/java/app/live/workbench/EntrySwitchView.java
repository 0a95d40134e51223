/*
 * Builds the entry settings row of the boost-list workbench. The row has a header, a switch row
 * that asks the callback to expand or collapse, and a details row shown only when the model has
 * rewards. setTitle and setTips must be called before createView, because bindView reads them once
 * to fill the text views. bindData must follow createView, because it uses the views that bindView
 * found.
 */
package app.live.workbench;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.component.live.R;

/**
 * 使用邀请榜入口一级设置
 */
public class EntrySwitchView extends BaseItemView<InviteUserDetailsModel> {

    public InviteUserDetailsModel model;

    public LiveRoomInfo roomInfo;

    public String tips;

    public String title;

    public HomeViewCallback homeViewCallback;

    public View detailsView, switchView;

    public TextView tipsView;

    public EntrySwitchView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_view_workbench_boostlist_entry_switch_item;
    }

    @Override
    public void bindView(View view) {
        this.rootView = view;
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // With the title "Invite", the header reads "Invite设置".
        tvTitle.setText(String.format("%s设置", getTitle()));

        switchView = view.findViewById(R.id.ll_entry_switch);
        TextView tvTitle1 = switchView.findViewById(R.id.tv_settings_title);
        tvTitle1.setText(title);

        detailsView = view.findViewById(R.id.ll_entry_details);

        tipsView = view.findViewById(R.id.tv_tips);
        tipsView.setText(getTips());

        switchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeViewCallback == null) {
                    return;
                }
                // A GONE details row is read as the collapsed state, so a tap asks to expand; any
                // other visibility asks to collapse. This listener does not change the views; the
                // callback decides.
                if (detailsView.getVisibility() == View.GONE) {
                    homeViewCallback.onExpand();
                } else {
                    homeViewCallback.onCollapse();
                }
            }
        });

        detailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeViewCallback == null) {
                    return;
                }
                // Taps on the details row are ignored until bindData has supplied a model.
                if (model == null) {
                    return;
                }
                homeViewCallback.onDetailsClick();
            }
        });
    }

    @Override
    public void bindData(String action, LiveRoomInfo roomInfo, InviteUserDetailsModel model) {
        this.model = model;
        this.roomInfo = roomInfo;
        // A null model, a null reward list and an empty reward list all count as not set: the
        // status text is cleared and the details row is hidden. Otherwise the row shows "已设置" and
        // the details become visible.
        if (model == null || model.getReward_list() == null || model.getReward_list().isEmpty()) {
            TextView tvContent = switchView.findViewById(R.id.tv_content);
            tvContent.setText("");

            detailsView.setVisibility(View.GONE);
        } else {
            TextView tvContent = switchView.findViewById(R.id.tv_content);
            tvContent.setText("已设置");

            detailsView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Implemented by the host to react to taps; this view only reports them.
     */
    public interface HomeViewCallback {

        void onCollapse();

        void onExpand();

        void onDetailsClick();
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public EntrySwitchView setTips(String tips) {
        this.tips = tips;
        return this;
    }

    public EntrySwitchView setTitle(String title) {
        this.title = title;
        return this;
    }

    public void setHomeViewCallback(HomeViewCallback callback) {
        this.homeViewCallback = callback;
    }

}
