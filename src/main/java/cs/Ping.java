package cs;

import android.view.ViewGroup;

import com.quarinex.template.activity.core.floating.CmsFloatLayoutManager;
import com.quarinex.template.activity.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.activity.view.CmsViewListener;

/**
 * Hands the fixed tab questions of a float layout manager on to the page listener of its adapter,
 * when that listener answers them.
 */
public class Ping {

    private static CmsFloatViewClickListener pageListener(CmsFloatLayoutManager manager) {
        if (manager.adapter == null) {
            return null;
        }
        CmsViewListener listener = manager.adapter.getCmsViewListener();
        return listener instanceof CmsFloatViewClickListener ? (CmsFloatViewClickListener) listener : null;
    }

    public static void fixedTabClick(CmsFloatLayoutManager manager, String fixedTabName) {
        CmsFloatViewClickListener listener = pageListener(manager);
        if (listener != null) {
            listener.onCmsFixedTabClick(fixedTabName);
        }
    }

    public static ViewGroup fixedTabAnchorView(CmsFloatLayoutManager manager) {
        CmsFloatViewClickListener listener = pageListener(manager);
        return listener == null ? null : listener.onCmsGetFixedTabAnchorView();
    }

    public static String pageUrl(CmsFloatLayoutManager manager) {
        CmsFloatViewClickListener listener = pageListener(manager);
        return listener == null ? null : listener.onCmsGetPageUrl();
    }
}
