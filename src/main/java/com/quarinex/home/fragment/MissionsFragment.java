/*
 * Shows one list of tasks that arrives through fragment arguments. newInstance packs tag, type,
 * list and an all-finished flag into a Bundle. onCreateView unpacks them after binding, and
 * onActivityCreated, which runs later, builds the adapter and shows either the list or an empty
 * view whose icon and text depend on type and the flag. MissionAdapter reads the fragment's
 * missions and type fields directly. Type 0 rows get an action button and partial progress; other
 * types get a completed icon and a full bar.
 */
package com.quarinex.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.home.R;
import com.quarinex.home.R2;
import com.quarinex.home.dialog.TuiguangDialog;
import com.quarinex.home.model.MissionInfo;
import com.quarinex.home.presenter.MissionContract;
import com.quarinex.home.presenter.MissionPresenter;
import com.quarinex.router.Router;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MissionsFragment extends BSBaseFragment<MissionContract.View, MissionPresenter> implements MissionContract.View {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R2.id.st_state_layout)
    StateLayout stStateLayout;

    /**
     * Replaced by the argument list in onCreateView and may become null if the Bundle holds none;
     * both the adapter's count and the empty check treat null as empty.
     */
    public ArrayList<MissionInfo> missions = new ArrayList<>();
    /**
     * 0 selects the action-button row layout and the two empty messages that depend on allFinish;
     * any other value selects the completed-row layout.
     */
    public int type;
    public String tag;
    public boolean allFinish;

    public MissionAdapter adapter;
    public LinearLayoutManager layoutManager;
    public TextView errorMessage;
    public ImageView errorImage;

    /**
     * The list is stored as a Serializable, so its elements must be serializable to survive the
     * Bundle. The keys written here must match the ones read in onCreateView.
     */
    public static MissionsFragment newInstance(String tag, int type, ArrayList missions, boolean allFinish) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putInt("type", type);
        bundle.putSerializable("list", missions);
        bundle.putBoolean("allfinish", allFinish);

        MissionsFragment fragment = new MissionsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static MissionsFragment newInstanceNotAllFinished(String tag, int type, ArrayList missions) {
        return newInstance(tag, type, missions, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_mission;
    }

    @Override
    public MissionPresenter createPresenter() {
        mPresenter = new MissionPresenter();
        return mPresenter;
    }

    @Override
    public boolean needReportPoint() {
        return false;
    }

    @Override
    public void getMissionsSuccess() {

    }

    @Override
    public void showMissionFailed(String errorMessage) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new MissionAdapter(getActivity());
        layoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        // Bundle.getString falls back to "" when the key is absent, and an empty tag is never set
        // on the RecyclerView.
        if (!TextUtils.isEmpty(tag))
            recyclerView.setTag(tag);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // These ids are looked up inside the state layout, so its empty view must contain both of
        // them.
        errorImage = (ImageView) stStateLayout.findViewById(R.id.iv_error_image);
        errorMessage = (TextView) stStateLayout.findViewById(R.id.tv_error_message);
        if (missions == null || missions.isEmpty()) {
            stStateLayout.showEmptyView();
            // Type 0 picks its message by allFinish; every other type shows one fixed message.
            if (type == 0) {
                if (allFinish) {
                    errorImage.setImageResource(R.drawable.mission_complete_icon);
                    errorMessage.setText("真棒！今天的任务全完成了");
                } else {
                    errorImage.setImageResource(R.drawable.mission_unadd_icon);
                    errorMessage.setText("还没有添加任务哦");
                }
            } else {
                errorImage.setImageResource(R.drawable.mission_uncomplete_icon);
                errorMessage.setText("还没有完成任务哦");
            }
        } else {
            stStateLayout.showContentView();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // Arguments are read here, before onActivityCreated, which depends on type, tag, allFinish
        // and missions being set.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = getArguments().getInt("type", 0);
            tag = getArguments().getString("tag", "");
            allFinish = getArguments().getBoolean("allfinish", false);
            missions = (ArrayList<MissionInfo>) getArguments().getSerializable("list");
        }

        return view;
    }

    /**
     * Inner class, so it reads the enclosing fragment's missions and type as they are at bind
     * time.
     */
    public class MissionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;

        public MissionAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            if (missions == null || missions.isEmpty()) return 0;

            return missions.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MissionViewHolder mHolder = (MissionViewHolder) holder;
            MissionInfo missionInfo = missions.get(position);
            mHolder.nameText.setText(missionInfo.getTaskName());

            // The text is "finished/required", for example "3/5". The span colors only the leading
            // finished part, here characters 0 to 1, which is the single "3".
            SpannableString spannableString = new SpannableString(missionInfo.getFinishedAmount() + "/" + missionInfo.getRequireAmount());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FB335D")), 0, missionInfo.getFinishedAmount().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mHolder.descText.setText(spannableString);

            if (type == 0) {

                mHolder.completedIcon.setVisibility(View.GONE);
                mHolder.commitButton.setVisibility(View.VISIBLE);
                mHolder.commitButton.setText(missionInfo.getTagName());
                mHolder.commitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Task type "2" opens a dialog, and type "1" opens the picture upload
                        // screen carrying the task. Any other type navigates to the first target
                        // URL, and does nothing when there is no URL list or it is empty.
                        if (TextUtils.equals(missionInfo.getTaskType(), "2")) {
                            TuiguangDialog dialog = TuiguangDialog.newInstance(missionInfo);
                            dialog.show(getFragmentManager(), null);
                        } else if (TextUtils.equals(missionInfo.getTaskType(), "1")) {
                            Router.getInstance().build("missionuploadpic")
                                    .withSerializable("info", missionInfo)
                                    .navigation(getActivity());
                        } else if (missionInfo.getTargetUrl() != null && !missionInfo.getTargetUrl().isEmpty()) {
                            Router.getInstance().build(missionInfo.getTargetUrl().get(0)).navigation(getActivity());
                        }
                    }
                });

                // The amounts are strings parsed by BigDecimal, so a non-numeric value throws
                // NumberFormatException during binding.
                BigDecimal finishAmount = new BigDecimal(missionInfo.getFinishedAmount());
                BigDecimal requireAmount = new BigDecimal(missionInfo.getRequireAmount());
                BigDecimal maximum = new BigDecimal(100);

                // The zero test uses intValue, which truncates, so a finished amount of "0.5" also
                // counts as zero. This test also prevents division by zero.
                if (finishAmount.intValue() == 0 || requireAmount.intValue() == 0) {
                    mHolder.progressBar.setProgress(0);
                } else {
                    // The ratio is rounded half-up to two decimals and then scaled. For example, 3
                    // of 4 gives 0.75 and so 75, and 1 of 3 gives 0.33 and so 33.
                    mHolder.progressBar.setProgress(finishAmount.divide(requireAmount, 2, BigDecimal.ROUND_HALF_UP).multiply(maximum).intValue());
                }

            } else {
                mHolder.completedIcon.setVisibility(View.VISIBLE);
                mHolder.progressBar.setProgress(100);
                mHolder.commitButton.setVisibility(View.GONE);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflating with the parent but without attaching lets RecyclerView add the row itself
            // while keeping the layout params from the parent.
            return new MissionViewHolder(LayoutInflater.from(context).inflate(R.layout.mission_item, parent, false));
        }
    }

    /**
     * Looks up the row's views once when the holder is created, so onBindViewHolder only sets
     * values on them.
     */
    public class MissionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView descText;
        public TextView commitButton;
        public ImageView completedIcon;
        public ProgressBar progressBar;

        public MissionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.name);
            descText = (TextView) itemView.findViewById(R.id.desc);
            commitButton = (TextView) itemView.findViewById(R.id.commit);
            completedIcon = (ImageView) itemView.findViewById(R.id.completed);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
        }
    }
}
