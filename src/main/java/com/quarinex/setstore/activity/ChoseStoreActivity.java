package com.quarinex.setstore.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.event.LSMaterialProductEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.setstore.R;
import com.quarinex.setstore.model.AuthStoreModel;
import com.quarinex.setstore.presenter.ChoseStoreContract;
import com.quarinex.setstore.presenter.ChoseStorePresenter;

import java.util.ArrayList;
import java.util.List;

import app.common.TitleBarHelper;
import app.event.EventBusHelper;
import app.store.StoreUrls;
import router.Route;
import statusbar.StatusBarUtils;

/**
 * The store choice (route "biselectstore"): the account's stores in three columns, city, district and store, the
 * saved choice picked at first. Confirming tells the pages the store chosen (ShopSelectEvent, or the menu event
 * of the "type" given); unless "changeLoc" is "0" the choice is also kept as the working store. With "all" "1" the
 * account may also choose all stores, which clears the working store.
 */
@Route(path = "biselectstore")
public class ChoseStoreActivity extends BSBaseActivity<ChoseStoreContract.View, ChoseStorePresenter> implements ChoseStoreContract.View {

    public final NameAdapter cityAdapter = new NameAdapter(0);
    public final NameAdapter districtAdapter = new NameAdapter(1);
    public final NameAdapter storeAdapter = new NameAdapter(2);
    public boolean keepAsWorkingStore;
    public String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chose_store;
    }

    @Override
    public ChoseStorePresenter createPresenter() {
        return new ChoseStorePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarLayout titleBar = findViewById(R.id.title_bar);
        StatusBarUtils.setupStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar, this, "选择门店", null, true);
        keepAsWorkingStore = !TextUtils.equals("0", getIntent().getStringExtra("changeLoc"));
        type = getIntent().getStringExtra("type");
        setUpList(R.id.rv_city, cityAdapter);
        setUpList(R.id.rv_district, districtAdapter);
        setUpList(R.id.rv_store, storeAdapter);
        View allStores = findViewById(R.id.tv_all_store);
        allStores.setVisibility(TextUtils.equals("1", getIntent().getStringExtra("all")) ? View.VISIBLE : View.GONE);
        allStores.setOnClickListener(v -> {
            mPresenter.setClearStoreCode(true);
            mPresenter.saveSelection();
            finishWithStoreChanged();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (mPresenter.getChoseStores() == null) {
                showToast("请选择门店");
                return;
            }
            mPresenter.notifyStoreSelected(type);
            if (keepAsWorkingStore) {
                mPresenter.saveSelection();
                finishWithStoreChanged();
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        mPresenter.loadStores(StoreUrls.AUTH_STORE_LIST_URL);
    }

    public final void setUpList(int id, NameAdapter adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    public final void finishWithStoreChanged() {
        EventBusHelper.post(new LSMaterialProductEvent());
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void updateView() {
        List<String> cities = new ArrayList<>();
        if (mPresenter.getCitys() != null) {
            for (AuthStoreModel.ResultBean city : mPresenter.getCitys()) {
                cities.add(city.getCityName());
            }
        }
        List<String> districts = new ArrayList<>();
        if (mPresenter.getDistrict() != null) {
            for (AuthStoreModel.ResultBean.DistrictListBean district : mPresenter.getDistrict()) {
                districts.add(district.getDistrictName());
            }
        }
        List<String> stores = new ArrayList<>();
        if (mPresenter.getStores() != null) {
            for (AuthStoreModel.ResultBean.DistrictListBean.StoreListBean store : mPresenter.getStores()) {
                stores.add(store.getStoreName());
            }
        }
        cityAdapter.show(cities, indexOf(mPresenter.getCitys(), mPresenter.getChoseCity()));
        districtAdapter.show(districts, indexOf(mPresenter.getDistrict(), mPresenter.getChoseDistrict()));
        storeAdapter.show(stores, indexOf(mPresenter.getStores(), mPresenter.getChoseStores()));
    }

    public static int indexOf(List<?> list, Object item) {
        return list == null ? -1 : list.indexOf(item);
    }

    /** One column: the names, the chosen one in the accent colour; a tap chooses at its level. */
    public class NameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final int level;
        public final List<String> names = new ArrayList<>();
        public int selected = -1;

        public NameAdapter(int level) {
            this.level = level;
        }

        public void show(List<String> newNames, int newSelected) {
            names.clear();
            names.addAll(newNames);
            selected = newSelected;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_store, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            TextView name = holder.itemView.findViewById(R.id.tv_name);
            name.setText(names.get(position));
            name.setTextColor(position == selected ? Color.parseColor("#FF6F00") : Color.parseColor("#333333"));
            holder.itemView.setOnClickListener(v -> {
                if (level == 0) {
                    mPresenter.selectCity(mPresenter.getCitys().get(position));
                } else if (level == 1) {
                    mPresenter.selectDistrict(mPresenter.getDistrict().get(position));
                } else {
                    mPresenter.selectStore(mPresenter.getStores().get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
