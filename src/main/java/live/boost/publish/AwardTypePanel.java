/*
 * Lets the user pick how a reward is handed out and keeps that choice in the bound reward bean.
 * createView inflates the row and wires a tap to showTypeDialog, which offers labels alongside
 * their matching type codes. The picked code comes back through updateType, which stores it in the
 * bean and relabels the title. bind must run before the row is tapped, because the dialog reads
 * the current type from the bean.
 */
package live.boost.publish;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.config4.AppConfig;

import com.daldenia.app.live.ui.dialog.LiveBoostListAwardTypeDialog;
import com.daldenia.app.live.ui.dialog.LiveTypeDialog;
import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.component.live.R;

import java.util.ArrayList;

public class AwardTypePanel {

    public Context context;
    public View settingView;
    public TextView titleView;
    /**
     * Set by bind; showTypeDialog and updateType both dereference it.
     */
    public InviteUserDetailsModel.RewardListBean bean;

    public AwardTypePanel(Context context) {
        this.context = context;
    }


    public int getLayoutId() {
        return R.layout.live_boostlist_publish_receiver_type_layout;
    }

    public void createView(ViewGroup root) {
        View inflate = LayoutInflater.from(context).inflate(getLayoutId(), root);
        settingView = inflate.findViewById(R.id.ll_receive_award_setting);
        titleView = inflate.findViewById(R.id.tv_receive_award_title);
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTypeDialog();
            }
        });
    }

    public final void showTypeDialog() {
        // Labels and type codes are parallel lists: the label at each index in list names the code
        // at the same index in collect, so both branches must add in the same order. The TLR app
        // gets two options, and every other app gets only the 门店自提 option.
        ArrayList<String> list = new ArrayList<>();
        if (AppConfig.isTlrApp()) {
            list.add("快递配送");
        }
        list.add("门店自提");

        ArrayList<Integer> collect = new ArrayList<>();
        if (AppConfig.isTlrApp()) {
            collect.add(LiveBoostListAwardTypeDialog.AwardDeliveryType.配送发奖.getType());
        }
        collect.add(LiveBoostListAwardTypeDialog.AwardDeliveryType.门店发奖.getType());
        // Without a FragmentActivity there is no fragment manager to host the dialog, so the tap
        // does nothing.
        if (context instanceof FragmentActivity) {
            LiveTypeDialog dialog = LiveTypeDialog.FACTORY.create(bean.getGrant_reward_type(), list, collect, type -> {
                updateType(type);
                return null;
            });
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        }
    }

    public void bind(InviteUserDetailsModel.RewardListBean bean) {
        this.bean = bean;
        int type = bean.getGrant_reward_type();
        // 自动发奖 is not offered in the dialog, so it is replaced with a concrete type and written
        // back into the bean. The THB app gets 门店发奖 and every other app gets 配送发奖.
        if (type == LiveBoostListAwardTypeDialog.AwardDeliveryType.自动发奖.getType()) {
            if (AppConfig.isThbApp()) {
                type = LiveBoostListAwardTypeDialog.AwardDeliveryType.门店发奖.getType();
            } else {
                type = LiveBoostListAwardTypeDialog.AwardDeliveryType.配送发奖.getType();
            }
            bean.setGrant_reward_type(type);
        }
        updateType(type);
    }

    public final void updateType(Integer type) {
        bean.setGrant_reward_type(type);
        // Any other type is still stored in the bean, but the title text stays unchanged.
        if (type == LiveBoostListAwardTypeDialog.AwardDeliveryType.配送发奖.getType()) {
            titleView.setText("快递配送");
        } else if (type == LiveBoostListAwardTypeDialog.AwardDeliveryType.门店发奖.getType()) {
            titleView.setText("门店自提");
        }
    }
}
