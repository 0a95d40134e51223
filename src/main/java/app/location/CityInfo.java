/*
 * Holds a city name as a mutable field with a getter and setter.
 */
package app.location;

public class CityInfo {
    public String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
