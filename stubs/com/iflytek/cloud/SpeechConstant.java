package com.iflytek.cloud;

/**
 * The iFlytek MSC SDK's parameter names and values (the vendor SDK can't be had here), the ones the app sets.
 */
public class SpeechConstant {
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String VOLUME = "volume";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
}
