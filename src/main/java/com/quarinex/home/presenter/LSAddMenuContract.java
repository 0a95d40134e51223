package com.quarinex.home.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.home.model.LSCmsModel;
import com.quarinex.home.model.MenuChildModel;
import com.quarinex.home.model.MenuParentModel;

import java.util.List;

/**
 * LS 菜单管理契约
 * - {@link View} 负责视图展示与交互
 * - {@link Presenter} 负责菜单数据加载与菜单编辑
 */
public interface LSAddMenuContract {

    /**
     * LS 菜单管理视图接口
     */
    interface View extends BSBaseView {
        /** 更新标题状态 */
        void setTitleState();

        /** 更新已选菜单个数文案 */
        void setCountMenuNum(String countMenuText, int editTextVisibility);

        /** 刷新菜单列表 */
        void notifyData();

        /** 更新 CMS 菜单数据 */
        void updateDataSet(LSCmsModel cmsModel);

        /** 展示我的菜单 */
        void setMenuContent(List<MenuChildModel> menuChildList);

        /** 进入编辑状态 */
        void editViewState(List<MenuChildModel> menuChildList);

        /** 添加菜单图标 */
        void addMenuView(String url);

        /** 移除已添加的菜单图标 */
        void removeView();

        /** 菜单超过五个时添加文本视图 */
        void addTextView();

        /** 菜单分类加载后刷新列表 */
        void updateHomeAdapter();

        /** 跳转到菜单链接 */
        void navigateToMenu(String linkUrl);

        /** 返回上一页 */
        void navBack();
    }

    /**
     * LS 菜单管理业务层接口
     */
    interface Presenter {
        /** 添加菜单或跳转到菜单链接 */
        void handleChildClick(int position, int itemPosition, boolean isAddCommand);

        /** 根据索引移除已选菜单项 */
        void removeMenuItem(int index);

        /** 拉取我的菜单 */
        void loadMenuData();

        /** 结束编辑并提交菜单 */
        void resetMenuEdit();

        /** 刷新已选菜单图标及选中状态 */
        void refreshMenuCheckState();

        /** 菜单超过五个时添加文本视图 */
        void updateTextViewVisibility();

        /** 截取最多八个菜单或补充添加按钮，并备份菜单 */
        void fillMyMenuPlaceholder();

        /** 切换到编辑态 */
        void enterEditMode();

        /** 返回：编辑态下恢复菜单，否则退出 */
        void onBack();

        /** 提交已选菜单 */
        void getAddIconInfo();

        /** 设置已选菜单个数文案 */
        void getCountMenuNum();

        /** 返回菜单分类列表 */
        List<MenuParentModel> getAdapterList();

        /** 同步已选菜单的选中状态 */
        void syncMenuChecks();

        /** 加载菜单分类 */
        void loadMenuParents();

    }

}
