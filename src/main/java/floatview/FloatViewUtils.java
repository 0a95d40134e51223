package floatview;

import android.view.View;

import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.common.AppCmsFragment;

/**
 * The float buttons of a CMS page (AppCmsFragment).
 */
public final class FloatViewUtils {

    /**
     * The float layout has already taken the view off the page; once closed, later loads of the
     * page don't put the float button back.
     */
    public static void closeFloatView(AppCmsFragment fragment, View view, CmsModel model) {
        if (fragment.cmsAdapter != null) {
            fragment.cmsAdapter.setRefreshFloatButton(false);
        }
    }

    /**
     * The page reports no float button events.
     */
    public static void reportFloatViewEvent(AppCmsFragment fragment, Object viewModel, int clickAction,
                                            String startFloatSource, String endFloatResource) {
    }
}
