package mapsearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;

import java.util.List;

import map.inputtips.InputtipsSearch;
import map.inputtips.Query2;
import mapapi.InputtipsApi;

/**
 * Stand-in: the AMap search SDK's input-tips implementation (internal to the SDK) under the name the code
 * uses, handing on to the served SDK's Inputtips: the query is copied into an InputtipsQuery, the tips
 * come back to the listener given.
 */
public class InputtipsImpl implements InputtipsApi {
    public final Inputtips inputtips;
    public Query2 query;

    public InputtipsImpl(Context context, Query2 query) {
        this.inputtips = new Inputtips(context, toQuery(query));
        this.query = query;
    }

    public InputtipsImpl(Context context, InputtipsSearch.InputtipsListener listener) throws AMapException {
        this.inputtips = new Inputtips(context, (Inputtips.InputtipsListener) null);
        setInputtipsListener(listener);
    }

    static InputtipsQuery toQuery(Query2 query) {
        if (query == null) {
            return null;
        }
        InputtipsQuery q = new InputtipsQuery(query.getKeyword(), query.getCity());
        q.setType(query.getType());
        q.setCityLimit(query.getCityLimit());
        q.setLocation(query.getLocation());
        return q;
    }

    @Override
    public List<Tip> getTips() throws AMapException {
        return inputtips.requestInputtips();
    }

    @Override
    public void requestTips(String keyword, String city) throws AMapException {
        inputtips.requestInputtips(keyword, city);
    }

    @Override
    public void requestTipsWithType(String keyword, String city, String type) throws AMapException {
        inputtips.requestInputtips(keyword, city, type);
    }

    @Override
    public void destroy() {
        inputtips.setInputtipsListener(null);
    }

    @Override
    public Query2 getQuery() {
        return query;
    }

    @Override
    public void setInputtipsListener(InputtipsSearch.InputtipsListener listener) {
        inputtips.setInputtipsListener(listener == null ? null : listener::onGetInputtips);
    }

    @Override
    public void setQuery(Query2 query) {
        this.query = query;
        inputtips.setQuery(toQuery(query));
    }
}
