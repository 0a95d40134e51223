package app.tools2;

import android.view.View;

import com.quarinex.cms4.activity.model.LSB2BToolsBaseModel;

/**
 * Taps on the quick tools of a CMS activity page's tool module (52002): the tool tapped, and, in edit mode,
 * whether a tool is shown as one that can be picked.
 */
public interface ToolsActionListener {
    void onItemClick(View v, LSB2BToolsBaseModel model);

    boolean isShown(LSB2BToolsBaseModel model);
}
