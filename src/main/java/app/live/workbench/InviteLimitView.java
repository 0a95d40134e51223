/*
 * Edits the global invite-count limit of the boost list. bindData shows the model's limit in a
 * text field and hides the row when the model is disabled. A text watcher writes each edit back
 * into the model's invite info. The model is shared by reference, so the host reads the new limit
 * from the same object. bindData must run before the user types, because the watcher writes into
 * the model that bindData stores.
 */
package app.live.workbench;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.app.live.ui.module.LiveRoomInfo;
import com.daldenia.component.live.R;

import app.log.Logger;

/**
 * 使用邀请榜限制全局设置
 */
public class InviteLimitView extends BaseItemView<InviteUserDetailsModel> {

    public EditText limitInput;

    public InviteUserDetailsModel inviteModel;

    public LiveRoomInfo roomInfo;

    public AssistanceCallback assistanceCallback;

    public InviteLimitView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_view_workbench_boostlist_condition_item;
    }

    @Override
    public void bindView(View view) {
        this.rootView = view;
        limitInput = view.findViewById(R.id.et_content);
        limitInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty text stores 0, the same value bindData shows as an empty field. Text
                    // that fails to parse as a long, such as "12a" or a number beyond the long
                    // range, is logged, and the model keeps its previous limit.
                    if (!TextUtils.isEmpty(s)) {
                        long limit = Long.parseLong(s.toString());
                        inviteModel.getInvite_info().setLimit_invite_num(limit);
                    } else {
                        inviteModel.getInvite_info().setLimit_invite_num(0L);
                    }
                } catch (Exception e) {
                    Logger.debug("afterTextChanged", e);
                }
            }
        });
    }

    @Override
    public void bindData(String action, LiveRoomInfo roomInfo, InviteUserDetailsModel model) {
        this.inviteModel = model;
        this.roomInfo = roomInfo;
        // Creates the invite info when it is missing, so the reads below and the watcher's later
        // writes have an object to work on.
        if (inviteModel.getInvite_info() == null) {
            this.inviteModel.setInvite_info(new InviteUserDetailsModel.InviteInfoBean());
        }
        // A limit of 0 or less shows as an empty field: 30 shows "30" and 0 shows "". setText
        // fires the watcher, so the shown text is parsed back into the model; an empty field
        // stores 0.
        if (inviteModel.getInvite_info().getLimit_invite_num() > 0) {
            limitInput.setText(inviteModel.getInvite_info().getLimit_invite_num() + "");
        } else {
            limitInput.setText("");
        }

        // The row is visible only while the model is enabled.
        if (model.isEnable()) {
            this.setVisibility(View.VISIBLE);
        } else {
            this.setVisibility(View.GONE);
        }
    }

    public interface AssistanceCallback {
        void onAssistanceSelected(Boolean isSelected);
    }

    public void setAssistanceListCallback(AssistanceCallback callback) {
        this.assistanceCallback = callback;
    }

}
