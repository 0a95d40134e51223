/*
 * Shows the on/off switch of the boost list. bindData keeps the model and sets the switch icon
 * from its enabled flag. A tap on the icon reports the current state to a SwitchCallback, which
 * can veto the tap through interceptSwitchChange before onSwitchChanged runs. The icon is not
 * flipped here; the host calls setSwitchStatus, or bindData again, with the new state.
 */
package app.live.workbench;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.component.live.R;

/**
 * 使用邀请榜的开关按钮
 */
public class SwitchItemView extends BaseItemView<InviteUserDetailsModel> {

    public InviteUserDetailsModel model;

    public LiveRoomInfo roomInfo;

    public ImageView switchIcon;

    public TextView contentView;

    public TextView tipsView;

    public TextView titleView;

    public SwitchCallback callback;

    public SwitchItemView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_view_workbench_boostlist_switch_item;
    }

    @Override
    public void bindView(View view) {
        this.rootView = view;
        switchIcon = view.findViewById(R.id.iv_setting_switch);
        tipsView = view.findViewById(R.id.tv_tips);
        contentView = view.findViewById(R.id.tv_content);

        titleView = view.findViewById(R.id.tv_switch_title);

        switchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                // Taps are ignored until bindData has supplied a model.
                if (model == null) {
                    return;
                }

                // Both callback methods get the state before the tap, so an enabled switch passes
                // true. Returning true from the intercept stops onSwitchChanged from being called.
                if (callback.interceptSwitchChange(model.isEnable())) {
                    return;
                }

                if (callback != null) {
                    callback.onSwitchChanged(model.isEnable());
                }
            }
        });
    }

    @Override
    public void bindData(String action, LiveRoomInfo roomInfo, InviteUserDetailsModel model) {
        this.model = model;
        this.roomInfo = roomInfo;

        setSwitchStatus(model.isEnable());

    }

    public void setSwitchStatus(boolean isEnable) {
        // true selects the "on" drawable and false the "off" one.
        int resId = isEnable ? R.drawable.live_workbench_home_ticket_on : R.drawable.live_workbench_home_ticket_off;
        switchIcon.setImageResource(resId);
    }

    /**
     * Sets both labels from one name: "Invite" shows as "Invite" in the content and "Invite设置" in
     * the title. Call this after createView, because the text views are found in bindView.
     */
    public void setTitle(String title) {
        contentView.setText(title);
        titleView.setText(String.format("%s设置", title));
    }

    public interface SwitchCallback {
        void onSwitchChanged(Boolean isSelected);

        /**
         * 拦截开关变化事件
         *
         * @param isSelected 当前的选中状态 true代表选中 false代表未选中
         * @return true代表拦截 false代表不拦截
         */
        boolean interceptSwitchChange(Boolean isSelected);
    }

    /**
     * Sets the SwitchCallback that the icon tap reports to; with null, taps do nothing.
     */
    public void setHomeViewCallback(SwitchCallback callback) {
        this.callback = callback;
    }

}
