/*
 * Shows a filterable list of activities: three horizontal chip rows (activity types, labels,
 * topics) sit above a vertical result list, all driven by ActiveBarPresenter. Loading runs in a
 * fixed chain. onActivityCreated asks for the tag list, showTagList builds the chip rows and then
 * asks for user permissions, and either permission callback triggers the first list refresh. Each
 * chip tap toggles selection flags on the shared chip lists and refreshes again, and getType,
 * getLabel and getTopic turn the current selection into comma-separated strings for the contract.
 * Tapping a permitted row records its position, calls revokeActive and opens the activity-create
 * route, and onRevokeSuccess then raises that row's use count.
 */
package com.daldenia.app.activitybar.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.R2;
import com.daldenia.app.activitybar.model.ActiveListInfo;
import com.daldenia.app.activitybar.model.TagResponse;
import com.daldenia.app.activitybar.model.UserLimitInfo;
import com.daldenia.app.activitybar.mvp.ActiveBarContract;
import com.daldenia.app.activitybar.mvp.ActiveBarPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import util.DateUtils;

import statusbar.StatusBarUtils;

import app.common.TitleBarHelper;

import app.image.transform.GlideRoundTransform;

public class ActiveBarFragment extends BaseRecyclerRefreshFragment<ActiveBarContract.View, ActiveBarPresenter, ActiveListInfo> implements ActiveBarContract.View {

    @BindView(R2.id.title_bar)
    TitleBarLayout titleBarLayout;
    @BindView(R2.id.recycler_view1)
    RecyclerView recyclerView1;
    public ActiveTypeAdapter activeTypeAdapter;
    public LinearLayoutManager layoutManager1;
    /**
     * Activity-type chips with the "all" entry at index 0; stays null when the tag response has no
     * types. ActiveTypeAdapter reads this field directly, so reassigning it changes what that
     * adapter shows.
     */
    public ArrayList<TagResponse.ActiveType> activeTypes;
    @BindView(R2.id.recycler_view2)
    RecyclerView recyclerView2;
    public LinearLayoutManager layoutManager2;
    @BindView(R2.id.recycler_view3)
    RecyclerView recyclerView3;
    public LinearLayoutManager layoutManager3;
    @BindView(R2.id.srl_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.rv_content)
    RecyclerView recyclerView4;
    public LinearLayoutManager layoutManager4;
    public ActiveListAdapter activeListAdapter;
    /**
     * The same list objects are handed to labelAdapter and topicAdapter, so the selection flags
     * set by chip taps are the ones getLabel and getTopic read.
     */
    public ArrayList<TagResponse.Label> labels;
    public ArrayList<TagResponse.Label> topics;
    public LabelAdapter labelAdapter;
    public LabelAdapter topicAdapter;
    /**
     * Index of the last tapped row that had permission; stays -1 until such a tap, and
     * onRevokeSuccess updates the row at this index.
     */
    public int selectedPosition = -1;
    /**
     * Read from the fragment arguments in onCreateView; "1" or "2" preselects one activity type in
     * showTagList, and any other value leaves "all" selected.
     */
    public String selectedType;
    /**
     * Stores the type under the "selectedType" key that onCreateView reads back, so the value
     * survives the fragment being recreated from its arguments.
     */
    public static ActiveBarFragment newInstance(String selectedType) {
        Bundle bundle = new Bundle();
        bundle.putString("selectedType",selectedType);
        ActiveBarFragment fragment = new ActiveBarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public ActiveBarPresenter createPresenter() {
        mPresenter = new ActiveBarPresenter();
        return mPresenter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.active_bar_fragment_home;
    }

    @Override
    public void showUserLimit(ArrayList<UserLimitInfo> userLimitInfoArrayList) {

        // Each matching resource code switches on one presenter permission flag; codes that match
        // neither are ignored, and this method only ever sets flags to true.
        if (!userLimitInfoArrayList.isEmpty()) {
            for (UserLimitInfo userLimitInfo : userLimitInfoArrayList) {
                if (TextUtils.equals(userLimitInfo.getResourceCode(), "b2b_toupiao_manage")) {
                    mPresenter.setVoteLimit(true);
                } else if (TextUtils.equals(userLimitInfo.getResourceCode(), "b2b_baoming_manage")) {
                    mPresenter.setSignLimit(true);
                }
            }
        }
        // The first list load waits until the permission lookup ends; the failure callback below
        // refreshes too, just with no flags set.
        mPresenter.onRefresh();
    }

    @Override
    public void showUserLimitFailed(String errMsg) {
        mPresenter.onRefresh();
    }

    @Override
    public void onRevokeSuccess() {
        // Adds one to the use count of the row recorded in selectedPosition and redraws the whole
        // list; the item is taken from the adapter that the base class returns from
        // getRecyclerAdapter.
        if (((ActiveListAdapter) getRecyclerAdapter()).getDataList() != null && ((ActiveListAdapter) getRecyclerAdapter()).getDataList().size() > selectedPosition) {
        ActiveListInfo activeListInfo = ((ActiveListAdapter) getRecyclerAdapter()).getDataList().get(selectedPosition);
          int useCount = activeListInfo.getCopy_num();
          activeListInfo.setCopy_num(useCount + 1);
          getRecyclerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onRevokeFailed() {

    }

    @Override
    public String getLabel() {
        // Joins the ids of selected labels with commas, e.g. ids "3" and "5" selected give "3,5,"
        // and the trailing comma is cut to give "3,5". Returns an empty string when labels never
        // loaded or nothing is selected.
        if (labels == null || labels.isEmpty()) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (TagResponse.Label label : labels) {
            if (label.isSelect()) {
                stringBuilder.append(label.getId());
                stringBuilder.append(",");
            }
        }
        String tags = stringBuilder.toString();
        if (TextUtils.isEmpty(tags)) {
            return "";
        } else {
            return tags.substring(0, tags.length() - 1);

        }
    }

    @Override
    public void getTagListFailed(String msg) {
        showToast(msg);
        finishActivity();
    }

    @Override
    public String getTopic() {
        // Same joining rule as getLabel, applied to the topic chips.
        if (topics == null || topics.isEmpty()) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (TagResponse.Label topic : topics) {
            if (topic.isSelect()) {
                stringBuilder.append(topic.getId());
                stringBuilder.append(",");
            }
        }
        String tags = stringBuilder.toString();
        if (TextUtils.isEmpty(tags)) {
            return "";
        } else {
            return tags.substring(0, tags.length() - 1);

        }
    }

    @Override
    public String getType() {
        // Unlike the label getters, joins each selected chip's type code rather than an id, with
        // the same trailing-comma trim.
        if (activeTypes == null || activeTypes.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (TagResponse.ActiveType activeType : activeTypes) {
            if (activeType.isSelect()) {
                stringBuilder.append(activeType.getType());
                stringBuilder.append(",");
            }
        }
        String types = stringBuilder.toString();
        if (TextUtils.isEmpty(types)) {
            return "";
        } else {
            return types.substring(0, types.length() - 1);

        }
    }

    /**
     * Marks only the first chip whose type equals the given code and reports whether one was
     * found, so the caller can decide whether "all" stays selected. Flags already set on other
     * chips are left as they are.
     */
    public final boolean selectActiveType(ArrayList<TagResponse.ActiveType>activeTypes,String type){
        for (TagResponse.ActiveType activeType : activeTypes) {
            if (TextUtils.equals(type, activeType.getType())) {
                activeType.setSelect(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public void showTagList(TagResponse tagResponse) {
        // Each of the three chip rows is built only when its list is present and non-empty;
        // otherwise its field and adapter stay null and the matching getter returns an empty
        // string.
        if (tagResponse.getActivity_types() != null && !tagResponse.getActivity_types().isEmpty()) {
            TagResponse.ActiveType baseActiveType = new TagResponse.ActiveType();
            baseActiveType.setName("全部");
            baseActiveType.setType("");
            // The "all" entry is selected unless the requested type was found and selected
            boolean selectAll = true;
            // The "all" entry goes in at index 0 before preselection runs, because both chip
            // adapters treat position 0 as the entry that excludes the rest.
            tagResponse.getActivity_types().add(0,baseActiveType);
            // Argument "1" tries to preselect type "14" and "2" tries type "7"; if that code is
            // not in the response, selectAll stays true and "all" is shown selected instead.
            if (TextUtils.equals(selectedType,"1")) {
               if ( selectActiveType(tagResponse.getActivity_types(), "14")) {
                   selectAll = false;
               }
            } else if (TextUtils.equals(selectedType, "2")) {
                if (selectActiveType(tagResponse.getActivity_types(), "7")) {
                    selectAll = false;
                }
            }
            if (selectAll) {
            baseActiveType.setSelect(true);
            }
            // The response's own list, now including the inserted entry, becomes the shared
            // selection state; a new adapter is created on each response.
            activeTypes = tagResponse.getActivity_types();
            activeTypeAdapter = new ActiveTypeAdapter(getContext());
            recyclerView1.setAdapter(activeTypeAdapter);
        }

        // Labels and topics always start with "all" selected, with no preselection from the
        // arguments.
        if (tagResponse.getLabels() != null && !tagResponse.getLabels().isEmpty()) {
            TagResponse.Label label = new TagResponse.Label();
            label.setId("");
            label.setSelect(true);
            label.setTag_name("全部");
            tagResponse.getLabels().add(0, label);
            labels = tagResponse.getLabels();
            labelAdapter = new LabelAdapter(getContext(), labels);
            recyclerView2.setAdapter(labelAdapter);
        }

        if (tagResponse.getTopics() != null && !tagResponse.getTopics().isEmpty()) {
            TagResponse.Label label = new TagResponse.Label();
            label.setId("");
            label.setSelect(true);
            label.setTag_name("全部");
            tagResponse.getTopics().add(0, label);
            topics = tagResponse.getTopics();
            topicAdapter = new LabelAdapter(getContext(), topics);
            recyclerView3.setAdapter(topicAdapter);
        }
        // Called even when all three lists were empty, so the permission lookup and the first
        // refresh always follow a successful tag load.
        mPresenter.getUserLimit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh is turned off; fetching the tag list starts the load chain that ends in
        // the first onRefresh.
        setEnableRefresh(false);
        showLoadingProgress();
        mPresenter.getTagList();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views must be bound before the title bar and recycler views below are touched, since
        // those fields are null until bind runs.
        ButterKnife.bind(this,view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedType = bundle.getString("selectedType");
        }
         StatusBarUtils.setStatusBar(getActivity(), titleBarLayout,R.drawable.bzui_titlebar_background,255,true);
        TitleBarHelper.initTitleBarWithActionNav(titleBarLayout,getActivity(),"活动吧",null,true);
        // The three chip rows scroll horizontally, while the result list below scrolls vertically.
        layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView1.setLayoutManager(layoutManager1);
        layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView2.setLayoutManager(layoutManager2);
        layoutManager3 = new LinearLayoutManager(getContext());
        layoutManager3.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView3.setLayoutManager(layoutManager3);
        layoutManager4 = new LinearLayoutManager(getContext());
        layoutManager4.setOrientation(RecyclerView.VERTICAL);
        recyclerView4.setLayoutManager(layoutManager4);
        activeListAdapter = new ActiveListAdapter(getContext());
        recyclerView4.setAdapter(activeListAdapter);

        return view;
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        // The base refresh fragment obtains its list adapter here; onRevokeSuccess later reaches
        // it through getRecyclerAdapter.
        return new ActiveListAdapter(mContext);
    }

    /**
     * Binds activity rows and handles row taps; it is an inner class so its click handler can set
     * selectedPosition and call the fragment's presenter.
     */
    public class ActiveListAdapter extends AbsAdapter<ActiveListInfo> {
        public Context context;

        public ActiveListAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ActiveListViewHolder(LayoutInflater.from(context).inflate(R.layout.activebar_active_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ActiveListViewHolder activeListViewHolder = (ActiveListViewHolder) holder;
            ActiveListInfo info = getItem(position);
            // Cover images are center-cropped and then rounded, with a placeholder while loading;
            // DiskCacheStrategy.RESOURCE caches the transformed image rather than the source.
            Glide.with(context).load(info.getTemplate_cover_img())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.drawable.ls_default_icon)
                    .transforms(new CenterCrop(), new GlideRoundTransform(context, 6))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(activeListViewHolder.picView);
            activeListViewHolder.titleView.setText(info.getTitle());
            activeListViewHolder.timeView.setText("活动时间:" + DateUtils.formatDate(info.getStart_time()) + "-" + DateUtils.formatDate(info.getEnd_time()));

            // Only the digits of the count are colored: for a count of 12 the text is "12"
            // followed by the suffix, and the span covers characters 0 to 2.
            SpannableString spannableString = new SpannableString(info.getCopy_num() + "次使用");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF892C")), 0, String.valueOf(info.getCopy_num()).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            activeListViewHolder.numberView.setText(spannableString);
            // isHaveLimit drives both the button look here and the tap behavior below, so the two
            // always agree for a row.
            if (info.isHaveLimit()) {
                activeListViewHolder.copyView.setTextColor(Color.parseColor("#ffffff"));
                activeListViewHolder.copyView.setBackgroundResource(R.drawable.bzui_round_button_backgroud);
            } else {
                activeListViewHolder.copyView.setTextColor(Color.parseColor("#99ffffff"));
                activeListViewHolder.copyView.setBackgroundResource(R.drawable.activebar_unclick_bg);
            }
            activeListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With permission, the position is stored before revokeActive so that
                    // onRevokeSuccess can find the row, and the create screen is opened with the
                    // whole info object passed under the "info" key.
                    if (info.isHaveLimit()) {
                        selectedPosition = position;
                        mPresenter.revokeActive(info.getUuid());
                        Router.getInstance()
                                .build("activitycreate")
                                .withSerializable("info", info)
                                .navigation(context);
                    } else {
                        // Without permission the tap only shows a single-button notice dialog, and
                        // nothing is sent to the presenter.
                        BaseConfirmDialog baseConfirmDialog = BaseConfirmDialog.newInstance("暂无操作权限，如有需要可至rmc后台-组织-角色管理中配置", false, false, "", "知道了", null);
                        baseConfirmDialog.show(getParentFragmentManager(), null);
                    }
                }
            });
            // The divider line is hidden only on the last row.
            boolean isLast = position == getItemCount() - 1;
            activeListViewHolder.lineView.setVisibility(isLast ? View.GONE : View.VISIBLE);

        }
    }

    /**
     * Looks up the row's views once, so binding does not search the layout each time.
     */
    public class ActiveListViewHolder extends RecyclerView.ViewHolder {

        public ImageView picView;
        public TextView titleView;
        public TextView timeView;
        public TextView numberView;
        public TextView copyView;
        public View lineView;

        public ActiveListViewHolder(@NonNull View itemView) {
            super(itemView);
            picView = itemView.findViewById(R.id.pic);
            titleView = itemView.findViewById(R.id.title);
            timeView = itemView.findViewById(R.id.time);
            numberView = itemView.findViewById(R.id.number);
            copyView = itemView.findViewById(R.id.copy);
            lineView = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Shows the activity-type chips from the fragment's activeTypes field; each tap updates
     * selection flags in place and triggers a refresh.
     */
    public class ActiveTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;

        public ActiveTypeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            TagViewHolder tagViewHolder = new TagViewHolder(inflater.inflate(R.layout.activebar_tag_item, parent, false));
            return tagViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
            TagResponse.ActiveType activeType = activeTypes.get(position);
            tagViewHolder.nameView.setText(activeType.getName());
            if (activeType.isSelect()) {
                tagViewHolder.nameView.setTextColor(Color.parseColor("#ff5747"));
                tagViewHolder.nameView.setBackgroundResource(R.drawable.fff1f0_bg);
            } else {
                tagViewHolder.nameView.setTextColor(Color.parseColor("#333333"));
                tagViewHolder.nameView.setBackgroundResource(R.drawable.f4f4f4_bg);
            }
            tagViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first item stands for "all" and excludes the other items
                    if (position == 0) {
                        if (!activeType.isSelect()) {
                            for (TagResponse.ActiveType activeType : activeTypes) {
                                activeType.setSelect(false);
                            }
                        }
                    } else {
                        activeTypes.get(0).setSelect(false);
                    }
                    // Example with [all, A, B] and all selected: tapping B clears all and selects
                    // B. Tapping all then clears every flag and selects all. Tapping all again
                    // deselects it, leaving nothing selected, so getType returns an empty string.
                    activeType.setSelect(!activeType.isSelect());
                    ActiveTypeAdapter.this.notifyDataSetChanged();
                    // Every tap asks the presenter to refresh right after the flags change.
                    mPresenter.onRefresh();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 before the tag list arrives, while activeTypes is still null.
            if (activeTypes == null || activeTypes.isEmpty()) {
                return 0;
            }
            return activeTypes.size();
        }
    }

    /**
     * Used for both labels and topics; it holds a reference to the list it was given, the same
     * object the fragment's getters read.
     */
    public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public ArrayList<TagResponse.Label> labels;

        public LabelAdapter(Context context, ArrayList<TagResponse.Label> labels) {
            inflater = LayoutInflater.from(context);
            this.labels = labels;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            TagViewHolder tagViewHolder = new TagViewHolder(inflater.inflate(R.layout.activebar_tag_item, parent, false));
            return tagViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TagViewHolder tagViewHolder = (TagViewHolder) holder;
            TagResponse.Label label = labels.get(position);
            tagViewHolder.nameView.setText(label.getTag_name());
            if (label.isSelect()) {
                tagViewHolder.nameView.setTextColor(Color.parseColor("#ff5747"));
                tagViewHolder.nameView.setBackgroundResource(R.drawable.fff1f0_bg);
            } else {
                tagViewHolder.nameView.setTextColor(Color.parseColor("#333333"));
                tagViewHolder.nameView.setBackgroundResource(R.drawable.f4f4f4_bg);
            }
            tagViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same rule as the type chips: position 0 is the "all" entry, selecting it
                    // clears every other flag, and selecting any other chip clears it.
                    if (position == 0) {
                        if (!label.isSelect()) {
                            for (TagResponse.Label label : labels) {
                                label.setSelect(false);
                            }
                        }
                    } else {
                        labels.get(0).setSelect(false);
                    }
                    label.setSelect(!label.isSelect());
                    notifyDataSetChanged();
                    mPresenter.onRefresh();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (labels == null || labels.isEmpty()) {
                return 0;
            }
            return labels.size();
        }

        /**
         * Replaces the list reference and redraws; the fragment's labels or topics field is not
         * updated by this.
         */
        public void setList(ArrayList<TagResponse.Label> labels) {
            this.labels = labels;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the single name view shared by both chip adapters.
     */
    public class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TagViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
