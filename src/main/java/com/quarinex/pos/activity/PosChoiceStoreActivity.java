/*
 * Lets the user pick a store from a list passed in the intent and returns it to the caller.
 * initData stores that list in allStores and filteredStores; StoreAdapter displays filteredStores,
 * and its Filter rebuilds that list from allStores by a case-sensitive substring match on store id
 * or name. Filtering runs on the search button, on every edit of the search box, and on scanner
 * results delivered over EventBus, which are written into the box. Tapping a row sets RESULT_OK
 * with that store under "store" and finishes.
 */
package com.quarinex.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.model.StoreListResponse;
import com.quarinex.router.Router;
import com.daldenia.component.ui.view.decoration.AppSpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.common.TitleBarHelper;
import app.event.EventBusHelper;
import statusbar.StatusBarUtils;
import org.greenrobot.eventbus.Subscribe;
import util.DimenUtils;
import router.Route;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择门店
 */

@Route(path = "choicestore")
public class PosChoiceStoreActivity extends BSBaseActivity {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;

    @BindView(R2.id.search)
    TextView tvSearch;

    @BindView(R2.id.search_edit)
    EditText edSearch;

    @BindView(R2.id.scan)
    ImageView ivScan;

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    public StoreAdapter storeAdapter;
    /**
     * The full list from the intent; every filter pass starts from it and never modifies it.
     */
    public List<StoreListResponse.ResultBean.ListBean> allStores;
    /**
     * The rows currently shown; after initData it is the same list object as allStores until a
     * non-empty search publishes a new list.
     */
    public List<StoreListResponse.ResultBean.ListBean> filteredStores = new ArrayList<>();
    public StoreListResponse.ResultBean result;

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_choice_store;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        final Intent intent = getIntent();
        if (intent != null) {
            // Expects a Serializable ResultBean under the key "list"; if the bean or its list is
            // missing, a toast is shown and the screen closes.
            result = (StoreListResponse.ResultBean) intent.getSerializableExtra("list");
            if (result != null && result.getList() != null) {
                allStores = result.getList();
                // Both fields point at the same list; a non-empty search builds a new list, so
                // allStores is never changed by searching.
                filteredStores = result.getList();
            } else {
                showToast("获取门店信息异常");
                finishActivity();
            }
        } else {
            showToast("参数异常");
            finishActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithClickBack(titleBarLayout, this, "选择门店");
        // Registration lets onEventMainThread receive scan results; it is paired with the
        // unregister call in onDestroy.
        EventBusHelper.registerSafely(this);

        storeAdapter = new StoreAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new AppSpacesItemDecoration(0, DimenUtils.dpToPx(1.0F), Color.parseColor("#e8e8e8")));
        recyclerView.setAdapter(storeAdapter);

        // The search button runs the filter again with the current text, although the text watcher
        // below already filters on each edit.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilter(edSearch.getText().toString());
            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every change, so typing updates the list without pressing search.
                applyFilter(edSearch.getText().toString());
            }
        });

        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scanner route; its result comes back as an LSScanToH5Event handled in
                // onEventMainThread, not as an activity result.
                Router.getInstance().build("lsscan").withString("type", "3").navigation(mContext);
            }
        });

        // An initial filter with an empty key publishes allStores, so the full list appears.
        applyFilter("");
    }

    /**
     * Does nothing while either list is null, for example when initData closed the screen because
     * data was missing. Android's Filter works asynchronously, so the rows change after this
     * returns.
     */
    public final void applyFilter(String key) {
        if (filteredStores != null && allStores != null) {
            storeAdapter.getFilter().filter(key);
        }
    }

    public class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

        public LayoutInflater inflater;

        public StoreAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StoreViewHolder(inflater.inflate(R.layout.pos_choice_store_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder s, int position) {
            StoreViewHolder holder = (StoreViewHolder) s;
            // The listener captures this row's store, so a tap returns the store that was shown
            // when the row was bound.
            final StoreListResponse.ResultBean.ListBean store = filteredStores.get(position);
            holder.nameView.setText(store.getStorename());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("store", store);
                    // The result is set before finishing so the caller receives RESULT_OK with the
                    // chosen store under "store".
                    setResult(RESULT_OK, intent);
                    finishActivity();
                }
            });
        }

        @Override
        public int getItemCount() {
            return filteredStores.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    // constraint is not null here because applyFilter always passes a String.
                    String key = constraint.toString();
                    List<StoreListResponse.ResultBean.ListBean> filtered;
                    // An empty key returns allStores itself, not a copy.
                    if (key.isEmpty()) {
                        filtered = allStores;
                    } else {
                        List<StoreListResponse.ResultBean.ListBean> list = new ArrayList<>();
                        for (StoreListResponse.ResultBean.ListBean store : allStores) {
                            // A case-sensitive substring match on id or name; for example, the key
                            // "01" keeps a store whose id is "S0102" or whose name contains "01".
                            if (store.getStoreid().contains(key) || store.getStorename().contains(key)) {
                                list.add(store);
                            }
                        }
                        filtered = list;
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = filtered;
                    return filterResults;
                }

                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the main thread, swaps the list reference and redraws every row.
                    filteredStores = (List<StoreListResponse.ResultBean.ListBean>) results.values;
                    notifyDataSetChanged();
                }
            };
        }

        public class StoreViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public View lineView;

            public StoreViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.name);
                lineView = itemView.findViewById(R.id.line);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the destroyed activity stops receiving scan
        // events.
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSScanToH5Event event) {
        if (event != null && event.getScanResult() != null) {
            // setText already fires afterTextChanged, so this call filters with the same key a
            // second time.
            edSearch.setText(event.getScanResult());
            applyFilter(edSearch.getText().toString());
        }
    }
}
