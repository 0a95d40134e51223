/*
 * Maps three view-type codes to the picture, product and poster material views. getInstance builds
 * a new factory on each call rather than a shared one.
 */
package material2;

import com.quarinex.material.view.MaterialPicView;
import com.quarinex.material.view.MaterialPosterView;
import com.quarinex.material.view.MaterialProductView;

/**
 * 默认素材视图工厂
 */
public class DefaultMaterialViewFactory extends MaterialViewFactory {

    @Override
    public void registerViews() {
        viewTypes.put(10001, MaterialPicView.class);
        viewTypes.put(20001, MaterialProductView.class);
        viewTypes.put(30001, MaterialPosterView.class);
    }

    public static DefaultMaterialViewFactory getInstance() {
        return new DefaultMaterialViewFactory();
    }
}
