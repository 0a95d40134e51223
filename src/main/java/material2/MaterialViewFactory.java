/*
 * Maps integer view types to MaterialView classes and creates views by reflection. The constructor
 * makes the map and then calls registerViews, so subclasses fill it during construction.
 */
package material2;

import android.content.Context;
import android.util.SparseArray;

import com.quarinex.material.view.MaterialNoSupportView;
import com.quarinex.material.view.MaterialView;

/**
 * 工场
 */
public abstract class MaterialViewFactory {

    public SparseArray<Class<? extends MaterialView>> viewTypes = null;

    public MaterialViewFactory() {
        this.viewTypes = new SparseArray<>();
        registerViews();
    }

    public MaterialView createView(Context context, int viewType) {
        MaterialView inflate;
        try {
            // An unregistered type gives null from get. The resulting NullPointerException, like a
            // missing Context constructor, falls back to the no-support view.
            inflate = viewTypes.get(viewType).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
            // 创建失败时使用默认的控件
            inflate = new MaterialNoSupportView(context);
        }
        return inflate;
    }

    public boolean isSupported(int viewType) {
        return viewTypes.get(viewType) != null;
    }

    public abstract void registerViews();

}
