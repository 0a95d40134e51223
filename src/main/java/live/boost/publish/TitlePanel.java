/*
 * Holds the reward title input. createView inflates the field and caps it at 20 characters, bind
 * fills it from a reward bean, and getTitle and isInputValid read it back. createView has to run
 * before the others, since they all use titleEdit.
 */
package live.boost.publish;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.daldenia.app.live.ui.module.InviteUserDetailsModel;
import com.daldenia.component.live.R;

import ui.ToastUtils2;

public class TitlePanel {

    public EditText titleEdit;
    public Context context;

    public TitlePanel(Context context) {
        this.context = context;
    }

    public void createView(ViewGroup root) {
        View inflate = LayoutInflater.from(context).inflate(getLayoutId(), root);
        titleEdit = inflate.findViewById(R.id.et_title);
        //限制20个字
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    public int getLayoutId() {
        return R.layout.live_boostlist_publish_title_layout;
    }

    public String getTitle() {
        return titleEdit.getText().toString();
    }

    public boolean isInputValid() {
        if (TextUtils.isEmpty(titleEdit.getText())) {
            // When the title is empty, the field's hint doubles as the error toast text.
            ToastUtils2.showToast(context, titleEdit.getHint().toString());
            return false;
        }
        return true;
    }

    public void bind(InviteUserDetailsModel.RewardListBean bean) {
        titleEdit.setText(bean.getReward_name());
    }
}
