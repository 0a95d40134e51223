/*
 * Searches products by keyword and lists them with the shared product adapter. A search starts
 * from the search button or the keyboard's search action. Each search triggers a presenter
 * refresh, and the presenter reads the keyword through getKeyWords. A text watcher shows the clear
 * button only while the box has text, and the clear button empties the box, which hides the button
 * again. A MaterialShareProductEvent closes the screen.
 */
package com.quarinex.material.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.material.R;
import com.quarinex.material.adapter.MaterialProductListAdapter;
import com.quarinex.material.event.MaterialShareProductEvent;
import com.quarinex.material.model.ProductInfoModel;
import com.quarinex.material.presenter.MaterialProductSearchContract;
import com.quarinex.material.presenter.MaterialProductSearchPresenter;

import app.common.TitleBarHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import router.Route;

import statusbar.StatusBarUtils;

import app.material2.KeyboardUtils2;

@Route(path = "product_store_list_search")
public class MaterialProductSearchActivity extends BaseRecyclerRefreshActivity<MaterialProductSearchContract.View, MaterialProductSearchPresenter, ProductInfoModel> implements MaterialProductSearchContract.View {


    public EditText searchEditText;
    public View clearButton;
    public boolean isChooseProduct;

    public final void initViews() {
        TitleBarHelper.initTitleBarNav(getTitleBarLayout(), this, "搜索商品", true);
        StatusBarUtils.setStatusBarBackground(MaterialProductSearchActivity.this, getTitleBarLayout(), R.drawable.material_status_bg, false);
        searchEditText = findViewById(R.id.edit_product_keys_word);
        clearButton = findViewById(R.id.iv_clear);
        View view = findViewById(R.id.tv_product_search);
        view.setOnClickListener((v) -> search());
        // Returning false also leaves the action to the default editor handling.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            return false;
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                // reflow when the button appears.
                clearButton.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });

        // Setting empty text fires afterTextChanged, which hides the button.
        clearButton.setOnClickListener((v) ->  searchEditText.setText(""));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerSafely(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    public final void search() {
        // Hides the keyboard and shows a loading indicator before the presenter refreshes with the
        // current keyword.
        KeyboardUtils2.hideSoftKeyboard(MaterialProductSearchActivity.this, searchEditText);
        showLoadingProgress();
        mPresenter.onRefresh();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new MaterialProductListAdapter(this, getIntent().getBooleanExtra("is_choose_product", false));
    }

    @Override
    public String getKeyWords() {
        // Returns the raw text, untrimmed; an empty box gives an empty string.
        return searchEditText.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_search_activity;
    }

    @Override
    public MaterialProductSearchPresenter createPresenter() {
        return new MaterialProductSearchPresenter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MaterialShareProductEvent event) {
        // A product was shared, so the search screen closes; the product list screen also
        // subscribes to this event and closes.
        finish();
    }
}
