/*
 * Mutable holder for one position: coordinates and address parts, all kept as strings, in public
 * fields with plain getters and setters that neither check nor convert. LocationManager2 keeps one
 * shared instance and rewrites its fields in place on each fix, so readers holding that object see
 * the latest values.
 */
package app.location4;

public class LocationInfo {
    /**
     * 纬度
     */
    public String latitude;
    /**
     * 经度
     */
    public String longitude;
    /**
     * LocationManager2 fills these with the output of CoordinateConverter.toBaidu applied to the
     * fix, while latitude and longitude keep the fix's own values; the getter and setter spell the
     * name Marslatitude and Marslongitude.
     */
    public String marsLatitude;
    public String marsLongitude;

    /**
     * 省信息
     */
    public String province;
    /**
     * 市信息
     */
    public String city;
    /**
     * 区信息
     */
    public String district;
    /**
     * 街道信息
     */
    public String street;
    /**
     * 城市编码（adcode）
     */
    public String cityCode;
    /**
     * 完整的地址信息
     */
    public String address;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMarslatitude() {
        return marsLatitude;
    }

    public String getMarslongitude() {
        return marsLongitude;
    }

    public String getProvince() {
        return province;
    }

    public String getStreet() {
        return street;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMarslatitude(String marslatitude) {
        this.marsLatitude = marslatitude;
    }

    public void setMarslongitude(String marslongitude) {
        this.marsLongitude = marslongitude;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
