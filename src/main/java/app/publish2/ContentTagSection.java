/*
 * Inflates a content-tag block into a parent view and shows the chosen tags as wrapping chips in a
 * flexbox list that does not scroll. It also converts between that flat tag list and the grouped
 * parent and child labels of TopicModel. The section and its inner adapter share the one `tags`
 * list: setLabels and setTags refill it, a chip's delete button shrinks it, getLabel regroups it
 * and isInputValid checks it. bindView must run before setTags, setLabels or any chip binding,
 * because those use the views and adapter that bindView creates. Tapping the space view opens a
 * tag picker for a result, passing the current tags.
 */
package app.publish2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.quarinex.component.base.adapter.RecyclerViewHolder;
import com.quarinex.router.Router;
import com.daldenia.app.officialaccounts.model.LKOfficialAccountContentTag;
import com.daldenia.app.officialaccounts.model.TopicModel;
import com.daldenia.component.officialaccounts.R;

import java.util.ArrayList;
import java.util.List;

import app.common2.DensityUtil;
import ui.ToastUtils2;

/**
 * 标签
 */
public class ContentTagSection {

    /**
     * Request code for the router navigation, so the hosting Activity can tell the tag picker's
     * result apart from other results.
     */
    public static final int REQUEST_CODE_CONTENT_TAG = 40001;
    public View spaceView;
    public RecyclerView tagRecyclerView;
    public View dividerView;
    public Context context;
    /**
     * The adapter reads this list by position, so every change to it must be followed by an
     * adapter notify. It is also passed to the picker, as it stands, as the checked tag list.
     */
    public ArrayList<LKOfficialAccountContentTag> tags = new ArrayList<>();

    public ContentTagSection(Context context) {
        this.context = context;
    }

    public void bindView(ViewGroup viewParent) {
        // Inflating with a root attaches the layout to viewParent and returns viewParent itself,
        // so the lookups below search the whole parent and these ids must be unique within it.
        View contentTagView = LayoutInflater.from(context).inflate(getLayoutId(), viewParent);
        spaceView = contentTagView.findViewById(R.id.space_content_tag);
        dividerView = contentTagView.findViewById(R.id.v_line_content_tag);
        spaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigating for a result needs an Activity, so with any other kind of Context the
                // tap does nothing.
                if (context instanceof Activity) {
                    Router.getInstance().build("publishcontenttag").withParcelableArrayList("key_checked_tag_list", tags)
                            .withString("callbackName", "result").navigation((Activity) context, REQUEST_CODE_CONTENT_TAG);
                }
            }
        });
        tagRecyclerView = (RecyclerView) contentTagView.findViewById(R.id.recycler_view_content_tag);
        // Turning off vertical scrolling leaves scroll gestures to the enclosing page instead of
        // this list.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Chips run left to right, wrap onto new lines and align to the start on both axes.
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setAlignItems(AlignItems.FLEX_START);
        FlexboxItemDecoration decoration = new FlexboxItemDecoration(context);
        // The GradientDrawable has only a size and no fill, so the decoration draws nothing
        // visible and acts only as a 10dp gap, both between chips in a row and between rows.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(DensityUtil.dp2px(10.0F), DensityUtil.dp2px(10.0F));
        decoration.setDrawable(drawable);
        decoration.setOrientation(FlexboxItemDecoration.BOTH);
        tagRecyclerView.setLayoutManager(manager);
        tagRecyclerView.addItemDecoration(decoration);
        ContentTagAdapter adapter = new ContentTagAdapter(context);
        tagRecyclerView.setAdapter(adapter);
    }

    /**
     * Flattens the labels, where each label holds a parent id `first` and parallel lists of child
     * ids and child names, into one tag per child. For example, first=3, second=[7,8] and
     * second_name=["A","B"] give the tags (7,"A",3) and (8,"B",3).
     */
    public void setLabels(TopicModel topicModel) {
        // With no labels it returns early and leaves the current tags and views as they are.
        if (topicModel == null || topicModel.getLabel() == null || topicModel.getLabel().isEmpty()) {
            return;
        }
        List<TopicModel.ContentTagLabel> label = topicModel.getLabel();
        List<LKOfficialAccountContentTag> lkOfficialAccountContentTags = new ArrayList<>();
        for (TopicModel.ContentTagLabel contentTagLabel : label) {
            List<Integer> second = contentTagLabel.getSecond();
            if (second == null || second.isEmpty()) {
                continue;
            }
            // A label whose name list is missing, or differs in length from its id list, is
            // skipped whole, because index i is used to pair each id with its name.
            if (contentTagLabel.getSecond_name() == null || contentTagLabel.getSecond_name().size() != second.size()) {
                continue;
            }
            //处理中将名称和标签key隔离了
            for (int i = 0; i < second.size(); i++) {
                LKOfficialAccountContentTag tag = new LKOfficialAccountContentTag();
                tag.setName(contentTagLabel.getSecond_name().get(i));
                tag.setId(second.get(i));
                tag.setParent_id(contentTagLabel.getFirst());
                lkOfficialAccountContentTags.add(tag);
            }
        }
        // Replaces the tags rather than merging. If every label was skipped, the list ends up
        // empty and the chips and divider are hidden.
        setTags(lkOfficialAccountContentTags);
    }

    /**
     * Copies into the existing list instead of swapping the reference, because the adapter keeps
     * reading this.tags. A null or empty argument clears it, and the list and divider are shown
     * only while tags remain.
     */
    public void setTags(List<LKOfficialAccountContentTag> tags) {
        this.tags.clear();
        if (tags != null && !tags.isEmpty()) {
            this.tags.addAll(tags);
        }
        tagRecyclerView.setVisibility(this.tags.isEmpty() ? View.GONE : View.VISIBLE);
        dividerView.setVisibility(this.tags.isEmpty() ? View.GONE : View.VISIBLE);
        tagRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The inverse of setLabels: groups tags by parent id into labels with index-aligned id and
     * name lists, and returns null rather than an empty list when there are no tags.
     * SparseArray.keyAt walks keys in ascending order, so labels come out sorted by parent id,
     * while tags within a group keep their order. For example, (8,"B",3), (5,"C",1), (7,"A",3)
     * give first=1 with [5]/["C"], then first=3 with [8,7]/["B","A"].
     */
    public List<TopicModel.ContentTagLabel> getLabel() {
        if (tags == null || tags.isEmpty()) {
            return null;
        }
        List<TopicModel.ContentTagLabel> result = new ArrayList<>();
        // Both maps are keyed by parent id and filled in the same loop step, which keeps each id
        // at the same index as its name.
        SparseArray<List<Integer>> tagMap = new SparseArray<>();
        SparseArray<List<String>> tagNameMap = new SparseArray<>();
        for (LKOfficialAccountContentTag tag : tags) {
            List<Integer> list = tagMap.get(tag.getParent_id());
            if (list == null) {
                list = new ArrayList<>();
                tagMap.put(tag.getParent_id(), list);
            }
            list.add(tag.getId());
            List<String> listName = tagNameMap.get(tag.getParent_id());
            if (listName == null) {
                listName = new ArrayList<>();
                tagNameMap.put(tag.getParent_id(), listName);
            }
            listName.add(tag.getName());
        }
        for (int i = 0; i < tagMap.size(); i++) {
            int key = tagMap.keyAt(i);
            TopicModel.ContentTagLabel label = new TopicModel.ContentTagLabel();
            label.setFirst(key);// 父id
            label.setSecond(tagMap.get(key));// 子id
            label.setSecond_name(tagNameMap.get(key));
            result.add(label);
        }
        return result;
    }

    /**
     * Shows a toast asking the user to choose a tag, and returns false, when the list is empty.
     */
    public boolean isInputValid() {
        if (tags == null || tags.isEmpty()) {
            ToastUtils2.showToast(context, "请选择标签");
            return false;
        }
        return true;
    }


    public int getLayoutId() {
        return R.layout.lk_official_account_publish_content_tag_layout;
    }


    /**
     * An inner, non-static class, so it reads the section's `tags` list directly and can call
     * setTags.
     */
    public class ContentTagAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

        public LayoutInflater inflater;

        public ContentTagAdapter(Context context) {

            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            // The tag object is captured so that deletion removes it by equals() instead of by a
            // position that earlier deletions may have shifted.
            final LKOfficialAccountContentTag tag = tags.get(position);
            TextView nameTextView = (TextView) holder.getView(R.id.tv_name);
            nameTextView.setText(TextUtils.isEmpty(tag.getName()) ? "" : tag.getName());
            holder.getView(R.id.iv_tag_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击删除标签
                    tags.remove(tag);
                    // Removing the last chip goes through setTags(null) so the list and divider
                    // are hidden as well; otherwise a plain refresh is enough.
                    if (tags.isEmpty()) {
                        setTags(null);
                    } else {
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With no parent given, the item root's own layout_ attributes from XML are not
            // applied, and the layout manager supplies default layout params.
            return new RecyclerViewHolder(context, inflater.inflate(R.layout.lk_official_account_publish_content_tag_tem_view, null));
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }
    }
}
