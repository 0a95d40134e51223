/*
 * Applies a fixed planar transform to a latitude/longitude pair: small sine and cosine terms nudge
 * the radius and angle, constant offsets are added, and the results come back as strings in a new
 * LocationInfo, or null if building that result throws.
 */
package app.location4;

/**
 * 坐标转换
 * GCJ-02 to BD-09
 */
@Deprecated
public class CoordinateConverter {

	/**
	 * GCJ-02 to BD-09
	 */
	public static LocationInfo toBaidu(double gg_lat, double gg_lon) {
		double x = gg_lon, y = gg_lat;
		double z = Math.sqrt(x * x + y * y) + 0.00002
				* Math.sin(y * (Math.PI * 3000.0 / 180.0));
		double theta = Math.atan2(y, x) + 0.000003
				* Math.cos(x * (Math.PI * 3000.0 / 180.0));
		LocationInfo res = null;
        try {
            double bd_lon = z * Math.cos(theta) + 0.0065;
            double bd_lat = z * Math.sin(theta) + 0.006;
            res = new LocationInfo();
            res.setLatitude(String.valueOf(bd_lat));
            res.setLongitude(String.valueOf(bd_lon));
        }catch(Throwable t){

        }
		return res;
	}

}
