/*
 * Mutable input-tip search parameters: keyword and city set at construction, plus an optional
 * type, a city-limit flag defaulting to false, and a location. The fields are public, so the
 * setters are not the only way to change them.
 */
package map.inputtips;

import com.amap.api.services.core.LatLonPoint;

public class Query2 implements Cloneable {
    public String type = null;
    public boolean cityLimit = false;
    public LatLonPoint location;

    //城市名
    public String city;
    //搜索的关键字
    public String keyword;

    /**
     * Type and location stay null until they are set.
     */
    public Query2(String keyword, String city)
    {
        this.keyword = keyword;
        this.city = city;
    }

    public String getKeyword()
    {
        return this.keyword;
    }

    public String getCity()
    {
        return this.city;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getType()
    {
        return this.type;
    }

    public void setCityLimit(boolean cityLimit)
    {
        this.cityLimit = cityLimit;
    }

    public boolean getCityLimit()
    {
        return this.cityLimit;
    }

    public void setLocation(LatLonPoint location)
    {
        this.location = location;
    }

    public LatLonPoint getLocation()
    {
        return this.location;
    }
}
