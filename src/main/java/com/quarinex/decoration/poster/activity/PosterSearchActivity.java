/*
 * Runs a poster search screen. The layout gets a text watcher that sets viewModel.searching by
 * whether the field is empty, and a key listener that submits viewModel.message on Enter. It also
 * gets click actions to close the screen or clear the field. Each new viewModel.materials value
 * either shows a toast when there are no results or opens route "posterresult"
 * (PosterListActivity). That route gets the list and the field's current text as its title.
 */
package com.quarinex.decoration.poster.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.PosterSearchActivityLayoutBinding;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterSearchViewModel;
import com.quarinex.decoration.theme.model.PosterMaterialInfo;
import com.quarinex.router.Router;

import java.util.ArrayList;

import jp.lorronia.DataBindingConfig;

import app.common2.DeviceUtils;

import statusbar.StatusBarUtils;

import cn.udesk.BR;

import router.Route;

@Route(path = "postersearch")
public class PosterSearchActivity extends JPBaseActivity<PosterSearchActivityLayoutBinding> {
    public EditText searchEditText;
    public LinearLayout titleLayout;
    public PosterSearchViewModel viewModel;

    @Override
    public DataBindingConfig initDataBindConfig() {
        // All three handlers are created once here; viewModel must already be set by
        // initViewModel.
        return new DataBindingConfig(getLayoutId()).addBindingParam(BR.viewModel, this.viewModel).addBindingParam(BR.textWatcher, new SearchTextWatcher()).addBindingParam(BR.keyListener, new SearchKeyListener()).addBindingParam(BR.click, new SearchActions());
    }

    @Override
    public int getLayoutId() {
        return R.layout.poster_search_activity_layout;
    }

    @Override
    public void initData(@org.jetbrains.annotations.Nullable Bundle bundle, @org.jetbrains.annotations.Nullable Bundle bundle2) {
        super.initData(bundle, bundle2);
    }

    @Override
    public JPBaseViewModel initViewModel() {
        PosterSearchViewModel posterSearchViewModel = createViewModel(PosterSearchViewModel.class);
        this.viewModel = posterSearchViewModel;
        return posterSearchViewModel;
    }

    @Override
    public void bindData(@org.jetbrains.annotations.Nullable Bundle bundle) {
        super.bindData(bundle);
        // Every new materials value reacts, so each search with results opens another result
        // screen.
        observe(this.viewModel.materials, new Observer<ArrayList<PosterMaterialInfo>>() {
            @Override
            public void onChanged(ArrayList<PosterMaterialInfo> arrayList) {
                if (arrayList == null || arrayList.isEmpty()) {
                    PosterSearchActivity.this.showToast("未查询到相关数据");
                } else {
                    // The title is the field text when results arrive, which may differ from the
                    // submitted query if the user kept typing.
                    Router.getInstance().build("posterresult").withSerializable("list", arrayList).withString("title", PosterSearchActivity.this.searchEditText.getText().toString()).navigation(PosterSearchActivity.this.mContext);
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.tbl_title);
        this.titleLayout = linearLayout;
        StatusBarUtils.setStatusBarColor(this, linearLayout, android.R.color.white, 255, true);
        StatusBarUtils.setDarkMode(this);
        // Used by the key listener, the results observer and clearSearchText, so it must be set
        // before any of them run.
        this.searchEditText = getBinding().etSearch;
    }

    public class SearchKeyListener implements View.OnKeyListener {
        public SearchKeyListener() {
        }

        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
            // enter key released
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                DeviceUtils.hideKeyboard(PosterSearchActivity.this.searchEditText);
                // The query comes from viewModel.message, not from the EditText.
                String value = PosterSearchActivity.this.viewModel.message.getValue();
                if (!TextUtils.isEmpty(value)) {
                    PosterSearchActivity.this.viewModel.searchRequest.searchMaterials(value);
                    // Every branch returns false, so the key event is never consumed and the field
                    // keeps its default Enter handling.
                    return false;
                }
                // A null or empty query only shows a toast.
                PosterSearchActivity.this.showToast("请输入搜索内容");
                return false;
            }
            // Other keys, and the Enter press itself (ACTION_DOWN), pass through untouched.
            return false;
        }
    }

    public class SearchTextWatcher implements TextWatcher {
        public SearchTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // searching is TRUE exactly when the field has text. Typing "a" sets TRUE, and
            // deleting it sets FALSE.
            if (TextUtils.isEmpty(editable.toString())) {
                PosterSearchActivity.this.viewModel.searching.setValue(Boolean.FALSE);
            } else {
                PosterSearchActivity.this.viewModel.searching.setValue(Boolean.TRUE);
            }
        }
    }

    public class SearchActions {
        public SearchActions() {
        }

        public void finishSearch() {
            PosterSearchActivity.this.finishActivity();
        }

        public void clearSearchText() {
            // Clearing the field fires afterTextChanged, which sets searching back to FALSE.
            PosterSearchActivity.this.searchEditText.setText("");
        }
    }
}
