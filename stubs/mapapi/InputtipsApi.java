package mapapi;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Tip;

import java.util.List;

import map.inputtips.InputtipsSearch;
import map.inputtips.Query2;

/**
 * Stand-in: the AMap search SDK's input-tips interface (internal to the SDK) under the name the code
 * uses, the calls InputtipsSearch hands on.
 */
public interface InputtipsApi {
    List<Tip> getTips() throws AMapException;

    void requestTips(String keyword, String city) throws AMapException;

    void requestTipsWithType(String keyword, String city, String type) throws AMapException;

    void destroy();

    Query2 getQuery();

    void setInputtipsListener(InputtipsSearch.InputtipsListener listener);

    void setQuery(Query2 query);
}
