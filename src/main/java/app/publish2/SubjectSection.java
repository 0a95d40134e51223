/*
 * Inflates the related-talk section: a title row that opens a talk chooser, an optional required
 * marker, tips text, and a vertical list of chosen talks, each with a delete button. bindView
 * hands the section's `talks` list to the adapter by reference, so setTalks, setChosenTalks, item
 * deletion and getItems all work on that one list. bindView reads required and tips once, so their
 * setters must run before it. The title tap reads max and mpAccountId at tap time.
 */
package app.publish2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.app.officialaccounts.model.TopicModel.TalkBean;
import com.daldenia.component.officialaccounts.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import topic.PublishType;
import talk.TalkChooser;
import ui.ToastUtils2;

public class SubjectSection {

    /**
     * Request code passed to TalkChooser.start for the chooser's result.
     */
    public static final int REQUEST_CODE_TALK = 4;

    public Context context;
    public RecyclerView talkRecyclerView;
    public TalkAdapter talkAdapter;
    public ArrayList<TopicModel.TalkBean> talks;
    public ChooseListener chooseListener;
    public PublishType topicType;
    public TextView requiredTag;
    public TextView tipsView;
    public LinearLayout titleLayout;

    /**
     * The limit passed to the chooser, used until setMax changes it.
     */
    public final int defaultMax = 10;
    public boolean required = false;
    public int max = defaultMax;
    public String tips;
    public String mpAccountId;


    public class TalkViewHolder extends RecyclerView.ViewHolder {

        public View deleteView;
        public TextView titleView;
        /**
         * Holds the item last bound to this holder, so that after recycling, delete removes the
         * talk currently shown.
         */
        public Object talkItem;

        public TalkViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_talk_title);
            deleteView = itemView.findViewById(R.id.iv_delete);
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After bindView, the adapter's list is the same object as the section's
                    // talks, so getItems and isInputValid see the removal. The item is removed by
                    // equals().
                    talkAdapter.talks.remove(talkItem);
                    talkAdapter.notifyDataSetChanged();
                }
            });
        }

        public void bind(final Object item, int size, int position) {
            talkItem = item;
            if (item instanceof TalkBean) {
                // The title is wrapped in # marks, so "Spring" shows as "#Spring#". Items that are
                // not a TalkBean leave the text from an earlier binding.
                titleView.setText(String.format("#%s#", ((TalkBean) item).getTitle()));
            }
        }
    }


    public class TalkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;
        public List<TalkBean> talks;

        public TalkAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // The list stays null until setData, and that counts as empty.
            if (talks != null) {
                return talks.size();
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TalkViewHolder) holder).bind(talks.get(position), getItemCount(), position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent without attaching keeps the layout params from the item's
            // XML.
            return new TalkViewHolder(inflater.inflate(R.layout.lk_official_account_publish_talk_item_layout, parent, false));
        }

        public void setData(List<TalkBean> talks) {
            this.talks = talks;
        }
    }

    public SubjectSection(Context context) {
        this.context = context;
    }

    public void bindView(ViewGroup viewParent) {
        View subjectView = LayoutInflater.from(context).inflate(getLayoutId(), viewParent);
        requiredTag = subjectView.findViewById(R.id.tv_required_tag);
        // required is read only here, so setRequired after bindView does not change the marker,
        // though isInputValid still uses the new value.
        if (required) {
            requiredTag.setVisibility(View.VISIBLE);
        } else {
            requiredTag.setVisibility(View.GONE);
        }
        tipsView = subjectView.findViewById(R.id.tv_subject_tips);
        tipsView.setText(tips);
        talkRecyclerView = subjectView.findViewById(R.id.rv_subject_list);
        // Turns off nested scrolling so this list does not take scroll gestures from its scrolling
        // parent.
        talkRecyclerView.setNestedScrollingEnabled(false);
        talkRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        talkAdapter = new TalkAdapter(context);
        // A fresh list is created and shared with the adapter, replacing any earlier talks
        // reference.
        talks = new ArrayList<>();
        talkAdapter.setData(talks);
        talkRecyclerView.setAdapter(talkAdapter);
        titleLayout = subjectView.findViewById(R.id.ll_subject_title);
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChooser(mpAccountId, talks);
            }
        });
    }

    /**
     * Passes the chooser a separate copy of the picked talks. context is cast to Activity, so this
     * needs an Activity context.
     */
    public void openChooser(String lcMpId, List<TalkBean> pickedTalks) {
        ArrayList<TalkBean> pickedTalkList = new ArrayList<>();
        pickedTalkList.addAll(pickedTalks);
        TalkChooser.start(REQUEST_CODE_TALK, (Activity) context, max, lcMpId, pickedTalkList);
    }

    /**
     * Returns the live shared list, not a copy; before bindView it returns a new empty list.
     */
    public List<TalkBean> getItems() {
        if (talkAdapter != null) {
            return talkAdapter.talks;
        }
        return new ArrayList<>();
    }

    public void setTalks(TopicModel topic) {
        List<TalkBean> talksList = topic.getTalk();
        // A null topic talk list is treated as empty, so setTalks then clears the section.
        // bindView must have run, because talks is created there.
        if (talksList == null) {
            talksList = Collections.emptyList();
        }
        talks.clear();
        if (talksList != null) {
            talks.addAll(talksList);
        }
        talkAdapter.notifyDataSetChanged();

    }

    /**
     * The listener is told first, before the list is replaced. The copy into talkList keeps the
     * contents when pickedTalks is the talks list itself, since clear() would otherwise empty the
     * source before addAll.
     */
    public void setChosenTalks(List<TalkBean> pickedTalks) {
        if (chooseListener != null) {
            chooseListener.onChooseList(pickedTalks);
        }
        List<TalkBean> talkList = new ArrayList<>();
        talkList.addAll(pickedTalks);
        talks.clear();
        talks.addAll(talkList);
        talkAdapter.notifyDataSetChanged();
    }

    public interface ChooseListener {

        void onChooseList(List<TalkBean> pickedTalks);
    }


    /**
     * Only checked when required; the count comes from the adapter, which shares the talks list.
     */
    public boolean isInputValid() {
        if (required) {
            if (this.talkAdapter.getItemCount() <= 0) {
                ToastUtils2.showToast(context, "请选择关联话题");
                return false;
            }
        }
        return true;
    }

    public int getLayoutId() {
        return R.layout.lk_official_account_publish_subject_layout;
    }

    /**
     * Returns this so that configuration setters can be chained.
     */
    public SubjectSection setChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
        return this;
    }

    public SubjectSection setMpAccountId(String mpAccountId) {
        this.mpAccountId = mpAccountId;
        return this;
    }

    public PublishType getTopicType() {
        return topicType;
    }

    public String get_mp_account_id() {
        return mpAccountId;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTopicType(PublishType topicType) {
        this.topicType = topicType;
    }
}
