/*
 * Converts an object to an Android Bundle and reads one back from it.
 */
package route2;

import android.os.Bundle;

public interface Bundleable<T> {

    Bundle toBundle();

    T fromBundle(Bundle bundle);

}
