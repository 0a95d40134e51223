/*
 * Plain holder for a city's code and name. Both fields are public, so the getters and setters are
 * not the only way to read or change them.
 */
package app.event;

public class City {

    public String cityCode;//城市code

    public String cityName;//城市名

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
