package app.rtc;

/** SHELL */
public class RtcTrack {
}
