package support;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the "track" value that a shared page carries: a JSON object of the tracking ids (page, view/block/module,
 * position, event, click) and extra parameters, as a string.
 */
public class TrackBuilder {
    private final JSONObject track = new JSONObject();
    private final JSONObject params = new JSONObject();

    private TrackBuilder put(JSONObject target, String key, Object value) {
        try {
            target.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
        return this;
    }

    public TrackBuilder setPageId(String pageId) {
        return put(track, "pageId", pageId);
    }

    public TrackBuilder pageLevelId(String pageId) {
        return setPageId(pageId);
    }

    public TrackBuilder setClickId(String clickId) {
        return put(track, "clickId", clickId);
    }

    public TrackBuilder clickId(String clickId) {
        return setClickId(clickId);
    }

    public TrackBuilder viewId(String viewId) {
        return put(track, "viewId", viewId);
    }

    public TrackBuilder setBlockId(String blockId) {
        return put(track, "blockId", blockId);
    }

    public TrackBuilder setModuleId(String moduleId) {
        return put(track, "moduleId", moduleId);
    }

    public TrackBuilder setPosId(String posId) {
        return put(track, "posId", posId);
    }

    public TrackBuilder setEventId(String eventId) {
        return put(track, "eventId", eventId);
    }

    /** The whole parameter text, as the page reports it. */
    public TrackBuilder setParam(String param) {
        return put(track, "param", param);
    }

    public TrackBuilder addParam(String key, Object value) {
        return put(params, key, value);
    }

    public TrackBuilder putParam(String key, Object value) {
        return addParam(key, value);
    }

    public String build() {
        if (params.length() > 0) {
            put(track, "params", params);
        }
        return track.toString();
    }
}
