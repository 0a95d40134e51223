/*
 * Binds a task card that shows two tabs over a two-page pager: page 0 holds the unfinished tasks
 * and page 1 holds the finished tasks. When setData gets a card model whose refresh flag is set,
 * it writes the task counts into the tab labels and resizes the pager. It then drops the old page
 * fragments, installs a new pager adapter and syncs the tab highlight to the pager's current page.
 * The adapter reads its lists back from this holder through getUserData, so cardData must be
 * assigned before the adapter is built. A tab click moves the pager, but only when that tab is not
 * already selected.
 */
package com.quarinex.home.viewholder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.NoScrollViewPager;
import com.quarinex.home.R;
import com.quarinex.home.adapter.NewHomeCardAdapter;
import com.quarinex.home.fragment.MissionsFragment;
import com.quarinex.home.model.NewHomeAssembleCardModel;
import com.quarinex.home.model.NewHomePage;
import com.quarinex.router.util.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import typed.TypedModel;
import app.common2.DensityUtil;
import home.card.HomeCardUserDataSource;

/**
 * 新首页 - 任务
 */
public class NewHomeCardDetailViewHolder extends NewHomeCardAdapter.RKCardViewHolder implements View.OnClickListener, HomeCardUserDataSource {

    public TextView uncompleteText;
    public TextView completeInDayText;
    public View uncompleteLine, completeInDayLine;
    public ConstraintLayout rootLayout, titlesLayout;
    public static float cardMaxHeight;
    public NoScrollViewPager cardPager;
    public NewHomeAssembleCardModel.CardModel cardData;
    public Context context;
    public String uncompleteTag = "uncomplete", completedTag = "completed";
    public FragmentManager fragmentManager;
    public boolean fragmentsReady;

    public NewHomeCardDetailViewHolder(@NonNull View itemView, int currentUserType, FragmentManager fragmentManager) {
        super(itemView);
        context = itemView.getContext();
        this.fragmentManager = fragmentManager;
        rootLayout = itemView.findViewById(R.id.cl_card_detail_root);
        titlesLayout = itemView.findViewById(R.id.cl_card_titles);
        uncompleteText = itemView.findViewById(R.id.tv_uncomplete);
        completeInDayText = itemView.findViewById(R.id.tv_complete_in_day);
        uncompleteLine = itemView.findViewById(R.id.uncomplete_line);
        completeInDayLine = itemView.findViewById(R.id.complete_in_day_line);
        cardPager = itemView.findViewById(R.id.fl_cards);
        // With only two pages, a limit of 2 keeps the off-screen page attached when the user
        // switches tabs.
        cardPager.setOffscreenPageLimit(2);
        cardPager.setTag("card_details");
        cardPager.setScrollble(false);
        uncompleteText.setOnClickListener(this);
        completeInDayText.setOnClickListener(this);
    }



    /**
     * Marks exactly one tab as active by setting the selected state on its label and underline and
     * making its label bold, and reverts the other tab. An id other than the two tab ids changes
     * nothing and calls nothing.
     */
    public final void updateTabSelection(int id) {
        if (id == R.id.tv_uncomplete) {
            uncompleteText.setSelected(true);
            completeInDayText.setSelected(false);
            uncompleteText.setTypeface(null, Typeface.BOLD);
            completeInDayText.setTypeface(null, Typeface.NORMAL);
            uncompleteLine.setSelected(true);
            completeInDayLine.setSelected(false);
            trackTab("待完成");
        } else if (id == R.id.tv_complete_in_day) {
            uncompleteText.setSelected(false);
            completeInDayText.setSelected(true);
            uncompleteLine.setSelected(false);
            completeInDayLine.setSelected(true);
            uncompleteText.setTypeface(null, Typeface.NORMAL);
            completeInDayText.setTypeface(null, Typeface.BOLD);
            trackTab("今日按时完成");
        }
    }

    public void checkFragmentState() {
        // Only inspects the fragment and tab state; no action is taken.
        if (fragmentManager != null && fragmentManager.getFragments().size() == 0 &&
                !fragmentsReady && (!uncompleteText.isSelected() && !completeInDayText.isSelected())) {
        }
    }


    public final void trackTab(String tabName) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("infotitle", tabName);
    }

    /**
     * Sizes the pager from the longer of the two task lists, using 300dp for fewer than 4 tasks
     * and 76dp per task above that. The per-task height is capped at the visible window height
     * minus 97dp. For example, 6 tasks at density 2 gives 456dp, which is 912px, and a 1600px
     * visible frame caps at 1600 - 194 = 1406px, so 912px is used. With 20 tasks, 3040px exceeds
     * the cap and 1406px is used.
     */
    public final void updatePagerHeight() {
        if (cardData == null) {
            return;
        }
        int k = 0;
        if (cardData.getData() != null) {
            List missions = cardData.getData().getUnFinishedTasks();
            List dones = cardData.getData().getFinishedTasks();
            int m = missions != null ? missions.size() : 0;
            int n = dones != null ? dones.size() : 0;
            k = Math.max(m, n);
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cardPager.getLayoutParams();
        int extra = DensityUtil.dpToPx(context, 97);
        Rect rect = new Rect();
        ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int rectHeight = rect.height();
        int MAX_HEIGHT = rectHeight - extra;
        if (k < 4) {
            params.height = DensityUtil.dpToPx(context, 300);
        } else if (DensityUtil.dpToPx(context, 76 * k) > MAX_HEIGHT) {
            params.height = MAX_HEIGHT;
        } else {
            params.height = DensityUtil.dpToPx(context, 76 * k);
        }

    }

    /**
     * Returns early when there is no fragment manager, because the pages depend on it. Tapping the
     * tab that is already selected does nothing. Page index 0 (unfinished) and index 1 (finished)
     * must match the order in which CardPagerAdapter adds its fragments.
     */
    @Override
    public void onClick(View v) {
        if (fragmentManager == null) {
            return;
        }
       int id = v.getId();
        if (id == R.id.tv_uncomplete) {
            if (uncompleteText.isSelected()) {
                return;
            }
            updateTabSelection(id);
            cardPager.setCurrentItem(0);
        } else if (id == R.id.tv_complete_in_day) {
            if (completeInDayText.isSelected()) {
                return;
            }
            updateTabSelection(id);
            cardPager.setCurrentItem(1);
        }

    }

    /**
     * Serves two MissionsFragment pages that are built once, at construction, from the host's
     * current card data. Because the list is never refreshed, new data needs a new adapter, which
     * is what setData does. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page
     * and holds the other page at STARTED.
     */
    public static class CardPagerAdapter extends FragmentStatePagerAdapter {

        public List<String> fragmentTags = new ArrayList<>();

        public List<MissionsFragment> fragments = new ArrayList<>(2);
        public FragmentManager fragmentManager;
        public HomeCardUserDataSource host;

        public CardPagerAdapter(FragmentManager fm, HomeCardUserDataSource host, long createTime) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentManager = fm;
            this.host = host;
            loadFragments();
        }

        /**
         * A missing card model or missing data gives empty lists and an all-finished value of
         * false. Each list is copied into a new ArrayList, so the fragments do not hold the
         * model's own list objects. Only page 0 receives the all-finished flag.
         */
        public final void loadFragments() {

            NewHomePage data = null;
            if (host.getUserData() != null) {
                data = host.getUserData().getData();
            }
            List unFinishedTasks = data != null ? data.getUnFinishedTasks() : new ArrayList<>();
            List finishedTasks = data != null ? data.getFinishedTasks() : new ArrayList<>();
            MissionsFragment uncompleteOneTime = MissionsFragment.newInstance("inner_" + 0, 0, unFinishedTasks != null ? new ArrayList<>(unFinishedTasks) : new ArrayList<>(), data != null ? data.isAllFinish() : false);
            MissionsFragment uncompleteOneTime2 = MissionsFragment.newInstanceNotAllFinished("inner_" + 1, 1, finishedTasks != null ? new ArrayList<>(finishedTasks) : new ArrayList<>());
            fragments.add(uncompleteOneTime);
            fragments.add(uncompleteOneTime2);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void setData(TypedModel model) {
        // Models of any other type are ignored and leave cardData unchanged.
        if (model.getType() != NewHomeAssembleCardModel.TYPE_CARD) {
            return;
        }
        NewHomeAssembleCardModel.CardModel data = (NewHomeAssembleCardModel.CardModel) model;
        cardData = data;
        // A model without the refresh flag is stored but does not rebuild the view, so rebinding
        // the same model while scrolling keeps the existing pages. Clearing the flag means later
        // binds skip the rebuild until the model is marked again.
        if (!cardData.isRefresh()) {
            return;
        }
        cardData.setRefresh(false);
       // getData() is dereferenced here without a null check, so a model with the refresh flag set
       // must carry data.
       int num0 = cardData.getData().getUnFinishedTasks() != null ? cardData.getData().getUnFinishedTasks().size() : 0;
        uncompleteText.setText(String.format("今日待完成(%s)", num0));
       int  num1 = cardData.getData().getFinishedTasks() != null ? cardData.getData().getFinishedTasks().size() : 0;
        completeInDayText.setText(String.format("已完成(%s)", num1));

        updatePagerHeight();
        // Before the adapter is replaced, the fragments found under the old adapter's recorded
        // tags are removed in one transaction. commitAllowingStateLoss keeps the commit from
        // throwing when the activity state has already been saved.
        if (context instanceof BSBaseActivity) {
            CardPagerAdapter adapter = (CardPagerAdapter) cardPager.getAdapter();
            if (adapter != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (String tag : adapter.fragmentTags) {
                    if (TextUtils.isEmpty(tag)) {
                        continue;
                    }
                    Fragment fragment = fragmentManager.findFragmentByTag(tag);
                    if (fragment != null) {
                        transaction.remove(fragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
        }
        // The new adapter calls getUserData during construction, so it picks up the model assigned
        // just above.
        cardPager.setAdapter(new CardPagerAdapter(fragmentManager, this, System.currentTimeMillis()));

        // The highlight defaults to the unfinished tab, and only current page 1 selects the
        // finished tab.
        int tabId = R.id.tv_uncomplete;
       int currentItem = cardPager.getCurrentItem();
        if (currentItem == 0) {

        } else {
            if (currentItem == 1) {
                tabId = R.id.tv_complete_in_day;
            }
        }
        updateTabSelection(tabId);

    }

    @Override
    public NewHomeAssembleCardModel.CardModel getUserData() {
        return cardData;
    }
}
