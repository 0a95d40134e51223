// Stand-in under a minified name for AMap's PoiSearchV2 and its Query, SearchBound and listener
// (com.amap.api:search, served): the search is AMap's own.
package u6;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;

public class d_2 extends PoiSearchV2 {

    public d_2(Context context, b_2 query) throws AMapException {
        super(context, query);
    }

    public void setOnPoiSearchListener(final a_2 listener) {
        setOnPoiSearchListener(new OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResultV2 result, int rCode) {
                listener.a(result == null ? null : new u6.b_2(result), rCode);
            }

            @Override
            public void onPoiItemSearched(PoiItemV2 item, int rCode) {
                listener.b(item, rCode);
            }
        });
    }

    /** Starts the search; the answer comes to the listener. */
    public void d() {
        searchPOIAsyn();
    }

    public static class b_2 extends Query {
        public b_2(String keyword, String type, String city) {
            super(keyword, type, city);
        }
    }

    public static class c_2 extends SearchBound {
        public c_2(LatLonPoint center, int radius, boolean distanceSort) {
            super(center, radius, distanceSort);
        }
    }

    public interface a_2 {
        void a(u6.b_2 result, int rCode);

        void b(PoiItemV2 item, int rCode);
    }
}
