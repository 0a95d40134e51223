/*
 * Builds the description input section of a publish screen. The caller sets the tips text, minimum
 * height and maximum length first, then calls attachTo, which inflates the layout into a container
 * and applies those settings once. After attaching, setDesc and fillFromTopic prefill the text
 * field, isInputValid checks that it is not empty, and getDesc reads the text back. Every method
 * that touches descEditText needs attachTo to have run first.
 */
package app.publish2;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.component.officialaccounts.R;

import ui.ToastUtils2;

public class PublishDescView {

    public Context context;
    public String tips;
    public int minHeight;
    public int maxLength;
    public TextView tipsView;
    public EditText descEditText;

    public PublishDescView(Context context) {
        this.context = context;
    }

    public void attachTo(ViewGroup container) {
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), container);

        tipsView = contentView.findViewById(R.id.tv_desc_tips);
        // tips is read only here, so calling setTips after attachTo does not change the text
        // shown.
        tipsView.setText(tips);

        descEditText = contentView.findViewById(R.id.et_desc);
        if (minHeight > 0) {
            descEditText.setMinimumHeight(minHeight);
        }
        // The filter takes whatever maxLength holds at this moment, so setMaxLength has to run
        // before attachTo.
        descEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setMinHeight(int height) {
        this.minHeight = height;
    }

    public void setMaxLength(int length) {
        this.maxLength = length;
    }

    public void setDesc(String desc) {
        // Null or empty input leaves any existing text in place rather than clearing it.
        if (!TextUtils.isEmpty(desc)) {
            descEditText.setText(desc);
        }
    }

    public boolean isInputValid() {
        if (TextUtils.isEmpty(descEditText.getText())) {
            // The toast reuses the field's hint text as its message.
            ToastUtils2.showToast(context, descEditText.getHint().toString());
            return false;
        }
        return true;
    }

    public void fillFromTopic(TopicModel topicModel) {
        descEditText.setText(topicModel.getProfile());
    }

    public String getDesc() {
        return descEditText.getText().toString();
    }

    public int getLayoutId() {
        return R.layout.lk_official_account_publish_desc_layout;
    }
}
