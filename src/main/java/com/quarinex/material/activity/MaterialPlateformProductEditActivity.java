/*
 * Edit page for platform material. It reuses the MaterialProductEditActivity screen and adds only
 * Monitor reporting. Its overrides of the picture-added, picture-removed and before-submit hooks
 * each report one event with its own event id and label. Its onResume and onPause report page
 * enter and exit under one shared page id.
 */
package com.quarinex.material.activity;

import com.quarinex.monitor.Monitor;

import router.Route;

@Route(path = "product_plateform_material_edit")
public class MaterialPlateformProductEditActivity extends MaterialProductEditActivity {
    @Override
    public void onPicsAdded() {
        String[] paramValues = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialPlateformProductEditActivity",
                "com.quarinex.material.activity.MaterialPlateformProductEditActivity", "addPlateformPic", false,
                new Object[0], null, void.class, 0, "添加图片", "123109", "250048", "0",
                new String[]{"param"}, paramValues, new String[]{""});
    }

    @Override
    public void onPicRemoved() {
        String[] paramValues = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialPlateformProductEditActivity",
                "com.quarinex.material.activity.MaterialPlateformProductEditActivity", "deletePlateformPic", false,
                new Object[0], null, void.class, 0, "删除图片", "123109", "250049", "0",
                new String[]{"param"}, paramValues, new String[]{""});
    }

    @Override
    public void onBeforeSubmit() {
        String[] paramValues = {""};
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialPlateformProductEditActivity",
                "com.quarinex.material.activity.MaterialPlateformProductEditActivity", "confirmPlateformEdite", false,
                new Object[0], null, void.class, 0, "确认", "123109", "250050", "0",
                new String[]{"param"}, paramValues, new String[]{""});
    }

    @Override
    public void onPause() {
        // super.onPause runs before the exit event is reported, and onResume does the same before
        // it reports the enter event.
        super.onPause();
        String[] paramValues = {""};
        Monitor.onMonitorExit(this, "com.quarinex.material.activity.MaterialPlateformProductEditActivity",
                "com.quarinex.material.activity.MaterialPlateformProductEditActivity", "onPause", false, new Object[0],
                null, void.class, 0, "平台素材编辑页面", "123109", "123109", "0",
                new String[]{"param"}, paramValues, new String[]{""});
    }

    @Override
    public void onResume() {
        super.onResume();
        String[] paramValues = {""};
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialPlateformProductEditActivity",
                "com.quarinex.material.activity.MaterialPlateformProductEditActivity", "onResume", false, new Object[0],
                null, void.class, 0, "平台素材编辑页面", "123109", "123109", "0",
                new String[]{"param"}, paramValues, new String[]{""});
    }
}
