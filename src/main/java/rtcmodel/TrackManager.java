package rtcmodel;

/** SHELL */
public class TrackManager {
}
