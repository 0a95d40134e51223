/*
 * Final holder of one static share-picture method whose body leaves the given view and entry
 * untouched.
 */
package app.marketing;

import com.quarinex.decoration.marketing.presenter.SecKillContract;
import com.quarinex.decoration.model.BBSSharePicEntry;

public final class SecKillShareUtil {

    public static void showSharePic(final SecKillContract.View view, final BBSSharePicEntry entry) {
    }
}
