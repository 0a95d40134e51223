/*
 * Two setters: one accepts a ResultListener for a report click, the other an int index.
 */
package ui.recycler.callback;

import app.callback.ResultListener;

/**
 * 描述：Fragment回调Activity接口
 */

public interface ToolsFragmentCallback {
    /**
     * 设置监听
     *
     * @param listener
     */
    void setLSB2BToolsFragmentReportClick(ResultListener listener);

    void setIndex(int index);
}
