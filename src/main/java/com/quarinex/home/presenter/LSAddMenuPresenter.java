/*
 * Manages an editable my-menu list, held in cmsModel's my-menu list and capped at eight real
 * entries, alongside category lists in menuParents. Entries flagged with setTjk(true) are
 * placeholders kept at the end while there are fewer than eight real entries; counting, header
 * icons and saved ids skip them. loadMenuData and loadMenuParents fill the two sources, and
 * enterEditMode switches to editing. handleChildClick and removeMenuItem change the list, and
 * resetMenuEdit commits it and posts the ids, while onBack in edit mode restores the myMenuBackup
 * snapshot. Methods that touch the menu list return without effect while cmsModel is null.
 */
package com.quarinex.home.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import urls.ApiUrls;
import app.event.EventBusHelper;
import constants.EventCodes;
import app.service.ServiceLocator;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.event.LSMenuAddEvent;
import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.home.model.LSCmsModel;
import com.quarinex.home.model.MenuChildModel;
import com.quarinex.home.model.MenuParentModel;

import home.api.HomeService;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LSAddMenuPresenter extends BSBasePresenterImpl<LSAddMenuContract.View>
        implements LSAddMenuContract.Presenter {

    /**
     * True while not editing. enterEditMode clears it, and resetMenuEdit or onBack set it again.
     * onBack reads it to choose between leaving the screen and undoing edits.
     */
    public boolean normalMode = true;
    /**
     * Category tree filled by loadMenuParents. getAdapterList hands out this same instance, so
     * appended categories reach the adapter without copying.
     */
    public List<MenuParentModel> menuParents = new ArrayList<>();
    /**
     * Refers to this presenter; loadMenuData's success callback assigns cmsModel through it.
     */
    public LSAddMenuPresenter presenterRef = this;
    /**
     * Null until loadMenuData succeeds. Its my-menu list is edited in place by all the menu
     * methods.
     */
    public LSCmsModel cmsModel;
    /**
     * Snapshot of the my-menu list, placeholder included, taken on load and on each commit. onBack
     * copies it back to discard edits.
     */
    public List<MenuChildModel> myMenuBackup = new ArrayList<>();

    public HomeService apiService;

    public LSAddMenuPresenter() {
        this.apiService = ServiceLocator.getService(HomeService.class);
    }

    /**
     * 添加模式下把菜单加入我的菜单，否则交给 View 跳转到菜单链接
     */
    @Override
    public void handleChildClick(int parentPos, int childPos, boolean isAddCommand) {
        // Without a loaded cmsModel the click is ignored, including the navigation branch.
        if (cmsModel != null) {
            if (isAddCommand) {
                // 添加逻辑
                if (cmsModel.getMyMenuList().size() > 0) {
                    if (cmsModel.getMyMenuList().get(cmsModel.getMyMenuList().size() - 1).isTjk()) {
                        cmsModel.getMyMenuList().remove(cmsModel.getMyMenuList().size() - 1);
                    }
                }

                // Eight real entries is the cap: the click changes nothing and no placeholder is
                // put back, which matches a full list that carries none.
                if (cmsModel.getMyMenuList().size() >= 8) {
                    return;
                }

                MenuChildModel model = menuParents.get(parentPos).getChildren().get(childPos);
                // An entry already checked, for example one matched by syncMenuChecks, is not
                // added twice, yet the placeholder is still restored below.
                if (!model.isMyCheck()) {
                    model.setMyCheck(true);
                    cmsModel.getMyMenuList().add(model);
                }
                // Re-adds the placeholder only while there is room. For example, [A, B, P] plus C
                // gives [A, B, C, P], while seven real entries plus one gives eight and no P.
                if (cmsModel.getMyMenuList().size() < 8) {
                    MenuChildModel child = new MenuChildModel();
                    child.setTjk(true);
                    cmsModel.getMyMenuList().add(child);
                }
                getView().setMenuContent(cmsModel.getMyMenuList());
                getView().notifyData();
                getCountMenuNum();
            } else {
                // 跳转逻辑 - View 层处理
                getView().navigateToMenu(menuParents.get(parentPos).getChildren().get(childPos).getLinkUrl());
            }
        }
    }

    /**
     * 移除菜单，并保证末尾有添加按钮
     */
    @Override
    public void removeMenuItem(int index) {
        // Ignored without cmsModel; an index outside the list makes List.remove throw.
        if (cmsModel != null) {
            cmsModel.getMyMenuList().remove(index);
            // Puts a placeholder back when the removal left a real entry last. For example,
            // removing one of eight real entries leaves seven plus a placeholder, and an emptied
            // list gets a lone placeholder.
            if (cmsModel.getMyMenuList().size() > 0) {
                if (!cmsModel.getMyMenuList().get(cmsModel.getMyMenuList().size() - 1).isTjk()) {
                    MenuChildModel tempModel = new MenuChildModel();
                    tempModel.setTjk(true);
                    cmsModel.getMyMenuList().add(tempModel);
                }
            } else {
                MenuChildModel temp = new MenuChildModel();
                temp.setTjk(true);
                cmsModel.getMyMenuList().add(temp);
            }
            getView().setMenuContent(cmsModel.getMyMenuList());
            // Unchecks the removed entry in the category lists, since syncMenuChecks rebuilds
            // every child's check from the ids still in the list.
            syncMenuChecks();
            getView().notifyData();
            getCountMenuNum();
        }
    }

    /**
     * 拉取菜单数据
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadMenuData() {
        // Fetches the my-menu CMS model. The filter turns an unsuccessful response into a
        // KResultException carrying the server code and message, so it reaches the error consumer
        // instead of the success path.
        apiService.fetchCmsDetail(ApiUrls.MY_MENU_URL)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<LSCmsModel>>() {
                    @Override
                    public boolean test(BaseDataEntity<LSCmsModel> homeBaseEntityBaseEntity) throws Exception {
                        if (homeBaseEntityBaseEntity.isSuccessful()) {
                            return true;
                        }
                        throw new KResultException(homeBaseEntityBaseEntity.getCode(), homeBaseEntityBaseEntity.getMessage());
                    }
                })
                .subscribe(new Consumer<BaseDataEntity<LSCmsModel>>() {
                    @Override
                    public void accept(BaseDataEntity<LSCmsModel> lsCmsModelBaseEntity) throws Exception {
                        // Pads and backs up the list before refreshMenuCheckState runs, so the
                        // count it sets already discounts the trailing placeholder.
                        // updateTextViewVisibility then sees the padded size.
                        presenterRef.cmsModel = lsCmsModelBaseEntity.getData();
                        fillMyMenuPlaceholder();
                        refreshMenuCheckState();
                        updateTextViewVisibility();
                        getView().updateDataSet(lsCmsModelBaseEntity.getData());
                    }
                }, handleThrowableConsumer("请求失败"));
    }

    @Override
    public void refreshMenuCheckState() {
        // Rebuilds the header icons from scratch: removeView clears them, then indices 0 to 4 each
        // add an icon unless they hold the placeholder, so at most five icons are drawn.
        if (cmsModel != null) {
            getView().removeView();
            for (int i = 0; i < cmsModel.getMyMenuList().size(); i++) {
                if (i <= 4 && !cmsModel.getMyMenuList().get(i).isTjk()) {
                    // 把前五个菜单放到首页上面，非添加按钮
                    getView().addMenuView(cmsModel.getMyMenuList().get(i).getIconUrl());
                }

                // Every real entry is marked checked; placeholders keep their flags.
                if (!cmsModel.getMyMenuList().get(i).isTjk()) {
                    cmsModel.getMyMenuList().get(i).setMyCheck(true);
                    cmsModel.getMyMenuList().get(i).setTjk(false);
                }
            }
            getCountMenuNum();
        }
    }

    @Override
    public void resetMenuEdit() {
        // Commits the edit: the backup becomes the current list, placeholder included, so a later
        // onBack restores this committed state rather than the state from load.
        if (cmsModel != null) {
            getView().setTitleState();
            normalMode = true;
            myMenuBackup.clear();
            myMenuBackup.addAll(cmsModel.getMyMenuList());
            // 编辑模式结束后,刷新首页底下的菜单
            refreshMenuCheckState();
            // The local list is committed before the save request, whether or not the request
            // later succeeds.
            getAddIconInfo();
        }
    }

    @Override
    public void updateTextViewVisibility() {
        if (cmsModel != null) {
            // The size includes any placeholder, so five real entries plus a placeholder (size 6)
            // already triggers addTextView.
            if (cmsModel.getMyMenuList().size() > 5) {
                getView().addTextView();
            }
        }
    }

    @Override
    public void fillMyMenuPlaceholder() {
        if (cmsModel != null) {
            // A list of eight or more is cut to its first eight with no placeholder, so ten
            // entries become eight; a shorter list gets a placeholder appended. Either way the
            // result is appended to myMenuBackup, which is not cleared here, so the backup matches
            // the list only if it was empty before.
            if (cmsModel.getMyMenuList().size() >= 8) {
                // The copy into the backup must come before clear, because subList is a view of
                // the list being cleared and would no longer hold the entries afterwards.
                myMenuBackup.addAll(cmsModel.getMyMenuList().subList(0, 8));
                cmsModel.getMyMenuList().clear();
                cmsModel.getMyMenuList().addAll(myMenuBackup);
            } else {
                MenuChildModel model = new MenuChildModel();
                model.setTjk(true);
                cmsModel.getMyMenuList().add(model);
                myMenuBackup.addAll(cmsModel.getMyMenuList());
            }
        }
    }

    @Override
    public void enterEditMode() {
        if (cmsModel != null) {
            // Syncs the category checks with the current list before the view shows the edit
            // state, so menus already chosen appear selected.
            syncMenuChecks();
            normalMode = false;
            getView().editViewState(cmsModel.getMyMenuList());
        }
    }

    @Override
    public void onBack() {
        // In normal mode back only navigates away; otherwise the screen stays open and the edit is
        // undone.
        if (normalMode) {
            getView().navBack();
        } else {
            // Restores the list contents, then refreshes the list, check marks, header and count.
            if (cmsModel != null) {
                getView().setTitleState();
                normalMode = true;
                // clear and addAll keep the same list instance that was handed to the view,
                // replacing only its contents with the backup's entries.
                cmsModel.getMyMenuList().clear();
                cmsModel.getMyMenuList().addAll(myMenuBackup);
                getView().setMenuContent(cmsModel.getMyMenuList());
                syncMenuChecks();
                getView().notifyData();
                refreshMenuCheckState();
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAddIconInfo() {
        if (cmsModel != null) {
            Map<String, String> map = new HashMap<>();
            String joinMenuIds = "";
            // Joins the ids of real entries with commas, then drops the trailing comma: ids 3 and
            // 7 give 3,7, and then 3,7. A list holding only the placeholder sends an empty menuIds
            // value.
            for (MenuChildModel menuChildModel : cmsModel.getMyMenuList()) {
                if (!menuChildModel.isTjk()) {
                    joinMenuIds += menuChildModel.getId() + ",";
                }
            }
            if (!TextUtils.isEmpty(joinMenuIds)) {
                joinMenuIds = joinMenuIds.substring(0, joinMenuIds.length() - 1);
            }
            map.put("menuIds", joinMenuIds);

            // Saves the ids. An unsuccessful response becomes a KResultException for the error
            // consumer, while success shows the server message as a toast and posts an
            // LSMenuAddEvent with the MENU_ADD code.
            apiService.postMapData(ApiUrls.SAVE_MENU_URL, map)
                    .compose(handleEverythingResult())
                    .filter(new Predicate<BaseDataEntity<String>>() {
                        @Override
                        public boolean test(BaseDataEntity<String> homeBaseEntityBaseEntity) throws Exception {
                            if (homeBaseEntityBaseEntity.isSuccessful()) {
                                return true;
                            }
                            throw new KResultException(homeBaseEntityBaseEntity.getCode(), homeBaseEntityBaseEntity.getMessage());
                        }
                    }).
                    subscribe(new Consumer<BaseDataEntity<String>>() {
                        @Override
                        public void accept(BaseDataEntity<String> stringBaseEntityBaseEntity) throws Exception {
                            getView().showToast(stringBaseEntityBaseEntity.getMsg());
                            // 编辑菜单成功后,发送菜单变更事件
                            EventBusHelper.post(new LSMenuAddEvent(EventCodes.MENU_ADD));
                        }
                    }, handleThrowableConsumer("编辑菜单失败"));
        }
    }

    /**
     * 设置我的应用数量文案
     */
    @Override
    public void getCountMenuNum() {
        if (cmsModel != null) {
            // A trailing placeholder is not counted: [A, B, P] shows 2/8 with GONE, and [P] alone
            // shows 0/8 with VISIBLE. Without a placeholder, eight real entries show 8/8 with
            // GONE, so VISIBLE appears only when no real entry remains.
            if (cmsModel.getMyMenuList().size() > 0 &&
                    cmsModel.getMyMenuList().get(cmsModel.getMyMenuList().size() - 1)
                            .isTjk()) {
                getView().setCountMenuNum(
                        "我的应用  (" + (cmsModel.getMyMenuList().size() -
                                1) + "/" + 8 + ")",
                        cmsModel.getMyMenuList().size() - 1 > 0 ? View.GONE :
                                View.VISIBLE);
            } else {
                getView().setCountMenuNum(
                        "我的应用  (" + cmsModel.getMyMenuList().size() +
                                "/" + 8 + ")",
                        cmsModel.getMyMenuList().size() > 0 ? View.GONE :
                                View.VISIBLE);
            }
        }
    }

    @Override
    public List<MenuParentModel> getAdapterList() {
        return menuParents;
    }

    /**
     * 同步已选菜单到子列表勾选状态,保证进入编辑态时已选项是选中的
     */
    @Override
    public void syncMenuChecks() {
        if (cmsModel != null) {
            // Resets every child's check, then sets it again when any my-menu entry has the same
            // id. Only ids are compared, not object identity, and the cost is the number of
            // children times the list size.
            for (MenuParentModel parent : menuParents) {
                for (MenuChildModel child : parent.getChildren()) {
                    child.setMyCheck(false);
                    for (MenuChildModel target : cmsModel.getMyMenuList()) {
                        if (TextUtils.equals(target.getId(), child.getId())) {
                            child.setMyCheck(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 拉取菜单分类，追加到 menuParents 后刷新列表
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadMenuParents() {
        // Rejects an unsuccessful response or null data as a KResultException. On success the
        // categories are appended to menuParents rather than replacing them, so each call adds to
        // what earlier calls loaded.
        apiService.fetchMenus(ApiUrls.MENU_LIST_URL)
                .compose(handleEverythingResult())
                .filter(new Predicate<BaseDataEntity<List<MenuParentModel>>>() {
                    @Override
                    public boolean test(BaseDataEntity<List<MenuParentModel>> listBaseEntityBaseEntity) throws Exception {
                        if (!listBaseEntityBaseEntity.isSuccessful() || listBaseEntityBaseEntity.getData() == null) {
                            throw new KResultException(listBaseEntityBaseEntity.getCode(), listBaseEntityBaseEntity.getMessage());
                        }
                        return true;
                    }
                }).
                subscribe(new Consumer<BaseDataEntity<List<MenuParentModel>>>() {
                    @Override
                    public void accept(BaseDataEntity<List<MenuParentModel>> listBaseEntityBaseEntity) throws Exception {
                        menuParents.addAll(listBaseEntityBaseEntity.getData());
                        getView().updateHomeAdapter();
                    }
                }, handleThrowableConsumer("获取菜单列表失败"));
    }
}
