package com.eltalor.sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.eltalor.mricheditor.R;
import com.eltalor.sample.presenter.RichEditorContact;
import com.eltalor.sample.presenter.RichEditorPresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;

import app.actionbar.TextAction;
import app.common.TitleBarHelper;

/**
 * The rich text editor (route "decoration_rich_text_editor", opened for request code 5 with the text under "data"
 * and the page title under "title"): the text is edited as it is, and saving hands it back under "data"; leaving with
 * unsaved changes asks first.
 */
public class RichEditorActivity extends BSBaseActivity<RichEditorContact.View, RichEditorPresenter> implements RichEditorContact.View {

    TitleBarLayout titleBar;
    EditText editor;
    final TextAction saveAction = new TextAction("保存") {
        @Override
        public void performAction(View view) {
            finishActivityForResult(Activity.RESULT_OK, new Intent().putExtra("data", editor.getText().toString()));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_rich_editor;
    }

    @Override
    public RichEditorPresenter createPresenter() {
        RichEditorPresenter presenter = new RichEditorPresenter();
        presenter.setBundle(getIntent().getExtras());
        return presenter;
    }

    @Override
    public void initView(View rootView) {
        titleBar = rootView.findViewById(R.id.title_bar);
        editor = rootView.findViewById(R.id.et_rich_editor);
    }

    @Override
    public void bindData(Bundle saveInstance) {
        editor.setText(mPresenter.getHtmlContent());
    }

    @Override
    public void setTitle(String title) {
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, title, saveAction, true);
    }

    @Override
    public void onBackPressed() {
        String html = mPresenter.getHtmlContent();
        if (TextUtils.equals(html == null ? "" : html, editor.getText().toString())) {
            super.onBackPressed();
        } else {
            mPresenter.showExitConfirmDialog();
        }
    }
}
