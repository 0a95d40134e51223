// Stand-in under a minified name for AMap's PoiResultV2 (com.amap.api:search, served): hands on
// to the result the search gave.
package u6;

import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;

import java.util.ArrayList;

public class b_2 {
    public final PoiResultV2 result;

    public b_2(PoiResultV2 result) {
        this.result = result;
    }

    public ArrayList<PoiItemV2> getPois() {
        return result.getPois();
    }
}
