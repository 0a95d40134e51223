package com.qiniu.pili.droid.streaming;

/** Pili streaming SDK (pldroid-media-streaming, vendor; stand-in, see MediaStreamingManager): the microphone's settings. */
public class MicrophoneStreamingSetting {
    private int channelConfig;
    private boolean bluetoothSCOEnabled;

    public MicrophoneStreamingSetting setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
        return this;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public MicrophoneStreamingSetting setBluetoothSCOEnabled(boolean enabled) {
        this.bluetoothSCOEnabled = enabled;
        return this;
    }

    public boolean isBluetoothSCOEnabled() {
        return bluetoothSCOEnabled;
    }
}
