/*
 * Lets the user walk a goods-category tree page by page and confirm one leaf, then posts that leaf
 * as a first-level or second-level event, depending on the level argument. Two stacks hold the
 * state: listStack holds each list page that has been shown, with the current page on top, and
 * pathStack holds the chosen node at each depth. pathStack never has more entries than listStack.
 * Row taps and goToParent change both stacks, then notify the adapter. A registered observer
 * reacts to each change by redrawing the path text, the enabled state of the commit button and the
 * enabled state of the back button.
 */
package com.quarinex.decoration.marketing.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBusHelper;

import event.DismissEvent;
import event.FirstLevelCategoryEvent;
import event.SecondLevelCategoryEvent;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.GoodsCategoryTreeModel;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;
import java.util.Stack;

import kotlin.Unit;

import util.CollectionUtils;

import com.jakewharton.rxbinding3.view.RxView;

public class SelectGoodsCategoryDialog extends KidDialogFragment {


    /**
     * Entry i is the node chosen on page i. When the top entry is the current page's own
     * selection, it must be a leaf, because choosing a node with children opens a new page.
     */
    public Stack<GoodsCategoryTreeModel.ResultBean> pathStack = new Stack<>() ;
    /**
     * The bottom entry is always the root list. The size minus one is the number of pages opened
     * below the root.
     */
    public Stack<List<GoodsCategoryTreeModel.ResultBean>> listStack = new Stack<>();
    public View closeView, parentView, commitView;
    public TextView pathView;
    public RecyclerView.AdapterDataObserver observer;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public int level;

    public static SelectGoodsCategoryDialog newInstance(List<GoodsCategoryTreeModel.ResultBean> data, int level) {

        SelectGoodsCategoryDialog dialog = new SelectGoodsCategoryDialog();
        // Kept in the arguments, so a dialog rebuilt by the framework shows the same list and level.
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) data);
        args.putInt("level", level); // 层级
        dialog.setArguments(args);
        return dialog;
    }

    public static SelectGoodsCategoryDialog newInstance(List<GoodsCategoryTreeModel.ResultBean> data) {
        return newInstance(data, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
        // getArguments() is non-null only when the dialog was built through newInstance. The
        // unchecked cast relies on the list put there being a List of ResultBean.
        setMenuList((List<GoodsCategoryTreeModel.ResultBean>) getArguments().getSerializable("data"));
        level = getArguments().getInt("level");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.decoration_yinxiao_dialog_select_goods_category, container, false);
        pathView = inflate.findViewById(R.id.tv_show_category_path);
        closeView =  inflate.findViewById(R.id.iv_dialog_close);
        parentView = inflate.findViewById(R.id.tv_go_to_parent);
        commitView = inflate.findViewById(R.id.tv_commit);
        // RxView.clicks emits a Unit on each click, which is why both handlers below take a Unit
        // parameter.
        RxView.clicks(parentView).subscribe(this::onParentClick);
        RxView.clicks(commitView).subscribe(this::onCommitClick);

        RxView.clicks(closeView).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The DismissEvent is posted before the dismiss call, so subscribers hear of the
                // close even though no category was chosen.
                EventBusHelper.post(new DismissEvent());
                dismissAllowingStateLoss();
            }
        });

        recyclerView = inflate.findViewById(R.id.recycler_view);

        // 调整对话框UI，明确高度
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The list height is fixed at 45% of the screen height; a 2000 px tall screen gives a 900
        // px list.
        layoutParams.height = (int) (0.45f * getResources().getDisplayMetrics().heightPixels); // 45%屏幕高度
        int width = getResources().getDisplayMetrics().widthPixels;
        inflate.setMinimumWidth(width); // 100%宽度
        getDialog().getWindow().setGravity(Gravity.BOTTOM);// 在底部
        // setAdapter pushes the root list as the first listStack entry. That notify happens before
        // the observer below is registered, so the path, commit and back states are first
        // refreshed on the next change.
        setAdapter(menuList);
        // 注册自定义观察者
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Every notifyDataSetChanged, whether from a page change or a row tap, redraws all
                // three controls from the current stacks.
                refreshPathText(SelectGoodsCategoryDialog.this);
                refreshCommitState(SelectGoodsCategoryDialog.this);
                refreshBackButton(SelectGoodsCategoryDialog.this);
            }
        };
        adapter.registerAdapterDataObserver(observer);
        // Because the dialog is non-cancelable, it closes only through the close icon or a
        // successful confirm.
        setCancelable(false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adapter is null when onCreateView never ran, and unregistering is skipped in that case.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
        }
    }

    /**
     * 显示列表
     * @param categories
     * @param recordToStack  是否应该入栈保存  false : 代表回退操作，不应该保存在栈里
     */
    public final void showList(List<GoodsCategoryTreeModel.ResultBean> categories, boolean recordToStack) {
        // 加载数据
         adapter.setData(categories);
         // goToParent passes false, because the page it shows is already the entry below the one
         // it popped.
         if (recordToStack) {
             listStack.push(categories);
         }
    }


    public void setAdapter(List<GoodsCategoryTreeModel.ResultBean> resultBeans) {
        // 加载数据
         recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
         // The adapter must exist before showList runs, because showList sets the adapter's data.
         adapter = new CategoryAdapter(getContext());
         showList(resultBeans, true);
         recyclerView.setAdapter(adapter);
    }


    /**
     * 是否启用确定按钮
     */
    public final void updateCommitState() {
        boolean result = false;
        // The commit button is enabled only when the deepest chosen node has a null or empty
        // sub-list. With nothing chosen, or with a node that has children on top, it stays
        // disabled.
        if (!pathStack.isEmpty()) {
            List<GoodsCategoryTreeModel.ResultBean> subCategories = pathStack.peek().getSubNavList();
            if (subCategories == null || subCategories.isEmpty()) {
                commitView.setEnabled(true);
                result = true;
            }
        }
        if (!result) {
            commitView.setEnabled(false);
        }
    }

    /**
     * 显示全部的已选路径文本
     */
    public final void updatePathText() {
        int size = pathStack.size();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            // Names are joined from the bottom of the stack to the top, so A then a2 becomes
            // "A/a2".
            builder.append(pathStack.get(i).getPubNavName());
            if (i != size - 1) builder.append("/");
        }
        if (builder.length() > 0) {
            pathView.setText(String.format("已选：%s", builder.toString()));
        } else {
            pathView.setText("已选：");
        }
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout layout;
        public TextView nameView;
        public ImageView checkView;
        public GoodsCategoryTreeModel.ResultBean item;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
            checkView = itemView.findViewById(R.id.choice);
            itemView.setOnClickListener(v -> {
                // Equality uses ResultBean.equals. Only the top of pathStack counts, so tapping an
                // ancestor that sits lower in the stack is treated as a new choice.
                boolean equalToPeek = pathStack.empty() ? false : pathStack.peek().equals(item);
                /*
                 如果当前点击的相等，表示取消选择当前节点
                 并且最终结果是选择的上一级节点
                 */
                if (equalToPeek) {
                    // Tapping the current selection again deselects it. The page stays the same,
                    // and the parent node becomes the result.
                    pathStack.pop();
                    getAdapter(SelectGoodsCategoryDialog.this).notifyDataSetChanged();
                    return;
                }

                /*
                当前选择与之前的节点不相等：
                1、从栈顶往下的，都需要删除
                2、检查当前节点是否有子节点
                3、如果有，需要进入次级列表
                4、否则，直接保存路径
                 */
                // 回退到当前的位置
                while (pathStack.size() > listStack.size() - 1) {
                    pathStack.pop();
                }

                // A leaf is pushed as the selection and the page does not change. For example,
                // with [A] on A's page, tapping a2 gives [A, a2] and enables commit.
                if (item.getSubNavList() == null || item.getSubNavList().isEmpty()) {
                    // 如果是选择已经选择的，需要取消选择
                    if (equalToPeek) {
                        pathStack.pop();
                    } else {
                        pathStack.push(item);
                    }
                } else {
                    if (!equalToPeek) {
                        pathStack.push(item);
                    }
                    // 跳转列表
                    showListFor(SelectGoodsCategoryDialog.this, item.getSubNavList(), true);
                }
                // This notify drives the observer, which updates the path text, commit button and
                // back button.
                getAdapter(SelectGoodsCategoryDialog.this).notifyDataSetChanged();
            });
        }

        public void setData(GoodsCategoryTreeModel.ResultBean item) {
            this.item = item;
            // Only the top of pathStack is highlighted. After going back to the root with [A], row
            // A is shown as selected.
            boolean equalToPeek = pathStack.empty() ? false : pathStack.peek().equals(this.item);
            nameView.setText(item.getPubNavName());
            nameView.setSelected(equalToPeek);
            // The check mark appears only on a leaf that is the current selection. Rows with
            // children never show it, even when selected.
            if (item.getSubNavList() == null || item.getSubNavList().isEmpty()) {
                // 叶子节点才会显示对钩
                if (equalToPeek) {
                    checkView.setVisibility(View.VISIBLE);
                    checkView.setImageResource(R.drawable.decoration_yingxiao_icon_goods_category_selected);
                } else {
                    checkView.setVisibility(View.INVISIBLE);
                }
            } else {
                checkView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public List<GoodsCategoryTreeModel.ResultBean> items;
        public LayoutInflater inflater;
        public final int viewType = 0x01;

        public CategoryAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemViewType(int position) {
            // Any ResultBean element reports 0x01. A null element fails instanceof and falls back
            // to the default type.
            if (items.get(position) instanceof GoodsCategoryTreeModel.ResultBean) {
                return viewType;
            }
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == viewType) {
                CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
                viewHolder.setData(items.get(position));
            }
        }

        public void setData(List<GoodsCategoryTreeModel.ResultBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return CollectionUtils.sizeOf(items);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Only type 0x01 gets a holder, and it must match the viewType field that
            // getItemViewType returns.
            if (viewType == 0x01) {
                return new CategoryViewHolder(inflater.inflate(R.layout.decoration_yinxiao_item_goods_category, parent, false));
            }
            return null;
        }

    }



    // 回到上一级分类
    public final void goToParent() {
        // At the root page there is no parent page, so the call does nothing.
        if (listStack.size() <= 1) {
            return;
        }
        // 先回退到当前的位置
        while (pathStack.size() > listStack.size() - 1) {
            pathStack.pop();
        }
        // 回到上一级,栈顶是当前的，上一级数据是次顶的，并且需要直接删除当前的，不走入栈方法
        listStack.pop();

        // 显示列表
        showList(listStack.peek(), false);
    }

    // 确定后关闭弹窗
    public final void confirm() {
        // With no selection, nothing is posted and the dialog stays open.
        boolean isEmpty = pathStack.empty();
        if (isEmpty) {
            return;
        }
        // 获取当前的分类数据
        if (0 == level) {
            FirstLevelCategoryEvent firstLevelCategoryEvent = new FirstLevelCategoryEvent();
            firstLevelCategoryEvent.setData(pathStack.peek());
            EventBusHelper.post(firstLevelCategoryEvent);
        }else {
            SecondLevelCategoryEvent secondLevelCategoryEvent = new SecondLevelCategoryEvent();
            secondLevelCategoryEvent.setData(pathStack.peek());
            EventBusHelper.post(secondLevelCategoryEvent);
        }
        dismissAllowingStateLoss();
    }

    /**
     * This is the root list read from the arguments in onCreate. setAdapter shows it in
     * onCreateView.
     */
    public List<GoodsCategoryTreeModel.ResultBean> menuList;

    public List<GoodsCategoryTreeModel.ResultBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<GoodsCategoryTreeModel.ResultBean> menuList) {
        this.menuList = menuList;
    }

    public final void updateBackButton() {
        // Back is enabled only while a page below the root is open, that is, while listStack holds
        // more than one entry.
        parentView.setEnabled(listStack.size() > 1);
    }

    /**
     * These static helpers only forward to the instance's fields and methods, so they carry the
     * same preconditions: the view must already be built for the update methods.
     */
    public static void refreshBackButton(SelectGoodsCategoryDialog dialog) {
        dialog.updateBackButton();
    }

    public static void refreshPathText(SelectGoodsCategoryDialog dialog) {
        dialog.updatePathText();
    }

    public static void refreshCommitState(SelectGoodsCategoryDialog dialog) {
        dialog.updateCommitState();
    }

    public static Stack getPathStack(SelectGoodsCategoryDialog dialog) {
        return dialog.pathStack;
    }

    public static CategoryAdapter getAdapter(SelectGoodsCategoryDialog dialog) {
        return dialog.adapter;
    }

    public static void showListFor(SelectGoodsCategoryDialog dialog, List<GoodsCategoryTreeModel.ResultBean> categories, boolean recordToStack) {
        dialog.showList(categories, recordToStack);
    }

    public static Stack getListStack(SelectGoodsCategoryDialog dialog) {
        return dialog.listStack;
    }

    /**
     * Both click handlers ignore the Unit value and only forward to goToParent or confirm.
     */
    private void onParentClick(Unit unit) throws Exception{
        goToParent();
    }

    private void onCommitClick(Unit unit) throws Exception{
        confirm();
    }

}
