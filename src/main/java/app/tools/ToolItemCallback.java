package app.tools;

import android.view.View;

import com.quarinex.cms4.model.LSB2BToolsBaseModel;

/**
 * Function:快捷工具点击事件回调
 */


public interface ToolItemCallback {
    /**
     * 为快捷工具设置点击回调
     */
    void onItemClick(View v, LSB2BToolsBaseModel model);
    /**
     * 工具显示过滤
     * @return true不过滤
     * false 过滤
     */
    boolean isItemVisible(LSB2BToolsBaseModel model);
}
