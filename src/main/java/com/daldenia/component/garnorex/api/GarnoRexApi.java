package com.daldenia.component.garnorex.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.daldenia.component.garnorex.model.TabModel;
import com.daldenia.component.garnorex.ui.activity.GarnoRexChooseProductActivity;
import com.daldenia.component.ui.WeakRefResultReceiver;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry to the goods picker (GarnoRexChooseProductActivity, route "commoditypool"): the tabs of
 * product pools it shows, the most goods that can be chosen and those already chosen. The chosen
 * goods come back to the callback (through the "key_finisher" receiver, under "key_list").
 */
public class GarnoRexApi {

    /**
     * A product pool tab: the route of its list fragment and its title.
     */
    public enum TabConfig {
        TAB_BD("tab_bd", "本店商品"),
        TAB_b_FX("tab_b_fx", "分销商品"),
        TAB_B_FX("tab_B_fx", "分销商品"),
        TAB_MKT("tab_mkt", "营销活动"),
        TAB_SERV("tab_serv", "服务商品"),
        TAB_PT("tab_pt", "平台商品"),
        TAB_PT_ALL("tab_pt_all", "平台商品"),
        TAB_PT_NEW("tab_pt_new", "新品"),
        TAB_SP_OP("tab_sp_op", "运营商品");

        private final String tab;
        private final String tabName;

        TabConfig(String tab, String tabName) {
            this.tab = tab;
            this.tabName = tabName;
        }

        public String getTab() {
            return tab;
        }

        public String getTabName() {
            return tabName;
        }
    }

    public interface Callback {
        void onChoose(List<Object> list);
    }

    private int max = -1;
    private ArrayList<TabModel> tabs;
    private ArrayList<Object> selected;

    public void open(Context context, Callback callback) {
        Intent intent = new Intent(context, GarnoRexChooseProductActivity.class);
        intent.putParcelableArrayListExtra("key_tab", tabs != null ? tabs : new ArrayList<TabModel>());
        intent.putExtra("key_max_count", max);
        if (selected != null) {
            intent.putExtra("key_list", (Serializable) selected);
        }
        intent.putExtra("key_finisher", new WeakRefResultReceiver<Callback>(callback) {
            @Override
            public void onResult(int resultCode, Bundle resultData, WeakReference<Callback> callbackWeakReference) {
                // Back sends no list: nothing was chosen.
                Object list = resultData != null ? resultData.getSerializable("key_list") : null;
                if (list instanceof List && callbackWeakReference.get() != null) {
                    callbackWeakReference.get().onChoose((List<Object>) list);
                }
            }
        });
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static class Builder {
        private final GarnoRexApi api = new GarnoRexApi();

        public Builder setMax(int max) {
            api.max = max;
            return this;
        }

        public Builder setTabs(ArrayList<TabModel> tabs) {
            api.tabs = tabs;
            return this;
        }

        public Builder setSelected(ArrayList<Object> selected) {
            api.selected = selected;
            return this;
        }

        public GarnoRexApi build() {
            return api;
        }
    }
}
