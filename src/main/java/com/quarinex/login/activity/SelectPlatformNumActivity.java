/*
 * Lets the user pick one platform from the list passed in the "platformList" intent extra and
 * returns that platform's number to the caller. The activity keeps the full list, and the inner
 * adapter shows either that list or a search result built from it. Both share selectedPlatform:
 * the adapter sets it to the first bound row and replaces it on each tap, and the confirm button
 * reads it. Confirming sends back a "platformNum" extra with RESULT_OK and finishes. Searching
 * only swaps the adapter's list and never clears the current selection.
 */
package com.quarinex.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import statusbar.StatusBarUtils;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.login.R;
import com.daldenia.component.lkui.view.AppSearchView;
import com.daldenia.component.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.TitleBarHelper;

import router.Route;

/**
 * 选择租户
 */
@Route(path = "selectplatform")
public class SelectPlatformNumActivity extends BSBaseActivity {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.title_bar)
    TitleBarLayout titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * The complete, unfiltered list. Each search filters this list rather than the last result,
     * and onClear restores it.
     */
    public ArrayList<LSLoginInfoModel.Platform> platforms;
    public EmptyLayout emptyLayout;
    public PlatformAdapter adapter;
    /**
     * The one platform that confirming will return. It is compared by reference in
     * onBindViewHolder, which works because filtered lists hold the same objects as this list.
     */
    public LSLoginInfoModel.Platform selectedPlatform;

    /**
     * Returns no presenter; this screen handles its list and search itself.
     */
    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_platform;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setupStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.initTitleBarWithBackPress(titleBar,this, "选择租户",null,true);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyLayout.setNoDataImage(R.drawable.bbs_empty_search_common);
        emptyLayout.setNoDataContent("暂无搜索内容~");
        // A missing extra becomes an empty list, so the tip shows a count of 0 and the adapter
        // never gets null.
        ArrayList<LSLoginInfoModel.Platform> platforms = getIntent().getParcelableArrayListExtra("platformList");
        if (platforms == null) {
            platforms = new ArrayList<>();
        }
        // The count put into the tip is the size of the full list, as a string (3 platforms give
        // "3"). Searching does not update it.
        tvTips.setText(String.format(getResources().getString(R.string.login_string_select_platform), String.valueOf(platforms.size())));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PlatformAdapter(R.layout.item_select_platform_layout, platforms);
        recyclerView.setAdapter(adapter);
        // The field and the adapter hold the same list object until the first search gives the
        // adapter a new one.
        this.platforms = platforms;
        AppSearchView searchView = findViewById(R.id.search_view);
        searchView.setCallback(new AppSearchView.SearchCallback() {
            @Override
            public void onSearch(@Nullable String s) {
                // With nothing to filter, the search returns early and leaves the list and the
                // empty layout as they were.
                if (SelectPlatformNumActivity.this.platforms == null || SelectPlatformNumActivity.this.platforms.isEmpty()) {
                    return;
                }
                List<LSLoginInfoModel.Platform> searchResultPlatforms = new ArrayList<>();
                for (LSLoginInfoModel.Platform platform : SelectPlatformNumActivity.this.platforms) {
                    // Matches a case-sensitive substring of number and name joined together. With
                    // number "1001" and name "Acme" the key is "1001Acme", so the query "01A"
                    // matches across the join.
                    String companyName = platform.getPlatformNum() + platform.getCompanyName();
                    if (companyName != null && companyName.contains(s)) {
                        searchResultPlatforms.add(platform);
                    }
                }
                // selectedPlatform is kept, so a platform hidden by the filter is still what
                // confirming returns.
                adapter.setPlatforms(searchResultPlatforms);
                emptyLayout.setErrorType(3);
                // The empty-state view is shown only when no platform matched.
                emptyLayout.setVisibility(searchResultPlatforms.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onClear() {
                if (adapter != null) {
                    // Puts the full list back and hides the empty-state view whatever the last
                    // search found.
                    adapter.setPlatforms(SelectPlatformNumActivity.this.platforms);
                }
                emptyLayout.setVisibility(View.GONE);
            }

            @NotNull
            @Override
            public String getHint() {
                return "请输入租户号/租户名称";
            }
        });
    }

    /**
     * Does nothing while no platform is selected. Binding row 0 sets a default, so this usually
     * has a value once the list has shown any row.
     */
    @OnClick(R.id.tv_confirm_login)
    public void onViewClicked() {
        if (selectedPlatform == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("platformNum", selectedPlatform.getPlatformNum());
        // The caller reads the "platformNum" extra.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the given activity's mContext. onCreateViewHolder uses it to get the LayoutInflater.
     */
    public static Activity getActivity(SelectPlatformNumActivity activity) {
        return activity.mContext;
    }


    /**
     * Uses a single row layout with no view types. Each row shows a label and an icon marking
     * whether it is the selected platform.
     */
    public class PlatformAdapter extends RecyclerView.Adapter {

        public int layoutId;
        /**
         * The list currently shown: either the activity's full list or a search result.
         */
        public List<LSLoginInfoModel.Platform> platforms;

        public PlatformAdapter(int layoutId, List<LSLoginInfoModel.Platform> platforms) {
            this.layoutId = layoutId;
            this.platforms = platforms;
        }

        /**
         * Swaps the list and redraws every row; no diff is computed.
         */
        public void setPlatforms(List<LSLoginInfoModel.Platform> platforms) {
            this.platforms = platforms;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LSLoginInfoModel.Platform platform = platforms.get(position);
            // Default selection: if nothing is selected yet, whatever row is bound at position 0
            // becomes selected, so the user can confirm without tapping.
            if (selectedPlatform == null && position == 0) {
                selectedPlatform = platform;
            }
            String companyName = platform.getCompanyName();
            String platformNum = platform.getPlatformNum();
            // The label is the company name if present, otherwise the number. The number is put in
            // front unless the trimmed name already starts with it. Examples: number "1001" with
            // name "Acme" gives "1001Acme"; "1001 Acme" stays as it is; a null name gives "1001".
            String name = companyName == null ? platformNum : companyName;
            if (companyName != null && platformNum != null
                    && !companyName.trim().startsWith(platformNum.trim())) {
                name = platformNum + companyName;
            }
            PlatformViewHolder viewHolder = (PlatformViewHolder) holder;
            viewHolder.nameView.setText(name);
            // Reference comparison; the selected object is the same instance in both the full and
            // the filtered list.
            if (selectedPlatform == platform) {
                viewHolder.iconView.setImageResource(R.drawable.login_platform_selected);
            } else {
                viewHolder.iconView.setImageResource(R.drawable.login_platform_normal);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the tapped platform on the activity, then redraws all rows so the old
                    // row's icon goes back to normal and the new one shows as selected.
                    outerActivity().selectedPlatform = platform;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows zero rows instead of throwing.
            return platforms == null ? 0 : platforms.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            return new PlatformViewHolder(LayoutInflater.from(getActivity(SelectPlatformNumActivity.this)).inflate(layoutId, parent, false));
        }

        public class PlatformViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public ImageView iconView;

            /**
             * Looks up the two child views once per holder, so binding does not search the view
             * tree again.
             */
            public PlatformViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_platform_name);
                iconView = itemView.findViewById(R.id.img_item_select);
            }
        }

        /**
         * Gives the row click listener a direct reference to the enclosing activity so it can
         * write selectedPlatform.
         */
        final SelectPlatformNumActivity outerActivity() {
            return SelectPlatformNumActivity.this;
        }

    }
}
