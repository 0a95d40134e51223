/*
 * Inflates a title editor capped at 20 characters, fills it from a string or a topic, and checks
 * that it is not empty.
 */
package app.publish2;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.component.officialaccounts.R;

import ui.ToastUtils2;

public class TitleSection {

    public Context context;
    public EditText titleEdit;

    public TitleSection(Context context) {
        this.context = context;
    }

    public void bindView(ViewGroup viewParent) {
        View titleView = LayoutInflater.from(context).inflate(getLayoutId(), viewParent);
        titleEdit = titleView.findViewById(R.id.et_title);
        // The length filter cuts typed, pasted and programmatically set text to 20 characters.
        titleEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    /**
     * A null or empty title leaves the current text as it is, unlike bindTitle, which always
     * overwrites it.
     */
    public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleEdit.setText(title);
        }
    }

    public boolean isInputValid() {
        if (TextUtils.isEmpty(titleEdit.getText())) {
            // The field's hint doubles as the error message, so the layout must give et_title a
            // hint, or getHint() returns null and toString() throws.
            ToastUtils2.showToast(context, titleEdit.getHint().toString());
            return false;
        }
        return true;
    }

    public void bindTitle(TopicModel info){
        titleEdit.setText(info.getTitle());
    }

    public int getLayoutId() {
        return R.layout.lk_official_account_publish_title_layout;
    }

    public String getTitle() {
        return titleEdit.getText().toString();
    }
}
