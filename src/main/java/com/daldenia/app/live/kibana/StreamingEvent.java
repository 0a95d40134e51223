package com.daldenia.app.live.kibana;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A record of what happened in a live session (pushing, playing, the chat, log uploads), kept as
 * named fields for the log; built with StreamingEventBuilder.
 */
public class StreamingEvent {
    public final Map<String, Object> fields;

    public StreamingEvent(Map<String, Object> fields) {
        this.fields = fields;
    }

    public Object get(String name) {
        return fields.get(name);
    }

    @Override
    public String toString() {
        return "StreamingEvent" + fields;
    }

    public static class StreamingEventBuilder {
        private final Map<String, Object> fields = new LinkedHashMap<>();

        private StreamingEventBuilder put(String name, Object value) {
            fields.put(name, value);
            return this;
        }

        public StreamingEventBuilder enabled(boolean enabled) { return put("enabled", enabled); }
        public StreamingEventBuilder success(boolean success) { return put("success", success); }
        public StreamingEventBuilder rtcMode(boolean rtcMode) { return put("rtc", rtcMode); }
        public StreamingEventBuilder rtmpStream(boolean rtmpStream) { return put("rtmpStream", rtmpStream); }
        public StreamingEventBuilder token(String token) { return put("token", token); }
        public StreamingEventBuilder action(String action) { return put("eventName", action); }
        public StreamingEventBuilder eventName(String eventName) { return put("eventName", eventName); }
        public StreamingEventBuilder message(String message) { return put("message", message); }
        public StreamingEventBuilder cacheLogId(int cacheLogId) { return put("cacheLogId", cacheLogId); }
        public StreamingEventBuilder streamer(boolean streamer) { return put("anchor", streamer); }
        public StreamingEventBuilder role(int role) { return put("role", role); }
        public StreamingEventBuilder networkSpeed(String speed) { return put("speed", speed); }
        public StreamingEventBuilder speed(String speed) { return put("speed", speed); }
        public StreamingEventBuilder duration(long duration) { return put("duration", duration); }
        public StreamingEventBuilder activityStatus(int status) { return put("activityStatus", status); }
        public StreamingEventBuilder config(Object config) { return put("config", config); }
        public StreamingEventBuilder setAnchor(boolean anchor) { return put("anchor", anchor); }
        public StreamingEventBuilder setToken(String token) { return put("token", token); }
        public StreamingEventBuilder setEventName(String eventName) { return put("eventName", eventName); }
        public StreamingEventBuilder setExtra(String extra) { return put("extra", extra); }
        public StreamingEventBuilder setRole(int role) { return put("role", role); }
        public StreamingEventBuilder setActivityStatus(int status) { return put("activityStatus", status); }
        public StreamingEventBuilder setLogEvent(boolean logEvent) { return put("logEvent", logEvent); }
        public StreamingEventBuilder setRtc(boolean rtc) { return put("rtc", rtc); }
        public StreamingEventBuilder setTag(String tag) { return put("tag", tag); }
        public StreamingEventBuilder setMessage(String message) { return put("message", message); }
        public StreamingEventBuilder setImmediate(boolean immediate) { return put("immediate", immediate); }

        public StreamingEvent build() {
            return new StreamingEvent(new LinkedHashMap<>(fields));
        }
    }
}
