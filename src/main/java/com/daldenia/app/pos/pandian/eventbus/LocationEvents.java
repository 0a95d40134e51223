package com.daldenia.app.pos.pandian.eventbus;

import com.daldenia.app.pos.pandian.model.LocationResponse;

/**
 * The location picked in the location list, posted on the EventBus to the screen that opened it.
 */
public class LocationEvents {
    private final LocationResponse.LocationInfo locationInfo;

    public LocationEvents(LocationResponse.LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public LocationResponse.LocationInfo getLocationInfo() {
        return locationInfo;
    }
}
