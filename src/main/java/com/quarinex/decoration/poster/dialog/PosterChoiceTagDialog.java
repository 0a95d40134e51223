/*
 * Bottom-dialog fragment shown as a right-hand panel that lists poster categories, each of which
 * expands into its tags, so a user can pick a tag and browse its materials. CategoryAdapter builds
 * an inner TagAdapter list for each category row. Tapping a row title either collapses that row,
 * or collapses every category and then expands the tapped one when its elements are already
 * loaded, asking the view model to load them otherwise. Tapping a tag opens the posterresult route
 * with that tag's materials and name, or shows a toast when it has none, and the dialog is
 * dismissed in both cases. The shared PosterHomeViewModel supplies the category data and the
 * element request.
 */
package com.quarinex.decoration.poster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.base.jetpack.adapter.JPRecyclerViewLoadMoreAdapter;
import com.quarinex.common.dialog.BaseBottomDialog;
import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;
import com.quarinex.decoration.databinding.PosterChoiceTagDialogBinding;
import com.quarinex.decoration.databinding.PosterChoiceTagDialogCategoryItemBinding;
import com.quarinex.decoration.databinding.PosterChoiceTagDialogTagItemBinding;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterHomeViewModel;
import com.quarinex.decoration.theme.model.PosterCategoryInfo;
import com.quarinex.decoration.theme.model.PosterElementInfo;
import com.quarinex.router.Router;
import com.daldenia.component.ui.view.bbsview.AbsBBSRecyclerView;

import app.common2.DensityUtil;
import jp.lorronia.DataBindingConfig;
import cn.udesk.BR;
import ui.ToastUtils2;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PosterChoiceTagDialog extends BaseBottomDialog<PosterChoiceTagDialogBinding> {
    /**
     * Set by initViewModel, then bound as the vm variable and read by resetCategories and the
     * category click handler.
     */
    public PosterHomeViewModel viewModel;
    /**
     * Null unless arguments were set; bindData calls it, when present, after data binding
     * finishes.
     */
    public PosterChoiceTagDialog.Listener listener;
    public String title;

    public interface Listener {

        /**
         * 子布局数据绑定完成回调
         */
        void onDataBound();
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        if (listener != null) {
            listener.onDataBound();
        }
    }

    @Override
    public void setupWindow() {
        // Window attributes change only when both the dialog and its window exist; otherwise the
        // call does nothing.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Right gravity, three quarters of the screen width and full height make a side
                // panel; a 1080 px wide screen gives 1080*3/4 = 810 px.
                WindowManager.LayoutParams params = window.getAttributes();
                //靠右显示
                params.gravity = Gravity.RIGHT;
                //宽度
                params.width = DensityUtil.getScreenWidth(getContext()) * 3 / 4;
                //高度
                params.height = WindowManager.LayoutParams.MATCH_PARENT;

                // setAttributes applies the changed gravity and size to the window.
                window.setAttributes(params);
                //点击外部dismiss
                dialog.setCanceledOnTouchOutside(true);
            }
        }
    }

    @Override
    public boolean useCustomWindow() {
        return true;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, Bundle arguments) {
        // The arguments parameter is replaced by getArguments(); a fragment built without
        // arguments keeps listener and title null.
        arguments = getArguments();
        if (arguments != null) {
            listener = KidDialogFragment.getDialogListener(this, PosterChoiceTagDialog.Listener.class);
            title = arguments.getString("title");
        }
        // Single-column category list with refresh and load-more off; the request callbacks are
        // empty, so the list never requests pages itself.
        getBinding().recyclerView.withAdapter(new CategoryAdapter(getActivity())).withRefresh(false).withLoadMore(false).withSpanCount(1).withRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
            @Override
            public void sendRequestData(boolean b, int i) {

            }

            @Override
            public void sendRequestLoadMoreData(int i) {

            }
        }).build();
    }

    @Override
    public JPBaseViewModel initViewModel() {
        // Assigns the field and returns it in one step; initDataBindConfig binds this same field
        // as BR.vm.
        return viewModel = obtainViewModel(PosterHomeViewModel.class);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.poster_choice_tag_dialog;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(bindLayoutId())
                .putBindingParam(BR.vm, viewModel);
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so it sits in onCreate; it applies a
        // frameless style with the right-left animation theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Dialog_Anim_Right_Left);
    }

    /**
     * Collects arguments in one Bundle; build2 attaches that Bundle to a new dialog, and setTitle
     * stores the title that initData reads back.
     */
    public static final class Builder {

        public Bundle arguments;

        public Builder() {
            arguments = new Bundle();
        }

        public PosterChoiceTagDialog build2() {
            PosterChoiceTagDialog fragment = new PosterChoiceTagDialog();
            fragment.setArguments(arguments);
            return fragment;
        }

        public Builder setTitle(String text) {
            arguments.putString("title", text);
            return this;
        }
    }

    /**
     * Marks every category collapsed without notifying any binding; categoryResponse must hold a
     * value with a category list.
     */
    public final void resetCategories() {
        List<PosterCategoryInfo> categoryInfos = viewModel.categoryResponse.getValue().getCategorys();
        for (PosterCategoryInfo info : categoryInfos) {
            info.setVisiable(false);
        }
    }

    public class CategoryAdapter extends JPRecyclerViewLoadMoreAdapter<PosterCategoryInfo> {
        public CategoryAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean useDataBinding() {
            return true;
        }

        @Override
        public boolean needLoadMore() {
            return true;
        }

        @Override
        public int getLayoutId2(int viewType) {
            return R.layout.poster_choice_tag_dialog_category_item;
        }


        @Override
        public boolean hasFooterView() {
            return false;
        }

        @Override
        public void bindItem(ViewDataBinding dataBinding, int positon) {
            // The binding type is checked before the cast, and other binding types are left
            // untouched.
            if (dataBinding instanceof PosterChoiceTagDialogCategoryItemBinding) {
                PosterCategoryInfo categoryInfo = getData().get(positon);
                PosterChoiceTagDialogCategoryItemBinding binding = (PosterChoiceTagDialogCategoryItemBinding) dataBinding;
                // A new TagAdapter and list setup are created each time a category row is bound.
                TagAdapter adapter = new TagAdapter(PosterChoiceTagDialog.this.getContext());
                binding.listView.withAdapter(adapter).withNestedScroll(false).withRefresh(false).withLoadMore(false).withSpanCount(1).withRequestListener(new AbsBBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void sendRequestData(boolean b, int i) {

                    }

                    @Override
                    public void sendRequestLoadMoreData(int i) {

                    }
                }).build();
                binding.setVm(categoryInfo);
                binding.titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: with A expanded, tapping A collapses it. Tapping B while A is
                        // open collapses all categories, then expands B if its elements are
                        // already loaded; otherwise loadElement is requested for B's category_id
                        // and B stays collapsed for now.
                        if (categoryInfo.isVisiable()) {
                            categoryInfo.setVisiable(false);
                            categoryInfo.notifyPropertyChanged();
                        } else {
                            resetCategories();
                            if (categoryInfo.getElementResponse() != null &&
                                    categoryInfo.getElementResponse().getElement() != null &&
                                    !categoryInfo.getElementResponse().getElement().isEmpty()) {
                                categoryInfo.setVisiable(true);
                                categoryInfo.notifyPropertyChanged();
                            } else {
                                //获取标签请求
                                viewModel.homeRequest.loadElement(categoryInfo.getCategory_id());
                            }
                        }
                    }
                });
            }
        }
    }

    public class TagAdapter extends JPRecyclerViewLoadMoreAdapter<PosterElementInfo> {
        public TagAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean useDataBinding() {
            return true;
        }

        @Override
        public boolean needLoadMore() {
            return true;
        }

        @Override
        public int getLayoutId2(int viewType) {
            return R.layout.poster_choice_tag_dialog_tag_item;
        }


        @Override
        public boolean hasFooterView() {
            return false;
        }

        @Override
        public void setData(List<PosterElementInfo> list) {
            super.setData(list);
        }

        @Override
        public void bindItem(ViewDataBinding dataBinding, int positon) {
            if (dataBinding instanceof PosterChoiceTagDialogTagItemBinding) {
                PosterElementInfo element = getData().get(positon);
                PosterChoiceTagDialogTagItemBinding binding = (PosterChoiceTagDialogTagItemBinding) dataBinding;
                binding.setVm(element);
                binding.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A missing product, a missing materials list or an empty list all count
                        // as having no materials: a toast is shown and the dialog closes without
                        // navigating.
                        if (element.getProduct() == null || element.getProduct().getMaterials() == null || element.getProduct().getMaterials().isEmpty()) {
                            ToastUtils2.show(mContext, "该标签下没有素材");
                            dismissAllowingStateLoss();
                            return;
                        }
                        // The material list is passed as a Serializable extra, with the tag name
                        // as the title.
                        Router.getInstance().build("posterresult")
                                .withSerializable("list", element.getProduct().getMaterials())
                                .withString("title", element.getName())
                                .navigation(mContext);
                        dismissAllowingStateLoss();
                    }
                });
            }
        }
    }
}
