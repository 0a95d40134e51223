/*
 * Declares a destroyable feature store with a get and set pair, plus applyFeature, which returns
 * an int.
 */
package device.api;

import android.content.Context;

public interface FeatureDevice extends Destroyable {

	/**
	 * The four error codes run from -1000000 down to -1000003, one apart.
	 */
	public static final int ERR_NO_FEATURE = -1000000;
	public static final int ERR_BAD_FEATURE = -1000001;
	public static final int ERR_FEATURE_DENIED = -1000002;
	public static final int ERR_FEATURE_TIMEOUT = -1000003;
	
	/**
	 * timeoutSeconds is passed as a String, not a number.
	 */
	public int applyFeature(Context contex, String featureData, String timeoutSeconds);

	public void setFeature(String featureData);

	public String getFeature();

}
