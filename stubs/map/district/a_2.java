// Stand-in under a minified name for AMap's DistrictSearch (com.amap.api:search, served): the
// search is AMap's own.
package map.district;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictSearch;

public class a_2 extends DistrictSearch {

    public a_2(Context context) throws AMapException {
        super(context);
    }

    /** Starts the search; the answer comes to the listener. */
    public void c() {
        searchDistrictAsyn();
    }
}
