/*
 * Callback pair for location requests: onLocated with the shared result, or onError with a
 * message.
 */
package app.location4;

import com.amap.api.location.AMapLocation;

@Deprecated
public interface LocationCallback {
    void onLocated(LocationInfo kidLocation, AMapLocation location);
    void onError(String error);
}
