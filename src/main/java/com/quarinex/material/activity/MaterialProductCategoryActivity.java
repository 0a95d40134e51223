/*
 * Supplies the product-specific settings for a material category screen registered under route
 * product_material_stock: a fixed category type, the tab field used as the element id, and its own
 * title bar. Each action hook and each tab selection sends a record to Monitor.onMonitorMethod
 * with a method-name string, a display label and fixed string codes. onResume and onPause bracket
 * the visible period with matching enter and exit records that share the same label and codes.
 */
package com.quarinex.material.activity;

import statusbar.StatusBarUtils;

import com.quarinex.material.R;
import com.quarinex.material.model.MaterialTab;
import com.quarinex.monitor.Monitor;

import router.Route;

import app.common.TitleBarHelper;

@Route(path = "product_material_stock")
public class MaterialProductCategoryActivity extends MaterialCategoryActivity{

    @Override
    public String getMaterialCategoryType() {
        // Returned unchanged on every call; it is not derived from any state.
        return "1002";
    }

    @Override
    public String getElementId(MaterialTab tab) {
        // Each tab is identified by its category_id field, so two tabs with the same category_id
        // give the same element id.
        return tab.category_id;
    }

    @Override
    public void initTitleBar() {
        // The title bar gets a back-click handler bound to this activity before the status bar
        // background is applied to the same view.
        TitleBarHelper.initTitleBarWithClickBack(tblTitle,this,"卖货素材区");
        StatusBarUtils.setTitleBarBackground(this, tblTitle, R.drawable.material_status_bg, false);
    }

    @Override
    public void onActionTwo() {
        // The action hooks below carry no arguments: each passes an empty Object array, null
        // parameter types and a one-element params array holding an empty string.
        String[] params = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductCategoryActivity",
                "com.quarinex.material.activity.MaterialProductCategoryActivity", "checkProduct", false, new Object[0],
                null, void.class, 0, "查看商品", "123108", "250044", "0", new String[]{"param"}, params,
                new String[]{""});
    }

    @Override
    public void onActionThree() {
        String[] params = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductCategoryActivity",
                "com.quarinex.material.activity.MaterialProductCategoryActivity", "shareMorePci", false, new Object[0],
                null, void.class, 0, "多图分享", "123108", "250045", "0", new String[]{"param"}, params,
                new String[]{""});
    }

    @Override
    public void onActionFour() {
        String[] params = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductCategoryActivity",
                "com.quarinex.material.activity.MaterialProductCategoryActivity", "shareSingelPic", false,
                new Object[0], null, void.class, 0, "一键分享", "123108", "250046", "0",
                new String[]{"param"}, params, new String[]{""});
    }

    @Override
    public void onActionFive() {
        String[] params = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductCategoryActivity",
                "com.quarinex.material.activity.MaterialProductCategoryActivity", "editProductMaterial", false,
                new Object[0], null, void.class, 0, "编辑", "123108", "223005", "0", new String[]{"param"}, params,
                new String[]{""});
    }

    @Override
    public void onTabTitleSelected(String title) {
        // String.valueOf turns a null title into the text "null" for params, while the raw title,
        // possibly null, goes into the argument array with String.class as its declared type.
        String[] params = {String.valueOf(title)};
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductCategoryActivity",
                "com.quarinex.material.activity.MaterialProductCategoryActivity", "checkTab", false, new Object[]{title},
                new Class[]{String.class}, void.class, 0, "顶部标签", "123108", "250043", "0",
                new String[]{"param"}, params, new String[]{"$1"});
    }

    @Override
    public void onPause() {
        // super.onPause runs before the exit record, and onResume below runs super.onResume before
        // the enter record, so both records follow the base lifecycle work.
        super.onPause();
        String[] params = {""};
        Monitor.onMonitorExit(this, "com.quarinex.material.activity.MaterialProductCategoryActivity",
                "com.quarinex.material.activity.MaterialProductCategoryActivity", "onPause", false, new Object[0], null,
                void.class, 0, "平台卖货素材页", "123108", "123108", "0",
                new String[]{"param"}, params, new String[]{""});
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] params = {""};
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialProductCategoryActivity",
                "com.quarinex.material.activity.MaterialProductCategoryActivity", "onResume", false, new Object[0],
                null, void.class, 0, "平台卖货素材页", "123108", "123108", "0",
                new String[]{"param"}, params, new String[]{""});
    }

}
